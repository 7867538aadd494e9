/*
 * Pager adapter that shows either fixed views, given directly or inflated from layout ids and
 * keyed by position, or item views built lazily from a data list through ItemView.bindView. When
 * an item view class is set, each page is created on its first instantiateItem and cached in
 * views. setData clears that cache, and getItemPosition reports every page as changed so the pager
 * rebuilds them.
 */
package com.cytalia.abase.core.activity;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cytalia.abase.core.ItemView;
import com.cytalia.abase.kit.common.ReflectKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扩展后的PagerAdapter，可以直接使用加载的控件作为视图展示
 *
 * @param <T>
 */
@Deprecated
public class APagerAdapter<T> extends PagerAdapter {

    /**
     * 自定义视图
     */
    public Class<? extends ItemView<T>> clazz;

    public Context context;

    /**
     * 设置一个自定义视图作为展示
     *
     * @param clazz   自定义视图的class
     * @param context 控制器，一般为Activity
     */
    public void setItemView(Class<? extends ItemView<T>> clazz, Context context) {
        this.clazz = ReflectKit.getSubClass(clazz);
        this.context = context;
    }

    /**
     * 视图控件集
     */
    protected Map<Integer, View> views = new HashMap<Integer, View>();

    public APagerAdapter(Map<Integer, View> views) {
        this.views = views;
    }

    public APagerAdapter(View... views) {
        int i = 0;
        for (View v : views) {

            this.views.put(i, v);
            i++;
        }
    }

    public APagerAdapter(Context context, int... views) {
        // the layouts are inflated with this context
        this.context = context;
        int i = 0;
        for (int v : views) {

            this.views.put(i, View.inflate(context, v, null));
            i++;
        }
    }

    /**
     * 构造函数<br>
     * 使用加载的视图列表，然后移除被添加后再添加不回报错的问题
     *
     * @param context
     * @param clazz
     * @param items
     */
    public APagerAdapter(Context context, Class<? extends ItemView<T>> clazz, T... items) {

        for (T item : items) {
            data.add(item);
        }
        setItemView(clazz, context);
    }

    protected List<T> data = new ArrayList<T>();


    /**
     * 构造函数<br>
     * 使用加载的视图列表，然后移除被添加后再添加不回报错的问题
     *
     * @param context
     * @param clazz
     * @param items
     */
    public APagerAdapter(Context context, Class<? extends ItemView<T>> clazz, List<T> items) {
        data = items;
        setItemView(clazz, context);
    }

    public APagerAdapter() {
    }

    @Override
    public int getCount() {

        // The item count wins whenever there is data. For example, with no data and three fixed
        // views the count is 3, and with two items it is 2.
        return data.size() > 0 ? data.size() : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // In item mode POSITION_NONE makes the pager drop and reinstantiate its pages after
        // notifyDataSetChanged.
        return clazz != null ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (clazz != null) {
            if (views.get(position) == null) {
                // Each page is built once per position and reused until setData clears the cache.
                ItemView view = ItemView.bindView(context, clazz, null, data.get(position));
                views.put(position, view);
            }

        }
        // A cached view may still belong to another parent, and a view that has a parent cannot be
        // added again, so it is detached first.
        if (views.get(position).getParent() == null) {
            ((ViewPager) container).addView(views.get(position), 0);
        } else {

            ((ViewGroup) views.get(position).getParent())
                    .removeView(views.get(position));
            ((ViewPager) container).addView(views.get(position), 0);
        }
        return views.get(position);
    }

    public void setData(List<T> data) {
        this.data = data;
        if (clazz != null) {
            // Only item-mode pages are derived from data, so only they are discarded.
            views.clear();
        }
        this.notifyDataSetChanged();
    }

}
