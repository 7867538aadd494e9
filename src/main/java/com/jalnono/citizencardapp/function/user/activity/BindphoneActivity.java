/*
 * Sets up the phone-binding page's tool bar; init uses both @BindView fields, so they must be
 * bound before init runs.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * 绑定手机号 page: only its tool bar (title and back arrow) is bound.
 */
public class BindphoneActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void init() {
        mToolBar.setBackImage();
        mToolBar.back(this);
        // The left image inside the tool bar is bound on its own so its visibility can be forced
        // on here.
        tool_bar_left_img.setVisibility(View.VISIBLE);
        mToolBar.setTitle("绑定手机号");
    }
}
