/*
 * Shows service menu sections, each with a scope title and a grid of menu entries, and passes a
 * tapped entry up to the OnItemClickListener given at construction. Every bind creates a new
 * ServiceItemAdapter for the section's menu list and connects its click callback to that listener.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.ServiceDataResp;
import com.jalnono.citizencardapp.main_function.main_interface.OnRecyclerItemClickListener;
import com.jalnono.citizencardapp.widght.GridViewForScrollView;

public class ServiceDebugAdapter extends BaseQuickAdapter<ServiceDataResp.BottomMenuBean, BaseViewHolder>{

    private OnItemClickListener onItemClickListener;

    public ServiceDebugAdapter(int layoutResId, ServiceDebugAdapter.OnItemClickListener onItemClickListener) {
        //第一个参数是Item项的布局id,第二个参数是点击监听
        super(layoutResId);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This field is public and reassigned on every bind, so it refers only to the grid adapter of
     * the most recently bound section.
     */
    public ServiceItemAdapter itemAdapter;

    @Override
    protected void convert(BaseViewHolder holder, ServiceDataResp.BottomMenuBean bean) {
        holder.setText(R.id.text_none_content,bean.getScope());
        itemAdapter = new ServiceItemAdapter(mContext,bean.getMenuList());
        ((GridViewForScrollView)(holder.getView(R.id.gridview))).setAdapter(itemAdapter);
        itemAdapter.setItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemButtomClick(ServiceDataResp.BottomMenuBean.MenuListBean item) {
                onItemClickListener.itemClickListener(item);
            }
        });
    }

    /**
     * Callback through which the outer screen receives the menu entry tapped inside any section.
     */
    public interface OnItemClickListener {
        void itemClickListener(ServiceDataResp.BottomMenuBean.MenuListBean item);
    }
}
