/*
 * Hosts the login and register screens as two fragments in one container, switched by a radio
 * group. init fills the fragment list in index order (login at 0, register at 1), installs the
 * checked-change listener, then clicks the first radio child so the listener shows fragment 0.
 * Radio child positions must therefore line up with list indices. showFragment adds a fragment
 * only on first use and afterwards just hides and shows, so each fragment keeps its state between
 * tabs.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.fragment.LoginFragment;
import com.jalnono.citizencardapp.function.user.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录和注册的页面
 */

public class RegisterAndLoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * fragmentContainer
     */
    @BindView(R.id.container)
    FrameLayout mContainer;
    /**
     * -1 means nothing has been shown yet, so the first showFragment call skips the hide step.
     */
    private int currentTab =-1;  //用于记录上个选择的Tab

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_and_login;
    }

    @Override
    protected void init() {
        initData();
        initListener();
        // Must run after initListener: the simulated click checks child 0, and the listener then
        // calls showFragment(0); if it ran earlier, no fragment would appear.
        mRadioGroup.getChildAt(0).performClick();
    }

    private void initData(){
        mFragments.add(LoginFragment.newInstance());
        mFragments.add(RegisterFragment.newInstance());
    }

    private void initListener(){
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Visits every child so the checked button gets the arrow drawable below it and
                // all others are cleared; each child is cast to RadioButton, so the group may hold
                // only radio buttons.
                for (int i = 0;i< mRadioGroup.getChildCount(); i++){
                    RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
                    if (mRadioGroup.getChildAt(i).getId() == checkedId){
                        rb.setCompoundDrawablesWithIntrinsicBounds(null,null,null,getResources().getDrawable(R.drawable.three_corner_up));
                        // The child's position, not its id, selects the fragment index.
                        showFragment(i);
                    }else{
                        rb.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    }
                }

            }
        });
    }

    private void showFragment(int currentTab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        Fragment fragment = mFragments.get(currentTab);
        // A fragment is added to the container only once and is reused after that.
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment);
        }
        // Hides the previously shown fragment; if the same tab is picked again, it is hidden and
        // shown in one transaction and stays visible.
        if (this.currentTab != -1) {
            transaction.hide(mFragments.get(this.currentTab));
        }
        transaction.show(fragment);
        transaction.commit();
        // Recorded after commit so the next switch knows which fragment to hide.
        this.currentTab = currentTab;
    }

    private void resetRb() {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++){
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(i);
            rb.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
