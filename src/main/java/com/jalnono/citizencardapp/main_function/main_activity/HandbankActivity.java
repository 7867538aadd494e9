/*
 * Shows a two-column grid of bank entries under a toolbar with a back button. getLayoutId names
 * the layout, and init then configures the bound views, so the fields must already be bound when
 * init runs.
 */
package com.jalnono.citizencardapp.main_function.main_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_bank;
import com.jalnono.citizencardapp.widght.RecyclerViewDivider;
import com.jalnono.citizencardapp.widght.ToolBar;

public class HandbankActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.rec_bank)
    RecyclerView rec_bank;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void init() {
        mToolBar.setTitle("掌上金融");
        mToolBar.setBackImage();
        mToolBar.back(HandbankActivity.this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        // Two spans per row, so items fill left to right and wrap after every second item.
        rec_bank.setLayoutManager(new GridLayoutManager(HandbankActivity.this,2));
        rec_bank.addItemDecoration(new RecyclerViewDivider(HandbankActivity.this));
        // The adapter is built with no arguments, so the list contents are decided inside
        // Adapter_bank, not here.
        rec_bank.setAdapter(new Adapter_bank());
    }

}
