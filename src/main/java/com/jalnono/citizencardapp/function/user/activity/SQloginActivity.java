/*
 * Shows a consent screen for a platform named through intent extras and sends the user's approval
 * to the server. init reads pl_name, pl_short_name, pl_code and the value under the ql_code key,
 * loads the stored UserKeyBean and then fills the views. Confirming calls allowPermit. On success
 * it opens SQresultActivity with type 1, on other results with type 0 plus the message, and on
 * 999996 it calls Utilss.Relogin instead. Tapping the agreement span fetches the agreement URL and
 * opens it in MainWebActivity.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PermitResultBean;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.SpringText;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SQloginActivity extends BaseActivity {

    @BindView(R.id.txt_sqxy)
    TextView txt_sqxy;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_short_name)
    TextView tvShortName;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    String pl_name;
    String pl_short_name;
    String pl_code;
    /**
     * Filled from the ql_code extra and sent as qr_code.
     */
    String qr_code;
    /**
     * Read once in init; allow takes login_name and ses_id from it.
     */
    UserKeyBean userKeyBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs init directly after super.onCreate; init uses the bound toolbar and text views.
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqlogin;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("温州市民卡授权");
        mToolBar.setBackImage();
        mToolBar.back(this);

        pl_name = getIntent().getStringExtra("pl_name");
        pl_short_name = getIntent().getStringExtra("pl_short_name");
        pl_code = getIntent().getStringExtra("pl_code");
        qr_code = getIntent().getStringExtra("ql_code");
        userKeyBean = SharePerfUtils.getUserKeyBean(this);

        initView();
    }

    private void initView() {
        // Offsets 9 and 17 index into this exact string and mark the span around the agreement
        // title. If the text is edited, the offsets must be updated with it.
        SpringText.ForegroundColorSpanClick(txt_sqxy, "确认授权即表示同意 《平台授权协议》", getResources().getColor(R.color.all_back), 9, 17, new SpringText.Setlisener() {
            @Override
            public void click() {
                Loadprotocol();
            }
        });

        tvName.setText(pl_name);
        // pl_short_name is concatenated as is, so a missing extra appears as the text null.
        tvShortName.setText("你同意" + pl_short_name + " 获取以下权限");
    }

    @OnClick({R.id.btn_sqlogin, R.id.txt_sqcancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_sqlogin:
                allow();
                break;

            case R.id.txt_sqcancel:
                finish();
                break;
        }
    }

    private void allow() {
        SerchCountReq serchCountReq = new SerchCountReq();
        // Requires a UserKeyBean saved by an earlier login; both session fields are read from it
        // directly.
        serchCountReq.login_name = userKeyBean.login_name;
        serchCountReq.ses_id = userKeyBean.ses_id;
        serchCountReq.pl_code = pl_code;
        serchCountReq.qr_code = qr_code;

        UserResponsibly.getInstance(this).allowPermit(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                PermitResultBean permitResultBean = gson.fromJson(response.toString(), PermitResultBean.class);
                // Either outcome starts SQresultActivity and finishes this screen, so back does
                // not return to the consent page. Type 1 marks success, and type 0 marks failure
                // and carries the server message.
                if ("0".equals(permitResultBean.result)) {
                    Intent intent1 = new Intent(SQloginActivity.this, SQresultActivity.class);
                    intent1.putExtra("type", "1");
                    startActivity(intent1);
                    SQloginActivity.this.finish();
                } else if (permitResultBean.result.equals("999996")) {
                    Utilss.Relogin(SQloginActivity.this);
                } else {
                    Intent intent1 = new Intent(SQloginActivity.this, SQresultActivity.class);
                    intent1.putExtra("type", "0");
                    intent1.putExtra("msg", permitResultBean.msg);
                    startActivity(intent1);
                    SQloginActivity.this.finish();
                }
            }

            @Override
            public void onError(String message) {
                // On error the screen stays open and shows the message.
                showToast(message);
            }
        });

    }


    /**
     * Fetches the agreement with elec_type 05 and opens its elec_url in MainWebActivity titled
     * 平台授权协议. No session fields are sent with this request.
     */
    private void Loadprotocol() {
        showProgressDialog("获取协议中");

        LocalProReq localProReq = new LocalProReq();
        localProReq.elec_type = "05";

        UserResponsibly.getInstance(SQloginActivity.this).sendGetLocal(localProReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                Gson gson = new Gson();
                LocalProBean localProBean = gson.fromJson(response.toString(), LocalProBean.class);
                if (localProBean.getResult().equals("0")) {
                    Intent intent = new Intent(SQloginActivity.this, MainWebActivity.class);
                    intent.putExtra("title", "平台授权协议");
                    intent.putExtra("url", localProBean.getElec_url());
                    startActivity(intent);
                } else if (localProBean.getResult().equals("999996")){
                    // 999996 leads to Utilss.Relogin, as in allow; other non-zero results only
                    // show the server message.
                    Utilss.Relogin(SQloginActivity.this);
                }else {
                    showToast(localProBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });

    }

}
