// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves: there is no Xiaomi
// push service here, so there is nothing to register with.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
