// Stand-in for Umeng push's registration layer (agoo): keeps which connection tag registration goes through.
package com.taobao.agoo;

import android.content.Context;

public class TaobaoRegister {

    static volatile String accsConfigTag;

    public static void setAccsConfigTag(Context context, String tag) {
        accsConfigTag = tag;
    }
}
