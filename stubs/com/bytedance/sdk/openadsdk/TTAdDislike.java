// Stand-in for TTAdDislike (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
