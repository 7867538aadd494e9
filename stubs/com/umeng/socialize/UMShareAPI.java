// Stand-in for Umeng share: the entry the app hands activity results to. No platform client runs here, so no
// activity result belongs to a share.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    /** Marks share SDK 7.1.0 or later, which the served common library 9.x asks for (else its toast refuses the SDK). */
    private static final boolean isZyb = true;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
