package com.cytalia.abase.core.fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.cytalia.abase.core.Abus;

/**
 * Abase基础fragment activity类
 */
public class AFragmentActivity extends FragmentActivity {

    protected Abus bus;

    protected void afterInject() {
    }

    /**
     * init() runs before connect(), as in AActivity.
     */
    protected void afterView() {
        this.init();
        this.connect();
    }

    /**
     * 通过注册的bus控件绑定控件和事件监听 控件
     */
    protected void connect() {
    }

    /**
     * 初始化数据
     */
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AFragmentActivity_ assigns bus before calling super.onCreate.
        bus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
