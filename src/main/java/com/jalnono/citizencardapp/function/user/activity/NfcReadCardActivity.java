/*
 * Reads a citizen card's number over NFC, checks it with the U099 request and, if the server
 * accepts it, runs a face check before opening CityCardTrQyActivity. A tapped IsoDep tag arrives
 * in HandleNFCTag, which connects and calls RecdCard. RecdCard picks the transit-card or city-card
 * read path, fills cardno and hands it to checkAgeWithU099. A "0" result there leads to AliFace,
 * which asks the server for a certify_id, shows an auth dialog and, on confirmation, calls
 * startAliFace. The cardno field is the state carried along this chain and is passed on when the
 * face check succeeds.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.Manifest;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;
import com.cosw.nfcsdk.NfcException;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.SearchFaceBean;
import com.jalnono.citizencardapp.function.user.entity.req.U099Req;
import com.jalnono.citizencardapp.function.user.entity.resp.U099Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_model.SerchCountReq;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanAndTransmitActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.log.LogUtils;
import com.jalnono.citizencardapp.utils.nfc.NfcData;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.HashMap;
import java.util.Map;

public class NfcReadCardActivity extends ScanAndTransmitActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.btn_readcard)
    Button btn_readcard;
    /**
     * Set from the "readtype" intent extra in init. getStringExtra returns null when the extra is
     * absent, which replaces this empty default.
     */
    private String readtype = "";
    /**
     * Card number from the latest NFC read. RecdCard resets it to empty at the start of each read,
     * so a failed read keeps no number from the previous card. startAliFace forwards it to
     * CityCardTrQyActivity after a passed face check.
     */
    private String cardno = "";
    /**
     * Rebuilt from ServiceFactory on every startAliFace call.
     */
    private IService mService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_read_card;
    }
    @Override
    protected void init() {
        mToolBar.setTitle("NFC读取用户信息");
        mToolBar.setBackImage();
        mToolBar.back(this);
        btn_readcard.setOnClickListener(this);
        readtype = getIntent().getStringExtra("readtype");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_readcard:
                // The read button only calls the inherited Reload; the card is read when a tag
                // reaches HandleNFCTag.
                Reload();
                break;
        }
    }


    @Override
    protected void HandleNFCTag(IsoDep tag) {
        try {
            int connectResult = Connect(tag);
            // Only a connect result of 0 goes on to read the card; any other value ends here with
            // no message.
            if (connectResult == 0) {
                RecdCard(tag);
            }
        } catch (NfcException e) {
            e.printStackTrace();
            showToast("读卡失败，请重新贴卡");
        }
    }

    @Override
    protected void HandleNFCEvent(short result) {
        // 0 means the device has no NFC, and 1 means NFC is switched off, so the user is sent to
        // turn it on; any other value is ignored.
        if (result == 0) {
            Toast.makeText(this, "手机不支持NFC！", Toast.LENGTH_LONG).show();
        } else if (result == 1) {
            Toast.makeText(this, "请先开启NFC！", Toast.LENGTH_LONG).show();
            gotoOpenNfc();
        }
    }

    /**
     * Asks the server for a face-check certify_id, using the stored login name and session id. A
     * "0" result with a non-empty certify_id shows the auth dialog; a "0" result with an empty
     * certify_id does nothing. Result 999996 calls Utilss.Relogin, and any other result shows the
     * server's msg.
     */
    private void AliFace() {
        SerchCountReq req = new SerchCountReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;

        UserResponsibly.getInstance(this).aliFace(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.e("TAG",data.toString());
                SearchFaceBean faceBean = new Gson().fromJson(data.toString(),SearchFaceBean.class);
                if("0".equals(faceBean.result)){
                    if(!TextUtils.isEmpty(faceBean.certify_id)){
                        showAuthDialog(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // faceBean is captured by the listener, so the face check starts
                                // only when the user confirms the dialog.
                                startAliFace(faceBean.certify_id);
                            }
                        });
                    }
                }else{
                    if(faceBean.result.equals("999996")){
                        Utilss.Relogin(NfcReadCardActivity.this);
                    }else {
                        showToast(faceBean.msg);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Requests READ_PHONE_STATE before starting the face service. Only when it is granted is the
     * service built and started with bizCode FACE_SDK and the given certifyId. Both denial
     * callbacks show the same dialog pointing to permission settings.
     */
    private void startAliFace(String certifyId) {
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE},new PermissionsUtils.IPermissionsResult(){

            @Override
            public void passPermissons() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("bizCode", "FACE_SDK");
                map.put("certifyId", certifyId);
                mService = ServiceFactory.create(NfcReadCardActivity.this).build();
                mService.startService(map, true, new ICallback() {
                    @Override
                    public void onResponse(Map<String, String> map) {
                        // The SDK replies with a string map. It is written to JSON with fastjson
                        // and read back with Gson into SearchFaceBean so resultStatus can be
                        // compared.
                        SearchFaceBean bean = new Gson().fromJson(JSON.toJSONString(map),SearchFaceBean.class);
                        // Only status 9000 continues. It opens CityCardTrQyActivity with empty
                        // bindid and certify_id extras and the card number read earlier. Statuses
                        // 6004, 6005 and 4002 each get their own message, and every other status
                        // gets a generic failure toast.
                        if("9000".equals(bean.resultStatus)){
                            startActivity(new Intent(NfcReadCardActivity.this,CityCardTrQyActivity.class).putExtra("bindid","").putExtra("certify_id","").putExtra("cardno",cardno));
                        }else if("6004".equals(bean.resultStatus)){
                            showToast("刷脸频次过高或失败次数过多，请您稍等再试。");
                        }else if("6005".equals(bean.resultStatus)){
                            showToast("API 限流中");
                        }else if("4002".equals(bean.resultStatus)){
                            showToast("没有赋予摄像头权限");
                        }else{
                            showToast("人脸认证失败");
                        }
                    }
                });
            }

            @Override
            public void forbitedPermissons(String[] strings) {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }

            @Override
            public void forbitPermissons() {
                showPressionDialog("读取用户手机状态权限用于人脸识别，拒绝权限会导致该功能无法使用，如果想开启权限，请点击“权限设置”按钮前往权限管理中开通");
            }
        });

    }

    // 用卡号调用U099校验，通过后发起人脸认证
    private void checkAgeWithU099(String IDCardNo) {
        // The progress dialog is hidden in both callbacks, and onPause also hides it if the screen
        // is left before the reply arrives.
        showProgressDialog(this);
        U099Req req = new U099Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        SharePerfUtils.getUserDetailBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        // The card number is passed through PswUntils.en3des before it is sent.
        req.card_no = PswUntils.en3des(IDCardNo);

        UserResponsibly.getInstance(this).U099(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                U099Resp resp = new Gson().fromJson(data.toString(), U099Resp.class);
                // Only a non-empty result equal to "0" goes on to AliFace; anything else shows
                // resp.msg and the flow stops.
                if (!StringUtils.isEmpty(resp.result) && resp.result.equals("0")) {
                    AliFace();
                } else {
                    showToast(resp.msg.toString());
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
     * Chooses the card type by first trying the BaseConst.nfcJtcode read: success means a transit
     * card, failure means a city card. NfcException propagates to HandleNFCTag.
     */
    private void RecdCard(IsoDep tag) throws NfcException {
        cardno = "";
        NfcData readNFc;
        try {
            NfcData jtcode = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcJtcode}, tag);//读jtcode

            if (jtcode.isSuccess()) {
                //交通卡
                readNFc = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.jt_kh}, tag); // 读交通卡
                if (readNFc.isSuccess()) {
                    // A transit number is characters 3 to 21 of the reply, 19 in all. The reply
                    // must be at least 22 characters long or substring throws.
                    cardno = readNFc.getResult().substring(3, 22);
                } else {
                    // A failed read returns with cardno still empty, and the finally block still
                    // runs.
                    return;
                }
            } else {
                //城通卡
                readNFc = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.ct_1pay, BaseConst.ct_r_0005}, tag); // 读城通卡
                if (readNFc.isSuccess()) {
                    // A city-card number joins characters 4 to 7 with characters 16 to 31, giving
                    // 4 + 16 = 20 characters. The reply needs at least 32 characters.
                    cardno = readNFc.getResult().substring(4, 8) + readNFc.getResult().substring(16, 32);
                } else {
                    return;
                }
            }
            if (!cardno.isEmpty()) {//判断获取到的卡号是否为空
                // The number is trimmed before the U099 check.
                checkAgeWithU099(cardno.trim());
            }
        } finally {
            // Runs on every exit, including the early returns and any exception, so the
            // application object always holds the last tag read here.
            Myapplication.getInstance().setIsoDep(tag);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any progress dialog left open by checkAgeWithU099 when the screen goes into the
        // background.
        hideProgressDialog();
    }

}
