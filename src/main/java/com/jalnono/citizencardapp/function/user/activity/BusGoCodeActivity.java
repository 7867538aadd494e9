/*
 * Screen for the electronic bus card. On start it asks the server for the user's cards and shows
 * the number of the virtual card. Its four action views open the bus code screen, the account list
 * opened with a "bus" extra, a help page at a URL the server returns, or a placeholder toast. Both
 * server calls follow one response pattern: result "0" is success, "999996" sends the user through
 * Utilss.Relogin, any other result shows the server's msg, and onError shows the error string.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.LocalProBean;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.LocalProReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

public class BusGoCodeActivity extends BaseActivity {

    /**
     * Both fields are filled by BusGoCodeActivity_ViewBinding from the activity_bus_go_code
     * layout; numberTv receives the virtual card number.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_number)
    TextView numberTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_go_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sets up the toolbar (hideFgx, the back image and its back action) and then requests the card
     * list, so mToolBar must already be bound when this runs.
     */
    @Override
    protected void init() {
        mToolBar.hideFgx();
        mToolBar.setBackImage();
        mToolBar.back(this);
        initData();
    }

    /**
     * Builds the card query from the session stored through SharePerfUtils. Login name and session
     * ID come from the key bean. Certificate type and the certificate number, passed through
     * PswUntils.en3des, come from the detail bean. card_no is sent empty.
     */
    private void initData() {
        UserCardReq req = new UserCardReq();
        UserKeyBean keyBean = SharePerfUtils.getUserKeyBean(BusGoCodeActivity.this);
        UserDetailMessageResp bean = SharePerfUtils.getUserDetailBean(BusGoCodeActivity.this);
        req.login_name = keyBean.login_name;
        req.ses_id = keyBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(bean.cert_no);
        req.cert_type = bean.cert_type;
        UserResponsibly.getInstance(BusGoCodeActivity.this).postUserCard(req,
                new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideProgressDialog();
                        CardListResp cardListResp = new Gson().fromJson(response.toString(), CardListResp.class);
                        // Each card whose type equals the virtual-card label overwrites numberTv,
                        // so with several such cards the last one in the list is shown. With none,
                        // the text keeps whatever it had before.
                        if (cardListResp.result.equals("0")) {
                            for (int i = 0; i < cardListResp.list.size(); i++) {
                                if ("虚拟卡".equals(cardListResp.list.get(i).getCardType())) {
                                    numberTv.setText(cardListResp.list.get(i).card_no);
                                }
                            }
                        } else if (cardListResp.result.equals("999996")) {
                            Utilss.Relogin(BusGoCodeActivity.this);
                        } else {
                            showToast(cardListResp.msg);
                        }
                    }

                    @Override
                    public void onError(String code) {
                        hideProgressDialog();
                        showToast(code);
                    }
                });
    }

    /**
     * One handler for all four views wired by the binding class; the view ID picks the action.
     */
    @OnClick({R.id.tv_history, R.id.tv_help, R.id.tv_go_code, R.id.tv_path})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_go_code:
                startActivity(new Intent(BusGoCodeActivity.this, BusCodeActivity.class));
                break;
            case R.id.tv_help:
                Loadprotocol();
                break;
            case R.id.tv_history:
                Intent intent = new Intent(BusGoCodeActivity.this, QueryAccountListActivity.class);
                intent.putExtra("bus", "bus");
                startActivity(intent);
                break;
            case R.id.tv_path:
                showToast("敬请期待...");
                break;
            default:
                break;
        }
    }

    /**
     * 获取相关协议
     */
    private void Loadprotocol() {
        showProgressDialog("获取内容中");
        LocalProReq req = new LocalProReq();
        req.elec_type = "09";
        UserResponsibly.getInstance(BusGoCodeActivity.this).sendGetLocal(req,
                new BaseResponsably.ResultCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideProgressDialog();
                        LocalProBean local = new Gson().fromJson(response.toString(), LocalProBean.class);
                        if (local.getResult().equals("0")) {
                            Intent intent = new Intent(BusGoCodeActivity.this, MainWebActivity.class);
                            intent.putExtra("title", "电子乘车卡使用帮助");
                            intent.putExtra("url", local.getElec_url());
                            startActivity(intent);
                        } else if (local.getResult().equals("999996")) {
                            Utilss.Relogin(BusGoCodeActivity.this);
                        } else {
                            showToast(local.getMsg());
                        }
                    }

                    @Override
                    public void onError(String code) {
                        hideProgressDialog();
                        showToast(code);
                    }
                });
    }
}
