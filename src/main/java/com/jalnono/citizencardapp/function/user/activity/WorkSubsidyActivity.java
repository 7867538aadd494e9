/*
 * Shows a screen titled 就业创业 with a banner image and a two-column grid, whose labels and icons
 * come from two parallel arrays. A tap on a grid item reports its position to Jump.
 */
package com.jalnono.citizencardapp.function.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.socialService.soc_adapter.Adapter_WenCard;
import com.jalnono.citizencardapp.widght.ToolBar;

public class WorkSubsidyActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView tool_bar_left_img;
    @BindView(R.id.img_fucbanner)
    ImageView img_fucbanner;
    @BindView(R.id.rec_wencard)
    RecyclerView rec_wencard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_subsidy;
    }

    @Override
    protected void init() {
        mToolBar.setBackImage();
        mToolBar.back(this);
        tool_bar_left_img.setVisibility(View.VISIBLE);
        mToolBar.setTitle("就业创业");
        img_fucbanner.setBackground(getResources().getDrawable(R.mipmap.bg_work));
        initView();
    }

    private void initView() {
        // With two columns, the two entries of str_WRensoc fill a single row.
        rec_wencard.setLayoutManager(new GridLayoutManager(this, 2));
        rec_wencard.setAdapter(new Adapter_WenCard(str_WRensoc, img_Work, new Adapter_WenCard.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Jump(pos);
            }
        }));
    }
    private void Jump(int pos) {
        // Position 0 shows a toast directing the user to another app for this service. No other
        // position has an action.
        switch (pos){
            case 0:
                showToast("该模块已转移到浙里办app，请到浙里办app申请办理!");
                break;
            case 1:
                break;
        }
    }

    /**
     * Labels and icons are matched by index, so both arrays must keep the same length and order.
     * They are set when the activity is constructed, before init hands them to the adapter.
     */
    private String[] str_WRensoc={"就业创业补贴",""};
    private int[] img_Work={R.mipmap.icon_work,0};

}
