// stubs/ replacement, killua UI (not served): screen size and dp conversion.
package com.killua.ui.utils;

import android.content.Context;

public class UIUtils {
    public static int getScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
