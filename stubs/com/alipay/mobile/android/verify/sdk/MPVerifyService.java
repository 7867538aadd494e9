// Stand-in for the Alipay face-verification SDK (com.alipay.mobile.android.verify.sdk), a vendor AAR no registry
// serves: the stand-in needs no setup, so setup and the privacy consent have nothing to do.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

public class MPVerifyService {

    public static void setup(Context context) {
    }

    public static void markUserAgreedPrivacyPolicy(Context context) {
    }
}
