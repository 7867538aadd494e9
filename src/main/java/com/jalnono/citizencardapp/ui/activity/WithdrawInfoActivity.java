/*
 * Sets the fixed title text of an otherwise static withdrawal information screen.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.widget.TextView;

import com.jalnono.citizencardapp.base.BaseActivity;

public class WithdrawInfoActivity extends BaseActivity {
	protected TextView titleView;

	public void showTitle() {
		titleView.setText("账户提取说明");
	}

}
