/*
 * Adapter for U116Resp.ListBean items that takes its layout and data from the caller. convert
 * writes no item data, so each row stays as it was inflated.
 */
package com.jalnono.citizencardapp.function.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.function.user.bean.U116Resp;

import java.util.List;

public class WatchListAdapter extends BaseQuickAdapter<U116Resp.ListBean, BaseViewHolder> {
    public WatchListAdapter(int layoutResId, List<U116Resp.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, U116Resp.ListBean item) {

    }
}
