/*
 * Generic RecyclerView adapter that inflates one layout resource for every row, wraps it in a
 * CommonRecyclerHolder, and passes each row's item to the subclass's convert method to fill it in.
 * The list reference is held directly and can be replaced with setData, which redraws every row.
 * The click listener is read when a click happens, so it may be set before or after rows are
 * bound.
 */
package com.jalnono.citizencardapp.widght.rvadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * @Description 通用Recyclerview的adapter,配合CommonRecyclerHolder使用
 */

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerHolder> {

    private static final String TAG = "CommonRecyclerAdapter";
    protected List<T> mList;
    protected int mLayoutId;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    public CommonRecyclerAdapter(Context context, List<T> list, int layoutId) {
        Log.e(TAG, "CommonRecyclerAdapter");
        this.mContext = context;
        this.mList = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mLayoutId = layoutId;
    }

    @Override
    public CommonRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e(TAG, "onCreateViewHolder:");
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the layout's params are resolved.
        View view = mLayoutInflater.inflate(mLayoutId, parent, false);
        return new CommonRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerHolder holder, int position) {
        Log.e(TAG, "onBindViewHolder:");
        // A new listener is attached on every bind and captures the bound position, so a click
        // reports the position from the last bind, not from any later move.
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null list reports nothing, which avoids an index lookup on it.
                if (mRecyclerViewItemClickListener != null && mList != null && mList.size() > 0) {
                    mRecyclerViewItemClickListener.recyclerViewItemClick(view, position, mList.get(position));

                }
            }
        });
        // No null check is needed here, because getItemCount returns 0 for a null list and then no
        // row is bound.
        convert(holder, mList.get(position));
    }

    /**
     * The whole list is swapped rather than copied, so later edits to the passed list show after
     * the next notify.
     */
    public void setData(List<T> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    public abstract void convert(CommonRecyclerHolder holder, T t);

    public void setItemClickListener(RecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface RecyclerViewItemClickListener<T> {
        void recyclerViewItemClick(View view, int position, T t);
    }


}
