/*
 * Fragment pager adapter backed by a fragment list and a parallel list of page titles. Fragments
 * come from the constructors or the setFragment overloads, which append to the current list,
 * including fragments created from classes by AFragment.newInstance. Titles are appended with
 * setLable.
 */
package com.cytalia.abase.core.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于装置fragment列表的适配器<br>
 * 该fragment列表指用AFragment构建的可动态加入Abus控制的对象<br>
 * 此外，其中加入了标题列表
 */
public class AFragmentPagerAdapter extends FragmentPagerAdapter {
    protected List<Fragment> list = new ArrayList<Fragment>(5);
    protected List<String> lables = new ArrayList<String>(5);

    public AFragmentPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * 构造函数后又可以通过setFragment和setLable设置内容，也可通过此构造函数
     *
     * @param fm
     * @param list
     */
    public AFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        // Uses the caller's list directly, so later setFragment calls add to it.
        this.list = list;
    }

    /**
     * @param fm
     * @param strings 可变长参数
     */
    public AFragmentPagerAdapter(FragmentManager fm, Fragment... strings) {
        super(fm);
        for (Fragment object : strings) {
            list.add(object);
        }
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 返回的为标签的列表的值
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to pages by position, so lables needs at least as many entries as
        // list, or this throws IndexOutOfBoundsException.
        return lables.get(position);
    }


    /**
     * 设置fragment的列表
     */
    public void setFragment(List<Fragment> list) {
        // Appends instead of replacing, so calling it twice keeps both sets of fragments.
        for (Fragment f : list) {
            this.list.add(f);
        }

    }

    /**
     * 设置fragment列表
     */
    public void setFragment(Fragment... list) {
        for (Fragment f : list) {
            this.list.add(f);
        }
    }

    /**
     * 支持简单自定义fragment传入
     *
     * @param list
     */
    public void setFragment(Class... list) {
        for (Class f : list) {
            this.list.add(AFragment.newInstance(f));
        }
    }

    /**
     * 设置标记名字
     */
    public void setLable(String... list) {
        for (String f : list) {
            this.lables.add(f);
        }
    }

}
