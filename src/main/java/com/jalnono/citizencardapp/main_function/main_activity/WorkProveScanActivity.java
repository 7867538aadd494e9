/*
 * Shows a work card looked up by a QR string. Init reads the "qrcode" intent extra and sends it to
 * getScanWorkCard, together with the stored login name and session id. The reply fills the name,
 * identity number, employer, area and photo without masking, using "暂无" for empty text and a
 * bundled image when no photo arrives. A progress dialog covers the request and is closed in both
 * callbacks.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.U061Req;
import com.jalnono.citizencardapp.main_function.main_bean.U061Resp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WorkProveScanActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_ads)
    TextView tv_ads;
    @BindView(R.id.tv_xq)
    TextView tv_xq;

    @Override
    protected int getLayoutId() {
        return R.layout.act_work_prove_scan;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("工作证");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // If the intent has no "qrcode" extra, getStringExtra returns null and that null is sent
        // in the request.
        getScanWork(getIntent().getStringExtra("qrcode"));
    }


    private void getScanWork(String qrcode) {
        showProgressDialog();
        U061Req u061Req = new U061Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        u061Req.login_name = userKeyBean.login_name;
        u061Req.ses_id = userKeyBean.ses_id;
        // The viewer's own session is sent alongside the code, so the lookup runs under the
        // current login.
        u061Req.qrcode = qrcode;
        UserResponsibly.getInstance(this).getScanWorkCard(u061Req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // Result "0" counts as success; any other result toasts msg and then still fills
                // the same fields.
                U061Resp resp = new Gson().fromJson(response.toString(), U061Resp.class);
                if (resp.result.equals("0")) {
                    if (TextUtils.isEmpty(resp.getName())) {
                        tv_name.setText("暂无");
                    } else {
                        tv_name.setText(resp.getName());
                    }
                    // The number is shown in full, unlike the own-card screen, which passes it
                    // through StringUtils.Desensit.
                    if (TextUtils.isEmpty(resp.getCert_no())) {
                        tv_no.setText("暂无");
                    } else {
                        tv_no.setText(resp.getCert_no());
                    }
                    if (TextUtils.isEmpty(resp.getEmp_name())) {
                        tv_ads.setText("暂无");
                    } else {
                        tv_ads.setText(resp.getEmp_name());
                    }
                    // Only the success branch sets the area; on failure tv_xq keeps the layout's
                    // default text.
                    if (TextUtils.isEmpty(resp.getEmp_eara())) {
                        tv_xq.setText("暂无");
                    } else {
                        tv_xq.setText(resp.getEmp_eara());
                    }
                    // BitmapUtil turns the photo string into a bitmap; when there is none, the
                    // placeholder mipmap is loaded with Glide.
                    if (!TextUtils.isEmpty(resp.getPhoto())) {
                        img_head.setImageBitmap(BitmapUtil.ElestringtoBitmap(resp.getPhoto()));
                    } else {
                        Glide.with(WorkProveScanActivity.this).load(R.mipmap.guanyw_w_2x).into(img_head);
                    }
                } else {
                    // The toast comes first, then whatever partial data the failed reply carries.
                    showToast(resp.msg);
                    if (TextUtils.isEmpty(resp.getName())) {
                        tv_name.setText("暂无");
                    } else {
                        tv_name.setText(resp.getName());
                    }
                    if (TextUtils.isEmpty(resp.getCert_no())) {
                        tv_no.setText("暂无");
                    } else {
                        tv_no.setText(resp.getCert_no());
                    }
                    if (TextUtils.isEmpty(resp.getEmp_name())) {
                        tv_ads.setText("暂无");
                    } else {
                        tv_ads.setText(resp.getEmp_name());
                    }
                    if (!TextUtils.isEmpty(resp.getPhoto())) {
                        img_head.setImageBitmap(BitmapUtil.ElestringtoBitmap(resp.getPhoto()));
                    } else {
                        Glide.with(WorkProveScanActivity.this).load(R.mipmap.guanyw_w_2x).into(img_head);
                    }
                }
            }

            @Override
            public void onError(String errormsg) {
                // On error the views stay as laid out; only the dialog closes and the message is
                // toasted.
                hideProgressDialog();
                showToast(errormsg);
            }
        });
    }

}
