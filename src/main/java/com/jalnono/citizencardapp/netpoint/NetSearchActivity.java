/*
 * Search screen that only supplies its layout, and its init does no setup beyond the inflated
 * layout.
 */
package com.jalnono.citizencardapp.netpoint;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;

/**
 * 网点搜索界面
 */
public class NetSearchActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_search;
    }

    @Override
    protected void init() {


    }
}
