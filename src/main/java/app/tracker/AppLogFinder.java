/*
 * Looks up a delegate by app id through AppLogFactory, returning null without any lookup when
 * AppLogUtils reports the id empty.
 */
package app.tracker;

import androidx.annotation.Nullable;

import app.tracker2.AppLogFactory;
import app.tracker2.AppLogUtils;

public final class AppLogFinder {
    @Nullable
    public static AppLogDelegate findInstance(String appId) {
        if (AppLogUtils.isEmpty(appId)) {
            return null;
        }
        return AppLogFactory.getInstance(appId);
    }
}
