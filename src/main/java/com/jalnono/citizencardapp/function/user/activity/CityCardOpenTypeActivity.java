/*
 * Offers two ways forward: rl_br opens CityCardOpenActivity, and rl_tr opens NfcReadCardActivity
 * with the extra readtype set to "1". Apart from setting up the tool bar, the screen holds no
 * state.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardOpenTypeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_city_card_open_type;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("账户启用");
        mToolBar.setBackImage();
        mToolBar.back(this);

    }


    /**
     * Both ids share one handler and the view id picks the target; any other id does nothing.
     */
    @OnClick({R.id.rl_br, R.id.rl_tr})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.rl_br:

                startActivity(new Intent(CityCardOpenTypeActivity.this, CityCardOpenActivity.class));

                break;
            case R.id.rl_tr:

                // The readtype extra "1" is passed along for NfcReadCardActivity to read.
                startActivity(new Intent(CityCardOpenTypeActivity.this, NfcReadCardActivity.class)
                        .putExtra("readtype", "1"));

                break;
            default:
                break;
        }
    }
}
