/*
 * Shows the details of one discount-card opening. init sets up the toolbar, then reads a
 * serialized CA04Resp under "ca04Data" and a card number under "cardno" from the launching intent.
 * It copies them into five text views.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.main_function.main_bean.CA04Resp;
import com.jalnono.citizencardapp.widght.ToolBar;

public class DiscountDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar) ToolBar mToolBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_cardno)
    TextView tv_cardno;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;


    @BindView(R.id.tv_time)
    TextView tv_time;
    CA04Resp  ca04Resp;
    String cardno;

    @Override
    protected void init() {

        mToolBar.setTitle("开通查询");
        mToolBar.setBackImage();
        mToolBar.back(this);
        ca04Resp=(CA04Resp)getIntent().getSerializableExtra("ca04Data");
        cardno=getIntent().getStringExtra("cardno");
        // Without the "ca04Data" extra every text view keeps its layout text, the card number
        // included, even when "cardno" was passed.
        if(ca04Resp!=null){
            tv_name.setText(ca04Resp.getName());
            tv_cardno.setText(cardno);
            tv_type.setText(ca04Resp.getBus_type());
            tv_start_time.setText(ca04Resp.getOpen_date());
            tv_time.setText(ca04Resp.getValid_date());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_detail;
    }
}
