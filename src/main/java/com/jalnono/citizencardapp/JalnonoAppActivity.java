/*
 * Startup screen with the activity_jalnono_app layout. init creates an Appfirst_app with this
 * activity for both arguments, and as Interface_App the activity exposes its logo view through
 * getimg_firstlogo.
 */
package com.jalnono.citizencardapp;

import android.widget.ImageView;

import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.main_function.main_interface.Interface_App;
import com.jalnono.citizencardapp.main_function.main_persenter.Appfirst_app;

/**
 * 启动页：显示 logo，由 Appfirst_app 决定隐私协议、引导页、手势锁或首页。
 */
public class JalnonoAppActivity extends BaseActivity implements Interface_App {

    ImageView img_firstlogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jalnono_app;
    }

    @Override
    protected void init() {
        new Appfirst_app(this, this);
    }

    @Override
    public ImageView getimg_firstlogo() {
        return img_firstlogo;
    }
}
