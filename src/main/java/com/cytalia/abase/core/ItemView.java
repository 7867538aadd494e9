/*
 * Base for views that show one item: subclasses implement bind, and the static bindView reuses a
 * convertView of exactly the requested class or builds a new one through its (Context)
 * constructor. It then stores the adapter and data on the view and calls bind.
 */
package com.cytalia.abase.core;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalia.abase.core.activity.AAdapter;

/**
 * 列表或翻页中展示一条数据的视图，子类在bind中把数据填到控件上
 *
 * @param <T> 数据类型
 */
public abstract class ItemView<T> extends LinearLayout {

    /**
     * 展示的数据
     */
    protected T data;

    /**
     * 所在的适配器，不在适配器中时为null
     */
    protected AAdapter<T> adapter;

    public ItemView(Context context) {
        super(context);
    }

    /**
     * 把数据填到控件上
     */
    public abstract void bind(T data);

    /**
     * 取得（可复用时复用）视图并绑定数据
     *
     * @param context     控制器，一般为activity
     * @param clazz       视图类，需有(Context)构造函数
     * @param convertView 可复用的视图，可为null
     * @param data        数据
     */
    public static <T> ItemView<T> bindView(Context context, Class clazz, View convertView, T data) {
        return bindView(context, clazz, convertView, data, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> ItemView<T> bindView(Context context, Class clazz, View convertView, T data, AAdapter<T> adapter) {
        ItemView<T> view;
        // The class check is exact, so a view of a subclass of clazz is not reused.
        if (convertView != null && convertView.getClass() == clazz) {
            view = (ItemView<T>) convertView;
        } else {
            try {
                view = (ItemView<T>) clazz.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                // Reflection failures, such as a missing public (Context) constructor, are
                // rethrown as IllegalArgumentException.
                throw new IllegalArgumentException("cannot create item view " + clazz, e);
            }
        }
        // Both fields are set before bind, so bind can already read data and adapter.
        view.adapter = adapter;
        view.data = data;
        view.bind(data);
        return view;
    }
}
