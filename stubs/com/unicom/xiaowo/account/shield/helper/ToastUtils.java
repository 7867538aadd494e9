// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: a short toast.
package com.unicom.xiaowo.account.shield.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
