/*
 * Binds each member of A025Resp's user list into a row, labelling the entry whose bind_id is
 * "000000" as "自己" and every other entry by its name, and colouring the name with theme_color when
 * isCheck is set and text_color3 otherwise.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.A025Resp;

import java.util.List;

public class A025PayAdapter extends BaseQuickAdapter<A025Resp.UserListBean, BaseViewHolder> {

    Context context;

    public A025PayAdapter(Context context,int layoutResId, List<A025Resp.UserListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, A025Resp.UserListBean item) {
        // getBind_id() must not be null here, since equals is called on it.
        if(item.getBind_id().equals("000000")) {
            helper.setText(R.id.tv_name, "自己");
        }else {
            helper.setText(R.id.tv_name, item.getName());
        }
        if(item.isCheck){
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.theme_color));
        }else{
            helper.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.text_color3));
        }
    }
}
