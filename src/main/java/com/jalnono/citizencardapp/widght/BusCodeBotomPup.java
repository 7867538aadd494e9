/*
 * Bottom sheet on a PopupWindow that lists bus-code entries in a RecyclerView. The constructor
 * inflates the layout, wires the adapter and the cancel view, and creates the window. The caller
 * then fills the rows with setdata and opens the sheet with show, which anchors it to the bottom
 * of the parent view's window.
 */
package com.jalnono.citizencardapp.widght;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.user.adapter.BusCodeBottomAdapter;
import com.jalnono.citizencardapp.function.user.bean.Ac39Resp;

import java.util.List;

/**
 * 底部弹出的乘车码种类列表（普通码、优待码…）；点击一项把它的下标交给 onSelect 并收起。
 */
public class BusCodeBotomPup {

    private Activity mActivity;
    /**
     * Anchor view for showAtLocation; the popup appears in this view's window.
     */
    private View parent;
    private PopupWindow popupWindow;
    private BusCodeBottomAdapter adapter;

    public BusCodeBotomPup(Activity activity, View parent, final onSelect listener) {
        this.mActivity = activity;
        this.parent = parent;
        View view = LayoutInflater.from(activity).inflate(R.layout.pup_bus_code_bottom, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_bus_code);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BusCodeBottomAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                // The popup is dismissed before the callback, so the listener already sees it
                // closed. position is the row index in the list last passed to setdata.
                dismiss();
                listener.select(position);
            }
        });
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The final true makes the window focusable, so it takes key events and the back key can
        // close it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because older Android versions close a popup on outside
        // touches only when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Replaces the whole list, so the indexes later reported to onSelect refer to this list.
     */
    public void setdata(List<Ac39Resp.ListBean> data) {
        adapter.setNewData(data);
    }

    public void show() {
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface onSelect {
        void select(int position);
    }
}
