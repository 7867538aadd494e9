package com.jalnono.citizencardapp.main_function.main_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.SelectCardActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.mybank.SerchMybancActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.AboutUsActivity;
import com.jalnono.citizencardapp.function.user.activity.FeedBackActivity;
import com.jalnono.citizencardapp.function.user.activity.MyWatchActivity;
import com.jalnono.citizencardapp.function.user.activity.SetIpActivity;
import com.jalnono.citizencardapp.function.user.activity.SettingActivity;
import com.jalnono.citizencardapp.function.user.activity.UserMessageActivity;
import com.jalnono.citizencardapp.function.user.bean.ReadMsgBean;
import com.jalnono.citizencardapp.function.user.entity.ShareinfoBean;
import com.jalnono.citizencardapp.function.user.entity.req.DownloadReq;
import com.jalnono.citizencardapp.function.user.entity.resp.DownloadResp;
import com.jalnono.citizencardapp.function.user.entity.resp.ShareinfoReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.CardWalletActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultActivity;
import com.jalnono.citizencardapp.main_function.main_activity.JsTestActivity;
import com.jalnono.citizencardapp.main_function.main_activity.OyCodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.YkbWebActivity;
import com.jalnono.citizencardapp.main_function.main_bean.SignBean;
import com.jalnono.citizencardapp.main_function.main_bean.U105Bean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.CheckUtils;
import com.jalnono.citizencardapp.utils.Config;
import com.jalnono.citizencardapp.utils.GlideCricleTransform;
import com.jalnono.citizencardapp.utils.GlideRoundTransform;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The "mine" page: it shows the signed-in user's name, a masked card number, balance and avatar,
 * and routes each menu tap to its screen. It refreshes from the server when resumed or shown, and
 * follows login and logout through RxBus UserLoginEvent.
 */
