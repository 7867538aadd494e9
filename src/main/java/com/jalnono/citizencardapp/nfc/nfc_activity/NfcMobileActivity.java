/*
 * Shows the activity_nfc_mobile layout, and init adds no further behavior.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;

public class NfcMobileActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_mobile;
    }

    @Override
    protected void init() {

    }

}
