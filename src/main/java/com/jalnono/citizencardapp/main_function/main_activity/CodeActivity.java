/*
 * Shows a scannable code screen with two modes held in CODE_TYPE. Mode 1 is a citizen QR code
 * drawn on the device from server data. The other mode is a talent code image sent by the server.
 * On start the screen goes to full brightness, loads a function-menu grid and asks the server
 * whether the account's citizen code exists; initSheBao then shows either an open prompt or the
 * code plus a two-minute refresh timer. Opening runs as a chain: getSign, open (ESSC SDK),
 * getSignData, saveNewSign, then getEWM draws the code. Identity fields start masked and are
 * revealed only after an SMS check, which lasts for this activity instance.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.intcreator.commmon.android.util.ActivityUtils;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeResultBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_adapter.CodeMenudapter;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.C021Req;
import com.jalnono.citizencardapp.main_function.main_bean.C021Resp;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_bean.U019Resp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.CommonDialog;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.ImageUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.alifaceauth.AliFaceUtils;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Click handling, the refresh timer and every network callback read and write the fields below,
 * and all of them draw into the same bound views.
 */
public class CodeActivity extends BaseActivity {
    @BindView(R.id.img_ewmscode)
    ImageView imgEwmscode;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.refresh_relative)
    RelativeLayout refreshRelative;
    @BindView(R.id.selct_code)
    Button selctCode;
    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.code_sience)
    TextView codeSience;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.bt_open)
    Button btOpen;
    @BindView(R.id.ll_no_open)
    LinearLayout llNoOpen;
    @BindView(R.id.ll_opened)
    LinearLayout llOpened;
    @BindView(R.id.relative_agres)
    LinearLayout relativeAgres;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sbk)
    TextView tvSbk;
    @BindView(R.id.tv_smk)
    TextView tvSmk;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ll_use_case)
    LinearLayout llUseCase;
    private Bitmap bitmap;
    /**
     * Last QR payload from getEWM, which encodes it into imgEwmscode.
     */
    private String qr_code;
    /**
     * Cached result of checkShebao; null until that response arrives. initSheBao and the timer
     * read its is_exists flag.
     */
    AlipayBean alipayBean;
    AliFaceUtils faceUtils;
    private int canSearch;
    /**
     * Last citizen-code response. changeDesenitData reads it in mode 1, so a reveal in that mode
     * needs an earlier successful getEWM.
     */
    private PayCodeResultBean resultBean;
    /**
     * Signing text set by getSign; open appends it as the query string of the SDK URL.
     */
    private String sign;
    /**
     * Runs the periodic refresh in mode 1. It is set to null after each shutdown so that openTimer
     * creates a fresh executor.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * True while name, certificate number and card number show unmasked. Every method that fills
     * those views checks it.
     */
    private boolean isShow = false;
    private UserKeyBean mUserKeyBean;
    private UserDetailMessageResp userDetailBean;
    /**
     * Mode flag: 1 shows the citizen code and menu type "2". Any other value (the code sets 2)
     * shows the talent code and menu type "3".
     */
    private int CODE_TYPE = 1;
    private CodeMenudapter codeMenudapter;
    /**
     * Menu items bound to the adapter. Item clicks index into this list by position, so it must
     * stay the list last passed to setNewData.
     */
    private List<C021Resp.DataBean> smm_list;
    /**
     * Set once the SMS check succeeds, so later reveals skip both dialogs. It is not stored, so
     * each new instance of this activity asks again.
     */
    private boolean ISFACEPASS = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activitity_code;
    }

    /**
     * Order matters: both user beans must be loaded before checkShebao, which reads login_name and
     * ses_id from mUserKeyBean.
     */
    @Override
    protected void init() {
        //进入代码页将亮度调到最大
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // screenBrightness runs from 0 to 1, so 1.0f is full brightness. It applies only while
        // this window is shown.
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);
        ImmersionBar.with(this).init();
        initRv();
        mUserKeyBean = SharePerfUtils.getUserKeyBean(context);
        userDetailBean = SharePerfUtils.getUserDetailBean(context);
        getMenu("2");
        checkShebao();
    }

    private void initRv() {
        // Four columns, so eight menu items lay out as two rows of four.
        rvMenu.setLayoutManager(new GridLayoutManager(context, 4));
        codeMenudapter = new CodeMenudapter(R.layout.item_function);
        rvMenu.setAdapter(codeMenudapter);
        codeMenudapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's id, function code, validation flag, URL flag and URL to
                // OnlyWebview.judge, which decides how to open it.
                OnlyWebview.judge(context, smm_list.get(position).getId(), smm_list.get(position).getFunc_code(),
                        smm_list.get(position).getVilidate(), smm_list.get(position).getIs_url(), smm_list.get(position).getUrl());
            }
        });
    }

    /**
     * Requests the menu list for one type. The callback ignores the response unless that type
     * still matches the current mode when it arrives.
     */
    private void getMenu(String type) {
        C021Req reqContent = new C021Req();
        reqContent.type = type;
        GongHuiResponsably clientResponsably = new GongHuiResponsably(context);
        clientResponsably.C021(reqContent, BaseConst.C021, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object responsbaly) {
                Gson gson = new Gson();
                C021Resp retContent = gson.fromJson(responsbaly.toString(), C021Resp.class);
                // Example: the user switches modes while a type "2" request is pending, so
                // CODE_TYPE becomes 2 and the expected type is "3". The late "2" response fails
                // this check and cannot overwrite the new menu.
                if (retContent.getResult().equals("0") && type.equals(CODE_TYPE == 1 ? "2" : "3")) {
                    try {
                        setData(retContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (retContent.getResult().equals("999996")) {
                    // Result "999996" starts the re-login flow, here and in the other handlers of
                    // this class.
                    Utilss.fragmentRelogin(context);
                }
            }

            @Override
            public void onError(String e) {
            }
        });
    }

    private void setData(C021Resp retContent) {
        // The list is chosen by the CODE_TYPE current when the response arrives. getMenu drops
        // responses whose requested type no longer matches it.
        if (CODE_TYPE == 1) {
            smm_list = retContent.getSmm_list();
        } else {
            smm_list = retContent.getRcm_list();
        }
        codeMenudapter.setNewData(this.smm_list);
    }

    /**
     * Flips isShow and rewrites the three identity views. Mode 1 reads resultBean and the other
     * mode reads userDetailBean; the eye icon changes with the state.
     */
    private void changeDesenitData() {
        if (!isShow) {
            isShow = true;
            if (CODE_TYPE == 1) {
                tvUserName.setText(resultBean.getName());
                tvSbk.setText(resultBean.getCert_no());
                tvSmk.setText(resultBean.getSub_card_no());
            } else {
                tvUserName.setText(userDetailBean.getName());
                tvSbk.setText(userDetailBean.cert_no);
                tvSmk.setText(userDetailBean.getCard_no());
            }
            ivEyes.setImageResource(R.mipmap.icon_zy);
        } else {
            isShow = false;
            if (CODE_TYPE == 1) {
                // StringUtils masks each value. Desensit gets 1 for the certificate number and 8
                // for the card number.
                tvUserName.setText(StringUtils.setNameEncrypt(resultBean.name));
                tvSbk.setText(StringUtils.Desensit(resultBean.getCert_no(), 1));
                tvSmk.setText(StringUtils.Desensit(resultBean.getSub_card_no(), 8));
            } else {
                tvUserName.setText(StringUtils.setNameEncrypt(userDetailBean.name));
                tvSbk.setText(StringUtils.Desensit(userDetailBean.cert_no, 1));
                tvSmk.setText(StringUtils.Desensit(userDetailBean.getCard_no(), 8));
            }
            ivEyes.setImageResource(R.mipmap.icon_by);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_loading, R.id.tv_refresh, R.id.selct_code, R.id.bt_open, R.id.iv_eyes, R.id.txt_zhucexieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityUtils.finishActivity(CodeActivity.class);
                break;
            case R.id.iv_eyes:
                // Revealing is gated, hiding is not. A first reveal needs a confirm dialog and
                // then an SMS check; later reveals in this instance skip both through ISFACEPASS.
                if (!isShow) {
                    if (ISFACEPASS) {
                        changeDesenitData();
                    } else {
                        CommonDialog commdlg = new CommonDialog(this, "温馨提示", "是否查看隐藏信息");
                        commdlg.setSumbitClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SMSDiialog smsDiialog = new SMSDiialog(CodeActivity.this, new SmsInputCallback() {
                                    @Override
                                    public void VerifyResult(Boolean flag) {
                                        // A false result leaves the data masked and the flag
                                        // unset, so the next tap asks again.
                                        if (flag) {
                                            ISFACEPASS = true;
                                            changeDesenitData();
                                        }
                                    }
                                });
                                smsDiialog.show();
                                commdlg.dismiss();
                            }
                        });
                        commdlg.show();
                    }

                } else {
                    changeDesenitData();
                }
                break;
            case R.id.iv_loading:
            case R.id.tv_refresh:
                // Manual refresh fetches and redraws the citizen code through getEWM.
                getEWM();
                break;

            case R.id.selct_code:
                if (CODE_TYPE == 1) {
                    // The timer stops before leaving mode 1, so no periodic getEWM redraws over
                    // the talent code image.
                    if (mScheduledExecutorService != null) {
                        mScheduledExecutorService.shutdown();
                        mScheduledExecutorService = null;
                    }
                    // The mode changes before getMenu("3"), so the response passes the mode check
                    // when it arrives.
                    CODE_TYPE = 2;
                    topImage.setBackgroundResource(R.mipmap.code_top_bg);
                    getMenu("3");
                    codeSience.setText("酒店特惠、景区旅游、健身优惠、医疗贵宾、综合体、民宿优惠等");
                    selctCode.setText("切换至市民码");
                    getTalentCode();
                    refreshRelative.setVisibility(View.GONE);
                } else {
                    topImage.setBackgroundResource(R.mipmap.bg_code);
                    CODE_TYPE = 1;
                    getMenu("2");
                    // Back in mode 1, initSheBao lays out the panels again from the cached
                    // alipayBean. If that is still null, those panels stay unchanged.
                    initSheBao();
                    selctCode.setText("切换至人才码");
                    codeSience.setText("体育健身、城市书房、图书借阅、汽车加油，更多场景开发中");
                    openTimer();
                    refreshRelative.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_zhucexieyi:
                Intent intent1 = new Intent(this, MainWebActivity.class);
                intent1.putExtra("type", "new");
                intent1.putExtra("title", "温州市民码业务管理协议");
                intent1.putExtra("url", BaseConst.SMM_XIEYI);
                startActivity(intent1);
                break;
            case R.id.bt_open:
                // Opening needs a login (otherwise preGetToken), loaded user details and verify
                // equal to "1". The other cases show common dialog 0.
                if (mUserKeyBean != null) {
                    if (userDetailBean != null) {
                        if (userDetailBean.verify.equals("1")) {
                            getSign(context);
                        } else {
                            ((BaseActivity) context).showCommonDialog(0);
                        }
                    } else {
                        ((BaseActivity) context).showCommonDialog(0);
                    }
                } else {
                    ((BaseActivity) context).preGetToken();
                }
        }
    }

    /**
     * Asks the server whether the citizen code exists for this login and caches the answer in
     * alipayBean. initSheBao then lays out the panels from it.
     */
    private void checkShebao() {
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = mUserKeyBean.login_name;
        bean.ses_id = mUserKeyBean.ses_id;
        UserResponsibly.getInstance(context).haveSheBao(bean, new BaseResponsably.ResultCallback() {

            @Override
            public void onSuccess(Object responsbaly) {
                hideProgressDialog();
                LogUtils.e("TAG", responsbaly.toString());
                Gson gson = new Gson();
                alipayBean = gson.fromJson(responsbaly.toString(), AlipayBean.class);
                initSheBao();
            }

            @Override
            public void onError(String e) {
                showToast(e.toString());
                hideProgressDialog();
            }


        });
    }

    /**
     * is_exists "1" shows the open prompt with the agreement and open button. "0" shows the code
     * and starts the timer. Any other value, or no response yet, leaves the views as they are.
     */
    private void initSheBao() {
        if (alipayBean != null) {

            if ("1".equals(alipayBean.getIs_exists())) {
                llNoOpen.setVisibility(View.VISIBLE);
                llOpened.setVisibility(View.INVISIBLE);
                relativeAgres.setVisibility(View.VISIBLE);
                btOpen.setVisibility(View.VISIBLE);
                tv.setText("请先开通温州市民码");
            } else if ("0".equals(alipayBean.getIs_exists())) {
                llNoOpen.setVisibility(View.GONE);
                llOpened.setVisibility(View.VISIBLE);
                openTimer();
            }

        }
    }

    /**
     * First step of opening: fetches a signing text. Only result "0" goes on to open; other
     * results stop the chain with re-login or the server message.
     */
    private void getSign(Context mContext) {
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = mUserKeyBean.login_name;
        bean.ses_id = mUserKeyBean.ses_id;
        bean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(mContext).querySheBaoSign(bean, new BaseResponsably.ResultCallback() {


            @Override
            public void onSuccess(Object responsbaly) {
                LogUtils.e("TAG", responsbaly.toString());
                Gson gson = new Gson();
                SignBean signBean = gson.fromJson(responsbaly.toString(), SignBean.class);
                if ("0".equals(signBean.result)) {
                    sign = signBean.getSign_text();
                    open(mContext);
                } else if (signBean.result.equals("999996")) {
                    Utilss.Relogin(mContext);
                } else {
                    Toast.makeText(mContext, signBean.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String e) {
                showToast(e);
            }
        });
    }

    private void open(Context mContext) {
        // Starts the SDK at the Biap main URL plus "?" plus the signing text. The callback returns
        // the signing result as a JSON string.
        EsscSDK.getInstance().startSdk(this, (Biap.getInstance().getMainUrl() + "?" + sign), new ESSCCallBack() {
            @Override
            public void onESSCResult(String s) {
                // An empty result ends the chain with a failure toast.
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                } else {
                    getSignData(s, mContext);
                }
            }
        });
    }

    /*
    * 获取新的签约
    * */
    private void getSignData(String signJson, Context context) {
        Gson gson = new Gson();
        SignBean signBean = gson.fromJson(signJson, SignBean.class);
        String signNo = signBean.getSignNo();
        String signLevel = signBean.getSignLevel();
        String aab301 = signBean.getAab301();
        // The sign is saved only when signNo and signLevel are both non-empty. aab301 is passed
        // through as the area code even when empty.
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveNewSign(signNo, signLevel, aab301, context);
        }
    }

    /*
    * 保存新的签约
    * */
    private void saveNewSign(String signNo, String signLevel, String aab301, Context context) {
        UserKeyBean bean = new UserKeyBean();
        // Reads the login from preferences, not from mUserKeyBean, so the save uses whatever login
        // is stored at that moment.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(context);
        bean.login_name = userKeyBean.login_name;
        bean.ses_id = userKeyBean.ses_id;
        // The sign number is 3DES-encrypted by PswUntils before sending; grade and area code go as
        // they came.
        bean.issue_no = PswUntils.en3des(signNo);
        bean.issue_grade = signLevel;
        bean.es_area_code = aab301;
        UserResponsibly.getInstance(context).saveSheBaoSign(bean, new BaseResponsably.ResultCallback() {


            @Override
            public void onSuccess(Object responsbaly) {
                LogUtils.e("TAG", responsbaly.toString());
                // Once the sign is saved, getEWM fetches and draws the new citizen code.
                getEWM();
            }

            @Override
            public void onError(String e) {
                showToast(e);
            }
        });
    }


    /*
    * 获取二维码
    * */
    private void getEWM() {
        // Fetches citizen-code data with need_photo "1". On result "0" it fills the identity views
        // in the current mask state and encodes qr_code as a square QR image coloured by
        // color_code.
        PayCodeOpenBean openBean = new PayCodeOpenBean();
        openBean.login_name = mUserKeyBean.login_name;
        openBean.ses_id = mUserKeyBean.ses_id;
        openBean.need_photo = "1";
        UserResponsibly.getInstance(context).getShebao(openBean, new BaseResponsably.ResultCallback() {


            @Override
            public void onSuccess(Object responsbaly) {
                LogUtils.e("TAG", "code--------------" + responsbaly.toString());
                Gson gson = new Gson();
                resultBean = gson.fromJson(responsbaly.toString(), PayCodeResultBean.class);
                if ("0".equals(resultBean.result)) {
                    // Follows isShow, so a timed refresh keeps the data masked or revealed as the
                    // user left it.
                    if (!isShow) {
                        tvUserName.setText(StringUtils.setNameEncrypt(resultBean.name));
                        tvSbk.setText(StringUtils.Desensit(resultBean.getCert_no(), 1));
                        tvSmk.setText(StringUtils.Desensit(resultBean.getSub_card_no(), 8));
                    } else {
                        tvUserName.setText(resultBean.getName());
                        tvSbk.setText(resultBean.getCert_no());
                        tvSmk.setText(resultBean.getSub_card_no());
                    }
                    qr_code = resultBean.getQrcode();
                    String qs = qr_code.substring(0, 4);
                    String color_code = resultBean.getColor_code();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // Width and height are both 300 dp converted to pixels by DipUtils, so the
                    // code keeps the same physical size at any screen density.
                    imgEwmscode.setImageBitmap(EncodingUtils.createQRCode(qr_code, DipUtils.dip2px(context, 300.0f), DipUtils.dip2px(context, 300.0f), null, color_code));
                } else if (resultBean.result.equals("999996")) {
                    Utilss.Relogin(context);
                } else {
                    showToast(resultBean.msg);
                }
            }

            @Override
            public void onError(String e) {
                LogUtils.e("TAG", e.toString());
            }
        });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting down the executor stops further periodic runs, so getEWM is not scheduled after
        // the activity is gone.
        if (mScheduledExecutorService != null) {
            mScheduledExecutorService.shutdown();
            mScheduledExecutorService = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void openTimer() {
        // Reuses the current executor, or creates a new one when a shutdown has set the field to
        // null.
        if (null == mScheduledExecutorService) {
            mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // The period is 2 * 60 * 1000 = 120000 ms, so a refresh every two minutes. The zero
        // initial delay makes the first fetch run at once. Fixed rate times runs from the schedule
        // start, not from the end of the previous fetch.
        mScheduledExecutorService.scheduleAtFixedRate(() -> {
            // The mode and account state are checked on each tick, so a tick after leaving mode 1
            // fetches nothing.
            if ("0".equals(alipayBean.getIs_exists()) && CODE_TYPE == 1) {
                getEWM();
            }
        }, 0, 2 * 60 * 1000, TimeUnit.MILLISECONDS);
    }

    /*
    * 获取人才码
    * */
    private void getTalentCode() {
        // Fetches the talent code image. Result "0" shows the opened panel with identity data from
        // userDetailBean and decodes code through ImageUtils.stringToBitmap. Other results, except
        // re-login, show the not-open panel with the server message.
        UserKeyBean bean = new UserKeyBean();
        bean.login_name = mUserKeyBean.login_name;
        bean.ses_id = mUserKeyBean.ses_id;
        UserResponsibly.getInstance(context).getTalentCode(bean, new BaseResponsably.ResultCallback() {


            @Override
            public void onSuccess(Object responsbaly) {
                Gson gson = new Gson();
                U019Resp retBean = gson.fromJson(responsbaly.toString(), U019Resp.class);
                if ("0".equals(retBean.result)) {
                    llNoOpen.setVisibility(View.GONE);
                    llOpened.setVisibility(View.VISIBLE);
                    if (!isShow) {
                        tvUserName.setText(StringUtils.setNameEncrypt(userDetailBean.name));
                        tvSbk.setText(StringUtils.Desensit(userDetailBean.cert_no, 1));
                        tvSmk.setText(StringUtils.Desensit(userDetailBean.getCard_no(), 8));
                    } else {
                        tvUserName.setText(userDetailBean.getName());
                        tvSbk.setText(userDetailBean.cert_no);
                        tvSmk.setText(userDetailBean.getCard_no());
                    }
                    Bitmap bitmap = ImageUtils.stringToBitmap(retBean.code);
                    imgEwmscode.setImageBitmap(bitmap);
                } else if (retBean.result.equals("999996")) {
                    Utilss.Relogin(context);
                } else {
                    // Hides btOpen and the agreement, so this panel offers no citizen-code
                    // opening; the server message takes the prompt's place.
                    relativeAgres.setVisibility(View.GONE);
                    llNoOpen.setVisibility(View.VISIBLE);
                    llOpened.setVisibility(View.INVISIBLE);
                    btOpen.setVisibility(View.GONE);
                    tv.setText(retBean.msg);
                }
            }

            @Override
            public void onError(String e) {
                relativeAgres.setVisibility(View.GONE);
                llNoOpen.setVisibility(View.VISIBLE);
                llOpened.setVisibility(View.INVISIBLE);
                btOpen.setVisibility(View.GONE);
                // Shows the message from the last citizen-code response, or the error if none yet.
                tv.setText(resultBean != null ? resultBean.msg : e);
            }
        });
    }


}
