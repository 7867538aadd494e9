// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: the callbacks its screens and reporter call.
package com.unicom.xiaowo.account.shield.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Callbacks {

    public interface ResultCallback {
        void onResult(String result);
    }

    public interface LoginClickListener {
        void onUserClickLoginBtn(Context context);
    }

    public interface ActivityResultListener {
        void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    }
}
