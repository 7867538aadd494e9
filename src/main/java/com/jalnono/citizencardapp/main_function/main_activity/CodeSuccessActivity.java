/*
 * Shows the result of a payment: init reads the money, date and type extras from the launching
 * Intent and fills the matching text views, and the finish button closes the screen. Each extra
 * may be missing, and each is checked before its view is touched.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 支付成功
 */
public class CodeSuccessActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Raw Intent extras; getStringExtra returns null for any extra the caller did not put.
     */
    String money;
    String date;
    String type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_success;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("支付成功");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        money = getIntent().getStringExtra("money");
        date = getIntent().getStringExtra("date");
        type = getIntent().getStringExtra("type");

        // If AmountUtils.changeF2Y throws on a malformed amount, the exception is printed and the
        // money view keeps its layout text instead of init failing.
        try {
            if (!TextUtils.isEmpty(money)){
                moneyTv.setText("￥" + AmountUtils.changeF2Y(money));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The date view is switched to visible only here, so with no date its layout visibility
        // stays as it is.
        if (!TextUtils.isEmpty(date)){
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText("支付时间：" + date);
        }

        // Codes "0", "1" and "2" map to fixed labels; any other non-empty code is shown raw after
        // a prefix, so "5" becomes 支付状态：5.
        if (!TextUtils.isEmpty(type)){
            if(type.equals("0")){
                tv_type.setText("未支付");
            }else if (type.equals("1")){
                tv_type.setText("支付中");
            }else if (type.equals("2")){
                tv_type.setText("支付完成");
            }else {
                tv_type.setText("支付状态：" + type);
            }
        }
    }

    @OnClick({R.id.tv_finish})
    public void click(View view) {
        // Only tv_finish is routed to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
