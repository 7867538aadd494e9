// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: dp to pixels at the screen's density.
package com.unicom.xiaowo.account.shield.util;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
