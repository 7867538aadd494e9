/*
 * Shows a two-column grid of ten vehicle-owner services under a toolbar with a back button.
 * initData fills the list before initView builds the adapter, and the adapter reports taps back
 * through itemClick. Every tap shows a toast, and only the entry at position 5 opens another
 * screen.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.user.adapter.FunctionAdapter;
import com.jalnono.citizencardapp.function.user.entity.FunctionBean;
import com.jalnono.citizencardapp.widght.ToolBar;

import java.util.ArrayList;
import java.util.List;

public class CarHostActivity extends BaseActivity implements ItemClickListener<FunctionBean> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * itemClick identifies entries by their index in this list, so the order of the add calls is
     * part of the behaviour.
     */
    private List<FunctionBean> mBeanList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_host;
    }

    @Override
    protected void init() {
        // Data comes first so that the adapter built in initView receives the full list.
        initData();
        initView();
    }

    private void initView() {
        mToolBar.setTitle("车主服务");
        mToolBar.setBackImage();
        mToolBar.back(CarHostActivity.this);

        setRecyclerViewAdapter();
    }

    private void initData() {
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query1, "机动车查询"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query2, "抵押信息查询"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query3, "重点车备案"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query4, "车辆违章自处理"));

        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query5, "驾驶证补证"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query6, "驾驶证查询"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query7, "机动车联系方式变更"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query8, "异地委托检验"));

        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query9, "驾驶人联系方式变更"));
        mBeanList.add(new FunctionBean(R.mipmap.icon_car_query10, "补行驶证"));
    }

    private void setRecyclerViewAdapter() {
        // A span count of 2 lays the ten entries out as five rows of two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        FunctionAdapter mAdapter = new FunctionAdapter(mBeanList, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void itemClick(FunctionBean bean, int position) {
        showToast("item click");
        // Position 5 is the sixth entry added, the driving licence query with icon_car_query6;
        // adding or moving an entry before it shifts this index.
        if (position == 5) {
            // 驾驶证查询
            startActivity(new Intent(this, DriverLicenceActivity.class));
        }
    }
}
