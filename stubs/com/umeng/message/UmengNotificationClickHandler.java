// Stand-in for Umeng push: the handler a notification click is given to. A custom action is the app's to deal
// with; by itself it does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
