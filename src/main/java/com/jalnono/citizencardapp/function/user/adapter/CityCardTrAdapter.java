/*
 * Lists U099Resp.UserListBean entries, using the layout id and data the caller passes, and writes
 * each name into tv_name and a status label into tv_qy.
 */
package com.jalnono.citizencardapp.function.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.bean.U099Resp;

import java.util.List;

public class CityCardTrAdapter extends BaseQuickAdapter<U099Resp.UserListBean, BaseViewHolder> {

    public CityCardTrAdapter(int layoutResId, List<U099Resp.UserListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, U099Resp.UserListBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // A state of "0" shows 启用; any other value, null included, shows 已启用.
        if ("0".equals(item.getState())){
            helper.setText(R.id.tv_qy, "启用");
        }else{
            helper.setText(R.id.tv_qy, "已启用");
        }
    }
}
