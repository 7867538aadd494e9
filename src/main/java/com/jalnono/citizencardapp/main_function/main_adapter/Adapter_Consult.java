/*
 * Rows are created with a context taken from the parent view and bound from the list by index; a
 * tap on a row reads the item at the holder's current adapter position, sets its is_read to "1"
 * locally and starts ConsultDetailActivity with isbox 0 and the msg_id. The list is held by
 * reference, so later changes the caller makes to it show only after a notify call.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_bean.MessBoxBean;

import java.util.List;

/**
 * Message list showing each entry's content, create time and title, a red point while unread;
 * a row opens its detail.
 */
public class Adapter_Consult extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MessBoxBean.Inner> list;//定义数据集合变量
    private MessBoxBean messinfo;
    private Context mContext;

    public Adapter_Consult(List<MessBoxBean.Inner> list) {
        this.list = list;
    }

    public Adapter_Consult(List<MessBoxBean.Inner> list,boolean isRefresh) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_consult, viewGroup, false);
        return new Mymessage(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Mymessage mymessage = (Mymessage) viewHolder;
        mymessage.txt_consultmess.setText(list.get(i).getContent());
        mymessage.txt_timer.setText(list.get(i).getCreate_time());
        mymessage.title.setText(list.get(i).getMsg_title());
        // A null is_read hides the point rather than throwing; only the exact value "0" shows it.
        mymessage.ivPoint.setVisibility("0".equals(list.get(i).getIs_read()) ? View.VISIBLE : View.GONE);
        mymessage.line_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bound index, so
                // inserts or removals made since binding still resolve to the tapped row.
                MessBoxBean.Inner item = list.get(mymessage.getAdapterPosition());
                // The detail marks it read on the server; the list redraws when the detail closes.
                item.setIs_read("1");
                Intent intent = new Intent(mContext, ConsultDetailActivity.class);
                // This list hands the detail screen isbox 0 and msg_id, unlike the right-column
                // adapter, which sends infoid and isurl.
                intent.putExtra("isbox", 0);
                intent.putExtra("msg_id", item.getMsg_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class Mymessage extends RecyclerView.ViewHolder {
        @BindView(R.id.line_consult)
        LinearLayout line_consult;

        @BindView(R.id.txt_consultmess)
        TextView txt_consultmess;

        /**
         * img_right is bound but left untouched by onBindViewHolder, so it shows whatever the
         * layout sets.
         */
        @BindView(R.id.img_right)
        ImageView img_right;

        @BindView(R.id.txt_timer)
        TextView txt_timer;

        @BindView(R.id.iv_point)
        ImageView ivPoint;//红点

        @BindView(R.id.title)
        TextView title;//标题


        public Mymessage(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
