/*
 * Lists messages, each row a MsgItemView given the title, body and status of one Msg. Only
 * appending has a helper here; everything else goes through ArrayAdapter's own methods.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.Msg;
import com.jalnono.citizencardapp.ui.view.MsgItemView;
import com.jalnono.citizencardapp.ui.view.MsgItemView_;

import java.util.List;

/**
 * 我的消息列表
 */
public class MessageAdapter extends ArrayAdapter<Msg> {

    public MessageAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows made by MsgItemView_ are reused; others are replaced by a new row.
        MsgItemView view = convertView instanceof MsgItemView_ ? (MsgItemView) convertView : MsgItemView_.create(getContext());
        Msg item = getItem(position);
        view.setItemView(item.getTitle(), item.getMessage(), item.getStatus());
        return view;
    }

    public void addItems(List<Msg> items) {
        addAll(items);
    }
}
