/*
 * Shows the user's electronic social security card: masked name and card numbers, sex, photo and a
 * QR code, with the window at full brightness. Card data arrives either as JSON in the "elecCard"
 * intent extra or, when "Junp_from" is 1, from an elecCardQuery request. Both paths fill the views
 * through setContent and, once a card number is known, start mThread, which fetches a fresh QR
 * code through GetCode every three minutes until onDestroy stops it. The Adapter_elesoc callback
 * offers to apply for a card when ele_Ecard is empty. Otherwise it asks for a service password,
 * which Corner_Psw checks before Unbind releases the card and closes this page and
 * SocialCodeActivity. Requests take the login name, and all except the password check take the
 * session id, from the stored userKeyBean.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.SocialCodeActivity;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardQrcodeReq;
import com.jalnono.citizencardapp.function.user.entity.req.ElecCardQueryReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.function.user.entity.resp.UserResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.socialService.soc_adapter.Adapter_elesoc;
import com.jalnono.citizencardapp.socialService.soc_bean.Conerpsw;
import com.jalnono.citizencardapp.socialService.soc_bean.ElesocBean;
import com.jalnono.citizencardapp.socialService.soc_bean.IsneedBean;
import com.jalnono.citizencardapp.socialService.soc_model.UnbindReq;
import com.jalnono.citizencardapp.utils.BitmapUtil;
import com.jalnono.citizencardapp.utils.DipUtils;
import com.jalnono.citizencardapp.utils.NewQRcodeUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.UnionEncrypUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.CommonDialog;
import com.jalnono.citizencardapp.widght.CommonPswDialog;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 电子社保卡页面
 */

