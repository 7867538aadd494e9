/*
 * Offers four server choices; tapping one overwrites static URL fields in BaseConst and closes the
 * screen. Because the values are static fields, code that reads BaseConst after the tap sees the
 * new addresses.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;

public class ChangeActivity extends BaseActivity {

    @BindView(R.id.txt_llh)
    TextView txtLlh;
    @BindView(R.id.txt_zc)
    TextView txtZc;
    @BindView(R.id.txt_cs)
    TextView txtCs;
    @BindView(R.id.txt_zs)
    TextView txtZs;

    @Override
    protected int getLayoutId() {
        // The layout returned here must contain the four ids bound below, or binding fails.
        return R.layout.activity_change;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four TextView fields and routes their clicks to onViewClicked; the views must
        // already be in the window, or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {

    }



    /**
     * The four ids share one handler, which picks a branch by the clicked view's id.
     */
    @OnClick({R.id.txt_llh, R.id.txt_zc, R.id.txt_cs, R.id.txt_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The txt_llh and txt_zc branches change only HOST; AdviceFeek, About_us, CCZN, ZZCZ
            // and SMKJJ keep whatever values they had before.
            case R.id.txt_llh:
                BaseConst.HOST = "http://203.0.113.10:8080/interf/frontEnd/";
                // finish closes the screen right after the assignment, so one tap both chooses and
                // returns.
                finish();
                break;
            case R.id.txt_zc:
                BaseConst.HOST = "http://203.0.113.11:8086/interf/frontEnd/";
                finish();
                break;
            // The txt_cs and txt_zs branches set HOST and all five page addresses to one host and
            // port, so the pages and the interface always point at the same server.
            case R.id.txt_cs:
                BaseConst.HOST = "http://test-app.example:8060/interf/frontEnd/";
                BaseConst.AdviceFeek = "http://test-app.example:8060/wzh5/advice.html";
                BaseConst.About_us = "http://test-app.example:8060/wzh5/about-us.html";
                BaseConst.CCZN = "http://test-app.example:8060/wzh5/self_help.html";
                BaseConst.ZZCZ = "http://test-app.example:8060/wzh5/service_help.html";
                BaseConst.SMKJJ = "http://test-app.example:8060/wzh5/citycard_info.html";
                finish();
                break;
            case R.id.txt_zs:
                BaseConst.HOST = "http://app.example:8066/interf/frontEnd/";
                BaseConst.AdviceFeek = "http://app.example:8066/wzh5/advice.html";
                BaseConst.About_us = "http://app.example:8066/wzh5/about-us.html";
                BaseConst.CCZN = "http://app.example:8066/wzh5/self_help.html";
                BaseConst.ZZCZ = "http://app.example:8066/wzh5/service_help.html";
                BaseConst.SMKJJ = "http://app.example:8066/wzh5/citycard_info.html";
                finish();
                break;
        }
    }
}
