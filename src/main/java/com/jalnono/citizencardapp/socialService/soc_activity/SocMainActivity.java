/*
 * Social-service home page: sets the toolbar title "社保服务" with a back action and a visible left
 * image, then shows Adapter_soc's items in a two-column grid.
 */
package com.jalnono.citizencardapp.socialService.soc_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.socialService.soc_adapter.Adapter_soc;
import com.jalnono.citizencardapp.widght.ToolBar;

/**
 * des: 社保服务主页面
 */

public class SocMainActivity extends BaseActivity {

    @BindView(R.id.tool_bar) ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img) ImageView tool_bar_left_img;
   @BindView(R.id.rec_soc)RecyclerView rec_soc;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_soc_main;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("社保服务");
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
         initView();
    }
    private void initView(){

        // canScrollVertically returning false keeps the grid from handling vertical scroll
        // gestures itself; the parent layout takes them.
        rec_soc.setLayoutManager(new GridLayoutManager(this,2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rec_soc.setAdapter(new Adapter_soc());

    }
}
