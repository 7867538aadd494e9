/*
 * Shows the logged-in user's work card once, without masking. The stored login name and session id
 * are sent to getWorkCard. A reply with result "0" fills the name, identity number, employer name
 * and, when present, the photo. No progress dialog, timer or click handling is involved.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.U060Resp;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WorkProveInfoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_ads)
    TextView tvAds;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_head)
    ImageView imgHead;


    @Override
    protected void init() {

        mToolBar.setTitle("工作证");
        mToolBar.setBackImage();
        mToolBar.back(this);

        // Runs once; nothing refreshes the card afterwards.
        getWorkCard();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_work_prove_info;
    }


    private void getWorkCard() {

        SerchCountReq serchCountReq = new SerchCountReq();

        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        serchCountReq.login_name = userKeyBean.login_name;
        serchCountReq.ses_id = userKeyBean.ses_id;
        UserResponsibly.getInstance(this).getWorkCard(serchCountReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {

                U060Resp resp = new Gson().fromJson(response.toString(), U060Resp.class);
                // Any result other than "0" is dropped silently: no toast is shown, and the views
                // keep their layout defaults.
                if (resp.result.equals("0")) {
                    // Values are set as received, so an empty or null field shows as blank text
                    // rather than a placeholder.
                    tvName.setText(resp.getName());
                    tvCardNo.setText(resp.getCert_no());
                    tvAds.setText(resp.getEmp_name());
                    // Without a photo string, the layout's own image stays in place.
                    if (!TextUtils.isEmpty(resp.getPhoto())) {
                        imgHead.setImageBitmap(BitmapUtil.ElestringtoBitmap(resp.getPhoto()));
                    }

                }

            }

            @Override
            public void onError(String errormsg) {
                // Only onError shows anything to the user, as a toast.
                showToast(errormsg);
            }
        });

    }


}
