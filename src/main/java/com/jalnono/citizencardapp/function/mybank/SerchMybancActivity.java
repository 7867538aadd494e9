/*
 * Lists the signed-in user's bound bank cards and unbinds them one at a time. init builds an empty
 * list and calls query, which sends the session and certificate to BaseConst.Bank_check; unblind,
 * called from the adapter, sends one card's bank_type and sign_id to BaseConst.Bank_unbind and
 * then calls query again. Both requests go through send, which shows a progress dialog, parses
 * each reply as BankBean and hands only result "0" to the caller's BankDone.
 */
package com.jalnono.citizencardapp.function.mybank;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.mybank.Bank_Adapter.SerchMybankAdapter;
import com.jalnono.citizencardapp.function.mybank.bean.BankBean;
import com.jalnono.citizencardapp.function.mybank.enity.BankReq;
import com.jalnono.citizencardapp.function.mybank.enity.BindbankReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.GongHuiResponsably;
import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;

/**
 * 我的银行卡：按证件查询已绑定的银行卡（Bank_check），每张显示卡号后四位和户名；解绑按签约号解除一张（Bank_unbind）。
 */
public class SerchMybancActivity extends BaseActivity implements SerchMybankAdapter.unBlindClick {

    /**
     * Refilled on each query reply; a row's unbind tap comes back through unblind.
     */
    private SerchMybankAdapter adapter;
    private TextView tv_empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch_mybank;
    }

    @Override
    protected void init() {
        ToolBar mToolBar = findViewById(R.id.tool_bar);
        mToolBar.setTitle("我的银行卡");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tv_empty = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the screen renders before the first reply arrives.
        adapter = new SerchMybankAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        query();
    }

    private void query() {
        // login_name and ses_id always come from the stored key bean; the certificate fields are
        // added only when a stored user detail exists, otherwise the request goes out without
        // them.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp detail = SharePerfUtils.getUserDetailBean(this);
        BankReq req = new BankReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        if (detail != null) {
            req.cert_type = detail.cert_type;
            // The certificate number is passed through PswUntils.en3des before sending, while
            // cert_type is sent as stored.
            req.cert_no = PswUntils.en3des(detail.cert_no);
        }
        send(req, BaseConst.Bank_check, new BankDone() {
            @Override
            public void done(BankBean bean) {
                // A null list and an empty list both count as empty, e.g. a reply without a list
                // clears the adapter and shows tv_empty.
                boolean empty = bean.getList() == null || bean.getList().isEmpty();
                adapter.setList(empty ? new ArrayList<>() : bean.getList());
                tv_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void unblind(BankBean.ListBean listBean) {
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        BindbankReq req = new BindbankReq();
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.bank_type = listBean.getBank_type();
        req.sign_id = listBean.getSign_id();
        // Unbinding reuses send, so a failed reply is only toasted and the list stays as it was.
        send(req, BaseConst.Bank_unbind, new BankDone() {
            @Override
            public void done(BankBean bean) {
                // After a successful unbind the list is fetched again, so the removed card
                // disappears only once the next Bank_check reply arrives.
                showToast(bean.getMsg());
                query();
            }
        });
    }

    /** Sends a request of this screen: a "0" answer goes to done, an expired session to sign-in, others are shown. */
    private void send(BaseRequestModel req, String path, final BankDone done) {
        showProgressDialog();
        new GongHuiResponsably(this).getData(req, path, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                // Replies from both endpoints are parsed as BankBean; the unbind path reads only
                // its result and msg.
                BankBean bean = new Gson().fromJson(response.toString(), BankBean.class);
                if ("0".equals(bean.getResult())) {
                    done.done(bean);
                } else if ("999996".equals(bean.getResult())) {
                    Utilss.Relogin(SerchMybancActivity.this);
                } else {
                    showToast(bean.getMsg());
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
     * Success step of one request, called only for result "0".
     */
    private interface BankDone {
        void done(BankBean bean);
    }
}
