/*
 * Supplies the layout, view ids and binding rules for the primary group column of a kunminx
 * linkage list. The selected title gets a white background, blue text, a visible marker view and
 * an endlessly looping marquee; others get a light gray background, gray text, a hidden marker and
 * an end ellipsis. Clicks go to an optional listener. setContext must come before any bind, as
 * colors are read through mContext.
 */
package com.jalnono.citizencardapp.main_function.main_adapter.linkage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.jalnono.citizencardapp.R;

public class CustomLinkagePrimaryAdapterConfig implements ILinkagePrimaryAdapterConfig {

    private Context mContext;
    private OnPrimaryItemClickListener mItemClickListener;
    private static final int MARQUEE_REPEAT_NONE_MODE = 0;
    /**
     * -1 makes a TextView repeat its marquee without end; 0 gives no repeat.
     */
    private static final int MARQUEE_REPEAT_LOOP_MODE = -1;

    public CustomLinkagePrimaryAdapterConfig(OnPrimaryItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Replaces any listener given earlier and returns this so calls can be chained.
     */
    public CustomLinkagePrimaryAdapterConfig setOnItemClickListener(OnPrimaryItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder linkagePrimaryViewHolder, boolean isSelected, String item) {
        TextView groupTitle = (TextView) linkagePrimaryViewHolder.mGroupTitle;
        View view = linkagePrimaryViewHolder.getView(R.id.view1);
        groupTitle.setText(item);
        groupTitle.setBackgroundColor(mContext.getResources().getColor(isSelected? R.color.colorWhite:R.color.color_F8F8F8));
        groupTitle.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.color_338AFB : R.color.colorGray));
        view.setVisibility(isSelected?View.VISIBLE:View.GONE);
        groupTitle.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // Focus goes only to the selected title, since a TextView scrolls a marquee only while
        // focused or selected; unselected titles lose it and show END ellipsis.
        groupTitle.setFocusable(isSelected);
        groupTitle.setFocusableInTouchMode(isSelected);
        groupTitle.setMarqueeRepeatLimit(isSelected ? MARQUEE_REPEAT_LOOP_MODE : MARQUEE_REPEAT_NONE_MODE);
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder linkagePrimaryViewHolder, View view, String item) {
        // With no listener set, clicks are ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onPrimaryItemClick(linkagePrimaryViewHolder, view, item);
        }
    }

    /**
     * These ids tell the library which view in default_adapter_linkage_primarys holds the title
     * and which is the row root.
     */
    @Override
    public int getGroupTitleViewId() {
        return R.id.tv_group;
    }

    @Override
    public int getLayoutId() {
        return R.layout.default_adapter_linkage_primarys;
    }

    @Override
    public int getRootViewId() {
        return R.id.layout_group;
    }

    public interface OnPrimaryItemClickListener {
        void onPrimaryItemClick(LinkagePrimaryViewHolder linkagePrimaryViewHolder, View view, String item);
    }
}
