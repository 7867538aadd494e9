/*
 * Shows the details of one medical payment transaction, all passed in as string extras on the
 * launching intent. init sets up the toolbar with a back action, then copies nine extras into
 * fields. Six of them go straight into their labels. The other three are amounts, which are
 * converted with AmountUtils.changeF2Y before they are displayed. Nothing is fetched or refreshed,
 * so the screen shows exactly what the caller put in the intent.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.AmountUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MedicalActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_all_count)
    TextView allCountTv;
    @BindView(R.id.tv_yibao)
    TextView yibaoTv;
    @BindView(R.id.tv_self_count)
    TextView selfTv;
    @BindView(R.id.tv_pay_type)
    TextView payTypeTv;
    @BindView(R.id.tv_card_num)
    TextView cardNumTv;
    @BindView(R.id.tv_order_num)
    TextView orderNumTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_order_type)
    TextView orderTypeTv;
    @BindView(R.id.tv_money)
    TextView monetTv;
    /**
     * All nine values are read once in init and never changed afterwards; a missing extra leaves
     * its field null.
     */
    String card_no;
    String med_amt;
    String hospital_name;
    String self_amt;
    String total_amt;
    String tr_serv_no;
    String create_time;
    String order_type;
    String pay_type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_medical;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("交易详情");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        card_no = getIntent().getStringExtra("card_no");
        med_amt = getIntent().getStringExtra("med_amt");
        hospital_name = getIntent().getStringExtra("hospital_name");
        self_amt = getIntent().getStringExtra("self_amt");
        total_amt = getIntent().getStringExtra("total_amt");
        tr_serv_no = getIntent().getStringExtra("tr_serv_no");
        create_time = getIntent().getStringExtra("create_time");
        order_type = getIntent().getStringExtra("order_type");
        pay_type = getIntent().getStringExtra("pay_type");

        // The six plain values are shown without conversion; a null from a missing extra shows as
        // an empty label.
        nameTv.setText(hospital_name);
        orderTypeTv.setText(order_type);
        cardNumTv.setText(card_no);
        timeTv.setText(create_time);
        payTypeTv.setText(pay_type);
        orderNumTv.setText(tr_serv_no);
        // One try covers all four amount labels. If a conversion throws, the labels after it keep
        // their layout text. For example, if total_amt fails, monetTv is already set, but
        // allCountTv, yibaoTv and selfTv are left unchanged.
        try {
            // self_amt is shown twice: here with a leading minus as the headline amount, and again
            // below in selfTv without the sign.
            monetTv.setText("-"+ AmountUtils.changeF2Y(self_amt));
            allCountTv.setText(AmountUtils.changeF2Y(total_amt));
            yibaoTv.setText(AmountUtils.changeF2Y(med_amt));
            selfTv.setText(AmountUtils.changeF2Y(self_amt));

        }catch (Exception e){
            e.printStackTrace();
        }



    }




}
