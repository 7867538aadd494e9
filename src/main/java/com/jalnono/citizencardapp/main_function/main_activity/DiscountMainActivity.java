/*
 * Entry screen for the discount card services. On init it sends the stored login name and session
 * id through getCA05, then shows or hides the rl_tyjr entry from the show flag in the reply. Taps
 * on the entry rows start the matching discount screens. DiscountTyActivity serves two rows, told
 * apart by spec_type "02" or "03". The screen also implements the keyboard's GetPass callback,
 * which closes the keyboard dialog or marks it with an error.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_bean.CA05Resp;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.DiscountKeyBoard;

public class DiscountMainActivity extends BaseActivity implements DiscountKeyBoard.GetMessage {
    @BindView(R.id.rl_tyjr) RelativeLayout rl_tyjr;
    DiscountKeyBoard.GetMessage getMessage;
    DiscountKeyBoard keyborad;

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the status bar color is set again when the user comes back
        // from one of the screens opened here.
        StatusBarCompat.compat(this,ContextCompat.getColor(this,R.color.card_top));
    }

    private String zlbTicketId="" ;

    @Override
    protected void init() {
        getData();
    }

    private void getData() {
        // A fresh key bean is built holding only the login name and session id copied from the
        // stored bean.
        UserKeyBean keyBean=new UserKeyBean();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        keyBean.login_name=userKeyBean.login_name;
        keyBean.ses_id=userKeyBean.ses_id;
        UserResponsibly.getInstance(this).getCA05(keyBean, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                Gson gson = new Gson();
                // The callback hands over the raw reply, which is parsed here from its string form
                // into CA05Resp.
                CA05Resp data = gson.fromJson(object.toString(), CA05Resp.class);
                // Result "0" means success: show_flag "0" makes rl_tyjr visible and any other flag
                // hides it. Result "999996" sends the user to log in again through Utilss.Relogin.
                // Every other code shows the message from the reply.
                if("0".equals(data.result)){
                    if(data.getShow_flag().equals("0")){
                        rl_tyjr.setVisibility(View.VISIBLE);
                    }else{
                        rl_tyjr.setVisibility(View.GONE);
                    }
                }else if(data.result.equals("999996")){
                    Utilss.Relogin(DiscountMainActivity.this);
                }else{
                    showToast(data.msg);
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar
                .with(this)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_discount_main;
    }

    /**
     * img_back closes this screen instead of opening another one. Ids not handled by a case fall
     * through to the empty default.
     */
    @OnClick({R.id.rl_tyjr, R.id.rl_axk,R.id.rl_yhk,R.id.rl_query,R.id.img_back,R.id.rl_boold })
    public void onClicks(View view) {
        switch (view.getId()) {

            case R.id.rl_tyjr:
                startActivity(new Intent(this,DiscountTyActivity.class).putExtra("spec_type","02"));
                break;
            case R.id.rl_axk:
                startActivity(new Intent(this,DiscountAxActivity.class));
                break;
            case R.id.rl_yhk:
                startActivity(new Intent(this,DiscountYhActivity.class));
                break;
            case R.id.rl_query:
                startActivity(new Intent(this,DiscountOpenActivity.class));
                break;
            case R.id.rl_boold:
                startActivity(new Intent(this,DiscountTyActivity.class).putExtra("spec_type","03"));
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void GetPass(String content) {
            // Matching input closes the keyboard dialog. Empty or any other input leaves the
            // dialog open and shows an error message.
            if(!TextUtils.isEmpty(content)&&content.equals("20230301")){
                keyborad.hideDialog();
            }else{
              keyborad.setError("密码错误，请重新输入");
            }
    }
}
