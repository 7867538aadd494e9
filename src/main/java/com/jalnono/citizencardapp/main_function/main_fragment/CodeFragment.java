/*
 * Shows the user's social-security payment QR code and polls for its use. A resume with
 * Myapplication.fragmentindex 3 reloads the saved key and user beans, rebuilds and fetches the
 * menu grid, and checks whether the card is opened. If is_exists is "0", it calls getEWM, which
 * draws the code and starts a Timer that calls search every 5 seconds. search opens the success or
 * payment screen when told of a scan or an order, and stops the Timer then, on most non-zero
 * results, or once 20 polls have run. The open button chains getSign, open, getSignData and
 * saveNewSign, ending in getEWM.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.PayCodeOpenBean;
import com.jalnono.citizencardapp.function.user.bean.PayCodeResultBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.CodePaymentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodeSuccessActivity;
import com.jalnono.citizencardapp.main_function.main_adapter.CodeMenudapter;
import com.jalnono.citizencardapp.main_function.main_bean.AlipayBean;
import com.jalnono.citizencardapp.main_function.main_bean.C021Req;
import com.jalnono.citizencardapp.main_function.main_bean.C021Resp;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.utils.zxingcore.EncodingUtils;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CodeFragment extends BaseFragment {
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_sbk)
    TextView tvSbk;
    @BindView(R.id.tv_smk)
    TextView tvSmk;
    @BindView(R.id.img_ewmscode)
    ImageView imgEwmscode;
    @BindView(R.id.bt_open)
    Button btOpen;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.ll_no_open)
    LinearLayout llNoOpen;
    @BindView(R.id.ll_opened)
    LinearLayout llOpened;
    @BindView(R.id.ll_use_case)
    LinearLayout llUseCase;
    /**
     * Starts false, so the first eye tap reveals the full values and the second masks them again.
     */
    private boolean isShow = false;//是否显示--隐藏
    private CodeMenudapter codeMenudapter;
    /**
     * Menu items from the last successful C021 response; the grid click handler indexes into this
     * list by position, so it must match the adapter's data.
     */
    private List<C021Resp.DataBean> smm_list;


    /**
     * Latest getEWM response; it stays null until one arrives, which keeps the eye toggle
     * inactive.
     */
    private PayCodeResultBean resultBean;


    private Bitmap bitmap;
    /**
     * Code string of the current QR; getEWM overwrites it, and the polling task reads this field
     * on each run, so polls always use the newest code.
     */
    private String qr_code;


    /**
     * Supplies login_name and ses_id for every request here; onResume loads it, and getEWM and
     * search read it without a null check, so they need it set.
     */
    private UserKeyBean mUserKeyBean;
    private UserDetailMessageResp userDetailBean;

    /**
     * Polling timer for scan results; getEWM replaces it, while onDestroy and onHiddenChanged
     * cancel it and set it to null.
     */
    Timer timer;
    /**
     * Number of search calls since the current timer started; getEWM resets it to 0, and search
     * stops polling once it reaches 20.
     */
    private int canSearch;

    /**
     * Builds a new 4-column grid and adapter on each qualifying resume, so the grid stays empty
     * until getMenu's response reaches setData.
     */
    private void initRv() {
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        codeMenudapter = new CodeMenudapter(R.layout.item_function);
        rvMenu.setAdapter(codeMenudapter);
        codeMenudapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped item's id, func code, vilidate flag, is_url flag and URL to
                // OnlyWebview.judge; smm_list must already hold the adapter's items.
                OnlyWebview.judge(getContext(), smm_list.get(position).getId(),
                        smm_list.get(position).getFunc_code(), smm_list.get(position).getVilidate(),
                        smm_list.get(position).getIs_url(), smm_list.get(position).getUrl());
            }
        });
    }

    /**
     * Requests menu items of type "2" through C021. Result "0" fills the grid and "999996" sends
     * the user to log in again via fragmentRelogin; other results and errors are ignored.
     */
    private void getMenu() {
        C021Req c021Req = new C021Req();
        c021Req.type = "2";
        new GongHuiResponsably(getContext()).C021(c021Req, BaseConst.C021, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                C021Resp c021Resp = new Gson().fromJson(o.toString(), C021Resp.class);
                if (c021Resp.getResult().equals("0")) {
                    // Exceptions while filling the grid are only printed, so a bad response leaves
                    // the grid as it was.
                    try {
                        setData(c021Resp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (c021Resp.getResult().equals("999996")) {
                    Utilss.fragmentRelogin(getContext());
                }
            }

            @Override
            public void onError(String str) {
            }
        });
    }


    /**
     * Keeps the list so that click positions can be resolved, and hands the same list to the
     * adapter.
     */
    private void setData(C021Resp c021Resp) {
        smm_list = c021Resp.getSmm_list();
        codeMenudapter.setNewData(smm_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code;
    }

    @Override
    protected void init() {

    }

    @Override
    public void getInitImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling thread so that search calls do not continue after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing here reads the arguments.
     */
    public static CodeFragment newInstance() {
        Bundle args = new Bundle();
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handler that runnable reposts itself on.
     */
    private Handler handler = new Handler();

    //每60秒刷新一次二维码
    private Runnable runnable = new Runnable() {
        // Reposts itself after each getEWM call, so once posted it keeps running until it is
        // removed from handler.
        @Override
        public void run() {
            update();
            handler.postDelayed(this, 60000);
        }

        void update() {
            getEWM();
        }
    };

    /**
     * Work is done only when fragmentindex is 3. The key and user beans are reloaded from
     * preferences on every resume, so a new login is picked up. checkShebao does nothing
     * without a saved key bean.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Myapplication.fragmentindex == 3) {
            ImmersionBar.with(this).init();
            mUserKeyBean = SharePerfUtils.getUserKeyBean(getContext());
            userDetailBean = SharePerfUtils.getUserDetailBean(getContext());
            // initRv must run before getMenu so that the menu response has an adapter to fill.
            initRv();
            getMenu();
            checkShebao();//查询社保卡是否开通
        }

    }

    @Override
    public boolean getImmersionBarEnabled() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding cancels and clears the polling timer, and showing again does not restart it here;
        // each change also toasts the hidden flag.
        super.onHiddenChanged(hidden);
        showToast(hidden + "");
        if (hidden) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    @OnClick({R.id.iv_loading, R.id.tv_refresh, R.id.bt_open, R.id.iv_eyes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_loading:
            case R.id.tv_refresh:
                // Both refresh views fetch a new code, which also restarts polling.
                getEWM();
                break;
            case R.id.bt_open:
                // Without a saved key bean it asks for a token. Without user details, or with
                // verify other than "1", it shows dialog 0, so only a verified user reaches
                // getSign.
                if (mUserKeyBean != null) {
                    if (userDetailBean != null) {
                        if (userDetailBean.verify.equals("1")) {
                            getSign(getContext());
                        } else {
                            ((BaseActivity) getContext()).showCommonDialog(0);
                        }
                    } else {
                        ((BaseActivity) getContext()).showCommonDialog(0);
                    }
                } else {
                    ((BaseActivity) getContext()).preGetToken();
                }

                break;
            // Toggles between the full and the masked name and certificate number. Nothing happens
            // until getEWM has loaded resultBean.
            case R.id.iv_eyes:
                if (resultBean == null) {
                    break;
                }
                if (!isShow) {
                    //显示完整信息
                    tvUserName.setText(resultBean.getName());
                    tvSbk.setText(resultBean.getCert_no());
                    ivEyes.setImageResource(R.mipmap.icon_zy);
                } else {
                    // Masks with the same Desensit arguments as getEWM: 3 for the name and 1 for
                    // the certificate number.
                    tvUserName.setText(StringUtils.Desensit(resultBean.getName(), 3));
                    tvSbk.setText(StringUtils.Desensit(resultBean.getCert_no(), 1));
                    ivEyes.setImageResource(R.mipmap.icon_by);
                }
                isShow = !isShow;
                break;
        }
    }

    /**
     * Asks the server whether the code is opened. is_exists "1" shows the not-opened layout, and
     * "0" shows the code layout and loads the code; any other value or an error changes nothing.
     */
    private void checkShebao() {
        if (mUserKeyBean == null) {
            return;
        }
        // Sends a fresh bean holding only login_name and ses_id.
        UserKeyBean userKeyBean = new UserKeyBean();
        userKeyBean.login_name = mUserKeyBean.login_name;
        userKeyBean.ses_id = mUserKeyBean.ses_id;
        UserResponsibly.getInstance(getContext()).haveSheBao(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                AlipayBean alipayBean = new Gson().fromJson(o.toString(), AlipayBean.class);
                if ("1".equals(alipayBean.getIs_exists())) {
                    llNoOpen.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the code layout's space while it is hidden, unlike the GONE
                    // used in the other branch.
                    llOpened.setVisibility(View.INVISIBLE);
                } else if ("0".equals(alipayBean.getIs_exists())) {
                    llNoOpen.setVisibility(View.GONE);
                    llOpened.setVisibility(View.VISIBLE);
                    getEWM();
                }
            }

            @Override
            public void onError(String str) {

            }
        });
    }

    /**
     * sign_text from the last successful getSign response; open appends it to the SDK URL after
     * "?".
     */
    private String sign;

    /**
     * 获取社保卡签约数据
     */
    private void getSign(Context mContext) {
        // Requires mUserKeyBean, and onClick only calls this when it is set. Result "0" keeps
        // sign_text and calls open, and "999996" asks for a new login; any other result or an
        // error is toasted.
        UserKeyBean userKeyBean = new UserKeyBean();
        userKeyBean.login_name = mUserKeyBean.login_name;
        userKeyBean.ses_id = mUserKeyBean.ses_id;
        userKeyBean.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(mContext).querySheBaoSign(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                SignBean signBean = new Gson().fromJson(o.toString(), SignBean.class);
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
            public void onError(String str) {
                Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void open(Context mContext) {
        // Starts the EsscSDK flow at the Biap main URL plus "?" plus sign, so main URL M with sign
        // a=1&b=2 loads M?a=1&b=2. An empty result shows a failure toast, and any other result
        // goes to getSignData.
        EsscSDK.getInstance()
                .startSdk(mContext, Biap.getInstance().getMainUrl() + "?" + sign, new ESSCCallBack() {
                    @Override
                    public void onESSCResult(String webResult) {
                        if (TextUtils.isEmpty(webResult)) {
                            Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
                        } else {
                            getSignData(webResult, mContext);
                        }
                    }
                });
    }

    //获取签约数据的结果
    private void getSignData(String webResult, Context context) {
        // Parses the SDK result as JSON into SignBean and saves only when signNo and signLevel are
        // both non-empty; aab301 is passed on as the area code even if it is empty.
        SignBean signBean = new Gson().fromJson(webResult, SignBean.class);
        String signNo = signBean.getSignNo();
        String signLevel = signBean.getSignLevel();
        String aab301 = signBean.getAab301();
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveNewSign(signNo, signLevel, aab301, context);
        }
    }

    //保存签约数据
    private void saveNewSign(String signNo, String signlevel, String areacode, Context context) {
        UserKeyBean userKeyBean = new UserKeyBean();
        // Reads login_name and ses_id from preferences again instead of using mUserKeyBean.
        UserKeyBean userKeyBean1 = SharePerfUtils.getUserKeyBean(context);
        userKeyBean.login_name = userKeyBean1.login_name;
        userKeyBean.ses_id = userKeyBean1.ses_id;
        // The sign number is sent only after PswUntils.en3des has transformed it; grade and area
        // code go as received.
        userKeyBean.issue_no = PswUntils.en3des(signNo);
        userKeyBean.issue_grade = signlevel;
        userKeyBean.es_area_code = areacode;
        UserResponsibly.getInstance(context).saveSheBaoSign(userKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", o.toString());
                // The successful reply is not parsed; it only triggers getEWM to load the code.
                getEWM();
            }

            @Override
            public void onError(String str) {
                Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the current code with need_photo "1" for mUserKeyBean's session. Result "0" fills
     * the masked name, certificate and card fields, draws the QR and restarts polling; "999996"
     * asks for a new login, other results toast the message, and errors are ignored.
     */
    private void getEWM() {
        PayCodeOpenBean payCodeOpenBean = new PayCodeOpenBean();
        payCodeOpenBean.login_name = mUserKeyBean.login_name;
        payCodeOpenBean.ses_id = mUserKeyBean.ses_id;
        payCodeOpenBean.need_photo = "1";
        UserResponsibly.getInstance(getContext()).getShebao(payCodeOpenBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", "code--------------" + o.toString());
                resultBean = new Gson().fromJson(o.toString(), PayCodeResultBean.class);
                if ("0".equals(resultBean.result)) {
                    tvUserName.setText(StringUtils.Desensit(resultBean.getName(), 3));
                    tvSbk.setText(StringUtils.Desensit(resultBean.getCert_no(), 1));
                    tvSmk.setText(resultBean.getSub_card_no());
                    qr_code = resultBean.getQrcode();

                    // substring(0, 4) needs qr_code to be at least 4 characters long. A null or
                    // shorter value is kept as it is.
                    String header = qr_code != null && qr_code.length() >= 4 ? qr_code.substring(0, 4) : qr_code;

                    String color_code = resultBean.getColor_code();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    // Draws the QR at 300 by 300 dp, converted to pixels for this screen, using
                    // the server's color_code.
                    imgEwmscode.setImageBitmap(EncodingUtils.createQRCode(qr_code, DipUtils.dip2px(getContext(), 300), DipUtils.dip2px(getContext(), 300), null, color_code));
                    // An empty code is still drawn but starts no polling, and any previous timer
                    // keeps running.
                    if (!TextUtils.isEmpty(qr_code)) {
                        //停掉上一个二维码的查询定时器
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Resets the poll count and schedules search with no delay and a 5000 ms
                        // period, so the first poll runs at once and later ones follow every 5
                        // seconds.
                        canSearch = 0;
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                search(qr_code);
                            }
                        }, 0, 5000);
                    }
                } else if (resultBean.result.equals("999996")) {
                    Utilss.Relogin(getContext());
                } else {
                    showToast(resultBean.msg);
                }
            }

            @Override
            public void onError(String str) {

            }
        });
    }

    private void search(String qr_code) {
        // Runs on the Timer's thread. canSearch is 1 at the first poll at 0 s, so the 20th poll
        // goes out at 95 s, and its response is the first that can cancel the timer.
        canSearch++;
        PayCodeOpenBean payCodeOpenBean = new PayCodeOpenBean();
        payCodeOpenBean.login_name = mUserKeyBean.login_name;
        payCodeOpenBean.qr_code = qr_code;
        UserResponsibly.getInstance(getContext()).searchPayCode(payCodeOpenBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.e("TAG", "canSearch:" + canSearch);
                if (canSearch >= 20 && timer != null) {//查询20次（约100秒）后不再查询
                    timer.cancel();
                }
                PayCodeResultBean payCodeResultBean = new Gson().fromJson(o.toString(), PayCodeResultBean.class);
                if ("0".equals(payCodeResultBean.result)) {
                    // is_exists "0" and is_pay "1" are checked separately rather than as else-if,
                    // so one reply can match both.
                    if ("0".equals(payCodeResultBean.is_exists)) {
                        Intent intent = new Intent(getContext(), CodeSuccessActivity.class);
                        intent.putExtra("money", payCodeResultBean.tr_amt);
                        startActivity(intent);
                        if (timer != null) {
                            timer.cancel();//扫码成功停掉定时器
                        }
                    }
                    if ("1".equals(payCodeResultBean.is_pay)) {//0没有支付订单，1有支付订单
                        Intent intent = new Intent(getContext(), CodePaymentActivity.class);//跳到支付页面
                        intent.putExtra("tr_amt", payCodeResultBean.tr_amt);
                        intent.putExtra("card_no", payCodeResultBean.card_no);
                        intent.putExtra("med_amt", payCodeResultBean.med_amt);
                        intent.putExtra("hospital_name", payCodeResultBean.hospital_name);
                        intent.putExtra("total_amt", payCodeResultBean.total_amt);
                        intent.putExtra("tr_serv_no", payCodeResultBean.tr_serv_no);
                        intent.putExtra("create_time", payCodeResultBean.create_time);
                        intent.putExtra("order_name", payCodeResultBean.order_name);

                        startActivity(intent);
                        if (timer != null) {
                            timer.cancel();//扫码成功停掉定时器
                        }
                    }
                } else if (payCodeResultBean.result.equals("999992")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                } else if (payCodeResultBean.result.equals("999996")) {
                    Utilss.Relogin(getContext());
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }

            @Override
            public void onError(String str) {
                // Failed requests do not stop polling until the count reaches 20.
                if (canSearch >= 20 && timer != null) {
                    timer.cancel();
                }
            }
        });
    }
}
