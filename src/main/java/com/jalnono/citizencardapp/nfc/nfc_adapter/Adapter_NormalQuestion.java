/*
 * Backs an expandable list of questions and answers from two parallel lists. The group at index i
 * shows glist.get(i), and its children are the strings in clist.get(i), so both lists must have
 * the same length and order. Group and child rows come from the platform's simple list item
 * layouts through one shared helper, which reuses a recycled row when one is passed in.
 */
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
    /**
     * One inner list per group, indexed like glist; an empty inner list gives a question that
     * expands to nothing.
     */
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
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if clist has fewer entries than glist.
        return clist.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return glist.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return clist.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and hasStableIds reports them as stable, so they only hold while the
        // lists are not reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        return text(android.R.layout.simple_expandable_list_item_1, glist.get(groupPosition), view, viewGroup);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        return text(android.R.layout.simple_list_item_1, clist.get(groupPosition).get(childPosition), view, viewGroup);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both layouts used here contain a TextView with id android.R.id.text1, which is why one
     * helper serves groups and children. A non-null view is reused without inflating, so it must
     * contain text1 as well.
     */
    private View text(int layout, String text, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
