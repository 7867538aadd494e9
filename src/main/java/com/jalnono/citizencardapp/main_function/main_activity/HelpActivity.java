/*
 * Shows a menu of three help rows under a toolbar; clicking a row opens a web page chosen by a
 * fixed key through OnlyWebview.getTokenUrl. Views are bound in onCreate after the base setup,
 * init sets up the toolbar, and onViewClicked dispatches clicks by view id.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;
import com.jalnono.citizencardapp.widght.ToolBar;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.line_azn)
    LinearLayout lineAzn;
    @BindView(R.id.line_zn)
    LinearLayout lineZn;
    @BindView(R.id.line_jj)
    LinearLayout lineJj;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity; the returned Unbinder
        // is not kept, so the bindings are never cleared from here.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        mToolBar.setTitle("操作指南");
        mToolBar.setBackImage();
        mToolBar.back(HelpActivity.this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.line_azn, R.id.line_zn, R.id.line_jj})
    public void onViewClicked(View view) {
        // Any id other than the three rows falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.line_azn:

                OnlyWebview.getTokenUrl(HelpActivity.this, "app_zz");

                break;
            case R.id.line_zn:

                OnlyWebview.getTokenUrl(HelpActivity.this, "app_zn");

                break;
            case R.id.line_jj:

                OnlyWebview.getTokenUrl(HelpActivity.this, "app_jj");

                break;
        }
    }
}
