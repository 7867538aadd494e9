/*
 * Shows the outcome of enabling a citizen card. The "result" and "msg" extras choose the image and
 * text. The toolbar's right-side "完成" button closes the screen and posts an UpdateEvent so
 * subscribers can refresh.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.bean.UpdateEvent;
import com.jalnono.citizencardapp.widght.ToolBar;

import org.greenrobot.eventbus.EventBus;

public class OpenResultActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_right_tv)
    TextView rightTv;
    @BindView(R.id.iv_result)
    ImageView resultIv;
    @BindView(R.id.tv_result)
    TextView resultTv;

    /**
     * Both come from intent extras and are null if the caller leaves them out.
     */
    String result, msg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_result;
    }

    @Override
    protected void init() {
        result = getIntent().getStringExtra("result");
        msg = getIntent().getStringExtra("msg");
        mToolBar.setTitle("市民卡启用");
        mToolBar.setBackImage();
        mToolBar.back(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("完成");
        rightTv.setTextColor(getResources().getColor(R.color.finish_blue));
        // Only the exact string "false" switches to the failure icon and reason text. Any other
        // value, null included, keeps the layout's default look.
        if ("false".equals(result)) {
            resultIv.setImageResource(R.mipmap.icon_open_false);
            resultTv.setText("失败原因" + msg);
        }
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish does not stop this method, so the event is still posted after the
                // activity is marked as finishing.
                finish();
                EventBus.getDefault().post(new UpdateEvent("市民卡启用"));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
