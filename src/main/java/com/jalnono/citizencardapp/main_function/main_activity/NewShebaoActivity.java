/*
 * Sets up the electronic social-security card screen: a grid of five service tiles, plus the
 * holder's name, masked number and photo, which are loaded when the screen opens. init builds the
 * toolbar and grid, then initData fills the tiles, wires item clicks and calls getMsg. Two tiles
 * open activities directly. Two first check that some app handles the alipays scheme and then
 * query signing status through checkAliPay. One runs getSign, which fetches sign text, starts
 * EsscSDK with it and passes the SDK's JSON result to getSignData to unbind or save. Every server
 * call sends login_name and ses_id from the UserKeyBean stored in SharePerfUtils, and most replies
 * are parsed with Gson and checked for result "0".
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.ShebaoAdapter;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.CommonBean;
import com.jalnono.citizencardapp.main_function.main_bean.ShebaoMsgBean;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.ToolBar;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;
import java.util.List;

public class NewShebaoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.re_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_number)
    TextView numberTv;
    @BindView(R.id.iv_photo)
    ImageView photoIv;

    /**
     * Grid adapter whose item positions decide which branch of the click switch in initData runs.
     */
    ShebaoAdapter adapter;

    /**
     * The same list object is given to the adapter constructor and later to setNewData, so the
     * tiles added in initData are what the grid shows.
     */
    List<CommonBean> data;
    /**
     * Session read once in init. afterHospital, checkAliPay, daikou and getMsg copy login_name and
     * ses_id from it, so it must be loaded before initData runs.
     */
    UserKeyBean userKeyBean;

    /**
     * Shared by the tile clicks and click(), each of which overwrites it before starting an
     * activity.
     */
    Intent intent;

    /**
     * Stays null until getMsg succeeds. Only click() forwards it to NewQrCodeActivity; the
     * pay-code tile starts the same activity without it.
     */
    String name;//社保持卡人名字

    @Override
    protected void init() {
        // Loaded first because initData, called at the end of init, immediately sends this session
        // in getMsg.
        userKeyBean = SharePerfUtils.getUserKeyBean(this);
        mToolBar.setTitle("电子社保卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);

        LogUtils.e("TAG","执行了");
        data = new ArrayList<>();
        adapter = new ShebaoAdapter(R.layout.gridview_main, data);
        // Three columns, so the five tiles form one row of three and one of two.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached, so setNewData in initData updates a grid that is
        // already bound.
        initData();
    }

    private void initData() {
        data.add(new CommonBean("支付码", R.mipmap.icon_pay_code));
        data.add(new CommonBean("支付宝代扣", R.mipmap.icon_daikou));
        data.add(new CommonBean("已支持医院", R.mipmap.icon_yiyan));
        data.add(new CommonBean("医后付", R.mipmap.icon_yhf));
        data.add(new CommonBean("省社保平台", R.mipmap.icon_shebao));

        adapter.setNewData(data);

        // Logs the count joined directly to the first tile's name, for example "5" followed by the
        // pay-code label.
        LogUtils.e("TAG",data.size()+data.get(0).getName());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // i is the adapter position, so the order of the adds above maps tiles to cases;
                // reordering those adds changes which action each tile triggers.
                switch (i) {
                    //支付码
                    case 0:
                        intent = new Intent(NewShebaoActivity.this, NewQrCodeActivity.class);
                        startActivity(intent);
                        break;
                    //支付宝代扣,先查询是否签约，如果签约，则跳转相关界面，没签约，跳转签约页面签约
                    case 1:
                        if (checkAliPayInstalled(NewShebaoActivity.this)) {

                            // Type "1" makes checkAliPay take the sign-or-deduct path.
                            checkAliPay("1");

                        } else {
                            showToast("您还未安装支付宝，请先安装支付宝");
                        }
                        break;
                    //已支持医院
                    case 2:
                        intent = new Intent(NewShebaoActivity.this, SupportHospitalActivity.class);
                        startActivity(intent);
                        break;
                    //医后付
                    case 3:
                        if (checkAliPayInstalled(NewShebaoActivity.this)) {

                          // Type "2" makes checkAliPay open AfterHospitalActivity whatever the
                          // signing state.
                          checkAliPay("2");

                        } else {
                            showToast("您还未安装支付宝，请先安装支付宝");
                        }
                        break;
                    //社保平台
                    case 4:
                        getSign();

                        break;
                }

            }
        });

        // Requested last, after the listener is set; the reply fills the header asynchronously.
        getMsg();

    }


    /**
     * Queries with query_flag "1". When result is "0" and open_state is "0" it opens
     * AlipaySignActivity with type "2"; with any other open_state it opens alipay_url with
     * ACTION_VIEW. A non-"0" result shows msg in a dialog.
     */
    private void afterHospital() {
        // This local shadows the field, so the session values are read explicitly through
        // this.userKeyBean.
        PayCodeOpenBean userKeyBean = new PayCodeOpenBean();
        userKeyBean.login_name = this.userKeyBean.login_name;
        userKeyBean.ses_id = this.userKeyBean.ses_id;
        userKeyBean.query_flag = "1";
        UserResponsibly.getInstance(this).afterHospital(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                AlipayBean bean = new Gson().fromJson(t.toString(), AlipayBean.class);
                if ("0".equals(bean.result)) {
                    if ("0".equals(bean.getOpen_state())) {
                        Intent intent = new Intent(NewShebaoActivity.this, AlipaySignActivity.class);
                        intent.putExtra("signing_time", bean.getSigning_time());
                        intent.putExtra("agreement_login_id", bean.getAgreement_login_id());
                        intent.putExtra("agreement_user_id", bean.getAgreement_user_id());
                        intent.putExtra("type", "2");
                        startActivity(intent);

                    } else {

                        Uri uri = Uri.parse(bean.getAlipay_url());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                } else {
                    dialogShow(bean.msg);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    private void dialogShow(String msg) {
        // A one-button notice: the negative button is hidden and the submit button only dismisses
        // the dialog.
        CommonDialog dialog = new CommonDialog(this, "温馨提示", msg);
        dialog.noTitle();
        dialog.setNagetiveGone();
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getSign() {
        // The progress dialog is hidden in both callbacks, so every reply closes it.
        showProgressDialog("加载中...");
        UserKeyBean userKeyBean = new UserKeyBean();
        // Reads the stored session again instead of using the field, then copies only login_name
        // and ses_id into a fresh request.
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        userKeyBean.login_name = bean.login_name;
        userKeyBean.ses_id = bean.ses_id;
        userKeyBean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(this).querySheBaoSign(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                hideProgressDialog();
                LogUtils.e("TAG", t.toString());
                SignBean bean = new Gson().fromJson(t.toString(), SignBean.class);
                if ("0".equals(bean.result)) {
                    // Stored in a field because test() builds the SDK URL from it.
                    sign = bean.getSign_text();
                    test();
                } else if(bean.result.equals("999996")){
                    // A result of "999996" sends the user through Utilss.Relogin instead of
                    // showing a message.
                    Utilss.Relogin(NewShebaoActivity.this);
                } else {
                    showToast(bean.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
        });
    }

    /**
     * State passed between getSign, test and getSignData: sign holds the query text, and the
     * others come from the SDK result.
     */
    String signNo, signLevel, sign, es_area_code;

    private void test() {

        // The sign text is appended unchanged as the query string after "?" on Biap's main URL, so
        // it must already be in query form.
        EsscSDK.getInstance().startSdk(this, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {
                // An empty SDK result shows a failure toast and nothing is parsed or saved.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(NewShebaoActivity.this, "失败", Toast.LENGTH_LONG).show();
                } else {
                    getSignData(s);
                }
            }
        });

    }

    private void getSignData(String signJson) {
        // The SDK's JSON result is parsed into the same SignBean type used for the server reply,
        // but different getters are read from it.
        SignBean bean = new Gson().fromJson(signJson.toString(), SignBean.class);
        signNo = bean.getSignNo();
        signLevel = bean.getSignLevel();
        es_area_code = bean.getAab301();

        // The unbind and the save are checked independently, so a result with action type "003"
        // and both sign fields present triggers both requests.
        if ("003".equals(bean.getActionType())) {
            unBind();
        }
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel, es_area_code);
        }
    }

    private void unBind() {
        // Only login_name and ses_id are sent. A successful reply finishes this activity; an error
        // only shows a toast.
        UserKeyBean userKeyBean = new UserKeyBean();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        userKeyBean.login_name = bean.login_name;
        userKeyBean.ses_id = bean.ses_id;
        LogUtils.e("TAG", "解绑：" + bean.login_name);
        UserResponsibly.getInstance(this).shebaoLogout(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                LogUtils.e("TAG", t.toString());
                finish();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    private void saveSign(String signNo, String issue_grade, String es_area_code) {
        UserKeyBean userKeyBean = new UserKeyBean();
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(this);
        userKeyBean.login_name = bean.login_name;
        userKeyBean.ses_id = bean.ses_id;
        // signNo is encrypted with PswUntils.en3des before it is sent, while the grade and area
        // code are sent as received. A successful reply is only logged.
        userKeyBean.issue_no = PswUntils.en3des(signNo);
        userKeyBean.issue_grade = issue_grade;
        userKeyBean.es_area_code = es_area_code;
        UserResponsibly.getInstance(this).saveSheBaoSign(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                LogUtils.e("TAG", t.toString());
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * The iv_code image opens NewQrCodeActivity and, unlike the grid tile, passes name, which is
     * null if getMsg has not yet succeeded.
     */
    @OnClick({R.id.iv_code})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.iv_code:
                intent = new Intent(this, NewQrCodeActivity.class);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 判断支付宝是否安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Checks for an app by asking the package manager to resolve an ACTION_VIEW intent for
        // this URI. A null component means nothing handles it, and false is returned.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 查询支付宝是否签约
     */
    private void checkAliPay(String type) {
        // With result "0" and type "1": is_exists "0" opens AlipaySignActivity with type "1", and
        // "1" calls daikou; any other is_exists does nothing. Type "2" forwards credit_state to
        // AfterHospitalActivity. A non-"0" result shows nothing.
        PayCodeOpenBean userKeyBean = new PayCodeOpenBean();
        userKeyBean.login_name = this.userKeyBean.login_name;
        userKeyBean.ses_id = this.userKeyBean.ses_id;
        userKeyBean.paychannel = "03";
        UserResponsibly.getInstance(this).checkAlipay(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                LogUtils.e("TAG", t.toString());
                AlipayBean bean = new Gson().fromJson(t.toString(), AlipayBean.class);
                if ("0".equals(bean.result)) {

                    //类型，1代缴，2医后付
                    if ("1".equals(type)) {
                        if ("0".equals(bean.getIs_exists())) {
                            Intent intent = new Intent(NewShebaoActivity.this, AlipaySignActivity.class);
                            intent.putExtra("signing_time", bean.getSigning_time());
                            intent.putExtra("agreement_login_id", bean.getAgreement_login_id());
                            intent.putExtra("agreement_user_id", bean.getAgreement_user_id());
                            intent.putExtra("type", "1");
                            startActivity(intent);
                        } else if ("1".equals(bean.getIs_exists())) {

                            //已签约，跳转支付宝进行代扣。
                            daikou();

                        }
                    } else if ("2".equals(type)) {//类型2医后付
                        String credit_state = bean.getCredit_state();
                        Intent intent = new Intent(NewShebaoActivity.this, AfterHospitalActivity.class);
                        intent.putExtra("credit_state", credit_state);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    private void daikou() {
        // Requests the deduction URL. With result "0" it opens alipay_url through ACTION_VIEW;
        // otherwise it shows msg in dialogShow.
        PayCodeOpenBean userKeyBean = new PayCodeOpenBean();
        userKeyBean.login_name = this.userKeyBean.login_name;
        userKeyBean.ses_id = this.userKeyBean.ses_id;

        UserResponsibly.getInstance(this).callAlipay(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {

                AlipayBean bean = new Gson().fromJson(t.toString(), AlipayBean.class);
                LogUtils.e("TAG", "地址：" + bean.getAlipay_url());

                if ("0".equals(bean.result)) {
                    Uri uri = Uri.parse(bean.getAlipay_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    dialogShow(bean.msg);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 查询社保持卡人信息
     */
    private void getMsg(){
        // On result "0" it fills name, the masked number and the photo. "999996" leads to
        // Utilss.Relogin, and any other result shows msg.
        UserKeyBean  userKeyBean = new UserKeyBean();
        userKeyBean.login_name = this.userKeyBean.login_name;
        userKeyBean.ses_id = this.userKeyBean.ses_id;

        UserResponsibly.getInstance(this).getShebaoMsg(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                ShebaoMsgBean bean = new Gson().fromJson(t.toString(), ShebaoMsgBean.class);
                if ("0".equals(bean.result)) {
                    name=bean.getName();
                    nameTv.setText("姓名 "+name);
                    String card_id=bean.getCert_no();
                    // Always shows fourteen asterisks and then the last four characters of
                    // cert_no. For example, an 18-character number appears as fourteen asterisks
                    // followed by its final four characters.
                    numberTv.setText("**************"+card_id.substring(card_id.length()-4));
                    // The photo field is a string turned into a Bitmap by
                    // BitmapUtil.ElestringtoBitmap.
                    photoIv.setImageBitmap(BitmapUtil.ElestringtoBitmap(bean.getPhoto()));
                } else if(bean.result.equals("999996")){
                    Utilss.Relogin(NewShebaoActivity.this);
                } else {

                    showToast(bean.msg);

                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_shebao;
    }
}
