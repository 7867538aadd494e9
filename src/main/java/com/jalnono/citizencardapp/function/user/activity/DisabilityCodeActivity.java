/*
 * Displays an electronic disability certificate screen with fixed text set in code, at maximum
 * window brightness. init titles the toolbar and fills the name, category, level, number and date
 * labels. The click handler opens BmxmWeb from either submit button. It also toggles the
 * certificate number between its full text and a masked form, swapping the eye icon.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.webview.BmxmWeb;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 电子残疾证
 */
public class DisabilityCodeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.tv_sbtype)
    TextView tv_sbtype;

    @BindView(R.id.tv_ybtype)
    TextView tv_ybtype;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.img_zy)
    ImageView img_zy;

    @BindView(R.id.img_code)
    ImageView img_code;

    @BindView(R.id.tv_refresh)
    TextView tv_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets this window's brightness to 1.0f, the maximum, after super.onCreate has run.
        Window window = getWindow();//屏幕亮度调到最大
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = 1.0f;
        window.setAttributes(lp);
    }

    @Override
    protected void init() {
        mToolBar.setTitle("电子残疾证");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tv_name.setText("姓名：唐小僧");
        tv_type.setText("残疾类别：听力");
        tv_level.setText("残疾等级：一般");
        tv_code.setText("残疾人证号：12312323");
        tv_time.setText("发证日期：2020.01.10");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disability_code;
    }

    /**
     * Starts false, so the first tap on img_zy masks the number. The state lives only in this
     * field and resets when the activity is recreated.
     */
    private boolean isLook = false;

    @OnClick({R.id.tv_xs_submit, R.id.tv_sq_submit, R.id.tv_refresh, R.id.img_zy})
    public void onClicks(View view) {
        switch (view.getId()) {
            // Both submit buttons open the same BmxmWeb screen without extras.
            case R.id.tv_sq_submit:

                startActivity(new Intent(this, BmxmWeb.class));

                break;
            case R.id.tv_xs_submit:
                startActivity(new Intent(this, BmxmWeb.class));
                break;
            case R.id.img_zy:
                // When false, it masks the number with asterisks and loads ico_by; when true, it
                // restores the number and loads ico_zy through Glide. The unmasked text repeats
                // the string set in init, so a change there needs the same change here.
                if (!isLook) {
                    isLook = true;
                    tv_code.setText("残疾人证号：******");
                    Glide.with(this).load(R.mipmap.ico_by).into(img_zy);
                } else {
                    isLook = false;
                    tv_code.setText("残疾人证号：12312323");
                    Glide.with(this).load(R.mipmap.ico_zy).into(img_zy);
                }

                break;
        }
    }

}
