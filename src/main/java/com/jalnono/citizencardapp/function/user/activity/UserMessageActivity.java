/*
 * Personal info screen on BaseActivity with ButterKnife-bound views. init fills the masked name,
 * certificate number and phone from the stored user detail and loads the stored avatar. onResume
 * rereads the gesture password saved under the login name and sets the switch and the change and
 * reset rows from it, so they refresh on return from any gesture screen. An avatar change runs
 * from the popup window to onActivityResult and then to uploadImage, which updates both the screen
 * and the stored detail.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserImageUploadReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.GlideCricleTransform;
import com.jalnono.citizencardapp.utils.ImageUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.img.ChangeHeadViewPopupWindow;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.List;

/**
 * 个人信息：头像（相册/拍照后上传）、姓名、证件号、手机号，手势密码开关/修改/重置，修改手机号、登录密码。
 * 头像上传成功后以 RESULT_OK 返回 pic_url，"我的"页据此刷新头像。
 */
public class UserMessageActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_cert_no)
    TextView mTvCertNo;
    @BindView(R.id.login_gesture)
    Switch loginGesture;
    @BindView(R.id.relative_gestur_change)
    RelativeLayout relativeGesturChange;
    @BindView(R.id.relative_gestur_reset)
    RelativeLayout relativeGesturReset;

    /**
     * Set in onResume and read by onClick to choose between setting up and turning off the gesture
     * password; empty means none is saved.
     */
    private String gesturePwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("个人信息");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // Without a stored detail the text views and the avatar keep their layout defaults.
        UserDetailMessageResp detail = SharePerfUtils.getUserDetailBean(this);
        if (detail != null) {
            // Each value goes through its StringUtils mask before display, so only the masked
            // forms are set on these views.
            mTvName.setText(StringUtils.setNameEncrypt(detail.name));
            mTvCertNo.setText(StringUtils.setIDCardEncrypt(detail.cert_no));
            mTvPhone.setText(StringUtils.setPhoneEncrypt(detail.mobile));
            if (!TextUtils.isEmpty(detail.pic_url)) {
                showHead(detail.pic_url);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBarColor(R.color.white);
        //手势密码以登录名为键保存
        gesturePwd = SharePerfUtils.getString(this, SharePerfUtils.getUserKeyBean(this).login_name);
        // Any non-empty stored value counts as on; the value itself is not checked further.
        boolean isOpen = !TextUtils.isEmpty(gesturePwd);
        loginGesture.setChecked(isOpen);
        relativeGesturChange.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        relativeGesturReset.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
            case R.id.relative_img:
                // The popup is anchored to the window bottom; the picture it obtains comes back
                // through onActivityResult.
                new ChangeHeadViewPopupWindow(this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.login_gesture:
                // the switch has already toggled; onResume puts it back from storage if the next screen saves nothing
                if (TextUtils.isEmpty(gesturePwd)) {
                    startActivity(new Intent(this, GestureActivity.class));
                } else {
                    // The "close" extra set to "true" is what separates this turn-off entry from
                    // the change entry below, which opens the same screen without it.
                    startActivity(new Intent(this, GestureConfirmActivity.class).putExtra("close", "true"));
                }
                break;
            case R.id.relative_gestur_change:
                startActivity(new Intent(this, GestureConfirmActivity.class));
                break;
            case R.id.relative_gestur_reset:
                startActivity(new Intent(this, GestureResetActivity.class));
                break;
            case R.id.relative_change_phone:
                startActivity(new Intent(this, UpdataPhoneActivity.class));
                break;
            case R.id.relative_change_passsword:
                startActivity(new Intent(this, ReLoginActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择照片或者拍照（ChangeHeadViewPopupWindow 请求码 188）
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // Only the first selected item is uploaded, using the compressed file when the
                // selector produced one and the original path otherwise.
                uploadImage(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
        }
    }

    /**
     * 上传头像：图片 Base64 与后缀
     */
    private void uploadImage(String path) {
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(this);
        UserImageUploadReq req = new UserImageUploadReq();
        req.login_name = keyBean.login_name;
        req.ses_id = keyBean.ses_id;
        // The whole file is read into memory and Base64-encoded with NO_WRAP, so the string
        // carries no line breaks.
        req.img = Base64.encodeToString(ImageUtils.file2byte(path), Base64.NO_WRAP);
        // Suffix is the text after the last dot, e.g. /sdcard/img/head.jpg gives jpg; with no dot
        // lastIndexOf returns -1, so substring(0) sends the whole path.
        req.suffix = path.substring(path.lastIndexOf('.') + 1);
        showProgressDialog("头像上传中");
        UserResponsibly.getInstance(this).uploadImage(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgressDialog();
                // The upload reply is parsed as UserDetailMessageResp, of which only result, msg
                // and pic_url are read.
                UserDetailMessageResp resp = new Gson().fromJson(o.toString(), UserDetailMessageResp.class);
                if ("0".equals(resp.result)) {
                    showHead(resp.pic_url);
                    // The stored detail is updated so init shows the new avatar next time; with no
                    // stored detail only this screen and the result change.
                    UserDetailMessageResp detail = SharePerfUtils.getUserDetailBean(UserMessageActivity.this);
                    if (detail != null) {
                        detail.pic_url = resp.pic_url;
                        SharePerfUtils.setUserDetailBean(UserMessageActivity.this, detail);
                    }
                    // setResult only records the result; this screen stays open, and the caller
                    // receives pic_url when it finishes.
                    setResult(RESULT_OK, new Intent().putExtra("pic_url", resp.pic_url));
                    showToast(resp.msg);
                } else if ("999996".equals(resp.result)) {
                    Utilss.Relogin(UserMessageActivity.this);
                } else {
                    showToast(resp.msg);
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
     * Loads url into the avatar view as a circle via GlideCricleTransform, showing new_auth_myself
     * while loading and on failure.
     */
    private void showHead(String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.new_auth_myself)
                .error(R.mipmap.new_auth_myself)
                .transform(new GlideCricleTransform(this));
        Glide.with(this).load(url).apply(options).into(mIvImage);
    }
}
