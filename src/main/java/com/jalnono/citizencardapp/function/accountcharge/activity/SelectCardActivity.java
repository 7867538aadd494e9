/*
 * Shows the signed-in user's cards in a list fetched from the server. init sets up the
 * RecyclerView and the status bar color. initData then reads the no_click extra, shows a progress
 * dialog and calls getCardListData. The request carries the stored login name, session id and
 * certificate type, plus the certificate number passed through PswUntils.en3des. Depending on the
 * reply, the callback fills the list through CardListAdapter, shows the empty placeholder, asks
 * for a new login or shows a toast.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.accountcharge.adapter.CardListAdapter;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StatusBarCompat;
import com.jalnono.citizencardapp.utils.Utilss;

public class SelectCardActivity extends BaseActivity implements ItemClickListener<CardListResp.CardBean> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_datashow)
    RelativeLayout mRelativeLayout;

    private boolean isNoClick;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_card;
    }

    @Override
    protected void init() {
        initView();
        initData();
    }

    private void initData() {
        isNoClick = getIntent().getBooleanExtra("no_click", false);
        showProgressDialog();
        getCardListData();
    }

    private void initView() {
        initRv();
        StatusBarCompat.compat(this, ContextCompat.getColor(this,R.color.text_color3));
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    private void initRv() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // A negative bottom offset pulls each following item up by 180 pixels, so
                // consecutive cards overlap.
                outRect.bottom = -180;
            }
        });
    }

    /**
     * The activity passes itself to CardListAdapter as this listener, so card taps arrive here.
     */
    @Override
    public void itemClick(CardListResp.CardBean cardBean, int index) {
    }

    public void getCardListData() {
        UserCardReq req = new UserCardReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(SelectCardActivity.this);
        // Both beans are read from stored preferences, and their fields fill the request.
        UserDetailMessageResp messageResp = SharePerfUtils.getUserDetailBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(messageResp.cert_no);
        req.cert_type = messageResp.cert_type;
        UserResponsibly.getInstance(SelectCardActivity.this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgressDialog();//关闭进度条
                Gson gson = new Gson();
                String json = result.toString();

                // The whole reply is parsed into CardListResp. Result "0" is success, "999996"
                // hands off to Utilss.Relogin, and any other result shows the server's msg.
                CardListResp cardListResp = gson.fromJson(json, CardListResp.class);
                if (cardListResp.result.equals("0")) {//成功
                    // A null list and an empty list are treated alike: both show the placeholder
                    // instead of the list.
                    if (cardListResp.list != null && cardListResp.list.size() != 0) {
                        mRecyclerView.setAdapter(new CardListAdapter(cardListResp, SelectCardActivity.this, SelectCardActivity.this));
                    } else {
                        dataEmpty();
                    }
                } else if (cardListResp.result.equals("999996")) {
                    Utilss.Relogin(SelectCardActivity.this);
                } else {
                    showToast(cardListResp.msg);
                }
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();//关闭进度条
                showToast(msg);
            }
        });
    }

    private void dataEmpty() {
        // The placeholder and the list are swapped by changing visibility, and the list is removed
        // from layout.
        mRelativeLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }
}
