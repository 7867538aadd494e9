/*
 * Lets the user pick a start date and an end date and returns both to the calling screen. Tapping
 * either date field sets mTimeType and opens a date-only picker. The picker callback reads
 * mTimeType to decide whether to update mStartTime or mLastTime, and it rejects an end date
 * earlier than the start. The toolbar's right action checks that both times are set, puts them on
 * the launching intent as "start_time" and "last_time" in milliseconds, and finishes with
 * RESULT_OK; the left action and the back key finish without a result.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择activity
 */

public class SelectTimeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_holder)
    TextView mTvHolder;
    @BindView(R.id.ll_holder)
    LinearLayout mTimepicker;

    private TimePickerView pickerView;
    /**
     * Compared against mTimeType; any value other than TYPE_START is handled as the end date.
     */
    private int TYPE_START = 1;
    private int TYPE_END = 2;
    /**
     * Set by onViewClicked just before the picker opens, then read later in the selection
     * callback.
     */
    private int mTimeType;

    /**
     * Selected times in epoch milliseconds; 0 means not yet chosen, and clickSubmit relies on
     * that.
     */
    private long mStartTime = 0, mLastTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @Override
    protected void init() {
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mToolBar.setTitle("时间选择");
        mToolBar.setLeftTvText("取消");
        mToolBar.setLeftTvColor(R.color.theme_color, this);
        mToolBar.setRightTv("确定", R.color.theme_color, this);

        mToolBar.setLeftTvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSubmit();
            }
        });
        // Raises the holder text above its siblings in drawing order.
        mTvHolder.bringToFront();
    }

    /**
     * 点击确定的操作
     */
    private void clickSubmit() {
        // The checks run in order, so when neither date is chosen only the start-time prompt
        // appears.
        if (mStartTime == 0) {
            showToast("请选择起始时间");
        } else if (mLastTime == 0) {
            showToast("请选择截止时间");
        } else {
            submit();
        }
    }

    /**
     * 提交进行返回
     */
    private void submit() {
        // Reuses the intent that started this screen as the result, so any extras passed in go
        // back along with the two times.
        getIntent().putExtra("start_time", mStartTime);
        getIntent().putExtra("last_time", mLastTime);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 时间选择的操作
     */
    private void showTimerSelect() {
        final Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // Gets today's year, month and day by formatting the current time with
        // StringUtils.longToDate and parsing each part.
        long time = System.currentTimeMillis();
        int currentYear = Integer.parseInt(StringUtils.longToDate(time, "yyyy"));
        // Calendar months start at zero, so a formatted "03" becomes 2, which Calendar treats as
        // March.
        int currentMonth = Integer.parseInt(StringUtils.longToDate(time, "MM")) - 1;
        int currentDay = Integer.parseInt(StringUtils.longToDate(time, "dd"));

        selectedDate.set(currentYear, currentMonth, currentDay);//系统当前时间
        // The selectable range runs from 1 January 2010 through today, and the picker opens on
        // today.
        startDate.set(2010, 0, 1);
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats the chosen date as yyyy-MM-dd for the text fields, for example
                // 2021-07-09.
                SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                sdf.applyPattern("yyyy-MM-dd");
                if (mTimeType == TYPE_START) {
                    if (mLastTime != 0 && StringUtils.longToDate2(date.getTime()) > mLastTime) {
                        showToast("截止时间不能小于起始时间");
                    } else {
                        mStartTime = date.getTime();
                        mTvStartTime.setText(sdf.format(date));
                    }
                } else {
                    // Equal times are accepted. For example, a start of 5 March and an end of 1
                    // March shows the toast and leaves the end unchanged.
                    if (mStartTime > date.getTime()) {
                        showToast("截止时间不能小于起始时间");
                    } else {
                        mTvEndTime.setText(sdf.format(date));
                        mLastTime = date.getTime();
                    }
                }


            }
        }).setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setType(new boolean[]{true, true, true, false, false,
                        false}).build();
        // A new picker is built on each tap, so its range is recomputed from the current date
        // every time.
        pickerView.show(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first down event of the back key closes the screen without a result. Other keys and
        // repeated events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                //起始时间选择
                mTimeType = TYPE_START;
                showTimerSelect();
                break;
            case R.id.tv_end_time:
                //截止时间选择
                mTimeType = TYPE_END;
                showTimerSelect();
                break;
        }
    }
}
