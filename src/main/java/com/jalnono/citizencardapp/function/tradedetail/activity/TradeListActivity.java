/*
 * Shows a citizen card account's transaction history: a top list for the current period and a
 * bottom list for the older period, for three account kinds chosen by tab. Setup reads the "flag"
 * extra to pick the account kind. changeDate then resets paging and date ranges and calls
 * initData, which fetches the user's cards, picks a card number and only then calls getCardBalance
 * for the first page. Load-more pages through the top list first; once that holds mTotalCount
 * items, it pages the bottom list through getCardBalance2, unless a period was submitted in the
 * date dialog. The eye button toggles masking of the card number or holder name, asking for SMS
 * verification the first time it unmasks.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.tradedetail.adapter.TradeListAdapter;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Req;
import com.jalnono.citizencardapp.function.tradedetail.entity.req.AC34Resp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;
import com.jalnono.citizencardapp.widght.TradeSelectDialog;
import com.jalnono.citizencardapp.widght.smsdialog.SMSDiialog;
import com.jalnono.citizencardapp.widght.smsdialog.SmsInputCallback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易清单
 */
public class TradeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Top list of the current period's transactions, backed by adapter and listData.
     */
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Toggled together with list2 so the bottom section appears only when it has rows.
     */
    @BindView(R.id.middle_layout)
    TextView middleLayout;
    /**
     * Bottom list for the older period; it stays hidden until getCardBalance2 returns at least one
     * item.
     */
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.blance)
    TextView blance;
    @BindView(R.id.tool_bar)
    ToolBar toolBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.line_type)
    LinearLayout lineType;
    @BindView(R.id.in_total)
    TextView inTotal;
    @BindView(R.id.cost_total)
    TextView costTotal;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.account_name)
    TextView accountName;
    /**
     * Shows the selected month; hidden when a custom range is chosen, whose text goes into rank
     * instead.
     */
    @BindView(R.id.month)
    TextView monthtx;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.name)
    TextView name;
    /**
     * Shows the selected card's number or phone plus its type label, masked or plain according to
     * IS_EYE.
     */
    @BindView(R.id.select_card_no)
    TextView selectCardNo;

    /**
     * 分页
     */
    int page = 1;
    /**
     * 总条数
     */
    int mTotalCount = 0;
    /**
     * 查询类型
     * 2、联机账户（默认值）
     * 6、专用账户
     * 1、钱包账户
     */
    String acc_kind = "2";

    /**
     * Server-reported total for the bottom list, compared with bottomlistData.size() to stop
     * paging it.
     */
    int bottomTotalCount = 0;
    /**
     * Bottom list page; 0 means not yet requested, and onLoadMore increments it before each fetch,
     * so the first request asks for page 1.
     */
    int bottompage = 0;

    TradeListAdapter adapter;

    TradeListAdapter bottomadapter;

    /**
     * Accumulates every page returned for the top list; cleared whenever paging restarts at page
     * 1.
     */
    List<AC34Resp.ListDTO> listData = new ArrayList<>();

    List<AC34Resp.ListDTO> bottomlistData = new ArrayList<>();

    /**
     * Top list range as yyyy-MM-dd strings, set by getNowDate or by the date dialog.
     */
    String start_date, end_date;

    /**
     * Bottom list range from getNowDate2: first day of the same month a year ago up to the last
     * day of the previous month.
     */
    String bottom_start_date, bottom_end_date;
    /**
     * Set to false when the user submits a period in the date dialog; while false, load-more never
     * moves on to the bottom list and onRefresh leaves it alone. Nothing in this class sets it
     * back to true.
     */
    private boolean LOAD_NEXT_DATA = true;

    /**
     * Tab position 0, 1 or 2, which drives the labels in initVIew; set to 1 directly when the
     * screen opens with flag 6.
     */
    int select_index = 0;
    //是否显示脱敏数据
    boolean IS_EYE = true;
    /**
     * Plain card number for AC34 queries; it is encrypted with PswUntils.en3des just before
     * sending.
     */
    String card_no;

    /**
     * Set after the first successful SMS verification, so later unmasking skips the dialog.
     */
    boolean isVerify = false;
    /**
     * These four lists are filled together in initData, and index i describes the same card in
     * each: masked picker label, card number to query, plain display text, type label. They must
     * stay aligned, which is why showCardPopup removes the same index from all four.
     */
    List<String> mCardType = new ArrayList<>();
    List<String> CardList = new ArrayList<>();
    List<String> CardType = new ArrayList<>();
    List<String> show_card_list = new ArrayList<>();
    /**
     * Holder name kept plain so desent can switch the name view between plain and masked.
     */
    String nametx;

    /**
     * Type label from getCardType for the selected card; while it is null, desent does not touch
     * selectCardNo.
     */
    String card_type;
    /**
     * Plain text shown for the selected card: ssno_or_phone when present, otherwise the card
     * number.
     */
    String show_card_no;

    @Override
    protected void init() {

        toolBar.setTitle("交易明细查询");
        toolBar.setBackImage();
        toolBar.hideFgx();
        setBarColor(R.color.white);
        toolBar.back(this);

        adapter = new TradeListAdapter(context);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        bottomadapter = new TradeListAdapter(context);
        list2.setLayoutManager(new LinearLayoutManager(this));
        list2.setAdapter(bottomadapter);

        // This activity itself handles both pull-to-refresh and load-more.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        // Flag 6 opens straight onto the dedicated account with tabs hidden; any other or missing
        // value, including 1, falls back to the online account (2).
        acc_kind = getIntent().getStringExtra("flag");
        if (!TextUtils.isEmpty(acc_kind)) {
            if (acc_kind.equals("6")) {
                tabs.setVisibility(View.GONE);
                select_index = 1;
                initVIew();
            }else {
                acc_kind = "2";
            }
        } else {
            acc_kind = "2";
        }

        // Starts the first load; it must follow the acc_kind choice because initData branches on
        // it.
        changeDate();

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                select_index = tab.getPosition();

                initVIew();

                //账户号
                if (select_index == 0) {
                    // Tabs are ordered online, dedicated, wallet, so positions 0/1/2 map to kinds
                    // 2/6/1.
                    acc_kind = "2";
                } else if (select_index == 1) {
                    acc_kind = "6";
                } else if (select_index == 2) {
                    acc_kind = "1";
                }
                //切换选项卡重置日期
                changeDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * 切换选项卡时刷新数据
     */
    private void changeDate() {
        // Resets both paging cursors and empties both lists before dates are recomputed and
        // initData fetches the cards again. LOAD_NEXT_DATA and the card picker lists are not
        // reset, so a submitted period and the card lists carry over across tabs.
        page = 1;
        bottompage = 0;
        listData.clear();
        bottomlistData.clear();
        adapter.setNewData(listData);
        bottomadapter.setNewData(bottomlistData);
        initVIew();
        getNowDate();
        getNowDate2();
        initData();
    }

    /**
     * 获取当前时间()
     */
    private void getNowDate() {
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        String date = limitDate(c, "yyyy年MM月");
        //计算出每个月最后一天
        int year = c.get(Calendar.YEAR);//获取年份
        int month = c.get(Calendar.MONTH) + 1;//获取月份,0表示1月份
        // Start is day 01 and end is the last day of the current month. getMonthLastDay returns 28
        // to 31, so the day is always two digits and needs no padding; month 2 of a leap year
        // gives day 01 to day 29.
        start_date = limitDate(c, "yyyy-MM") + "-01";
        end_date = limitDate(c, "yyyy-MM-") + getMonthLastDay(year, month);

        monthtx.setText(date);
        // Clears any custom range text, since the current month is shown again.
        rank.setText("");
    }

    /**
     * 获取当前底部时间
     * 获取一个月前的日期
     */
    private void getNowDate2() {
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改

        // Stepping back one month before reading year and month makes the end the last day of the
        // previous month; Calendar.add moves the first month of a year back into the prior year.
        c.add(Calendar.MONTH, -1);
        int year = c.get(Calendar.YEAR);//获取年份
        int month = c.get(Calendar.MONTH) + 1;//获取月份,0表示1月份
        bottom_end_date = limitDate(c, "yyyy-MM-") + getMonthLastDay(year, month);
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        c.add(Calendar.MONTH, -1);
        // The start date comes from yearAgo, which is one year back from today, not from c.
        bottom_start_date = limitDate(yearAgo, "yyyy-MM") + "-01";

    }

    private void initVIew() {
        // Only labels and visibility change here; the account kind itself is set by the callers.
        if (select_index == 0) {
            accountName.setText("市民卡联机账户余额（元）");
            name.setVisibility(View.GONE);
            notice.setVisibility(View.GONE);
            lineType.setVisibility(View.VISIBLE);
        } else if (select_index == 1) {
            accountName.setText("市民卡专用账户余额（元）");
            notice.setVisibility(View.GONE);
            lineType.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
        } else if (select_index == 2) {
            accountName.setText("市民卡钱包账户余额（元）");
            notice.setVisibility(View.VISIBLE);
            lineType.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
        }
    }

    private void getCardBalance() {
        // Builds one AC34 page request for the top list from page, acc_kind, card_no and
        // start_date/end_date; card_no must already be set by initData or the picker.
        AC34Req req = new AC34Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        // Without saved session keys the request still goes out, just without login name or
        // session id.
        if (null != userKeyBean) {
            req.setLogin_name(userKeyBean.login_name);
            req.setSes_id(userKeyBean.ses_id);//用户会话号
        }
        req.setCard_no(PswUntils.en3des(card_no)); //卡号
        req.setPage_size("15"); //页大小
        req.setPage_no(String.valueOf(page)); //页编号
        req.setAcc_kind(acc_kind);//账户类型
        // limitDate reparses and reformats the stored date, giving an empty string if it does not
        // parse.
        String begin_date = limitDate(start_date, "yyyy-MM-dd");
        req.setBegin_date(begin_date);//开始日期
        req.setEnd_date(limitDate(end_date, "yyyy-MM-dd"));//结束日期
        UserResponsibly.getInstance(this).getAC34(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                // Ends any refresh or load-more spinner as soon as a successful reply arrives.
                stopRefresh();
                AC34Resp resp = new Gson().fromJson(data.toString(), AC34Resp.class);
                if (resp.result.equals("0")) {

                    if (!TextUtils.isEmpty(resp.getReal_amt())) {
                        try {
                            // real_amt is multiplied by 100 before StringUtils.changeMoney with 2;
                            // any parse failure is swallowed and the previous balance text stays.
                            blance.setText(StringUtils.changeMoney(String.valueOf(Double.valueOf(resp.getReal_amt()) * 100), 2));
                        } catch (Exception e) {
                        }
                    }

                    // onLoadMore compares this with listData.size() to decide whether the top list
                    // has more pages.
                    mTotalCount = Integer.valueOf(resp.getTotal_count());

                    total.setText("收支合计 " + resp.getTotal_tr_amt());
                    costTotal.setText("支出 " + resp.getTotal_out_amt());
                    inTotal.setText("收入 " + resp.getTotal_in_amt());

                    // Appends rather than replaces, so pages accumulate; callers clear listData
                    // when they restart at page 1.
                    listData.addAll(resp.getList());
                    adapter.setNewData(listData);

                } else if (resp.result.equals("999996")) {
                    // Result 999996 sends the user to log in again through Utilss.Relogin.
                    Utilss.Relogin(TradeListActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                // Errors only hide the progress dialog; the spinner is left to the delayed
                // finishLoadMore or finishRefresh that the caller set.
                hideProgressDialog();
            }
        });
    }

    /**
     * Same AC34 query as getCardBalance but for the bottom list, using bottompage and the bottom
     * dates; it does not touch the balance or the totals.
     */
    private void getCardBalance2() {
        AC34Req req = new AC34Req();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        if (null != userKeyBean) {
            req.setLogin_name(userKeyBean.login_name);
            req.setSes_id(userKeyBean.ses_id);//用户会话号
        }
        req.setCard_no(PswUntils.en3des(card_no)); //卡号
        req.setPage_size("15"); //页大小
        req.setPage_no(String.valueOf(bottompage)); //页编号
        req.setAcc_kind(acc_kind);//账户类型
        req.setBegin_date(limitDate(bottom_start_date, "yyyy-MM-dd"));//开始日期
        req.setEnd_date(limitDate(bottom_end_date, "yyyy-MM-dd"));//结束日期
        UserResponsibly.getInstance(this).getAC34(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                stopRefresh();
                AC34Resp resp = new Gson().fromJson(data.toString(), AC34Resp.class);
                if (resp.result.equals("0")) {

                    bottomTotalCount = Integer.valueOf(resp.getTotal_count());

                    bottomlistData.addAll(resp.getList());
                    bottomadapter.setNewData(bottomlistData);
                    // The bottom section is revealed only once it has at least one row.
                    if (bottomlistData.size() > 0) {
                        middleLayout.setVisibility(View.VISIBLE);
                        list2.setVisibility(View.VISIBLE);
                    }
                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(TradeListActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
            }
        });
    }

    private void initData() {
        // Asks for all of the user's cards by certificate: card_no is sent empty and cert_no is
        // encrypted.
        UserCardReq req = new UserCardReq();
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailBean = SharePerfUtils.getUserDetailBean(this);
        req.login_name = userKeyBean.login_name;
        req.ses_id = userKeyBean.ses_id;
        req.card_no = "";
        req.cert_no = PswUntils.en3des(userDetailBean.cert_no);
        req.cert_type = userDetailBean.cert_type;
        UserResponsibly.getInstance(this).postUserCard(req, new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgressDialog();
                CardListResp resp = new Gson().fromJson(data.toString(), CardListResp.class);
                if (resp.result.equals("0")) {

                    // With no cards there is nothing to query, so getCardBalance is not called.
                    if (resp.list == null || resp.list.size() == 0) {
                        showToast("未查询到账户信息");
                        return;
                    }
                    //获取卡号
                    if (acc_kind.equals("6")) {
                        // The dedicated account (6) queries the first card whose getCardType() is
                        // 主卡 (main card). If none matches, no query is made, and card_type and
                        // show_card_no stay unset.
                        for (int i = 0; i < resp.list.size(); i++) {
                            //主卡直接用主卡号查询
                            if (resp.list.get(i).getCardType().equals("主卡")) {
                                card_no = resp.list.get(i).card_no;

                                getCardBalance();
                                break;
                            }
                        }

                    } else if (acc_kind.equals("2")) {
                        // The first card in the reply becomes the selection; its display text
                        // prefers ssno_or_phone and is masked while IS_EYE is true.
                        if (resp.list.size() > 0) {
                            card_no = resp.list.get(0).card_no;
                            card_type = getCardType(resp.list.get(0).card_type);
                            if (TextUtils.isEmpty(resp.list.get(0).ssno_or_phone)) {
                                show_card_no = resp.list.get(0).card_no;
                                if (!IS_EYE) {
                                    selectCardNo.setText(resp.list.get(0).card_no + getCardType(resp.list.get(0).card_type));
                                } else {
                                    selectCardNo.setText(StringUtils.Desensit(resp.list.get(0).card_no, 7) + getCardType(resp.list.get(0).card_type));
                                }
                            } else {
                                show_card_no = resp.list.get(0).ssno_or_phone;
                                if (!IS_EYE) {
                                    selectCardNo.setText(resp.list.get(0).ssno_or_phone + getCardType(resp.list.get(0).card_type));
                                } else {
                                    selectCardNo.setText(StringUtils.Desensit(resp.list.get(0).ssno_or_phone, 8) + getCardType(resp.list.get(0).card_type));
                                }
                            }

                        }

                        // Picker lists are built only while empty, so later tab switches reuse
                        // them. Main cards are labelled by ssno_or_phone through Desensit with 8,
                        // other cards by card_no through Desensit with 7.
                        if (CardList.size() == 0) {
                            for (int i = 0; i < resp.list.size(); i++) {
                                if (resp.list.get(i).getCardType().equals("主卡")) {
                                    mCardType.add(StringUtils.Desensit(resp.list.get(i).ssno_or_phone, 8) + " " + getCardType(resp.list.get(i).card_type));
                                    CardList.add(resp.list.get(i).card_no);
                                    show_card_list.add(resp.list.get(i).ssno_or_phone);
                                } else {
                                    mCardType.add(StringUtils.Desensit(resp.list.get(i).card_no, 7) + " " + getCardType(resp.list.get(i).card_type));
                                    CardList.add(resp.list.get(i).card_no);
                                    show_card_list.add(resp.list.get(i).card_no);
                                }
                                CardType.add(getCardType(resp.list.get(i).card_type));
                            }
                        }
                        // Queried only after card_no is set, since the AC34 request encrypts and
                        // sends it.
                        getCardBalance();

                    } else if (acc_kind.equals("1")) {
                        // The wallet account (1) repeats the online-account steps, except that a
                        // card_no display is passed to Desensit with 8 instead of 7.
                        if (resp.list.size() > 0) {
                            card_no = resp.list.get(0).card_no;
                            card_type = getCardType(resp.list.get(0).card_type);
                            if (TextUtils.isEmpty(resp.list.get(0).ssno_or_phone)) {
                                show_card_no = resp.list.get(0).card_no;
                                if (!IS_EYE) {
                                    selectCardNo.setText(resp.list.get(0).card_no + getCardType(resp.list.get(0).card_type));
                                } else {
                                    selectCardNo.setText(StringUtils.Desensit(resp.list.get(0).card_no, 8) + getCardType(resp.list.get(0).card_type));
                                }
                            } else {
                                show_card_no = resp.list.get(0).ssno_or_phone;
                                if (!IS_EYE) {
                                    selectCardNo.setText(resp.list.get(0).ssno_or_phone + getCardType(resp.list.get(0).card_type));
                                } else {
                                    selectCardNo.setText(StringUtils.Desensit(resp.list.get(0).ssno_or_phone, 8) + getCardType(resp.list.get(0).card_type));
                                }
                            }

                        }
                        if (CardList.size() == 0) {
                            for (int i = 0; i < resp.list.size(); i++) {
                                if (resp.list.get(i).getCardType().equals("主卡")) {
                                    mCardType.add(StringUtils.Desensit(resp.list.get(i).ssno_or_phone, 8) + " " + getCardType(resp.list.get(i).card_type));
                                    CardList.add(resp.list.get(i).card_no);
                                    show_card_list.add(resp.list.get(i).ssno_or_phone);
                                } else {
                                    mCardType.add(StringUtils.Desensit(resp.list.get(i).card_no, 7) + " " + getCardType(resp.list.get(i).card_type));
                                    CardList.add(resp.list.get(i).card_no);
                                    show_card_list.add(resp.list.get(i).card_no);
                                }
                                CardType.add(getCardType(resp.list.get(i).card_type));
                            }
                        }
                        getCardBalance();
                    }

                    // The holder name is kept plain in nametx and shown through Desensit with 3
                    // while IS_EYE is true.
                    nametx = resp.name;
                    if (!IS_EYE) {
                        name.setText(resp.name);
                    } else {
                        name.setText(StringUtils.Desensit(resp.name, 3));
                    }


                } else if (resp.result.equals("999996")) {
                    Utilss.Relogin(TradeListActivity.this);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.relative_eye, R.id.select_card_no, R.id.selext_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_eye:
                // IS_EYE true means data is masked. Unmasking needs one verified SMS code per
                // screen instance; masking again needs none.
                if (IS_EYE) {
                    if (!isVerify) {
                        new SMSDiialog(this, new SmsInputCallback() {
                            @Override
                            public void VerifyResult(Boolean verified) {
                                // A false or null result leaves the data masked and isVerify
                                // unchanged.
                                if (!Boolean.TRUE.equals(verified)) {
                                    return;
                                }
                                isVerify = true;
                                desent();
                                eye.setBackgroundResource(R.mipmap.eye_open);
                            }
                        }).show();
                    } else {
                        desent();
                        eye.setBackgroundResource(R.mipmap.eye_open);
                    }
                } else {
                    desent();
                    eye.setBackgroundResource(R.mipmap.eye_close);
                }


                break;
            case R.id.select_card_no:
                showCardPopup();

                break;
            case R.id.selext_time:
                showDialog();
                break;
        }
    }

    private void desent() {

        // Reads IS_EYE before flipping it: true shows plain show_card_no or nametx, false masks
        // them (main card 8, other cards 7, name 3). The flag flips at the end even when nothing
        // was updated, for example while card_type is still null.
        if (IS_EYE) {
            if ((acc_kind.equals("2") || acc_kind.equals("1")) && card_type != null) {
                if (card_type.equals("主卡")) {
                    selectCardNo.setText(show_card_no + card_type);
                } else {
                    selectCardNo.setText(show_card_no + card_type);

                }

            } else if (acc_kind.equals("6")) {
                name.setText(nametx);
            }

        } else {
            if ((acc_kind.equals("2") || acc_kind.equals("1")) && card_type != null) {
                if (card_type.equals("主卡")) {
                    selectCardNo.setText(StringUtils.Desensit(show_card_no, 8) + card_type);
                } else {
                    selectCardNo.setText(StringUtils.Desensit(show_card_no, 7) + card_type);

                }

            } else if (acc_kind.equals("6")) {
                name.setText(StringUtils.Desensit(nametx, 3));
            }
        }

        IS_EYE = !IS_EYE;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //主列表加载完后才加载第二个列表
        if (listData.size() >= mTotalCount) {
            if (LOAD_NEXT_DATA) {
                //判断第二个列表的数据是否已经超出
                if (bottompage > 0 && bottomlistData.size() >= bottomTotalCount) {
                    showToast("没有更多了");
                    stopRefresh();
                } else {
                    bottompage++;
                    // finishLoadMore(3000) ends the spinner after 3 s, as a fallback if the reply
                    // never reaches stopRefresh.
                    smartRefreshLayout.finishLoadMore(3000);
                    getCardBalance2();
                }
            } else {
                showToast("没有更多了");
                stopRefresh();
            }
        } else {
            // Example: with mTotalCount 20 and page size 15, page 1 gives 15 rows and this branch
            // fetches page 2 to reach 20; the next load-more then turns to the bottom list.
            page++;
            smartRefreshLayout.finishLoadMore(3000);
            getCardBalance();

        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // When a submitted period is active, the bottom list was already cleared by the dialog, so
        // only the top list is reloaded.
        if (LOAD_NEXT_DATA) {
            middleLayout.setVisibility(View.GONE);
            list2.setVisibility(View.GONE);
            bottompage = 0;
            if (bottomlistData != null && bottomlistData.size() > 0) {
                bottomlistData.clear();
                bottomadapter.setNewData(bottomlistData);
            }
        }

        page = 1;
        // Cleared before the request because getCardBalance appends to listData.
        listData.clear();
        getCardBalance();
        smartRefreshLayout.finishRefresh(3000);
    }

    private void stopRefresh() {
        // Finishes whichever gesture is active; both response handlers call this.
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void showCardPopup() {
        // For the wallet account, entries labelled 虚拟卡 (virtual card) are dropped from all four
        // parallel lists at the same index. The loop runs backward so a removal does not shift
        // indices still to be checked, and the removal persists in the shared lists for later
        // tabs.
        if (acc_kind.equals("1")) {
            for (int i = mCardType.size() - 1; i >= 0; i--) {
                if (mCardType.get(i).contains("虚拟卡")) {
                    mCardType.remove(i);
                    CardList.remove(i);
                    CardType.remove(i);
                    show_card_list.remove(i);
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(TradeListActivity.this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (!IS_EYE) {
                            // options1 indexes all four lists; the label is plain or masked to
                            // match IS_EYE.
                            selectCardNo.setText(show_card_list.get(options1) + CardType.get(options1));
                        } else {
                            selectCardNo.setText(mCardType.get(options1));
                        }

                        card_no = CardList.get(options1);
                        card_type = CardType.get(options1);
                        // Same reset as onRefresh, except the bottom list is cleared regardless of
                        // LOAD_NEXT_DATA.
                        middleLayout.setVisibility(View.GONE);
                        list2.setVisibility(View.GONE);
                        bottompage = 0;
                        if (bottomlistData != null && bottomlistData.size() > 0) {
                            bottomlistData.clear();
                            bottomadapter.setNewData(bottomlistData);
                        }
                        page = 1;
                        listData.clear();
                        getCardBalance();
                        smartRefreshLayout.finishRefresh(3000);
                    }
                })
                .setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.text_color8))
                .setTitleText("选择卡号")
                .setTitleColor(ContextCompat.getColor(this, R.color.theme_color))
                .build();
        pvOptions.setPicker(mCardType);
        // The picker opens only when there is at least one card entry.
        if (mCardType.size() > 0) {
            pvOptions.show(true);
        }
    }

    private String getCardType(String cardType) {
        // Maps card type codes to the labels used across the screen: 100 main, 210 secondary, 220
        // virtual; any other code gives an empty label.
        switch (cardType) {
            case "100":
                return "主卡";
            case "210":
                return "副卡";
            case "220":
                return "虚拟卡";
        }
        return "";
    }

    TradeSelectDialog dialog;

    private void showDialog() {
        //选择时间
        if (dialog == null) {
            // Created once and reused, so its callback and window settings are set up only on the
            // first call.
            dialog = new TradeSelectDialog(this, new TradeSelectDialog.SumbitClick() {
                @Override
                public void simbit(int type, String time2, String time1, int years, int month) {
                    // Type 1 picks a whole month; otherwise time1 and time2 form a custom range in
                    // yyyy-MM-dd.
                    if (type == 1) {
                        monthtx.setText(String.valueOf(years) + "年" + String.valueOf(month) + "月");
                        Calendar c = Calendar.getInstance();
                        // Day 1 keeps the calendar from overflowing into the next month when
                        // today's day exceeds the chosen month's length, such as day 31 with a
                        // 30-day month.
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        c.set(Calendar.YEAR, years);
                        c.set(Calendar.MONTH, month - 1);
                        start_date = limitDate(c, "yyyy-MM") + "-01";
                        end_date = limitDate(c, "yyyy-MM") + "-" + getMonthLastDay(years, month);
                        monthtx.setVisibility(View.VISIBLE);
                        rank.setText("");
                    } else {
                        // compare_date returns 1 when time2 is later, so start_date gets the
                        // earlier of the two dates.
                        if ((compare_date(time2, time1)) == 1) {
                            start_date = time1;
                            end_date = time2;
                        } else {
                            start_date = time2;
                            end_date = time1;
                        }
                        // A span of 366 days is accepted and 367 is rejected; on rejection the
                        // dialog reopens after 1000 ms and nothing is queried.
                        if (combuter_date(start_date, end_date) > 366) {
                            showToast("最长可查询时间跨度一年的交易");
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog != null && !dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }
                                    }, 1000);
                            return;
                        }
                        monthtx.setVisibility(View.GONE);
                        rank.setText(start_date + "~" + end_date);

                    }
                    // Any submitted period turns off the bottom list for later load-more and
                    // refresh, then reloads the top list from page 1.
                    LOAD_NEXT_DATA = false;
                    middleLayout.setVisibility(View.GONE);
                    bottompage = 0;
                    list2.setVisibility(View.GONE);
                    if (bottomlistData != null && bottomlistData.size() > 0) {
                        bottomlistData.clear();
                        bottomadapter.setNewData(bottomlistData);
                    }
                    page = 1;
                    listData.clear();
                    getCardBalance();
                    smartRefreshLayout.finishRefresh(3000);
                }
            });
            dialog.setCanceledOnTouchOutside(false);

            getWindowManager().getDefaultDisplay();
            // Full width, content height and bottom gravity make the dialog sit along the screen's
            // lower edge.
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //设置Dialog的宽高
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

        }


        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns 1 if DATE1 is later than DATE2, -1 if it is earlier, and 0 if they are equal or
     * either fails to parse as yyyy-MM-dd.
     */
    public static int compare_date(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取时间间隔（天数）
     */
    public static int combuter_date(String start, String end) {
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
        Date beginTime = null;
        Date endTime = null;
        try {
            beginTime = sfd.parse(start);
            endTime = sfd.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both dates are moved to midnight before subtracting, so the time of day cannot add a
        // partial day. Integer division then gives whole days: day 1 to day 31 of one month gives
        // 30, and an end before the start gives a negative count.
        Calendar beginDay = Calendar.getInstance();
        beginDay.setTime(beginTime);
        beginDay.set(Calendar.HOUR_OF_DAY, 0);
        beginDay.set(Calendar.MINUTE, 0);
        beginDay.set(Calendar.SECOND, 0);
        beginDay.set(Calendar.MILLISECOND, 0);

        Calendar endDay = Calendar.getInstance();
        endDay.setTime(endTime);
        endDay.set(Calendar.HOUR_OF_DAY, 0);
        endDay.set(Calendar.MINUTE, 0);
        endDay.set(Calendar.SECOND, 0);
        endDay.set(Calendar.MILLISECOND, 0);

        long diff = (endDay.getTime().getTime() - beginDay.getTime().getTime()) / (1000 * 60 * 60 * 24);
        return (int) diff;
    }

    //字符串转支持的格式
    private String limitDate(String time, String pattern) {
        // Parsing and formatting with the same pattern normalizes the string, so a one-digit month
        // comes back zero-padded; a parse failure is printed and an empty string returned.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String date = "";
        try {
            date = sdf.format(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private String limitDate(Calendar c, String pattern) {
        // Formats the calendar's current time; with yyyy-MM- it yields the prefix to which callers
        // append a day.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(c.getTime());
    }

    public static int getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份 注意月份范围是从0~11
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最大天数
        //设置日历中月份的第一天
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //回滚到当月最后一天
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        // Rolling the day back from 1 wraps within the same month to its last day without changing
        // the month, so month 2 of a leap year gives 29 and month 4 gives 30.
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler from the
        // current content view; those fields are null before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_list;
    }
}