public class ElesocardActivity extends BaseActivity implements View.OnScrollChangeListener {
    /**
     * View fields are assigned by id in ElesocardActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tool_bar) ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img) ImageView tool_bar_left_img;
   @BindView(R.id.rec_elesoc)RecyclerView rec_elesoc;
    @BindView(R.id.iv_qrcode) ImageView mIvQrcode;
    @BindView(R.id.iv_card_message) RelativeLayout iv_card_message;
    @BindView(R.id.tv_user_name) TextView mTvUserName;
    @BindView(R.id.tv_user_sex) TextView mTvUserSex;
    @BindView(R.id.tv_card_no) TextView mTvCardNo;
    @BindView(R.id.tv_account_no) TextView mTvAccountNo;
    @BindView(R.id.iv_icon) ImageView iv_icon;
    @BindView(R.id.src_ele)ScrollView src_ele;
    /**
     * Both beans are read from SharePerfUtils in init and again at the start of elecCardQuery.
     * userKeyBean must be loaded before GetCode, Unbind or Corner_Psw run, since each of them
     * reads its login_name.
     */
    UserDetailMessageResp userDetailBean;
    UserKeyBean userKeyBean;
    /**
     * The empty string marks that no card is known, and the adapter callback compares against ""
     * to choose between the apply dialog and the unbind dialog. It is replaced by ecard_no from
     * the intent bean or from a result-"0" query. mThread sends it with each QR request.
     */
    private String ele_Ecard="";
    /**
     * Read by mThread's loop and set false in onDestroy, which also interrupts the loop's
     * three-minute sleep.
     */
    private volatile boolean Flag=true;
    /**
     * Holds the logo decoded in GetCode, which is handed to NewQRcodeUtils.createImage2 with each
     * refreshed code; it is dropped in onDestroy.
     */
    Bitmap bitmap;
    /**
     * Holds the last parsed reply and is shared by GetCode and Unbind; each overwrites it before
     * reading result and msg.
     */
    private IsneedBean mIsneedBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ele;
    }

    /**
     * screenBrightness 1.0F is the top of the 0–1 range and overrides the system brightness only
     * while this window is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window localWindow = getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        localLayoutParams.screenBrightness = 1.0F;
        localWindow.setAttributes(localLayoutParams);
    }
    /**
     * Sets the toolbar title and back action, then loads the stored beans before initView, because
     * the paths initView starts (mThread and the adapter callback) read userKeyBean. Finally
     * registers this activity as src_ele's scroll listener.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("电子社保卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        userDetailBean= SharePerfUtils.getUserDetailBean(this);
        userKeyBean=SharePerfUtils.getUserKeyBean(this);
         initView();
         src_ele.setOnScrollChangeListener(this);
    }
    /**
     * Lays out a two-column grid with its own vertical scrolling turned off, so the surrounding
     * ScrollView src_ele carries all vertical movement.
     */
    private void initView(){

        rec_elesoc.setLayoutManager(new GridLayoutManager(this,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rec_elesoc.addItemDecoration(new RecyclerViewDivider(this));
        // If ele_Ecard is still "", no card was loaded, so the callback shows the apply dialog
        // with a failure toast. Any other value opens the password dialog that leads to unbinding.
        rec_elesoc.setAdapter(new Adapter_elesoc(new Adapter_elesoc.SetLinsner() {
            @Override
            public void Lisner() {
                if (ele_Ecard.equals("")) {

                    showCommonDialog();
                    showToast("无法获取电子社保卡信息，功能启用失败");
                }else {
                    showCommonDialog_Unbind();
                }
            }
        }));
        // The extra is a Gson-serialised ElesocBean. mThread starts only for a non-null, non-empty
        // ecard_no, because the loop sends ele_Ecard with every QR request.
        if(getIntent().getStringExtra("elecCard")!=null) {
            String increaseRecordString = getIntent().getStringExtra("elecCard");
            ElesocBean elesocBean = new Gson().fromJson(increaseRecordString, ElesocBean.class);
            ele_Ecard = elesocBean.ecard_no;
            setContent(elesocBean);
            if (ele_Ecard!=null&&!ele_Ecard.equals("")){
                mThread.start();
            }
        }

        // A missing extra reads as 0, so only callers that pass 1 trigger a server query. If both
        // extras are present, the query runs after the intent data has already been shown.
        if(getIntent().getIntExtra("Junp_from",0)==1){
                elecCardQuery();

        }
    }
    /**
     * Shows a progress dialog, reloads the stored beans and asks the server for the card by
     * certificate number, which is passed through PswUntils.en3des with cert_type "1". Every reply
     * branch closes the dialog; the result-"0" branch does so through setContent. onError only
     * closes it, without a message.
     */
    private void elecCardQuery() {
        showProgressDialog();
        userDetailBean= SharePerfUtils.getUserDetailBean(this);
        userKeyBean=SharePerfUtils.getUserKeyBean(this);
        ElecCardQueryReq elecCardQueryReq=new ElecCardQueryReq();
        elecCardQueryReq.login_name = userKeyBean.login_name;
        elecCardQueryReq.ses_id = userKeyBean.ses_id;
        elecCardQueryReq.cert_no= PswUntils.en3des(userDetailBean.cert_no);
        elecCardQueryReq.cert_type="1";

        UserResponsibly.getInstance(ElesocardActivity.this).elecCardQuery(elecCardQueryReq,new BaseResponsably.ResultCallback(){

            @Override
            public void onSuccess(Object obj) {  ElesocBean elecCardQueryResp=new Gson().fromJson(obj.toString(), ElesocBean.class);

                // Result "150013" with need_photo "0" offers the apply dialog; any other
                // need_photo value only shows a toast about the missing photo.
                if(elecCardQueryResp.result.equals("150013")){
                    hideProgressDialog();
                    if(elecCardQueryResp.need_photo.equals("0")){
                        showCommonDialog();

                    }else{
                        showToast("照片库里暂时没有您的数据，请您到线下进行采集");
                    }
                }else if(elecCardQueryResp.result.equals("0")){
                setContent(elecCardQueryResp);
                ele_Ecard = elecCardQueryResp.ecard_no;
                mThread.start();
            }else if(elecCardQueryResp.result.equals("999996")){
                    hideProgressDialog();
                    Utilss.fragmentRelogin(ElesocardActivity.this);

               }else if(elecCardQueryResp.result.equals("999992")){
                    hideProgressDialog();
                   showToast(elecCardQueryResp.msg);
                }else if(!elecCardQueryResp.result.equals("0")) {
                    hideProgressDialog();
                    showCommonDialog();
                    showToast(elecCardQueryResp.msg);
                }
            }


            @Override
            public void onError(String err) {
                hideProgressDialog();

            }
        });
    }



    /**
     * Setting Flag to false ends the loop at its next check. interrupt wakes the thread from its
     * three-minute sleep right away, so it leaves through the InterruptedException catch.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bitmap=null;
        Flag=false;
        mThread.interrupt();
    }

    /**
     * Called on mThread, not the UI thread. Builds a QR request with the card number passed
     * through PswUntils.en3des plus the session fields. On result "0" it draws the new code 200 dp
     * square (converted by DipUtils.dip2px) with the logo via createImage2; otherwise it toasts
     * msg. Errors are ignored, and the next cycle simply tries again.
     */
    private void GetCode(String Ecard){
        ElecCardQrcodeReq elecCardQrcodeReq=new ElecCardQrcodeReq();
        elecCardQrcodeReq.ecard_no= PswUntils.en3des(Ecard);
        elecCardQrcodeReq.login_name=userKeyBean.login_name;
        elecCardQrcodeReq.ses_id=userKeyBean.ses_id;

        UserResponsibly.getInstance(ElesocardActivity.this).getCardQrcode(elecCardQrcodeReq,new BaseResponsably.ResultCallback(){
            @Override
            public void onSuccess(Object obj) {
                mIsneedBean = new Gson().fromJson(obj.toString(), IsneedBean.class);
                if (mIsneedBean.result.equals("0")) {


                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                    mIvQrcode.setImageBitmap(NewQRcodeUtils.createImage2(2,mIsneedBean.qr_code,  DipUtils.dip2px(ElesocardActivity.this, 200),  DipUtils.dip2px(ElesocardActivity.this, 200), bitmap));

                }else{


                    showToast(mIsneedBean.msg);
                    }
            }
            @Override
            public void onError(String err){


            }

        });
    }

    // Refreshes the QR code every three minutes while the page is alive
    Thread mThread = new Thread(new Runnable() {
        // Sleeps first, so the first refresh comes 3 × 60 × 1000 = 180000 ms after start; until
        // then the code drawn by setContent stays shown. Flag is checked only after each request,
        // so a prompt stop relies on onDestroy's interrupt cutting the wait short.
        @Override
        public void run() {

            try {
                while (Flag) {
                    Thread.sleep(3 * 60 * 1000);
                    GetCode( ele_Ecard);
                }

            } catch ( InterruptedException e) {

                // Reached when onDestroy interrupts the sleep; the stack trace is printed and run
                // returns, which ends the thread.
                e.printStackTrace();
            }





        }
    });
    /**
     * The last step of the unbind chain, reached only from Corner_Psw after a correct password,
     * with its progress dialog still shown. Sends the card number through PswUntils.en3des with
     * biz_type "40". On result "0" it toasts msg, posts UpdateEvent("社保卡") on the default
     * EventBus, and finishes SocialCodeActivity through its static instance and then this
     * activity. Any other result, or an error, hides the dialog and toasts the message.
     */
    private void Unbind(String Ecard){
        UnbindReq unbindReq=new UnbindReq();
        unbindReq.ecard_no= PswUntils.en3des(Ecard);
        unbindReq.biz_type="40";
        unbindReq.login_name=userKeyBean.login_name;
        unbindReq.ses_id=userKeyBean.ses_id;

        UserResponsibly.getInstance(ElesocardActivity.this).iselecCardRefund(unbindReq,new BaseResponsably.ResultCallback(){
            @Override
            public void onSuccess(Object obj) {
                mIsneedBean = new Gson().fromJson(obj.toString(), IsneedBean.class);
                if (mIsneedBean.result.equals("0")) {
                    showToast(mIsneedBean.msg);
                    EventBus.getDefault().post(new UpdateEvent("社保卡"));
                    SocialCodeActivity.socialCodeActivity.finish();

                    finish();
                }else{

                    hideProgressDialog();
                    showToast(mIsneedBean.msg);
                }
            }
            @Override
            public void onError(String err){
                hideProgressDialog();
                showToast(err);

            }

        });
    }

    /**
     * Shows a "正在验证密码" progress dialog and sends the login name with the password passed through
     * UnionEncrypUtils.UnionEncrypt. On result "0" the dialog stays up while Unbind(ele_Ecard)
     * continues. On any other result, or on error, the dialog closes and the message is toasted.
     */
    private void Corner_Psw(String value){
        showProgressDialog("正在验证密码");
        Conerpsw be=new Conerpsw();
        be.login_name=userKeyBean.login_name;
        be.pwd= UnionEncrypUtils.UnionEncrypt(value);
        UserResponsibly.getInstance(ElesocardActivity.this).postConer(be,new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {

               UserResp userResp=new Gson().fromJson(object.toString(),UserResp.class);
               if(userResp.result.equals("0")){

                   Unbind(ele_Ecard);

               }else {
                   hideProgressDialog();
                   showToast(userResp.msg);
               }


            }
            @Override
            public void onError(String err) {
                hideProgressDialog();
                showToast(err);

            }
        });

    }

    /**
     * Fills the card views from a bean. StringUtils.setEncryptionMsg receives (0, 1) for the name
     * and (3, length − 3) for both numbers, so an 18-character cert_no gives 3 and 15. cert_no and
     * ecard_no must be non-null because length() is called on them. Ends by closing the progress
     * dialog that elecCardQuery opened.
     */
    private void setContent(ElesocBean elesocBean) {
        mTvUserName.setText("姓名: "+StringUtils.setEncryptionMsg(elesocBean.name,0,1));
        mTvAccountNo.setText("社会保障卡号："+StringUtils.setEncryptionMsg(elesocBean.cert_no,3,elesocBean.cert_no.length()-3));
        mTvCardNo.setText("电子社保卡号: "+StringUtils.setEncryptionMsg(elesocBean.ecard_no,3,elesocBean.ecard_no.length()-3));
        mTvUserSex.setText("性别："+ elesocBean.sex);
        iv_icon.setImageBitmap(BitmapUtil.ElestringtoBitmap(elesocBean.photo));

         // This local bitmap is separate from the field, so onDestroy's bitmap = null does not
         // touch it.
         Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        mIvQrcode.setImageBitmap(NewQRcodeUtils.createImage2(2,elesocBean.qr_code,  DipUtils.dip2px(this, 200),  DipUtils.dip2px(this, 200), bitmap));
        hideProgressDialog();

    }

    /**
     * Only forwards to super; request code 9, used by showCommonDialog, gets no handling here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Offers to apply for a card; touching outside the dialog does not close it. Cancel finishes
     * this page. Confirm opens ApplySocActivity with "isaplly" = "0" for request code 9.
     */
    private void showCommonDialog() {
        CommonDialog dialog = new CommonDialog(ElesocardActivity.this, "", "您暂无社保卡片，是否前去申领");
        dialog.noTitle();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveText("确定");
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                dialog.dismiss();
            }
        });
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent mIntentQ = new Intent(ElesocardActivity.this, ApplySocActivity.class);
                mIntentQ.putExtra("isaplly", "0");
                startActivityForResult(mIntentQ,9);
            }
        });
        dialog.show();
    }
    /**
     * Asks for the service password; either button closes the dialog before any check. An empty
     * entry only shows a toast; any other entry goes to Corner_Psw, which leads to Unbind.
     */
    private void showCommonDialog_Unbind() {
        CommonPswDialog dialog = new CommonPswDialog(ElesocardActivity.this, "卡片解绑");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveText("确定");
        dialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(dialog.GetPsw().equals("")){
                    showToast("输入的服务密码不能为空");
                }else {
                    Corner_Psw(dialog.GetPsw());
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        iv_card_message.getHeight();




    }
}
