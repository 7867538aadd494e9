/*
 * Account home screen that shows the account title and sends taps on its two option rows to the
 * matching Navigator calls; AccountActivity_ assigns titleView before setTitleText runs.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.util.Navigator;

/**
 * 账户界面
 */
public class AccountActivity extends BaseActivity {
    protected TextView titleView;

    public void setTitleText() {
        titleView.setText(R.string.home_account);
    }

    public void onFirstOptionClick() {
        Navigator.openFirstOption(this);
    }

    public void onSecondOptionClick() {
        Navigator.openSecondOption(this);
    }
}
