/*
 * Lists message rows in a RecyclerView. Every row shows the same fixed text and date, and the row
 * count is constant, so no data source feeds this adapter. Tapping any row starts
 * MessageContentActivity with an Intent that carries no extras, so nothing tells the activity
 * which row was tapped.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_activity.MessageContentActivity;

public class Adapter_Message extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // mContext is taken from the parent here so the click handler has a Context to start the
        // activity with.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message, viewGroup, false);
        return new Mymessage(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Mymessage holder = (Mymessage) viewHolder;
        holder.txt_messinfo.setText("消息消息消息消息消息消息消息消息消息消息消息消息消息消息消息消息");
        holder.txt_timer.setText("2018:10:19");
        holder.line_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MessageContentActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always five rows.
        return 5;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; RecyclerView uses this value only when stable ids are enabled.
        return 0L;
    }

    public class Mymessage extends RecyclerView.ViewHolder {

        @BindView(R.id.line_message)
        LinearLayout line_message;
        @BindView(R.id.img_messleft)
        ImageView img_messleft;
        @BindView(R.id.txt_messinfo)
        TextView txt_messinfo;
        @BindView(R.id.txt_timer)
        TextView txt_timer;

        public Mymessage(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
