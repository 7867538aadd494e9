/*
 * List adapter that holds a list of items and renders each row through ItemView.bindView with a
 * configured view class. setData replaces the list and addData appends to it, and both refresh
 * observers. refreshListView reattaches the adapter and restores the scroll position.
 */
package com.cytalia.abase.core.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cytalia.abase.core.ItemView;
import com.cytalia.abase.kit.common.ReflectKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 扩展后的Adapter，支持在getView中返回实现ItemView的视图引用
 *
 * @param <T>
 */
public class AAdapter<T> extends BaseAdapter {

    /**
     * 数据
     */
    public List<T> data = new ArrayList<T>();

    /**
     * 使用ItemView的实体类
     */
    public Class clazz;

    public Context context;

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the id, so ids do not stay fixed to items when the data
        // changes.
        return i;
    }

    /**
     * 设置一个ItemView作为定制的展示
     *
     * @param clazz
     * @param context
     */
    public void setItemView(Class clazz, Context context) {
        this.clazz = ReflectKit.getSubClass(clazz);
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Passes the recycled row view and this adapter along with the item; clazz and context
        // must first be set through setItemView or a constructor.
        return ItemView.bindView(context, clazz, view, getItem(i), this);
    }

    public AAdapter() {
    }

    /**
     * 构造函
     *
     * @param clazz   自定义的ItemView
     * @param context 要传入的控制器，一般为activity
     */
    public AAdapter(Class<? extends ItemView<T>> clazz, Context context) {
        setItemView(clazz, context);
    }

    /**
     * 构造函数
     *
     * @param clazz   自定义的ItemView
     * @param context 要传入的控制器，一般为activity
     * @param data    数据
     */
    public AAdapter(Class<? extends ItemView<T>> clazz, Context context, List<T> data) {
        setItemView(clazz, context);
        // Keeps the caller's list rather than a copy, so later addData calls write into that same
        // list.
        this.data = data;
    }

    /**
     * 设置数据，刷新适配器
     *
     * @param data 你的数据，建议使用支持非基本类型的collection，如vector
     */
    public void setData(List<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    /**
     * 添加新数据到列表中，并刷新
     *
     * @param data
     */
    public void addData(List<T> data) {
        // Appends into whichever list is current, so that list must accept additions.
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * 刷新<br>
     * 使用系统的方法，可以让其他被包裹的listview自己滑动到新增的item
     *
     * @param listView
     */
    public void refreshListView(ListView listView) {
        // Saves the last visible row, resets the adapter while the list is hidden, then selects
        // that row so the list scrolls back. For example, if row 12 was last visible before,
        // setSelection(12) runs afterwards.
        int index = listView.getLastVisiblePosition();
        listView.setVisibility(View.GONE);
        listView.requestLayout();
        listView.setAdapter(this);
        listView.setVisibility(View.VISIBLE);
        listView.setSelection(index);
    }
}
