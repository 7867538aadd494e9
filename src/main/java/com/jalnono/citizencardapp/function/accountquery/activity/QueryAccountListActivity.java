package com.jalnono.citizencardapp.function.accountquery.activity;

import com.jalnono.citizencardapp.main_function.main_activity.MineOrderActivity;

/**
 * 账户明细（我的订单）：the screen is MineOrderActivity, which already reads the "bus", "city" and
 * "tixian" extras its callers pass; ButterKnife binds it through MineOrderActivity_ViewBinding.
 */
public class QueryAccountListActivity extends MineOrderActivity {
}
