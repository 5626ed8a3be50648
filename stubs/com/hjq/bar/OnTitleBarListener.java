// Stand-in for TitleBar (com.hjq.bar), which no registry here serves: only the members this app calls.
package com.hjq.bar;

// Java, so that Kotlin overrides may take TitleBar or TitleBar?
public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {}
}
