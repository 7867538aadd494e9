/*
 * Lets the user choose one of their active cards and a date range, then opens the result screen.
 * init sets a default range of the last seven days, bounded by a fixed earliest date and the
 * current time. onResume requests the card list when the network is up, and populateCards fills
 * the spinner. The pickers write the chosen dates as text into the date views, and submitQuery
 * reads them back from there, checks them and passes the card number and dates to
 * Navigator.openSmkResult.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.b;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.c;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.ErrorMessages;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Card;
import com.jalnono.citizencardapp.bean.UserInfo;
import com.jalnono.citizencardapp.bean.http.response.Response;
import com.jalnono.citizencardapp.util.ApiClient;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.Navigator;
import com.jalnono.citizencardapp.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.UiThread;

/**
 * 市民卡查询界面，选择卡和日期范围后查询
 */
public class AccountSmkActivity extends BaseActivity {
    protected TextView titleView;
    protected Spinner cardSpinner;

    protected RadioButton mainCardRadio;
    protected RadioButton subCardRadio;

    protected TextView startDateView;
    protected TextView endDateView;

    protected Button queryButton;

    /**
     * One label per active card: the card number, a space, then the card kind, so submitQuery can
     * take the number back by splitting on the space.
     */
    private List<String> cardLabels;
    private ArrayAdapter<String> cardAdapter;
    private TimePickerView startPicker, endPicker;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Response response;

    // 0: 主卡, 1: 副卡
    @SuppressWarnings("unused")
    private int selectedCardType = 0;

    @Override
    public void init() {
        cardLabels = new ArrayList<String>();
        cardAdapter = new ArrayAdapter<String>(AccountSmkActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                cardLabels);

        startCalendar = Calendar.getInstance();
        // The default start is seven days before now; for example, opening the screen on the 20th
        // gives a start on the 13th at the same time of day.
        startCalendar.add(Calendar.DATE, -7);

        endCalendar = Calendar.getInstance();

        minCalendar = Calendar.getInstance();
        // Lower bound for the start picker only; the end picker's lower bound follows the chosen
        // start date instead.
        minCalendar.setTime(StringUtil.parseDate("2010-01-01", "yyyy-MM-dd"));

        // The upper bound for both pickers is the moment init ran, so later dates cannot be
        // picked.
        maxCalendar = Calendar.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The card list is requested again on every resume while the network is available.
        if (!NetworkUtil.isNetworkAvailable()) {
            AppContext.showLongToast(getString(R.string.msg_smk_network_conn_error));
        } else {
            loadCardList();
        }
    }

    /**
     * 加载卡列表
     */
    private void loadCardList() {
        showLoading(R.string.msg_card_loading);
        requestCards();
    }

    @UiThread
    public void populateCards(String response) {
        hideLoading();
        // The payload arrives re-serialized from the generic Response and is parsed here as
        // UserInfo; a card list that is null or empty leaves the spinner with no entries.
        UserInfo userInfo = JSON.parseObject(response, UserInfo.class);
        cardLabels.clear();
        if (userInfo.getCard_list() != null && userInfo.getCard_list().size() > 0) {
            for (Card card : userInfo.getCard_list()) {
                //只显示状态为1的卡
                if ("1".equals(card.getCard_status())) {
                    //主卡排在第一个位置, 卡名称在后
                    if ("100".equals(card.getCard_type())) {
                        // Main cards (type 100) go to index 0 and all others are appended; for
                        // example, a sub card followed by a main card yields [main, sub], and with
                        // two main cards the later one ends up first.
                        cardLabels.add(0, card.getCard_no() + " 主卡");
                    } else {
                        cardLabels.add(card.getCard_no() + " 副卡");
                    }
                }
            }
        }

        // A fresh adapter over the refilled list is set on the spinner so that the new labels are
        // shown.
        cardAdapter = new ArrayAdapter<String>(AccountSmkActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                cardLabels);
        cardSpinner.setAdapter(cardAdapter);
    }

