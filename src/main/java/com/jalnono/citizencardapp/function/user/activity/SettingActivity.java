/*
 * Drives a settings screen. On init it loads the stored user key and user detail from
 * SharePerfUtils, shows the Glide cache size, and sets the message switch from msg_flag. One click
 * handler sends each bound view to its action: clearing the cache, logging out, opening the
 * account or deregistration screens, showing the privacy page, or making a server call that flips
 * message delivery. The isOpen field mirrors both the switch and the stored msg_flag. It is set in
 * box() and changed only after the server reports success, so init must run before any click.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.entity.req.OpenBoxReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.event.UserLoginEvent;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import com.jalnono.citizencardapp.rxjavaUtils.rx.RxBus;
import com.jalnono.citizencardapp.utils.GlideCacheUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.txt_cache)
    TextView mTxtCache;
    @BindView(R.id.ll_clear_memory)
    RelativeLayout mLlClearMemory;

    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.tv_message_control)
    Switch tvMessageControl;
    //判断是否需要更新
    private boolean isUpdateEnable;
    //更新的信息
    private String updateMessage = "更新信息获取失败";
    /**
     * Key of the logged-in user, read once in init. Logout uses this copy to remove the push alias
     * after the stored key has been cleared.
     */
    UserKeyBean mUserKeyBean;
    @Override
    protected void init() {

        mToolBar.setTitle("设置");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Both beans are read before box() runs, because box() dereferences messageResp.
        mUserKeyBean = SharePerfUtils.getUserKeyBean(this);
        messageResp  = SharePerfUtils.getUserDetailBean(this);
        mTxtCache.setText(GlideCacheUtils.getInstance().getCacheSize(this));
        box();
    }

    /**
     * Maps the stored msg_flag to the switch state. "0" means messages are on (isOpen true, switch
     * checked), and any other non-empty value means off. A null or empty flag leaves isOpen and
     * the switch at their defaults.
     */
    private void box() {
        if(!TextUtils.isEmpty(messageResp.msg_flag)){
            if(messageResp.msg_flag.equals("0")){
                isOpen = true;
                tvMessageControl.setChecked(true);
            }else{
                isOpen = false;
                tvMessageControl.setChecked(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Runs on the main thread. Message 100 arrives 1500 ms after the clear-cache click, so the
     * progress dialog stays up for that delay before the Glide caches are cleared and the new size
     * is shown. Message 101 only hides the dialog and reports that the version is current.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 100:
                    hideProgressDialog();
                    GlideCacheUtils.getInstance().clearImageAllCache(SettingActivity.this);
                    mTxtCache.setText(GlideCacheUtils.getInstance().getCacheSize(SettingActivity.this));
                    break;
                case 101:
                    hideProgressDialog();
                    showToast("当前已是最新版本");
                    break;
            }
        }
    };
    /**
     * True when messages are enabled, and true by default until box() reads msg_flag. A toggle
     * request always asks the server for the opposite of this value.
     */
    private boolean isOpen = true;
    @OnClick({R.id.ll_clear_memory, R.id.btn_exit, R.id.tv_message_control,R.id.private_rl,R.id.tv_zhux,R.id.relative_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_memory:
                showProgressDialog("正在清除缓存");
                // Clearing is deferred through mHandler, and case 100 hides the dialog shown
                // above.
                mHandler.sendEmptyMessageDelayed(100, 1500);
                break;
            case R.id.btn_exit:
                // Stored user data is cleared and a logged-out UserLoginEvent is posted before
                // finish(). The alias removal reads mUserKeyBean, loaded in init, so it still has
                // the login name. The result passed to the alias callback is ignored.
                SharePerfUtils.setUserkeyBean(this, null);
                SharePerfUtils.setUserDetailBean(this, null);
                RxBus.getDefault().post(new UserLoginEvent(false));
                PushAgent.getInstance(context).deleteAlias(mUserKeyBean.login_name, "login_name", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                finish();
                break;
            case R.id.tv_zhux:
                startActivity(new Intent(SettingActivity.this,UserLogoutActivity.class));
                break;
            case R.id.relative_account:
                Intent intent = new Intent(this,UserMessageActivity.class);
                // Started for a result with request code 0.
                startActivityForResult(intent,0);
                break;
            case R.id.private_rl:
                Intent intent_private = new Intent(SettingActivity.this, MainWebActivity.class);
                intent_private.putExtra("type", "new");
                intent_private.putExtra("title", "隐私协议");
                intent_private.putExtra("url", BaseConst.PRESEON_PRIVATE);
                startActivity(intent_private);
                break;
            case R.id.tv_message_control:
                    // By the time this runs, the Switch has already toggled its own checked state.
                    // The request is built from isOpen, and the switch is set again from the
                    // reply.
                    OpenorCloseBox(isOpen);
                break;
        }
    }


    UserDetailMessageResp messageResp;
    /**
     * Sends the user's login_name and ses_id to BaseConst.BoxMessisopen with the flag opposite to
     * isOpen. The parameter shadows the field, so the callback reads SettingActivity.this.isOpen
     * instead. Example: with messages on (isOpen true) it sends "1"; on result "0", msg_flag is
     * stored as "1", isOpen becomes false and the switch is unchecked. Any other result, or an
     * error, puts the switch back to isOpen, which undoes the click's own toggle.
     */
    private void OpenorCloseBox(boolean isOpen) {
        showProgressDialog("开启/关闭中");
        UserKeyBean keyresp = SharePerfUtils.getUserKeyBean(this);
        OpenBoxReq req = new OpenBoxReq();
        req.login_name = keyresp.login_name;
        req.ses_id = keyresp.ses_id;
        // flag "1" switches messages off, "0" switches them on
        if (isOpen) {
            req.flag = "1";
        } else {
            req.flag = "0";
        }

        GongHuiResponsably gongHuiResponsably = new GongHuiResponsably(this);
        gongHuiResponsably.getData(req, BaseConst.BoxMessisopen, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                // The reply is parsed as BaseResponseModel. Result "0" counts as success, and msg
                // is shown in every branch.
                BaseResponseModel resp = new Gson().fromJson(o.toString(), BaseResponseModel.class);
                if (resp.result.equals("0")) {
                    if (SettingActivity.this.isOpen) {
                        UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(SettingActivity.this);
                        detailMessageResp.msg_flag = "1";
                        SharePerfUtils.setUserDetailBean(SettingActivity.this, detailMessageResp);
                        SettingActivity.this.isOpen = false;
                        tvMessageControl.setChecked(false);
                        showToast(resp.msg);
                        // In both success branches, the UserLoginEvent(true) is posted after the
                        // updated user detail has been stored.
                        RxBus.getDefault().post(new UserLoginEvent(true));
                    } else {
                        UserDetailMessageResp detailMessageResp = SharePerfUtils.getUserDetailBean(SettingActivity.this);
                        detailMessageResp.msg_flag = "0";
                        SharePerfUtils.setUserDetailBean(SettingActivity.this, detailMessageResp);
                        RxBus.getDefault().post(new UserLoginEvent(true));
                        showToast(resp.msg);
                        SettingActivity.this.isOpen = true;
                        tvMessageControl.setChecked(true);
                    }
                } else {
                    tvMessageControl.setChecked(SettingActivity.this.isOpen);
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String s) {
                hideProgressDialog();
                tvMessageControl.setChecked(SettingActivity.this.isOpen);
                // s is the error text passed in by GongHuiResponsably, shown as a short toast.
                Toast.makeText(SettingActivity.this, s.toString(), Toast.LENGTH_SHORT).show();
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // The bar color is reset to white on every resume, including returns from the screens
        // opened above.
        setBarColor(R.color.white);
    }
}
