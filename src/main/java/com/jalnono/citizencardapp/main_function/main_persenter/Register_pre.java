/*
 * Drives a three-page sign-up and login pager. It inflates the register, password and login
 * layouts, installs them in the Interface_Register view's ViewPager, finds their inputs and wires
 * the buttons. Pressing next on the first page moves the pager to the password page. The login
 * button sends the entered phone number and password to the BaseConst.Login endpoint. A Handler
 * and the shared M_Count field switch the verification-code label between a countdown state and a
 * retry state.
 */
package com.jalnono.citizencardapp.main_function.main_persenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.main_function.main_adapter.MyPageadapter;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_Register;
import com.jalnono.citizencardapp.main_function.main_model.LoginResp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.widght.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

/*
 * 文 件 名:  Register_pre.java
 */
public class Register_pre {

    private Interface_Register mRegister;
    private List<View> ListViews;

    private View view_register, view_login, view_register_submit;
    /**
     * Seconds left on the verification-code countdown. The label shows this value on each tick,
     * and the handler resets it to 60 when the countdown reaches its end.
     */
    private int M_Count = 60;
    private Handler handler;
    private EditText etxt_registerphone, etxt_registeryzm,
            etxt_submitpsw, etxt_submitsurepsw,
            etxt_loginphone, etxt_loginpsw;
    private TextView txt_registergetyzm;
    private Button btn_register_nex, btn_registersubmit, btn_login;
    private Context mContext;

    public Register_pre(Context mContext, Interface_Register mRegister) {
        this.mContext = mContext;
        this.mRegister = mRegister;

        // init must run before initView, because initView looks up children of the views inflated
        // there; reversing the two would call findViewById on null.
        init();
        inithandler();
        initView();
        initLisner();
    }

    private void init() {
        ListViews = new ArrayList<>();
        view_register = LayoutInflater.from(mContext).inflate(R.layout.fragment_register, null);
        view_login = LayoutInflater.from(mContext).inflate(R.layout.fragment_login, null);
        view_register_submit = LayoutInflater.from(mContext).inflate(R.layout.fragment_register_submit, null);

        // Pages are added in the order register, password, login, which differs from the inflation
        // order. setCurrentItem(1) in the next handler relies on the password page being index 1.
        ListViews.add(view_register);
        ListViews.add(view_register_submit);
        ListViews.add(view_login);

        // Passing true reverses the pager's child drawing order while ZoomOutPageTransformer
        // animates page changes.
        mRegister.getMyViewPager().setPageTransformer(true, new ZoomOutPageTransformer());
        mRegister.getMyViewPager().setAdapter(new MyPageadapter(ListViews));

    }

    private void initView() {

        //第一页
        etxt_registerphone = view_register.findViewById(R.id.etxt_registerphone);
        etxt_registeryzm = view_register.findViewById(R.id.etxt_registeryzm);
        txt_registergetyzm = view_register.findViewById(R.id.txt_registergetyzm);
        btn_register_nex = view_register.findViewById(R.id.btn_register_nex);

        //第二页
        etxt_submitpsw = view_register_submit.findViewById(R.id.etxt_submitpsw);
        etxt_submitsurepsw = view_register_submit.findViewById(R.id.etxt_submitsurepsw);
        btn_registersubmit = view_register_submit.findViewById(R.id.btn_registersubmit);

        //第三页
        etxt_loginphone = view_login.findViewById(R.id.etxt_loginphone);
        etxt_loginpsw = view_login.findViewById(R.id.etxt_loginpsw);
        btn_login = view_login.findViewById(R.id.btn_login);

    }

    private void initLisner() {

        //注册第一页
        txt_registergetyzm.setOnClickListener(new View.OnClickListener() {  //获取验证码
            @Override
            public void onClick(View view) {
            }
        });

        //注册第一页
        btn_register_nex.setOnClickListener(new View.OnClickListener() {  //确认
            @Override
            public void onClick(View view) {
                // Index 1 is the password-setting page in ListViews; the login page sits at index
                // 2.
                mRegister.getMyViewPager().setCurrentItem(1);
            }
        });

        //注册第二页
        btn_registersubmit.setOnClickListener(new View.OnClickListener() {   //确认注册
            @Override
            public void onClick(View view) {

            }
        });

        //登录页
        mRegister.getimg_login().setOnClickListener(new View.OnClickListener() {  //微信一键登录
            @Override
            public void onClick(View view) {

            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {   //登录
            @Override
            public void onClick(View view) {
                Login();
            }



            //短信验证码计时
            private void GetYzm() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            while (M_Count > -1) {
                                Thread.sleep(1000);
                                if (M_Count > 0) {
                                    handler.sendEmptyMessage(100);
                                } else {
                                    handler.sendEmptyMessage(101);
                                    //计时结束后的操作
                                }
                                M_Count--;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }).start();
            }
        });


    }

    //    登录
    private void Login(){
        LoginResp bean = new LoginResp();
        // Both the phone number and the password are passed through PswUntils.en3des before they
        // go into the request bean.
        bean.login_no = PswUntils.en3des(etxt_loginphone.getText().toString());
        // Apart from the two credentials, every request field is a fixed value, with root set to
        // "0" and the rest set to "1".
        bean.login_type = "1";
        bean.pwd = PswUntils.en3des(etxt_loginpsw.getText().toString());
        bean.app_ver_no = "1";
        bean.model = "1";
        bean.term_sys_ver = "1";
        bean.term_id = "1";
        bean.term_sys = "1";
        bean.root = "0";
        // GongHuiResponsably sends the bean to BaseConst.Login and reports back through
        // ResultCallback; on error the returned message is shown in a short toast.
        new GongHuiResponsably(mContext).getData(bean, BaseConst.Login, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                Gson gson = new Gson();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(mContext,message.toString(),Toast.LENGTH_SHORT).show();
            }
        });



    }

    private void inithandler() {
        // The no-argument Handler binds to the Looper of the thread that builds this presenter, so
        // messages posted from a worker thread update the label on that thread. Message 100 greys
        // the label, shows the remaining seconds and blocks taps. Message 101 restores the theme
        // colour, offers a retry and resets M_Count to 60.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        txt_registergetyzm.setTextColor(mContext.getResources().getColor(R.color.grey_deep));
                        // For example, with M_Count at 42 the label reads "42s后获取".
                        txt_registergetyzm.setText(M_Count + "s后获取");
                        txt_registergetyzm.setClickable(false);
                        break;
                    case 101:
                        txt_registergetyzm.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        txt_registergetyzm.setText("重新获取");
                        txt_registergetyzm.setClickable(true);
                        M_Count = 60;
                        break;
                }
            }
        };
    }


}
