/*
 * An abstract base fragment that inflates its layout once and keeps the root view. It forwards the
 * immersion-bar hooks to abstract methods that subclasses fill in. It offers shared UI helpers:
 * RecyclerView layout managers, a reused toast, a loading dialog that dims the host window, and
 * permission and prompt dialogs. It also holds a chain of login steps: carrier SDK auth, a
 * location check before opening the login screen, a token request feeding the U102 server call, a
 * nonce check, optional face verification followed by U085, and a user-detail fetch that stores
 * the session and opens the main screen. The progressDialog field is shared by two dialog kinds,
 * so the order of show and dismiss calls decides which one it holds.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.unicom.xiaowo.account.shield.ResultListener;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.RSAUtils;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterActivity;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.bean.U085Req;
import com.jalnono.citizencardapp.function.user.bean.U085Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.U102Req;
import com.jalnono.citizencardapp.main_function.main_bean.U102Resp;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.BaiDuLocationUtils;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.login.AuthViewConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply the layout id, the init step and the three immersion hooks. The fragment meets
 * SimpleImmersionOwner only by forwarding to those hooks, so the hooks' behaviour is entirely the
 * subclass's.
 */
public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {
    /**
     * Kept across onCreateView calls, so the layout is inflated, bound with ButterKnife and passed
     * to init only once per fragment instance, even when the view is requested again after the
     * fragment returns from the back stack.
     */
    protected View rootView;
    /**
     * Compared only in getLayoutManager. Any orientation value other than TYPE_HORIZONTAL,
     * including TYPE_VERTICAL, gives a vertical layout.
     */
    protected int TYPE_HORIZONTAL = 0;
    protected int TYPE_VERTICAL = 1;
    /**
     * Set in the constructor through the abstract getter. A subclass override therefore runs
     * before that subclass's own field initialisers, so it must not rely on them.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy;
    protected int DEFAULT_COLOR = 0;
    /**
     * One toast is reused by showToast, so a new message replaces the text of the one on screen
     * instead of queueing behind it. It is cancelled in onStop.
     */
    private Toast mToast;
    protected abstract int getLayoutId();

    protected abstract void init();
    /**
     * Built lazily by showAuthDialog and then reused. startAliFace dismisses it only when face
     * verification returns status 9000.
     */
    CommonDialog authDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached view is returned unchanged, so ButterKnife binding and init
        // never run twice on the same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            init();
        }
        return rootView;
    }

    public BaseFragment(){
        mSimpleImmersionProxy = getmSimpleImmersionProxy();
    }
    public abstract SimpleImmersionProxy getmSimpleImmersionProxy();
    public abstract boolean getImmersionBarEnabled();
    public abstract void getInitImmersionBar();
    protected int color;
    protected void setStatusColor(int color){
        this.color = color;
    }

    @Override
    public boolean immersionBarEnabled() {
        return getImmersionBarEnabled();
    }
    @Override
    public void initImmersionBar() {
        getInitImmersionBar();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化 LinearLayoutManager
     */
    public LinearLayoutManager getLayoutManager() {
        // Default is vertical with scrolling allowed, the same as calling
        // getLayoutManager(TYPE_VERTICAL, true).
        return getLayoutManager(TYPE_VERTICAL, true);
    }

    /**
     * 初始化 LinearLayoutManager
     *
     * @param isScroll ScrollView 中分层次滑动界面。子 RecyclerView 禁止滑动
     */
    public LinearLayoutManager getLayoutManager(int orientation, final boolean isScroll) {
        // The anonymous subclass overrides canScrollVertically. With isScroll false, a
        // RecyclerView nested in a ScrollView stops scrolling vertically on its own and lets the
        // parent scroll. Horizontal scrolling is not touched by this override.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return isScroll;
            }
        };
        if (orientation == TYPE_HORIZONTAL) {
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        return mLayoutManager;
    }

    /**
     * This prompt is shown for denied permissions. The "取消" button (positive) only closes it.
     * "权限设置" (negative, accent colour) opens this app's system details page, where the user can
     * grant the permission by hand.
     */
    public void showPressionDialog(String messageStr) {
        CommonDialog mCommonDialog = new CommonDialog(getContext(), "温馨提示", messageStr);
        mCommonDialog.setPositiveText("取消");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("权限设置");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is a fixed literal, so the settings page opened is that
                // package's page whatever the running application id is.
                Uri packageURI = Uri.parse("package:" + "com.jalnono.citizencardapp");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                getActivity().startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }

    /**
     * Shared by showProgressDialog, which builds the custom load dialog, and showLoadingDialog,
     * which stores a ProgressDialog. It holds whichever was created last. hideProgressDialog,
     * dismissLoadingDialog and onDestroy close whatever it currently holds.
     */
    protected Dialog progressDialog;

    public void showProgressDialog() {
        showProgressDialog("正在加载中..");
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    public void showProgressDialog(boolean canCancel) {
        showProgressDialog("正在加载中..", canCancel);
    }

    private WindowManager.LayoutParams layoutParams;

    public void showProgressDialog(String msg, boolean canCancel) {
        // The dialog is built once and reused. Later calls only update its text, its cancel flags
        // and the dismiss listener.
        if (progressDialog == null) {
            progressDialog = new Dialog(getActivity(), R.style.load_dialog);
            progressDialog.setContentView(R.layout.layout_main_loading);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The dialog is shown only while an activity is attached, because the window attributes
        // changed below come from that activity.
        if (getActivity() != null) {
            TextView mTvLoadingMsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            // This is null when progressDialog holds the ProgressDialog from showLoadingDialog,
            // whose layout has no such id. In that case the message is skipped rather than
            // throwing.
            if (mTvLoadingMsg != null) {
                mTvLoadingMsg.setText(msg);
            }
            // The back key never cancels this dialog. Of the two outside-touch calls the last one
            // wins, so canCancel alone decides whether tapping outside closes it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCanceledOnTouchOutside(canCancel);
            // Dims the host activity window to 0.7 alpha while loading. The dismiss listener below
            // restores alpha 1 on the same params object, but only if the activity is still
            // attached then.
            layoutParams = getActivity().getWindow().getAttributes();
            layoutParams.alpha = 0.7f;
            getActivity().getWindow().setAttributes(layoutParams);
            // A new listener is set on each show and replaces the one from the previous call.
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    layoutParams.alpha = 1f;
                    if (getActivity() != null) {
                        getActivity().getWindow().setAttributes(layoutParams);
                    }

                }
            });
            progressDialog.show();
        }

    }

    /**
     * Cancelling the reused toast here keeps a pending message from staying over the next screen
     * after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mToast != null)
            mToast.cancel();
    }

    /**
     * Needs an attached activity and a view attached to a window, since the view's window token
     * tells the input method which window's keyboard to hide.
     */
    public void hideSoftInput(View view) {

        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. Unlike dismissLoadingDialog it
     * keeps the instance, so showProgressDialog can reuse it.
     */
    public void hideProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * The first call creates the toast with the current context. Later calls change its text and
     * show it again, so only the newest message is visible.
     */
    public void showToast(String msg) {
        try {
            if (mToast != null) {
                mToast.setText(msg);
            } else {
                mToast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
            }
            mToast.show();
        }catch (Exception e){
            // Fallback for a call on a thread without a looper: the toast is posted to the main
            // looper instead.
            showToasts(msg);
        }
    }

    /**
     * A type of 0 asks for real-name verification and opens SmActivity on confirm. Any other value
     * offers to add a bank card and opens AddBankCardFristActivity.
     */
    public void showCommonDialog(int type) {
        CommonDialog mCommonDialog = null;
        if (type == 0) {
            mCommonDialog = new CommonDialog(getActivity(), "您的账号还未实名认证", "应国家政策要求，使用本功能必须进行实名认证，请完善相关信息后进行操作");
            // A separate effectively-final copy is needed because the anonymous listener cannot
            // capture mCommonDialog, which is assigned more than once.
            CommonDialog finalCommonDialog = mCommonDialog;
            mCommonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog.dismiss();
                    startActivity(new Intent(getActivity(), SmActivity.class));
                }
            });
        } else {
            mCommonDialog = new CommonDialog(getActivity(), "添加银行卡","是否添加银行卡");
            CommonDialog finalCommonDialog = mCommonDialog;
            mCommonDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalCommonDialog.dismiss();
                    // Also closes any loading dialog the caller left open before moving to the
                    // bank-card screen.
                    hideProgressDialog();
                    startActivity(new Intent(getActivity(), AddBankCardFristActivity.class));
                }
            });
        }
        mCommonDialog.show();
    }
    /**
     * Stores a platform ProgressDialog in the shared progressDialog field for the login steps.
     * dismissLoadingDialog closes it and clears the field.
     */
    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(getActivity(), "提示", "验证加载中...");
    }

    /**
     * 关闭加载
     */
    private void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the field means the next showProgressDialog builds its own load dialog instead
        // of reusing this ProgressDialog, which lacks the message view.
        progressDialog = null;
    }

    /**
     * Passed as the timeout argument to each UniAccountHelper call in this class.
     */
    private int timeout = 8000;

    /**
     * Step one of one-tap login. Only resultCode "0" moves on to preGetToken, and a reply that
     * fails to parse shows a failure message.
     */
    public void mobileAuth() {
        showLoadingDialog();
        final long startTime = System.currentTimeMillis();
        UniAccountHelper.getInstance().mobileAuth(timeout, new ResultListener() {

            @Override
            public void onResult(final String s) {
                // The loading dialog is closed first, before the reply is parsed, so it goes away
                // whatever the outcome.
                dismissLoadingDialog();
                final long endTime = System.currentTimeMillis();
                try {
                    JSONObject items= new JSONObject(s);
                    // optString returns "" when resultCode is missing, and that counts as failure
                    // like any value other than "0".
                    String resultCode=items.optString("resultCode");
                    if("0".equals(resultCode)){
                        // These messages go through showToasts, which posts to the main looper, so
                        // they show whatever thread the SDK uses for this callback.
                        showToasts( "AccessCode获取成功");
                        preGetToken();
                    }else{
                        showToasts( "AccessCode获取失败");
                    }
                } catch (Exception e) {
                    showToasts( "AccessCode获取失败");
                }
            }
        });
    }

    /**
     * Uses the shared location helper to get one position fix and stores it on the application
     * object. It then opens LoginActivity, asking for confirmation first when the reported country
     * is not "中国". A failed fix goes straight to LoginActivity.
     */
    public void preGetToken() {
        showLoadingDialog();
        BaiDuLocationUtils instance = BaiDuLocationUtils.getInstance(getActivity());
        // The callback is registered before startLocation is called, so the first result has a
        // listener waiting for it.
        instance.setBDLocationCallBack(new BaiDuLocationUtils.BDLocationCallBack() {
            @Override
            public void getLocationSuccess(AMapLocation mBDLocation) {
                Myapplication.getInstance().mBDLocation = mBDLocation;
                // Location is stopped as soon as a result arrives, both here and in
                // getLocationFail.
                instance.stopLocation();
                // This is an exact match on the country string. Any other value, including a
                // different spelling of the same country, leads to the confirmation dialog
                // instead.
                if(mBDLocation.getCountry().equals("中国")){
                    dismissLoadingDialog();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }else {
                    dismissLoadingDialog();
                    // In this dialog, "取消" only closes it, while "登录" closes it and continues to
                    // LoginActivity despite the unusual location.
                    CommonDialog mCommonDialog = new CommonDialog(getActivity(), "温馨提示", "登录位置异常，是否继续登录");
                    mCommonDialog.setPositiveText("取消");
                    mCommonDialog.setSumbitClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCommonDialog.dismiss();
                        }
                    });
                    mCommonDialog.setNegativeText("登录");
                    mCommonDialog.setNegativeColor(R.color.colorAccent);
                    mCommonDialog.setNegativeClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCommonDialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                    });
                    mCommonDialog.show();
                }
            }

            @Override
            public void getLocationFail(String message) {
                instance.stopLocation();
                dismissLoadingDialog();
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        instance.startLocation();
    }
    private void preTwoToken() {
        final long startTimes = System.currentTimeMillis();
        UniAccountHelper.getInstance().preGetToken(timeout, new ResultListener() {
            @Override
            public void onResult(final String s) {
                dismissLoadingDialog();
                final long endTime = System.currentTimeMillis();
                try {
                    JSONObject items= new JSONObject(s);
                    String resultCode=items.optString("resultCode");
                    String resultData=items.optString("resultData");
                    String resultMsg=items.optString("resultMsg");
                    if("0".equals(resultCode)){
                        JSONObject item2= new JSONObject(resultData);
                        requestTokenXml(items.optString("operatorType"));
                    }else{
                        if(TextUtils.isEmpty(resultMsg)){
                            showToasts( "预取号失败");
                        }else {
                            showToasts(resultMsg);
                        }
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } catch (Exception e) {
                    showToasts("预取号失败");
                }
            }
        });
    }

    /**
     * Shows the carrier SDK's authorisation screen, styled by AuthViewConfig for the given
     * operator. On code "0" it reads access_token from the nested resultData JSON and operatorType
     * from the outer reply, builds a U102Req with app_type "0" and a fresh nonce, and sends it.
     * Codes "1", "2" and "3" each show their own message. Any other code shows nothing.
     */
    private void requestTokenXml(String operator) {
        UniAccountHelper.getInstance().requestToken(AuthViewConfig.initXmlConfig(operator), new ResultListener() {

            @Override
            public void onResult(final String s) {
                // The authorisation screen is closed before parsing, so it goes away on every
                // outcome, including a reply that throws below.
                UniAccountHelper.getInstance().quitAuthActivity();
                try {
                    JSONObject items= new JSONObject(s);
                    String resultCode=items.optString("resultCode");
                    String resultData=items.optString("resultData");
                    if("0".equals(resultCode)){
                        JSONObject item2= new JSONObject(resultData);
                        String wo3Token=item2.optString("access_token");
                        String operatorType=items.optString("operatorType");
                        U102Req req=new U102Req();
                        req.app_type = "0";
                        req.operator_type = operatorType;
                        req.acc_token = wo3Token;
                        // The nonce is saved to preferences before the request is sent, so getU102
                        // can compare it with the value the server sends back.
                        String nonce = StringUtils.getRandomStr();
                        SharePerfUtils.putString(getActivity(),"nonce",nonce);
                        req.nonce = nonce;
                        getU102(req);
                    }else if("1".equals(resultCode)){
                        showToasts( "登录失败");
                    }else if("2".equals(resultCode)){
                        showToasts( "用户取消");
                    }else if("3".equals(resultCode)){
                        showToasts( "切换账号");
                    }
                } catch (Exception e) {
                    showToasts("登录失败");
                }
            }
        });
    }
    /**
     * Routes the U102 reply. For result "0" with need_face "1", it checks the nonce and shows the
     * face-auth prompt. For result "0" otherwise, it needs both login_name and ses_id, checks the
     * nonce, resets LOCK_TIME and loads user details. Result "100002" shows the message and opens
     * RegisterActivity. Every other result hides the loading dialog and shows the message.
     */
    private void getU102(U102Req req) {
        UserResponsibly.getInstance(getActivity()).getU102(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                U102Resp resp = new Gson().fromJson(response.toString(), U102Resp.class);
                if (resp.result.equals("0")) {
                    if (resp.getNeed_face().equals("1")) {
                        try {
                            // The server's nonce arrives as a hex string. It is turned into bytes,
                            // decrypted by RSAUtils using the embedded literal, and must equal the
                            // nonce saved in requestTokenXml, otherwise a retry message appears.
                            // An exception from hex decoding or decryption is only printed, so the
                            // user sees no message in that case.
                            if (RSAUtils.decrypt("MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0", RSAUtils.hexStringToBytes(resp.getNonce())).equals(SharePerfUtils.getString(getActivity(), "nonce"))) {
                                showAuthDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // certify_id and login_name from this reply are carried
                                        // into startAliFace, which needs both: one for the face
                                        // check and both for the follow-up U085 request.
                                        startAliFace(resp.getCertify_id(), resp.getLogin_name());
                                    }
                                });
                            } else {
                                showToast("登录数据异常，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // resp.result is already "0" on this branch, so in practice the check
                        // requires a non-empty login_name and a non-empty ses_id.
                        if (resp.result.equals("0") && !StringUtils.isEmpty(resp.getLogin_name()) && !StringUtils.isEmpty(resp.getSes_id())) {
                            try {
                                // Same nonce comparison as the face branch. Only on a match is the
                                // lock time reset and the session passed on to fetch user details.
                                if (RSAUtils.decrypt("MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgCVQyIYXCUDmw7xtpI6m31+NnoJQDph9nIOHeQeuZmu84DvK/8tWqWKiTo64BGhfAbAlO87S+lY/Kemf0GUe0a8p7CAvMQzBSMXHDZbwUMwmDoGwtQZjbJcX/q5zl6JmDCY7ULr9D1knVqI9uq9fZzevzSbmxxLZ7EMZcfaOUg0h4OmcmHLZoQYUGXGxKUG3GNTn0jrK+cVk2h0d+AoH+8LKoIRu7JPG/uqN/XeovhOFvFNXq5Tjjv/aHiAnX4SFJTsPli7skCMziQSQOf8xJCdtimpCDexpnhwKWZjttZAj+l/01UEluqRkTlW1qsyalvInRwLAOCK12C1enflctLn/1/0CRoXwmI8+TuoMHXXEQv9FN1SsjQGJdQMH6bg1RmXtBdEVoGVnu1h9EkEpe2wFaR39MpVZRt5yBhqg0cOC3MwhaUtnRDvh27DTbyP768COYJKBM6wRdd95TEku8nbJDlqqLzmW/4FU7vPtPUNYVDgzGW9MzbL0Oibc0Fh6OhGqgfjNwAD0N7Ta2dPO5gWlkHJUbRen52HkMjmdD9wMRw6Rf1z7Azav1qnK97pS5eSJOiQ748EIlqUmNfJYYO3joqCL/lTlCiF48bJK4DKtFRr0WZQFmIwsZkW4Qy3+yP7bOzkCi6JA/fFKEKGUniTjADgiFD1+doBGLdHqWN5SxO3NPcJOrUa0ZUJRDc28X2DpuSNKro/YrLaSKaG4GtUpbweTjyAO3jTwZCqpDgeCOrO/kwv63/iIW02C+wNLAtTH8vfLwuSAU+yFJ13HvghaH6rOQwZ0LA0", RSAUtils.hexStringToBytes(resp.getNonce())).equals(SharePerfUtils.getString(getActivity(), "nonce"))) {
                                    //重置一下时间
                                    SharePerfUtils.putLong(getActivity(), "LOCK_TIME", (long) 0);
                                    getUserDetailData(resp);
                                } else {
                                    showToast("登录数据异常，请重试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            hideProgressDialog();
                            showToast(resp.msg);
                        }

                    }
                } else if (resp.result.equals("100002")) {
                    // Code 100002 sends the user to registration after showing the server's
                    // message. The loading dialog is not hidden on this branch.
                    showToast(resp.msg);
                    startActivity(new Intent(getActivity(), RegisterActivity.class));
                } else {
                    hideProgressDialog();
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToasts(message);
            }
        });
    }

    /**
     * Builds a UserKeyBean from login_name and ses_id and requests the user details. On result "0"
     * it stores the key and the details in preferences, posts UserLoginEvent(true), refreshes
     * MorefuncFragment and opens the care-version or standard main activity.
     */
    private void getUserDetailData(U102Resp resp) {
        UserKeyBean keyBean = new UserKeyBean();
        keyBean.login_name = resp.getLogin_name();
        keyBean.ses_id = resp.getSes_id();
        UserResponsibly.getInstance(getActivity()).postUserDetailMessage(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // This local resp shadows the U102Resp parameter. From here on, resp is the detail
                // reply.
                UserDetailMessageResp resp = new Gson().fromJson(response.toString(), UserDetailMessageResp.class);
                if (resp.result.equals("0")) {
                    // The preferences are written before the event is posted, so anything reacting
                    // to UserLoginEvent can already read the new user data.
                    SharePerfUtils.setUserkeyBean(getActivity(), keyBean);
                    SharePerfUtils.setUserDetailBean(getActivity(), resp);
                    RxBus.getDefault().post(new UserLoginEvent(true));
                    MorefuncFragment.newInstance().Refresh();
                    if (isCareVersion()){
                        startActivity(new Intent(getActivity(), CareVersionMainActivity.class));
                    }else {
                        startActivity(new Intent(getActivity(), MainActivity.class));
                    }
                } else {
                    showToast(resp.msg);
                }

            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * Reads the "big_font" preference. After login, true selects CareVersionMainActivity over
     * MainActivity.
     */
    public boolean isCareVersion() {
        return SharePerfUtils.getBoolean(getActivity(),"big_font");
    }

    /**
     * Asks for READ_PHONE_STATE first. Once it is granted, face verification starts with bizCode
     * FACE_SDK and the certifyId. Either kind of denial shows the settings prompt instead.
     */
    private void startAliFace(String certifyId, String login_name) {
        PermissionsUtils.getInstance().chekPermissions(getActivity(), new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Map<String, Object> params = new HashMap<>();
                params.put("bizCode", "FACE_SDK");
                params.put("certifyId", certifyId);
                // A new service is built for each attempt and kept in mService.
                mService = ServiceFactory.create(getActivity()).build();
                mService.startService(params, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> resultMap) {
                        // The SDK's result map is serialised with fastjson and read back with Gson
                        // into SearchFaceBean, only to get resultStatus.
                        SearchFaceBean bean = new Gson().fromJson(JSON.toJSONString(resultMap), SearchFaceBean.class);
                        // "9000" is the only status treated as success. It closes the auth prompt
                        // and asks the server, through U085, to finish login with the same certify
                        // id and login name.
                        if ("9000".equals(bean.resultStatus)) {
                            authDialog.dismiss();
                            U085Req req = new U085Req();
                            req.certify_id = certifyId;
                            req.login_name = login_name;
                            UserResponsibly.getInstance(getActivity()).getLoginReface(req, new BaseResponsably.ResultCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    hideProgressDialog();
                                    U085Resp resp = new Gson().fromJson(response.toString(), U085Resp.class);
                                    if (!"0".equals(resp.result)) {
                                        showToast(resp.msg);
                                        return;
                                    }
                                    // As on the non-face path, a successful login resets LOCK_TIME
                                    // to 0 before the details are fetched.
                                    SharePerfUtils.putLong(getActivity(), "LOCK_TIME", (long) 0);
                                    // A U102Resp is filled with only login_name and the new
                                    // ses_id, so the same getUserDetailData path serves both the
                                    // face and non-face logins.
                                    U102Resp resp1 = new U102Resp();
                                    resp1.setLogin_name(login_name);
                                    resp1.setSes_id(resp.getSes_id());
                                    getUserDetailData(resp1);
                                }

                                @Override
                                public void onError(String message) {
                                    hideProgressDialog();
                                    showToast(message);
                                }
                            });
                        } else {
                            hideProgressDialog();
                            // Statuses 6004, 6005 and 4002 each get their own text, and any other
                            // status gets a generic failure message. The auth prompt is left as it
                            // was, so the user can press confirm again.
                            if ("6004".equals(bean.resultStatus)) {
                                hideProgressDialog();

                                showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                            } else if("6005".equals(bean.resultStatus)){
                                showToast("API 限流中");
                            }else if("4002".equals(bean.resultStatus)){
                                showToast("没有赋予摄像头权限");
                            }
                            else {
                                showToast("人脸认证失败");
                            }
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] permissons) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }

    private IService mService;

    /**
     * Posts a new toast to the main looper, so it can be called from any thread. Unlike showToast
     * it does not reuse mToast, so back-to-back messages can queue.
     */
    private void showToasts(String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The first call builds the dialog and binds the given listener to "确认". Later calls reuse
     * that dialog, so the listener from the first call stays in place. "取消" only closes it.
     */
    public void showAuthDialog(View.OnClickListener onClickListener) {
        if (authDialog == null) {
            authDialog = new CommonDialog(getActivity(), "温馨提示", "当前认证服务由支付宝提供技术支持，根据用户提供身份信息进行人脸比对,市民卡APP不会保留用户的生物特征信息,点击'确认'进行下一步");
            authDialog.setPositiveText("取消");
            authDialog.setSumbitClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    authDialog.dismiss();
                }
            });
            authDialog.setNegativeText("确认");
            authDialog.setNegativeColor(R.color.colorAccent);
            authDialog.setNegativeClick(onClickListener);
        }
        // show is skipped when the prompt is already visible, so repeated calls do not try to show
        // it twice.
        if (!authDialog.isShowing()) {
            authDialog.show();
        }
    }

    /**
     * A loading dialog that is still showing is dismissed here, so it is not left on screen after
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }
}
