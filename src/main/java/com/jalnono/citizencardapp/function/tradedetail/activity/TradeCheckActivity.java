/*
 * A menu screen whose three text entries each open TradeListActivity, differing only in the "flag"
 * extra they pass: "6", "2" or "1". init sets the toolbar title, back image and back action. A
 * single click handler is bound to all three ids and chooses the flag by the clicked view's id.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class TradeCheckActivity extends BaseActivity {
    @BindView(R.id.tv_account_check)
    TextView mTvAccountCheck;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_ele_check)
    TextView mTvEleCheck;
    @BindView(R.id.tv_medical_check)
    TextView mTvMedicalCheck;
    List<CardListResp.CardBean> list = new ArrayList<>();

    @Override
    protected void init() {
        initToolbar();
    }

    private void initToolbar() {
        mToolBar.setTitle("交易明细查询");
        mToolBar.setBackImage();

        mToolBar.back(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_check;
    }

    /**
     * One handler serves all three entries; the default branch ignores any other id.
     */
    @OnClick({R.id.tv_account_check, R.id.tv_ele_check, R.id.tv_medical_check})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case builds a new Intent for the same target, so the flag value is the only thing
        // that tells the three launches apart.
        switch (view.getId()) {
            case R.id.tv_account_check:
                intent = new Intent(TradeCheckActivity.this, TradeListActivity.class);
                intent.putExtra("flag", "6");
                startActivity(intent);
                break;
            case R.id.tv_ele_check:
                intent = new Intent(TradeCheckActivity.this, TradeListActivity.class);
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;
            case R.id.tv_medical_check:
                intent = new Intent(TradeCheckActivity.this, TradeListActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            default:break;
        }
    }
}
