/*
 * Hosts login pages as fragments inside fr_logincontent and switches between them by index with
 * showFragment. The list holds only a ZnetLoginfragment, which is shown at index 0 when the screen
 * starts. The back image finishes the activity.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.user.fragment.ZnetLoginfragment;

import java.util.ArrayList;
import java.util.List;

public class OtherLoginActivity extends BaseActivity {

    @BindView(R.id.fr_logincontent)
    FrameLayout fr_logincontent;
    @BindView(R.id.radio_logingroup)
    RadioGroup mRadio_group;
    @BindView(R.id.img_loginback)
    ImageView img_loginback;

    /**
     * Index of the fragment now shown, or -1 before the first showFragment, when there is nothing
     * to hide.
     */
    private int currentTab = -1;
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {

        mFragments.add(ZnetLoginfragment.newInstance());

        showFragment(0);

    }

    /**
     * tab must be a valid index into mFragments. A fragment is added to the container only the
     * first time it is shown. Later calls hide the previous fragment and show the new one in the
     * same transaction, so each fragment keeps its state instead of being replaced.
     */
    private void showFragment(int tab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = mFragments.get(tab);
        if (!fragment.isAdded()) {

            transaction.add(R.id.fr_logincontent, fragment);
        }

        if (currentTab != -1) {
            transaction.hide(mFragments.get(currentTab));
        }
        transaction.show(fragment);
        transaction.commit();
        // Updated after commit so the next call knows which fragment to hide.
        currentTab = tab;
    }

    @OnClick(R.id.img_loginback)
    public void onViewClicked() {
        finish();
    }
}
