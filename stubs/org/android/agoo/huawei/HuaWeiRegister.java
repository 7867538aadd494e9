// Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei), which no registry serves: there are no Huawei
// mobile services here, so there is nothing to register with.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
