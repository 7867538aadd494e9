/*
 * A form that adds a family entry by name, certificate number and sub card number. A tap on tv_add
 * trims the three inputs into fields and checks them in order. Only when all three are non-empty
 * does it call getDatas, which sends the getU098 request with the stored login_name and ses_id.
 * The server's msg is always shown, and on result "0" the screen closes.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.bean.U098Req;
import com.jalnono.citizencardapp.function.user.bean.U098Resp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class CityCardTrAddActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_card)
    EditText et_card;

    @BindView(R.id.et_card_no)
    EditText et_card_no;


    /**
     * These hold the trimmed input taken at click time; getDatas reads these fields rather than
     * the EditTexts, so onClicks must set them first.
     */
    String etname;
    String etcard;
    String etcardNo;


    @Override
    protected int getLayoutId() {
        return R.layout.act_city_card_tr_add;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("添加家人");
        setBarColor(R.color.white);
        mToolBar.setBackImage();
        mToolBar.back(this);
    }


    private void getDatas() {


        U098Req req = new U098Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.name = this.etname;
        // Only the certificate number goes through PswUntils.en3des; the name and sub card number
        // are sent as typed, after trimming.
        req.cert_no = PswUntils.en3des(this.etcard);
        req.sub_card_no = this.etcardNo;


        UserResponsibly.getInstance(this).getU098(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                U098Resp usersbean = new Gson().fromJson(response.toString(), U098Resp.class);

                // The message is shown for success and failure alike; only result "0" also closes
                // the screen.
                showToast(usersbean.msg);

                if ("0".equals(usersbean.result)) {
                    // Closing returns to the screen that opened this one; when that is
                    // CityCardOpenTrActivity, its onResume reloads the list.
                    finish();
                }
            }

            @Override
            public void onError(String string) {
                showToast(string);
            }
        });
    }

    @OnClick({R.id.tv_add})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.tv_add:

                this.etname = this.et_name.getText().toString().trim();
                this.etcard = this.et_card.getText().toString().trim();
                this.etcardNo = this.et_card_no.getText().toString().trim();


                // The first empty field, in the order name, certificate, card number, produces the
                // only toast. Because trimming happens first, input made only of spaces counts as
                // empty.
                if (TextUtils.isEmpty(this.etname)) {
                    showToast("请输入姓名");
                } else if (TextUtils.isEmpty(this.etcard)) {
                    showToast("请输入证件号码");
                } else if (TextUtils.isEmpty(this.etcardNo)) {
                    showToast("请输入社保卡号");
                } else {
                    getDatas();
                }

                break;
            default:
                break;
        }

    }
}
