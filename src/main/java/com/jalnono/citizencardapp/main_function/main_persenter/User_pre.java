/*
 * Keeps a Context and the Interface_User view; initLisner attaches a click handler to the view's
 * message row that starts SettingActivity.
 */
package com.jalnono.citizencardapp.main_function.main_persenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalnono.citizencardapp.function.user.activity.SettingActivity;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_User;

public class User_pre {

    private Context mContext;
    private Interface_User mActivity;

    public User_pre(Context mContext, Interface_User mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;

        init();
    }

    private void initLisner() {
        mActivity.getrl_mymessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no FLAG_ACTIVITY_NEW_TASK, so mContext must be an Activity
                // context for this start to work.
                mContext.startActivity(new Intent(mContext,SettingActivity.class));
            }
        });

    }

    private void init() {
    }


}
