/*
 * Lets the user pick one transaction state from seven buttons and a date range, then returns them
 * to the caller as an activity result. Each button press resets every button to the unselected
 * style, highlights the pressed one and stores its state code in mStateType; the time row opens
 * SelectTimeActivity, and onActivityResult stores and shows the chosen range. Pressing the
 * toolbar's right text returns result code 10002 with the dates and, unless mType is "12", the
 * state code, then finishes.
 */
package com.jalnono.citizencardapp.function.accountquery.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.ToolBar;

public class OrderTypeSelectActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.btn_state_01)
    TextView mBtnState01;
    @BindView(R.id.btn_state_02)
    TextView mBtnState02;
    @BindView(R.id.ll_state)
    LinearLayout stateLLayout;
    @BindView(R.id.btn_state_03)
    TextView mBtnState03;
    @BindView(R.id.btn_state_04)
    TextView mBtnState04;
    @BindView(R.id.ll_state_two)
    LinearLayout stateLLayoutTwo;
    @BindView(R.id.btn_state_05)
    TextView mBtnState05;
    @BindView(R.id.btn_state_06)
    TextView mBtnState06;
    @BindView(R.id.btn_state_07)
    TextView mBtnState07;
    @BindView(R.id.ll_state_three)
    LinearLayout stateLLayoutThree;
    @BindView(R.id.tv_select_time)
    TextView mTvSelectTime;
    private String mType = "";
    /**
     * Empty until a state button is pressed; if none is pressed, an empty string is what goes back
     * as state_type.
     */
    private String mStateType = "";
    /**
     * Request code for SelectTimeActivity, matched again in onActivityResult.
     */
    private int RE_CODE_SELECT_TIME = 10;
    private long mStartTime;
    private long mLastTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_type_select;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("选择类型");
        mToolBar.setBackImage();
        mToolBar.back(this);
        mToolBar.setRightTv("确定");
        // Both dates go back as strings from longToDate2, not as the long values
        // SelectTimeActivity returned; if no range was picked they are still 0 and are formatted
        // as such.
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("start_time", StringUtils.longToDate2(mStartTime));
                intent.putExtra("last_time", StringUtils.longToDate2(mLastTime));
                // state_type is left out only when mType is "12".
                if (!"12".equals(mType)) {
                    intent.putExtra("state_type", mStateType);
                }
                // 10002 is the code the caller has to check for; it is not RESULT_OK.
                setResult(10002, intent);
                finish();
            }
        });
    }

    /**
     * Restores all seven buttons to the unselected style so only the next pressed one stays
     * highlighted.
     */
    private void allBtnStateReset() {
        btnReset(mBtnState01);
        btnReset(mBtnState02);
        btnReset(mBtnState03);
        btnReset(mBtnState04);
        btnReset(mBtnState05);
        btnReset(mBtnState06);
        btnReset(mBtnState07);
    }

    /**
     * Unselected style: text_color6 text on the stroke_black_radius outline.
     */
    private void btnReset(TextView btnState01) {
        btnState01.setTextColor(ContextCompat.getColor(this, R.color.text_color6));
        btnState01.setBackgroundResource(R.drawable.stroke_black_radius);
    }

    /**
     * Selected style: white text on the corners_bg_blue background.
     */
    private void btnClick(TextView btnState01) {
        btnState01.setTextColor(ContextCompat.getColor(this, R.color.white));
        btnState01.setBackgroundResource(R.drawable.corners_bg_blue);
    }

    @OnClick({R.id.btn_state_01, R.id.btn_state_02, R.id.btn_state_03, R.id.btn_state_04, R.id.btn_state_05, R.id.btn_state_06, R.id.btn_state_07, R.id.tv_select_time})

    public void onViewClicked(View view) {
        // Buttons 01 to 07 map to state codes "0", "4", "3", "5", "6", "7", "8"; the codes do not
        // follow button order, so the second button sends "4".
        switch (view.getId()) {
            case R.id.btn_state_01:
                allBtnStateReset();
                btnClick(mBtnState01);
                mStateType = "0";
                break;
            case R.id.btn_state_02:
                allBtnStateReset();
                btnClick(mBtnState02);
                mStateType = "4";
                break;
            case R.id.btn_state_03:
                allBtnStateReset();
                btnClick(mBtnState03);
                mStateType = "3";
                break;
            case R.id.btn_state_04:
                allBtnStateReset();
                btnClick(mBtnState04);
                mStateType = "5";
                break;
            case R.id.btn_state_05:
                allBtnStateReset();
                btnClick(mBtnState05);
                mStateType = "6";
                break;
            case R.id.btn_state_06:
                allBtnStateReset();
                btnClick(mBtnState06);
                mStateType = "7";
                break;
            case R.id.btn_state_07:
                allBtnStateReset();
                btnClick(mBtnState07);
                mStateType = "8";
                break;
            case R.id.tv_select_time:
                Intent intent = new Intent(this, SelectTimeActivity.class);
                // RE_CODE_SELECT_TIME ties the picker's reply to onActivityResult.
                startActivityForResult(new Intent(intent), RE_CODE_SELECT_TIME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply with data for this request updates the range; a cancelled picker
        // keeps the earlier values.
        if (requestCode == RE_CODE_SELECT_TIME && Activity.RESULT_OK == resultCode && data != null) {
            // Missing extras read as 0.
            mStartTime = data.getLongExtra("start_time", 0);
            mLastTime = data.getLongExtra("last_time", 0);
            // The label joins start and end with 至, using longToDate's one-argument format.
            mTvSelectTime.setText(StringUtils.longToDate(mStartTime).concat("至").concat(StringUtils.longToDate(mLastTime)));
        }
    }
}