    public void initPickers() {
        titleView.setText(R.string.home_smk_info);

        startDateView.setText(StringUtil.formatDate(startCalendar.getTime()));
        endDateView.setText(StringUtil.formatDate(endCalendar.getTime()));

        // Choosing a start date updates its text and rebuilds the end picker so that it opens on
        // that date and cannot go below it; the end text already shown is left unchanged.
        startPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startDateView.setText(StringUtil.formatDate(date));

                //结束日期的最小值=开始日期
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                endPicker = new TimePickerView.Builder(AccountSmkActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDateView.setText(StringUtil.formatDate(date));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .isCenterLabel(false)
                        .setDate(calendar)
                        .setRangDate(calendar, maxCalendar)
                        .build();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDate(startCalendar)
                .setRangDate(minCalendar, maxCalendar)
                .build();

        // Initial end picker, bounded by the default start and now; it is replaced each time a
        // start date is chosen.
        endPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endDateView.setText(StringUtil.formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDate(endCalendar)
                .setRangDate(startCalendar, maxCalendar)
                .build();
    }

    public void showStartPicker() {
        startPicker.show();
    }

    public void showEndPicker() {
        endPicker.show();
    }

    public void selectMainCard() {
        selectedCardType = 0;
        mainCardRadio.setChecked(true);
        subCardRadio.setChecked(false);
    }

    public void selectSubCard() {
        selectedCardType = 1;
        mainCardRadio.setChecked(false);
        subCardRadio.setChecked(true);
    }

    public void submitQuery() {
        int index = cardSpinner.getSelectedItemPosition();
        // getSelectedItemPosition is negative when nothing is selected, for example when no active
        // card was returned.
        if (index < 0) {
            AppContext.showShortToastRes(R.string.msg_select_card);
            return;
        }

        // Dates are read back from the text views, so text written by formatDate must parse with
        // parseDate; a null result stops the query.
        Date startDate = StringUtil.parseDate(startDateView.getText().toString());
        Date endDate = StringUtil.parseDate(endDateView.getText().toString());
        if (startDate == null || endDate == null) {
            AppContext.showShortToastRes(R.string.msg_select_date);
            return;
        }

        long startMillis = startDate.getTime();
        long endMillis = endDate.getTime();
        long millisPerDay = 1000 * 60 * 60 * 24;
        // Counts whole days, truncated: a start on day 1 and an end on day 31 gives 30 and passes,
        // while an end on day 32 gives 31 and is rejected. The end-before-start check is still
        // needed because the end text is not reset when a later start is picked.
        long diff = Math.abs((endMillis - startMillis) / millisPerDay);
        if (endMillis < startMillis || diff > 30) {
            AppContext.showShortToastRes(R.string.msg_card_smk_start_end_diff);
            return;
        }

        // Takes the label text before the first space, which is the card number without its kind
        // marker.
        Navigator.openSmkResult(this, cardLabels.get(index).split(" ")[0], startDate, endDate);
    }


    public void requestCards() {
        //组装数据
        String reqJson = ApiClient.buildRequest(
                null, "upp2012", AppContext.getInstance().getToken());

        c.a("ReqJson: " + reqJson);
        b params = new b();
        params.a("content", reqJson);

        //发起http请求
        httpHandler = ApiClient.getHttpUtils().send(HttpRequest.HttpMethod.POST,
                "http://api.example:8080/app/api", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exception, String errorMsg) {
                        // Every outcome hides the loading indicator: failure, a blank reply and a
                        // failed succflag here, and success inside populateCards.
                        hideLoading();
                        AppContext.showLongToast(getString(R.string.msg_http_connection_error));
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        c.a("requstSuc,Sysreply: " + responseInfo.result);
                        if (!StringUtil.isBlank(responseInfo.result)) {
                            // Parsed with the raw Response class, so data has no UserInfo type
                            // yet; it is turned back into JSON text for populateCards.
                            response = JSON.parseObject(responseInfo.result, Response.class);
                            // Only succflag 1 counts as success; any other value shows the message
                            // that ErrorMessages builds from the header.
                            if (response.getHeader().getSuccflag() == 1) {
                                populateCards(JSON.toJSONString(response.getData()));
                            } else {
                                hideLoading();
                                AppContext.showLongToast(
                                        ErrorMessages.getMessage(response.getHeader(), AccountSmkActivity.this));
                            }
                        } else {
                            hideLoading();
                            AppContext.showLongToast(getString(R.string.msg_http_conn_result_error));
                        }
                    }
                });
    }
}
