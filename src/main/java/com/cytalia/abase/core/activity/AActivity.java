/*
 * Base activity that ties its lifetime to an Abus: it registers itself on create and unregisters
 * on destroy. afterView runs init and then connect as two hooks for subclasses to override.
 */
package com.cytalia.abase.core.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cytalia.abase.core.Abus;

/**
 * Abase基础activity类
 */
public class AActivity extends Activity {

    protected void afterInject() {
    }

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

    protected Abus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires bus to be assigned before this runs, as AActivity_.init_ does before calling
        // super.onCreate.
        bus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }
}
