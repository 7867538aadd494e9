/*
 * Shows the result of a card authorization, using the "type" and "msg" extras of the starting
 * intent. init sets up the toolbar, whose back image and right-hand "完成" text both leave the
 * screen. It then switches the layout to its failure state when needed. Only the failure case
 * changes which views are visible; the success case leaves them as the layout defines them.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 授权结果页面
 */

public class SQresultActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    String type;//1成功0失败
    String msg;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.img_succfulsq)
    ImageView successIv;
    @BindView(R.id.img_failsq)
    ImageView failIv;
    @BindView(R.id.tv_failsq)
    TextView failTv;
    @BindView(R.id.tv_failreson)
    TextView failReasonTv;
    @BindView(R.id.tv_success)
    TextView successTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqresult;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("温岭市民卡授权");
        mToolBar.setBackImage();
        mToolBar.back(this);
        // The right-hand text gets its own click listener that only finishes the activity, the
        // same as the back action.
        mToolBar.setRightTv("完成", R.color.all_back, this);
        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type = getIntent().getStringExtra("type");//1成功0失败
        msg = getIntent().getStringExtra("msg");
        // The check is null-safe: a missing "type" extra counts as a failure, like any value other
        // than "1".
        if (!"1".equals(type)) {
            successIv.setVisibility(View.GONE);
            successTv.setVisibility(View.GONE);
            failIv.setVisibility(View.VISIBLE);
            failTv.setVisibility(View.VISIBLE);
            failReasonTv.setVisibility(View.VISIBLE);
            // The failure reason is whatever the caller sent as "msg"; nothing is shown beyond
            // that text.
            failReasonTv.setText(msg);
        }
    }
}
