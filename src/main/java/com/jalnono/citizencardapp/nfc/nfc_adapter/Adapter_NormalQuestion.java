package com.jalnono.citizencardapp.nfc.nfc_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Common questions: each group (a question) shows glist.get(i), its children clist.get(i) (the answers).
 */
public class Adapter_NormalQuestion extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> glist;
    private List<List<String>> clist;

    public Adapter_NormalQuestion(Context mContext, List<String> glist, List<List<String>> clist) {
        this.mContext = mContext;
        this.glist = glist;
        this.clist = clist;
    }

    @Override
    public int getGroupCount() {
        return glist.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return clist.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        return glist.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return clist.get(i).get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        return text(android.R.layout.simple_expandable_list_item_1, glist.get(i), view, viewGroup);
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        return text(android.R.layout.simple_list_item_1, clist.get(i).get(i1), view, viewGroup);
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    private View text(int layout, String text, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
