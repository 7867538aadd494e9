package com.jalnono.citizencardapp.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.eventbus.BackageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @FragmentName: FragmentTabUtil
 * @Description: Fragment Tab 工具类
 */
public class FragmentTabUtil implements RadioGroup.OnCheckedChangeListener//RadioGroup.OnCheckedChangeListener une interface, qui décrit l'événement modifié par RadioGroup
{

    private FragmentManager     fm;
    private List<Fragment>      fragmentList;
    private int                 contentId;//需要显示的 Fragment 布局id
    private RadioGroup          radioGroup;//RadioGroup
    /**
     * -1 means no tab has been shown yet. getCurrentFragment called before the first display
     * throws.
     */
    public int                  currentTab = -1;//当前 Fragment 的下标
    private boolean             isFristDisplay = true;


    public FragmentTabUtil(FragmentManager fm, List<Fragment> fragmentList, int contentId, RadioGroup radioGroup)
    {
        this.fm = fm;
        this.fragmentList=fragmentList;
        this.contentId = contentId;
        this.radioGroup = radioGroup;
        init();
    }

    private void init() {
        // The listener is set first, so clicking the first child shows fragment 0 through
        // onCheckedChanged. If that child is already checked, no change fires and nothing is
        // shown.
        radioGroup.setOnCheckedChangeListener(this);
        //显示第一个
        radioGroup.getChildAt(0).performClick();


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)//checkid l'identifiant a ete clique
    {
        // The child position is used as the fragment index, so the radio children and fragmentList
        // must be in the same order.
        for (int i = 0; i < group.getChildCount(); i++)//Get the number of RadioGroup des fragment
        {
            if (group.getChildAt(i).getId() == checkedId)//Recuperer indentifiant
            {
                displayFragment(i);
            }
        }
    }

    /**
     * 需要切换fragment 的时候调用
     *
     * @param index
     */
    public void displayFragment(int index) {//display l'affichaque du fragment
        // Stored 1-based, e.g. tab 0 is stored as 1.
        Myapplication.fragmentindex=index+1;

        FragmentTransaction fragmentTransaction = obtainFragmentTransaction();

        Fragment fragment = fragmentList.get(index);//Recuperer fragment
        if (!fragment.isAdded()) {
            fragmentTransaction.add(contentId, fragment);
        } else {
            // hide and show don't change the lifecycle, so a re-shown fragment gets onStart and
            // onResume called here by hand.
            fragment.onStart();
            fragment.onResume();
        }
        // Re-selecting the current tab hides and shows the same fragment in one transaction.
        if (currentTab != -1) {
            fragmentTransaction.hide(fragmentList.get(currentTab));// hide current fragment
        }
        fragmentTransaction.show(fragment);//display fragment
        //提交事务
        fragmentTransaction.commit();//提交修改
        currentTab = index;
        // The event carries the 0-based index, unlike fragmentindex.
        EventBus.getDefault().post(new BackageEvent(currentTab));
    }
    public Fragment getCurrentFragment(){
        return  fragmentList.get(currentTab);
    }
    /**
     * 获取一个 FragmentTransaction 对象
     *
     * @return
     */
    private FragmentTransaction obtainFragmentTransaction() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();//从fm获得FragmentTrancation的实例对象

        return fragmentTransaction;
    }
}
