/*
 * Feeds a ViewPager from a fixed list of page views that the caller builds; each page's key object
 * is the View itself.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MyPageadapter extends PagerAdapter {
    private List<View> ListViews;

    /**
     * 构造方法，参数是我们的页卡。
     * @param mListViews
     */
    public MyPageadapter(List<View> mListViews) {
        this.ListViews = mListViews;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding the stored view and returning that same instance lets isViewFromObject match by
        // identity. destroyItem removes the view again, so it can be added back later.
        container.addView(ListViews.get(position));
        return ListViews.get(position);
    }

    @Override
    public int getCount() {// 返回数量
        return ListViews.size();
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {// 销毁view对象
        ((ViewPager) arg0).removeView(ListViews.get(arg1));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {// 判断是否由对象生成界面
        return (arg0 == arg1);
    }

}
