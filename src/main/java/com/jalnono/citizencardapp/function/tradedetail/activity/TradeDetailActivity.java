/*
 * Lets the user pick a card number and a date range, then opens CheckDetailActivity with those
 * choices. init fills the end date with today and the start date with seven days earlier, sets up
 * the toolbar, and starts an asynchronous card-list request. That request's callback fills
 * mCardNoList and the parallel label list mCardType. Clicks on the card field, the two date fields
 * and the check button all go through onViewClicked. The date picker writes the chosen epoch
 * milliseconds into mStartTime, mLastTime and mEndtime, which the check button's range test and
 * startCheck read later.
 */
package com.jalnono.citizencardapp.function.tradedetail.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.encodeutils.PswUntils;
import com.jalnono.citizencardapp.function.accountcharge.entity.resp.CardListResp;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.entity.req.UserCardReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserDetailMessageResp;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 交易详情列表的选择时间和卡号
 */
public class TradeDetailActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_bank_no)
    TextView mTvBankNo;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.btn_check)
    Button mBtnCheck;
    /**
     * Labels whose type codes getCardType returns; filled by initStyleData.
     */
    List<String> mStrings = new ArrayList<>();
    /**
     * Card numbers in server order; index i here matches label i in mCardType, and the card picker
     * relies on that.
     */
    List<String> mCardNoList = new ArrayList<>();
    List<String> mCardType = new ArrayList<>();
    /**
     * Scratch timestamp used in init to fill the two date fields.
     */
    long time = 0;
    private int mStartYear;
    private int mStartMonth;
    private int mEndYear;
    private int mEndMonth;
    private String cardType;
    private TimePickerView pickerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @Override
    protected void init() {

        // The pattern replaces the locale's default date style, so both date fields read as
        // year-month-day.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        simpleDateFormat.applyPattern("yyyy-MM-dd");
        time = System.currentTimeMillis();
        // Seeding mEndtime means that pressing check without picking any dates tests today against
        // seven days earlier.
        mEndtime = time;
        mTvEndTime.setText(simpleDateFormat.format(time));
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, one week, which fits in int before it is
        // subtracted from the long.
        time = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000;
        mStartTime = time;
        mTvStartTime.setText(simpleDateFormat.format(time));
        initView();
        initData();
    }

    private void initView() {
        mToolBar.setTitle("账户交易记录");
        mToolBar.setBackImage();
        mToolBar.back(this);
    }

    private void initData() {
        // getStringExtra returns null when the launcher set no card_type; the value goes unchanged
        // to CheckDetailActivity in startCheck.
        cardType = getIntent().getStringExtra("card_type");
        initStyleData();
        // The dialog is hidden in both onError and onSuccess of the card request.
        showProgressDialog();
        queryCardList();
    }

    @OnClick({R.id.btn_check, R.id.tv_bank_no, R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                // Integer division by Day_tag counts whole days: a span of 31 days 23 hours gives
                // 31 and passes, while 32 days gives 32 and is rejected. This test runs before the
                // empty-end check.
                if ((mEndtime - mStartTime) / Day_tag > 31) {
                    showToast("相差时间不能大于一个月");
                } else if (mTvEndTime.getText().equals("")) {
                    showToast("结束时间不能为空");
                } else {
                    startCheck();
                }
                break;
            case R.id.tv_bank_no:
                // mCardNoList stays empty until the card request succeeds with at least one card,
                // so tapping early also shows this message.
                if (mCardNoList.size() == 0) {
                    showToast("您的账户下没有任何卡片");
                } else {
                    showCardPopup();
                }
                break;
            case R.id.tv_start_time:
                // mTimeType tells the shared picker callback which field to update.
                mTimeType = TYPE_START;
                showTimerSelect();
                break;
            case R.id.tv_end_time:
                // The end picker measures its span from mStartTime, so a start time must exist
                // first.
                if (mStartTime == 0) {
                    showToast("请先选择起始时间");
                } else {
                    mTimeType = TYPE_END;
                    showTimerSelect();
                }
                break;
        }
    }

    private void startCheck() {
        // The card field is filled either by a type "100" card from the server reply or by the
        // card picker; empty means neither has happened.
        if (StringUtils.isEmpty(mTvBankNo.getText().toString())) {
            showToast("请选择查询账号");
        } else {
            Intent intent = new Intent(this, CheckDetailActivity.class);
            intent.putExtra("card_no", mTvBankNo.getText().toString());
            intent.putExtra("card_type", cardType);
            intent.putExtra("start_time", mStartTime);
            intent.putExtra("end_time", mLastTime);
            startActivity(intent);
        }

    }

    private void initStyleData() {
        mStrings.add("电子钱包");
        mStrings.add("联机账户");
        mStrings.add("车改账户");
    }

    /**
     * Maps a label from mStrings to its type code, and any other label falls back to "01". A null
     * style throws NullPointerException from the string switch.
     */
    private String getCardType(String style) {
        switch (style) {
            case "电子钱包":
                return "01";
            case "联机账户":
                return "02";
            case "车改账户":
                return "06";
        }
        return "01";
    }

    private void queryCardList() {
        UserCardReq userCardReq = new UserCardReq();
        // Reads the stored session and user details; cert_no goes through PswUntils.en3des before
        // sending, while cert_type is sent as stored.
        UserKeyBean userKeyBean = SharePerfUtils.getUserKeyBean(this);
        UserDetailMessageResp userDetailMessageResp = SharePerfUtils.getUserDetailBean(this);
        userCardReq.login_name = userKeyBean.login_name;
        userCardReq.ses_id = userKeyBean.ses_id;
        userCardReq.cert_no = PswUntils.en3des(userDetailMessageResp.cert_no);
        userCardReq.cert_type = userDetailMessageResp.cert_type;
        UserResponsibly.getInstance(this).postUserCard(userCardReq, new BaseResponsably.ResultCallback() {
            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }

            @Override
            public void onSuccess(Object response) {
                hideProgressDialog();
                CardListResp cardListResp = new Gson().fromJson(response.toString(), CardListResp.class);
                // Result "0" means success, "999996" sends the user to log in again through
                // Utilss.Relogin, and any other code shows the server's msg.
                if (cardListResp.result.equals("0")) {
                    if (cardListResp.list == null || cardListResp.list.size() == 0) {
                        showToast("您的账户下没有任何卡片");
                    } else {
                        // Every card is added to mCardNoList and gets one entry in mCardType; types
                        // other than 100, 210 and 220 are labelled with the card number alone, so
                        // picker positions match mCardNoList.
                        for (int i = 0; i < cardListResp.list.size(); i++) {
                            mCardNoList.add(cardListResp.list.get(i).card_no);
                            // A type "100" card also becomes the preselected number; if several
                            // cards have that type, the last one in the list wins.
                            if (cardListResp.list.get(i).card_type.equals("100")) {
                                mTvBankNo.setText(cardListResp.list.get(i).card_no);
                                mCardType.add(cardListResp.list.get(i).card_no + "  " + "主卡");
                            } else if (cardListResp.list.get(i).card_type.equals("210")) {
                                mCardType.add(cardListResp.list.get(i).card_no + "  " + "副卡");
                            } else if (cardListResp.list.get(i).card_type.equals("220")) {
                                mCardType.add(cardListResp.list.get(i).card_no + "  " + "虚拟卡");
                            } else {
                                mCardType.add(cardListResp.list.get(i).card_no);
                            }
                        }
                    }
                } else if (cardListResp.result.equals("999996")) {
                    Utilss.Relogin(TradeDetailActivity.this);
                } else {
                    showToast(cardListResp.msg);
                }
            }
        });
    }

    private void showCardPopup() {
        // options1 is the row chosen among the mCardType labels; the same index reads the bare
        // number from mCardNoList, so the field shows the number without its type suffix.
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mTvBankNo.setText(mCardNoList.get(options1));
            }
        }).setSubmitColor(ContextCompat.getColor(this, R.color.theme_color)).setCancelColor(ContextCompat.getColor(this, R.color.text_color8)).setTitleText("选择卡号").setTitleColor(ContextCompat.getColor(this, R.color.theme_color)).build();
        optionsPickerView.setPicker(mCardType);
        optionsPickerView.show(true);
    }

    private void showTimerSelect() {
        Calendar startDate;
        Calendar endDate;
        long systemTime = System.currentTimeMillis();
        // Today is split into parts through StringUtils.longToDate. The month is reduced by one
        // because Calendar months count from 0, so "03" becomes 2 for March.
        int year = Integer.parseInt(StringUtils.longToDate(systemTime, "yyyy"));
        int month = Integer.parseInt(StringUtils.longToDate(systemTime, "MM")) - 1;
        int day = Integer.parseInt(StringUtils.longToDate(systemTime, "dd"));
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // endDate caps selection at today and is also the initial selection; startDate sets the
        // earliest selectable day.
        endDate.set(year, month, day);
        startDate.set(2010, 0, 1);

        // The boolean array shows the year, month and day columns and hides hour, minute and
        // second.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                simpleDateFormat.applyPattern("yyyy-MM-dd");
                if (mTimeType == TYPE_START) {
                    // Re-picking the same start day changes nothing. A new start clears any chosen
                    // end (mLastTime and the end text), so the end must be picked again.
                    if (mStartTime != date.getTime()) {
                        mStartTime = date.getTime();
                        mTvStartTime.setText(simpleDateFormat.format(date));
                        if (mLastTime != 0) {
                            mLastTime = 0;
                            mTvEndTime.setText("");
                        }
                    }

                } else {
                    // Whole days between start and the picked end: a start on day 1 and an end on
                    // day 33 gives 32, which is rejected.
                    long tag = (date.getTime() - mStartTime) / Day_tag;
                    // mEndtime takes the pick only after validation, so a rejected pick does not
                    // reach the check in onViewClicked.
                    if (mStartTime > date.getTime()) {
                        showToast("截止时间不能小于起始时间");
                    } else if (tag > 31) {
                        showToast("起止时间不能相差一个月");
                    } else {
                        mTvEndTime.setText(simpleDateFormat.format(date));
                        mLastTime = date.getTime();
                        mEndtime = date.getTime();
                    }
                }
            }
        }).setDate(endDate).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).build();
        pickerView.show(true);
    }

    /**
     * Milliseconds in one day, 86,400,000, used to turn spans into whole days.
     */
    private long Day_tag = 24 * 60 * 60 * 1000;
    private int oldyear = 0;
    private int oldmonth = 0;
    private int oldday = 0;
    private int timer = 0;
    private int newyear = 0;
    private int newmonth = 0;
    private int newday;

    /**
     * Holds TYPE_START or TYPE_END for the picker that is currently open.
     */
    private int mTimeType;
    private int TYPE_START = 1;
    private int TYPE_END = 2;
    private long mStartTime = 0;
    /**
     * Chosen end date; it stays 0 until an end is picked and returns to 0 when a new start clears
     * it.
     */
    private long mLastTime = 0;
    /**
     * End used by the range check in onViewClicked; seeded with the current time and updated only
     * by accepted end picks.
     */
    private long mEndtime= 0;

}
