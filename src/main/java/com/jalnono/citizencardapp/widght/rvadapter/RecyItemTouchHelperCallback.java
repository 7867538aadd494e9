/*
 * ItemTouchHelper callback that lets the user reorder rows by dragging and remove them by swiping,
 * keeping an Adapter_HideFunction's data list in step with the animation. onMove shifts the
 * dragged item one step at a time through the list and reports the move, onSwiped drops the item,
 * and clearView refreshes the whole adapter once the gesture ends. Rows are tinted grey while
 * selected and reset to white afterwards. The adapter passed in must be an Adapter_HideFunction,
 * because every data change casts to it.
 */
package com.jalnono.citizencardapp.widght.rvadapter;

import android.graphics.Color;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.main_function.main_adapter.Adapter_HideFunction;
import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;

import java.util.Collections;
import java.util.List;

public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    RecyclerView.Adapter mAdapter;
    RecyclerView recyclerView;
    /**
     * True when the one-argument constructor is used; read by isItemViewSwipeEnabled.
     */
    boolean isSwipeEnable;
    /**
     * When true, long-press drag is switched off for every row, not just the first one.
     */
    boolean isFirstDragUnable;

    public RecyItemTouchHelperCallback(RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        isSwipeEnable = true;
        isFirstDragUnable = false;
    }


    public RecyItemTouchHelperCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean isSwipeEnable,
                                       boolean isFirstDragUnable) {
        this.mAdapter = adapter;
        this.isSwipeEnable = isSwipeEnable;
        this.isFirstDragUnable = isFirstDragUnable;
        this.recyclerView = recyclerView;
    }

    /**
     * 拖动与滑动的方向：
     * GridLayoutManager 可上下左右拖动，不可滑动。
     * 其他布局上下拖动，左右滑动。
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 上下左右拖动
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid, items can be dragged in all four directions, and a swipe flag of 0 turns
            // swiping off there.
            int flags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(flags, 0);
        }
        //设置允许拖动和滑动的手势
        int dragFlags = ItemTouchHelper.UP|ItemTouchHelper.DOWN;
        // START and END follow the layout direction, so swiping works the same in right-to-left
        // locales.
        int swipeFlags = ItemTouchHelper.START|ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPositin = source.getAdapterPosition();
        int toPositin = target.getAdapterPosition();


        // Adjacent swaps shift the other items by one. For example, moving 1 to 4 swaps (1,2),
        // (2,3) and (3,4), leaving the item at 4 and the old items 2 to 4 at 1 to 3.
        if (fromPositin < toPositin) {
            for (int i = fromPositin; i < toPositin; i++) {
                //交换集合数据
                Collections.swap(((Adapter_HideFunction) mAdapter).getDataList(),
                        i, i + 1);
            }
        } else {
            for (int i = fromPositin; i > toPositin; i--) {
                //交换数据源
                Collections.swap(((Adapter_HideFunction) mAdapter).getDataList(), i, i - 1);
            }
        }
        // The data list is already reordered here, so the animation and the list agree.
        mAdapter.notifyItemMoved(fromPositin, toPositin);

        Log.e("TAG", ((Adapter_HideFunction) mAdapter).getDataList().get(0).getFunc_name());
        // Returning true tells ItemTouchHelper that the move was applied, so the drag continues
        // from the new position.
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int i) {
        int fromPositin = holder.getAdapterPosition();
        // The holder's adapter position is also the index into the data list, because the list and
        // the adapter share the same order.
        mAdapter.notifyItemRemoved(fromPositin);
        ((Adapter_HideFunction) mAdapter).getDataList().remove(fromPositin);
    }

    /**
     * 当长按选中 Item 的时候（拖拽开始的时候）调用。
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any active drag or swipe tints the row; clearView restores the colour when the gesture
        // ends.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        List<MainFunc.MiddleListBean> list = ((Adapter_HideFunction) mAdapter).getDataList();

        super.onSelectedChanged(viewHolder, actionState);


    }


    /**
     * 当用户与Item交互完成的时候（拖拽结束）调用。也可以在该方法中清理Item的拖动状态
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the tint set in onSelectedChanged; the colour is fixed as white, not the row's
        // earlier background.
        viewHolder.itemView.setBackgroundColor(Color.WHITE);
        // A full refresh after the gesture rebinds every row, so each row's view matches its final
        // place in the list.
        mAdapter.notifyDataSetChanged();


    }

    /**
     * 是否可对 Item 执行长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // The long press is the only drag trigger, because no other start of a drag is set up
        // here.
        return !isFirstDragUnable;
    }

    /**
     * 是否可以执行滑动操作
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return isSwipeEnable;
    }


}