public class UserFragment extends BaseFragment {
    @BindView(R.id.iv_point)
    ImageView pointIv;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.img_change)
    ImageView img_change;
    @BindView(R.id.tv_oy_ip)
    TextView tvOyIp;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;
    @BindView(R.id.line_merchant)
    LinearLayout tvMerchant;
    @BindView(R.id.tv_invite_friend)
    TextView mTvInviteFriend;
    @BindView(R.id.tv_fade_back)
    TextView mTvFadeBack;
    @BindView(R.id.iv_xinx)
    ImageView iv_xinx;
    @BindView(R.id.rl_mymessage)
    RelativeLayout mRlMymessage;
    @BindView(R.id.tv_user_card)
    TextView mTvUserCard;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_user_bank_card)
    TextView mTvUserBankCard;
    Disposable mDisposable;
    Unbinder unbinder;
    @BindView(R.id.relative_message)
    RelativeLayout relativeMessage;
    @BindView(R.id.message_num)
    TextView messageNum;
    @BindView(R.id.line_account)
    LinearLayout lineAccount;
    @BindView(R.id.eye)
    ImageView eye;
    /**
     * True while the card number is shown masked. It is flipped by the eye button.
     */
    boolean IS_EYE = true;
    private String card_no;
    private DownloadResp mDownloadResp;
    /**
     * Set after a successful SMS check. Later reveals then skip the check for the rest of this
     * fragment's life.
     */
    boolean isVerify = false;

    /**
     * No arguments are passed; the empty Bundle only sets up the arguments.
     */
    public static UserFragment newInstance() {
        Bundle args = new Bundle();
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void init() {
        // The login subscription is created here and disposed in onDestroyView.
        registerLoginSubscriber();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only when Myapplication.fragmentindex is 4 and this fragment is not
        // hidden. Otherwise onResume does nothing here.
        if (Myapplication.fragmentindex==4){
        ImmersionBar.with(this).init();
        if (!isHidden()) {
            UserKeyBean mUserKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
            if (mUserKeyBean != null) {
                UserDetailMessageResp mUserDetailMessageResp = SharePerfUtils.getUserDetailBean(getContext());
                // The merchant entry appears only when merchant_state is exactly "1". A missing
                // detail bean or a null state hides it.
                if (mUserDetailMessageResp!=null&&mUserDetailMessageResp.merchant_state!=null&&mUserDetailMessageResp.merchant_state.equals("1")) {
                    tvMerchant.setVisibility(View.VISIBLE);
                }else{
                    tvMerchant.setVisibility(View.GONE);
                }
                 getUserDetailData(mUserKeyBean.login_name, mUserKeyBean.ses_id);
                 GetMessageNUm(mUserKeyBean.login_name, mUserKeyBean.ses_id);
            } else {
                // INVISIBLE rather than GONE keeps the account row's space, so the layout does not
                // shift at login.
                lineAccount.setVisibility(View.INVISIBLE);
                mTxtName.setText("未登录");
                mTxtName.setCompoundDrawables(null, null, null, null);
            }
        }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it re-fetches the details if a key is stored. It reads
        // the unread count only while attached to an activity.
        if (!hidden && !isHidden()) {
            UserKeyBean mUserKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
            if (mUserKeyBean != null) {
                getUserDetailData(mUserKeyBean.login_name, mUserKeyBean.ses_id);
                GetMessageNUm(mUserKeyBean.login_name, mUserKeyBean.ses_id);
            }
            if (getActivity() != null) {
                getMsg();
            }
        }
    }

    @Override
    public void getInitImmersionBar() {
        ImmersionBar.with(this).init();
    }


    @Override
    public SimpleImmersionProxy getmSimpleImmersionProxy() {
        return new SimpleImmersionProxy(this);
    }

    /**
     * Describe：RXBUS监听事件
     */
    private void registerLoginSubscriber() {
        // Events are delivered on the main thread because both branches touch views. The
        // subscription is held in mDisposable and released in onDestroyView.
        mDisposable = RxBus.getDefault().toFlowable(UserLoginEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLoginEvent>() {
                    @Override
                    public void accept(final UserLoginEvent event) throws Exception {
                        // On login, the details are fetched only if a key bean is stored, and the
                        // push alias is then bound. Any logout event clears the screen and the
                        // stored key bean.
                        if (event.isLogin) {
                            UserKeyBean data = SharePerfUtils.getUserKeyBean(getActivity());
                            if (data != null) {
                                getUserDetailData(data.login_name, data.ses_id);
                            }
                            initPush();
                        } else {
                            resetContent();
                        }
                    }

                    private void resetContent() {
                        mTxtName.setText("未登录");
                        mTvPhone.setText("");
                        tv_money.setText("￥0.00");
                        // This clears the stored key bean, so the later reads in onResume and
                        // onHiddenChanged see no stored user.
                        SharePerfUtils.setUserkeyBean(getActivity(), null);
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.new_auth_myself)//加载中的背景图片
                                .error(R.mipmap.new_auth_myself) //错误图片
                                .transform(new GlideCricleTransform(getActivity()));//圆形
                        Glide.with(getActivity()).load(R.mipmap.new_auth_myself).apply(options).into(mImgIcon);
                    }
                });
    }

    private void initPush() {
        UserKeyBean bean = SharePerfUtils.getUserKeyBean(getActivity());
        // Binds the push alias to login_name under the alias type "login_name", so pushes address
        // this account.
        PushAgent.getInstance(getContext()).setAlias(bean.login_name, "login_name", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
    }

    /**
     * 获取消息数
     */
    private void GetMessageNUm(String zhdh, String ses_id) {
        UserKeyBean knm = new UserKeyBean();
        knm.login_name = zhdh;
        knm.ses_id = ses_id;
        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(getContext());
        gongHuiResponsably.getData(knm, BaseConst.MessinfoNum, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                // Only a result of "0" updates the badge.
                U105Bean earingsList = new Gson().fromJson(data.toString(), U105Bean.class);
                if (earingsList.getResult().equals("0")) {
                    if (earingsList.getUnread_num() != null) {
                        // Badge rules: 1 to 99 shows the number, 100 or more shows "99", and 0, a
                        // negative value or null hides it. For example, 150 unread shows "99".
                        if (earingsList.getUnread_num() > 0 && earingsList.getUnread_num()< 100) {
                            messageNum.setVisibility(View.VISIBLE);
                            messageNum.setText(earingsList.getUnread_num() + "");
                        } else if (earingsList.getUnread_num() >= 100){
                            messageNum.setVisibility(View.VISIBLE);
                            messageNum.setText("99");
                        }else{
                            messageNum.setVisibility(View.GONE);
                        }
                    } else {
                        messageNum.setVisibility(View.GONE);
                    }
                } else if (earingsList.getResult().equals("999996")) {
                    // Result "999996" is handed to Utilss.Relogin. Any other non-zero result
                    // leaves the badge unchanged.
                    Utilss.Relogin(getContext());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void RefreshMsg() {
        getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.rl_mymessage, R.id.iv_xinx, R.id.img_change, R.id.tv_oy_ip, R.id.eye, R.id.relative_message, R.id.tv_fade_back, R.id.tv_merchant, R.id.tv_user_card, R.id.tv_order, R.id.tv_user_watch, R.id.tv_message, R.id.update_rl, R.id.care_version_but, R.id.tv_user_bank_card, R.id.tv_cz, R.id.tv_invite_friend, R.id.mine_wallet, R.id.detail_deal, R.id.query_account, R.id.tv_test, R.id.tv_about_us, R.id.tv_change_ip, R.id.tv_user_message})
    public void onViewClicked(View view) {
        // The first branches, up to the eye toggle, work without login. Every later id needs
        // isLogin, or it goes to preGetToken.
        if (view.getId() == R.id.relative_message | view.getId() == R.id.tv_user_message) {
            if (SharePerfUtils.getUserDetailBean(getContext()) != null) {
                startActivity(new Intent(getContext(), ConsultActivity.class));
            } else {
                ((BaseActivity) getContext()).preGetToken();
            }
        } else if (view.getId() == R.id.tv_about_us) {
            startActivity(new Intent(getContext(), AboutUsActivity.class));
        } else if (view.getId() == R.id.care_version_but) {
            // The big_font flag is stored before the switch. The current activity is finished so
            // Back does not return to this screen.
            SharePerfUtils.putBoolean(getContext(), "big_font", true);
            startActivity(new Intent(getContext(), CareVersionMainActivity.class));
            getActivity().finish();
        } else if (view.getId() == R.id.tv_oy_ip) {
            startActivity(new Intent(getContext(), OyCodeActivity.class));
        } else if (view.getId() == R.id.tv_change_ip) {
            startActivity(new Intent(getContext(), SetIpActivity.class));
        } else if (view.getId() == R.id.update_rl) {
            checkUpdate();
        } else if (view.getId() == R.id.eye) {
            // IS_EYE true means the number is currently masked. Once isVerify is set, revealing
            // needs no new SMS check. The early return stops the shared toggle at 339 from
            // flipping the flag straight back.
            if (IS_EYE == true) {
                if (isVerify) {
                    account.setText("卡号" + card_no);
                    eye.setBackgroundResource(R.mipmap.eye_open);
                    IS_EYE = !(IS_EYE);
                    return;
                } else {
                    // The SMS dialog reveals the number itself on success. IS_EYE is still flipped
                    // at 339, whatever the outcome of the dialog.
                    IsShowRealName();
                }
            } else {
                account.setText("卡号" + StringUtils.Desensit(card_no, 8));
                eye.setBackgroundResource(R.mipmap.eye_close);
            }
            IS_EYE = !(IS_EYE);
        } else if (Myapplication.getInstance().isLogin(getContext())) {
            switch (view.getId()) {
                case R.id.tv_user_card:
                    // Card, wallet, trade, message, order, account, bank card and charge entries
                    // also require real-name status. Otherwise they show showCommonDialog(0).
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        Intent intent = new Intent(getContext(), SelectCardActivity.class);
                        intent.putExtra("no_click", true);
                        startActivity(intent);
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.img_change:
                    startActivity(new Intent(getContext(), SettingActivity.class));
                    break;
                case R.id.mine_wallet:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getActivity(), CardWalletActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.detail_deal:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getActivity(), TradeListActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.iv_xinx:
                    startActivity(new Intent(getContext(), ConsultActivity.class));
                    break;
                case R.id.tv_message:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getContext(), ConsultActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.rl_mymessage:
                    Intent intent = new Intent(getContext(), UserMessageActivity.class);
                    // Request code 0 is the one onActivityResult checks to refresh the avatar
                    // after profile edits.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.tv_order:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getContext(), QueryAccountListActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.query_account:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getActivity(), SelectCardActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.tv_user_watch:
                    startActivity(new Intent(getContext(), MyWatchActivity.class));
                    break;
                case R.id.tv_user_bank_card:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getContext(), SerchMybancActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.tv_fade_back:
                    Intent mintent = new Intent(getContext(), FeedBackActivity.class);
                    startActivity(mintent);
                    break;
                case R.id.tv_merchant:
                    if (SharePerfUtils.getUserDetailBean(getContext()) != null) {
                        Intent intent1 = new Intent(getContext(), YkbWebActivity.class);
                        intent1.putExtra("title", "new");
                        intent1.putExtra("url", BaseConst.MANAGE_MERCHANT);
                        startActivity(intent1);
                    } else {
                        ((BaseActivity) getContext()).preGetToken();
                    }
                    break;
                case R.id.tv_cz:
                    if (Myapplication.getInstance().isRealname(getContext())) {
                        startActivity(new Intent(getContext(), AccountChargeSecondActivity.class));
                    } else {
                        showCommonDialog(0);
                    }
                    break;
                case R.id.tv_invite_friend:
                    requestPer();
                    break;
                case R.id.tv_test:
                    startActivity(new Intent(getActivity(), JsTestActivity.class));
                    break;
            }
        } else {
            ((BaseActivity) getContext()).preGetToken();
        }
    }

    //是否已实名,去获取隐藏信息
    private void IsShowRealName() {
        // A confirm dialog leads to an SMS dialog. Only a true VerifyResult sets isVerify and
        // reveals the full number. The confirm dialog is dismissed once the SMS dialog is showing.
        final CommonDialog dialog = new CommonDialog(getContext(), "温馨提示", "是否查看隐藏信息");
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SMSDiialog smsDiialog = new SMSDiialog(getContext(), new SmsInputCallback() {
                    @Override
                    public void VerifyResult(Boolean mVerify) {
                        if (mVerify) {
                            isVerify = true;
                            account.setText("卡号" + card_no);
                            eye.setBackgroundResource(R.mipmap.eye_open);
                        }
                    }
                });
                smsDiialog.show();
                dialog.dismiss();
            }
        });
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 版本更新
     */
    private void checkUpdate() {
        DownloadReq req = new DownloadReq();
        req.security = "123456";
        UserResponsibly.getInstance(getActivity()).postDownload(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                DownloadResp mDownloadResp = new Gson().fromJson(data.toString(), DownloadResp.class);
                if (mDownloadResp.result.equals("0")) {
                    // An update is offered only when the server's ver_id is strictly greater than
                    // the local version code. An equal or lower value reports that the app is
                    // already current.
                    if (mDownloadResp.ver_id > Config.getVersionCode(getActivity())) {
                        // The response is kept in the field, because judageAndroid11 reads the
                        // field, not its parameter.
                        UserFragment.this.mDownloadResp = mDownloadResp;
                        CheckUtils checkUtils = new CheckUtils(getActivity(), UserFragment.this.mDownloadResp);
                    } else {
                        showToast("当前已是最新版本");
                    }
                } else if (mDownloadResp.result.equals("999996")) {
                    Utilss.Relogin(getActivity());
                }

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 提示授权
     */
    public void Showdialog(Context mContext, String tilte, String mesage) {
        CommonDialog mCommonDialog = new CommonDialog(mContext, tilte, mesage);
        // The button roles are swapped in meaning: the positive button is labelled as cancel and
        // only dismisses. The negative button opens settings.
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
                // This opens the all-files-access settings page for this package, with request
                // code 2000.
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + getActivity().getApplication().getPackageName()));
                startActivityForResult(intent, 2000);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }

    private void judageAndroid11(DownloadResp mDownloadResp) {
        // Environment.isExternalStorageManager exists only from API 30, so callers must check the
        // SDK level first. The update dialog shows only once that access is granted.
        if (Environment.isExternalStorageManager()) {
            CheckUtils checkUtils = new CheckUtils(getActivity(), UserFragment.this.mDownloadResp);
            checkUtils.showUpdateDialog(UserFragment.this.mDownloadResp);
        } else {
            Showdialog(getActivity(), "权限申请提示", "为了保证用户的APP使用体验，我们会进行应用内版本升级,APP升级会申请文件管理权限。");
        }
    }

    /**
     * Describe：获取用户详细信息
     */
    private void getUserDetailData(String loginName, String sesId) {
        // The progress dialog is hidden on both the success and the error path, so every request
        // closes it.
        showProgressDialog("正在刷新个人信息");
        UserKeyBean mKeyBean = new UserKeyBean();
        mKeyBean.login_name = loginName;
        mKeyBean.ses_id = sesId;
        UserResponsibly.getInstance(getContext()).postUserDetailMessage(mKeyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                // Only result "0" updates the screen. "999996" resets the display, and anything
                // else shows msg.
                UserDetailMessageResp mUserDetailMessageResp = new Gson().fromJson(data.toString(), UserDetailMessageResp.class);
                if (mUserDetailMessageResp.result.equals("0")) {
                    // The response is saved first and then read back. All fields below come from
                    // the stored copy.
                    SharePerfUtils.setUserDetailBean(getActivity(), mUserDetailMessageResp);
                    UserDetailMessageResp UserDetailBean = SharePerfUtils.getUserDetailBean(getActivity());
                    // Users who are not real-name verified get a blank name, and the card line and
                    // balance are left as they were. Only the phone and avatar are updated for
                    // them below.
                    if (!Myapplication.getInstance().isRealname(getActivity())) {
                        mTxtName.setText("");
                    } else {
                        Drawable rightDrawable = getActivity().getResources().getDrawable(R.mipmap.new_mine_auth_flag);
                        // Returning here also skips the phone and avatar updates further down.
                        if (rightDrawable == null) {
                            return;
                        }
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable
                                .getMinimumHeight());
                        mTxtName.setCompoundDrawables(null, null, rightDrawable, null);
                        // The padding is in pixels, between the name and the verified-flag
                        // drawable.
                        mTxtName.setCompoundDrawablePadding(10);
                        mTxtName.setText(StringUtils.setNameEncrypt(UserDetailBean.name));
                        // These two writes, and the one at 584, decide what mTvPhone finally
                        // shows: the masked mobile if mobile is non-empty, otherwise the masked
                        // cert_no. For example, empty mobile with cert_no set shows the masked ID,
                        // and both set shows the masked mobile.
                        if (!StringUtils.isEmpty(UserDetailBean.mobile)) {
                            mTvPhone.setText(StringUtils.setPhoneEncrypt(UserDetailBean.mobile));
                        }
                        if (!StringUtils.isEmpty(UserDetailBean.cert_no)) {
                            mTvPhone.setText(StringUtils.setIDCardEncrypt(UserDetailBean.cert_no));
                        }
                        if (!TextUtils.isEmpty(UserDetailBean.card_no)) {
                            card_no = UserDetailBean.card_no;
                            // A refresh keeps the current reveal state, so a number the user has
                            // revealed stays revealed after reloading.
                            if (IS_EYE) {
                                account.setText("卡号" + StringUtils.Desensit(card_no, 8));
                            } else {
                                account.setText("卡号" + card_no);
                            }
                            lineAccount.setVisibility(View.VISIBLE);
                        } else {
                            lineAccount.setVisibility(View.INVISIBLE);
                        }
                        if (!TextUtils.isEmpty(UserDetailBean.card_balance)) {
                            // An empty card_balance shows ￥0.00. Otherwise the value goes through
                            // StringUtils.changeToMoney with 2.
                            tv_money.setText("￥" + StringUtils.changeToMoney(UserDetailBean.card_balance, 2));
                        } else {
                            tv_money.setText("￥0.00");
                        }
                    }
                    if (!TextUtils.isEmpty(UserDetailBean.mobile)) {
                        mTvPhone.setText(StringUtils.setPhoneEncrypt(UserDetailBean.mobile));
                    }
                    // An empty pic_url keeps whatever image is already shown.
                    if (!StringUtils.isEmpty(UserDetailBean.pic_url)) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.new_auth_myself)//加载中的背景图片
                                .error(R.mipmap.new_auth_myself) //错误图片
                                .transform(new GlideCricleTransform(getActivity()));//圆形
                        // Avatar loads use a circle transform, with the default image as
                        // placeholder and on error.
                        Glide.with(getActivity()).load(UserDetailBean.pic_url).apply(options).into(mImgIcon);
                    }
                } else if (mUserDetailMessageResp.result.equals("999996")) {
                    // Unlike resetContent, this resets only the display. The stored key bean is
                    // left in place.
                    mTxtName.setText("未登录");
                    mTvPhone.setText("");
                    tv_money.setText("￥0.00");
                    RequestOptions options = new RequestOptions()
                            .transform(new GlideRoundTransform(getActivity()))//圆形
                            .centerCrop()//裁剪
                            .error(R.mipmap.icon_my_tx);
                    Glide.with(getContext())
                            .load(R.mipmap.icon_my_tx)
                            .apply(options)
                            .into(mImgIcon);
                } else {
                    showToast(mUserDetailMessageResp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }


    //获取消息未读数量
    public void getMsg() {
        LogUtils.e("TAG" ,"刷新了***************************");
        SerchCountReq mSerchCountReq = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        if (userKeyBean != null) {
            mSerchCountReq.login_name = userKeyBean.login_name;
            mSerchCountReq.ses_id = userKeyBean.ses_id;
            UserResponsibly.getInstance(getActivity()).readMsg(mSerchCountReq, new BaseResponsably.ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.e("TAG" , data.toString());
                    ReadMsgBean mReadMsgBean = new Gson().fromJson(data.toString(), ReadMsgBean.class);
                    // The point is hidden only when result and msg_num are both "0". This method
                    // never makes it visible again.
                    if ("0".equals(mReadMsgBean.result) && "0".equals(mReadMsgBean.msg_num)) {
                        pointIv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    }

    /**
     * These fields are filled by getSign, then by the SDK result in test.
     */
    private String signNo;
    private String signLevel;
    private String sign;
    private String actionType;//接口结果

    private void test() {
        // sign must already hold the server's sign text, so test runs only from getSign's success
        // path. The text is appended as the query string.
        String url = Biap.getInstance().getMainUrl() + "?" + sign;
        EsscSDK.getInstance().startSdk(getActivity(), url, new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG).show();
                } else {
                    SignBean mSignBean = new Gson().fromJson(result,SignBean.class);
                    signNo = mSignBean.getSignNo();
                    signLevel = mSignBean.getSignLevel();
                    //签约结果
                    actionType = mSignBean.getActionType();
                    // When actionType is "111" the SDK is closed. Saving still goes ahead below if
                    // signNo and signLevel are present.
                    if ("111".equals(actionType)) {
                        EsscSDK.getInstance().closeSDK();
                    }
                    // The sign is saved only when both signNo and signLevel are non-empty.
                    if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
                        saveSign(signNo, signLevel);
                    }
                }
            }
        });
    }


    /**
     * 查询社保签约信息
     */

    private void getSign() {
        UserKeyBean knm = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        knm.login_name = userKeyBean.login_name;
        knm.ses_id = userKeyBean.ses_id;
        knm.access_key = "YOUR_ACCESS_KEY";
        UserResponsibly.getInstance(getActivity()).querySheBaoSign(knm, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG", data.toString());
                SignBean mSignBean = new Gson().fromJson(data.toString(), SignBean.class);
                // Only result "0" starts the SDK flow. "999996" triggers relogin, and anything
                // else shows msg.
                if ("0".equals(mSignBean.result)) {
                    sign = mSignBean.getSign_text();
                    test();
                } else if (mSignBean.result.equals("999996")) {
                    Utilss.Relogin(getActivity());
                } else {
                    showToast(mSignBean.msg);
                }
            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }

    /**
     * This parses the same way as test's callback, but without the actionType handling.
     */
    private void getSignData(String result) {
        SignBean mSignBean = new Gson().fromJson(result, SignBean.class);
        signNo = mSignBean.getSignNo();
        signLevel = mSignBean.getSignLevel();
        if (!TextUtils.isEmpty(signNo) && !TextUtils.isEmpty(signLevel)) {
            saveSign(signNo, signLevel);
        }
    }

    /**
     * 保存社保签约信息
     */
    private void saveSign(String signNo, String signLevel) {
        UserKeyBean knm = new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        knm.login_name = userKeyBean.login_name;
        knm.ses_id = userKeyBean.ses_id;
        // signNo is passed through PswUntils.en3des before sending. signLevel is sent as it is.
        knm.issue_no = PswUntils.en3des(signNo);
        knm.issue_grade = signLevel;
        UserResponsibly.getInstance(getActivity()).saveSheBaoSign(knm, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG", data.toString());

            }

            @Override
            public void onError(String message) {
                showToast(message);
            }
        });
    }


    /**
     * 申请权限
     */
    private void requestPer() {
        // Sharing needs storage permission. A denial and a permanent denial show the same
        // explanation dialog.
        PermissionsUtils.getInstance().chekPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                Shareinof();
            }

            @Override
            public void forbitedPermissons(String[] strings) {
                showPressionDialog("分享功能需要获取手机存储权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("分享功能需要获取手机存储权限，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });
    }

    /**
     * 获取分享信息
     */
    private void Shareinof() {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(getActivity());
        ShareinfoReq mShareinfoReq = new ShareinfoReq();
        // If any of these assignments throws, for example because no key bean is stored, the
        // request is still sent with the fields set so far.
        try {
            mShareinfoReq.login_name = userKeyBean.login_name;
            mShareinfoReq.sys_type = "2";
            mShareinfoReq.app_ver_no = Utilss.getVersionName(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(getActivity());
        gongHuiResponsably.getData(mShareinfoReq, BaseConst.GetShareinfo, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {

                ShareinfoBean mOrderLiatBean = new Gson().fromJson(data.toString(), ShareinfoBean.class);
                if (mOrderLiatBean.getResult().equals("0")) {
                    share(mOrderLiatBean);
                } else if (mOrderLiatBean.getResult().equals("999996")) {
                    Utilss.Relogin(getActivity());
                } else {
                    showToast(mOrderLiatBean.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getActivity(), message.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 分享接口
     *
     * @param mShareinfoBean
     */
    private void share(ShareinfoBean mShareinfoBean) {

        // Only the first list entry is used, so the response must carry at least one entry or
        // get(0) throws.
        UMWeb web = new UMWeb(mShareinfoBean.getList().get(0).getShare_url());
        web.setTitle(mShareinfoBean.getList().get(0).getShare_title());//标题
        web.setThumb(new UMImage(getContext(), mShareinfoBean.getList().get(0).getShare_icon_url()));  //缩略图
        web.setDescription(mShareinfoBean.getList().get(0).getShare_intro());
        // The share panel offers QQ, Qzone, WeChat and WeChat Moments.
        new ShareAction(getActivity()).withText(mShareinfoBean.getList().get(0).getTitle()).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {


            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the share SDK's callbacks fire, whatever the
        // request code.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);

        // Request code 0 comes from the rl_mymessage launch. A null pic_url leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK &&requestCode==0&& data != null){
            String pic_url = data.getStringExtra("pic_url");
            if (pic_url != null){
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.logo)//加载中的背景图片
                        .error(R.mipmap.logo)
                        .centerCrop()  //裁剪
                        .transform(new GlideRoundTransform(getContext()));//圆角

                Glide.with(this)
                        .load(pic_url)
                        .apply(options)
                        .into(mImgIcon);
            }



        }

    }

    @Override
    public void onDestroyView() {
        // The RxBus subscription is disposed before the views go away, so no login event touches a
        // destroyed view.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public boolean getImmersionBarEnabled() {
        return true;
    }
}
