/*
 * Shows the message content screen; init only gives the toolbar its title and back button, and
 * activity_message_content supplies the rest of the screen.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MessageContentActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    /**
     * Shows the left toolbar icon, which is hidden unless made visible here.
     */
    @Override
    protected void init() {
        mToolBar.setTitle("消息内容");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_content;
    }
}
