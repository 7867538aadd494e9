/*
 * Lists the dictionary entries of a drop-down filter and marks one of them as chosen. Each row
 * shows its node's item type. The chosen index, kept in selectedPosition, decides the check mark
 * when rows are drawn; setSelectedPosition stores it and asks the list to redraw.
 */
package com.jalnono.citizencardapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.ui.view.DropMenuItemView;
import com.jalnono.citizencardapp.ui.view.DropMenuItemView_;

import java.util.List;

/**
 * 下拉筛选菜单的选项（字典项），选中的一项打勾
 */
public class DictAdapter extends ArrayAdapter<DictNode> {

    /**
     * -1 matches no position, so no row is checked until a selection is made. The index also
     * survives clearData and addData, so it then marks whatever node lands at that position.
     */
    private int selectedPosition = -1;

    public DictAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DropMenuItemView view = convertView instanceof DropMenuItemView_ ? (DropMenuItemView) convertView : DropMenuItemView_.create(getContext());
        view.setItemView(getItem(position).getItem_type());
        // Both branches are needed because a recycled row may still carry the mark of the row it
        // showed before.
        if (position == selectedPosition) {
            view.setCheckItem();
        } else {
            view.setUnchecked();
        }
        return view;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public DictNode getNode(int position) {
        return getItem(position);
    }

    public DictNode getDictNode(int position) {
        return getItem(position);
    }

    public void clearData() {
        clear();
    }

    public void addData(List<DictNode> nodes) {
        addAll(nodes);
    }
}
