/*
 * Base fragment that registers with its bus in onCreate and unregisters in onDestroy, so the bus
 * field must be set before onCreate runs. afterView runs init and then connect. newInstance
 * prefers the class named with a trailing underscore.
 */
package com.cytalia.abase.core.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.cytalia.abase.core.Abus;
import com.cytalia.abase.kit.common.ReflectKit;

/**
 * Abase基础fragment类
 */
public class AFragment extends Fragment {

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AFragment_ assigns bus before calling super.onCreate.
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Together with onCreate, this keeps the fragment on the bus only between creation and
        // destruction.
        bus.unregister(this);
    }

    /**
     * 创建fragment，优先使用注解生成的子类
     *
     * @param clazz fragment类
     */
    public static Fragment newInstance(Class clazz) {
        try {
            return (Fragment) ReflectKit.getSubClass(clazz).newInstance();
        } catch (Exception e) {
            // Any reflection failure, such as no accessible no-argument constructor, becomes
            // IllegalArgumentException.
            throw new IllegalArgumentException("cannot create fragment " + clazz, e);
        }
    }
}
