/*
 * Lays out function groups, each a scope name over a four-column grid whose inner
 * Adapter_MoreFunction receives the group's entries and the current edit flag. The adapter
 * registers itself on the default EventBus when built, so UnbindEvent must be called once it is no
 * longer used. On the main thread, each ChangeSubEvent is copied into a new bean that is appended
 * to every group whose scope_value matches the event's scope, and then the list redraws.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.MoreBean;
import com.jalnono.citizencardapp.utils.eventbus.ChangeSubEvent;
import com.jalnono.citizencardapp.utils.log.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Adapter_Func extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so building a second Adapter_Func replaces the groups seen by every existing
     * instance and its event handler.
     */
    private static List<MoreBean.ResListBean> list;

    private Context mContext;

    private int isEdit =0;
    /**
     * Holds only the inner adapter made by the most recent bind.
     */
    private Adapter_MoreFunction adapter;
    private String oldFunc_name = "";
    private MoreBean.ResListBean.ListBean oldListBean;

    public Adapter_Func(List<MoreBean.ResListBean> list) {
        Adapter_Func.list = list;
        EventBus.getDefault().register(this);
    }

    /**
     * Rebinds every group so that each inner adapter is recreated with the new flag.
     */
    public void isEdit(int isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Scans every group for the bean with the group list's contains; a null bean is never listed.
     */
    private boolean stillListed(MoreBean.ResListBean.ListBean bean) {
        if (bean == null) return false;
        for (MoreBean.ResListBean group : list) {
            if (group.getList().contains(bean)) return true;
        }
        return false;
    }

    public void UnbindEvent() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.rec_fun, viewGroup, false);
        LogUtils.e("TAG","-------");
        return new Func(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Func func = (Func) viewHolder;
        func.txt_funcName.setText(list.get(i).getScope_name());

        // Each bind builds a fresh four-column layout manager and a fresh inner adapter, replacing
        // the ones the recycled holder had.
        func.mRec_fun.setLayoutManager(new GridLayoutManager(mContext, 4));

        adapter = new Adapter_MoreFunction(list.get(i).getList(),isEdit);
        func.mRec_fun.setAdapter(adapter);
        LogUtils.e("TAG","-------++++");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class Func extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_funcName)
        TextView txt_funcName;

        @BindView(R.id.rec_fun)
        RecyclerView mRec_fun;

        public Func(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(final ChangeSubEvent changeEvent) {
        MoreBean.ResListBean.ListBean listBean=new MoreBean.ResListBean.ListBean();
        // An event with the same func_name as the previous one is ignored while the previously
        // added entry is still listed, even when its scope differs.
        if(oldFunc_name.equals(changeEvent.getListinfo().getFunc_name()) && stillListed(oldListBean)) return;
        oldFunc_name = changeEvent.getListinfo().getFunc_name();
        // The new bean is remembered even when no scope matches; it then never enters a group, so
        // the next event with the same name is accepted.
        oldListBean = listBean;
        for (int i = 0; i < list.size(); i++) {
            // Example: an event with scope "s1" and func_name "A" is appended to the group whose
            // scope_value is "s1", and a second "A" event is then dropped while that bean stays in
            // a group. If two groups share "s1", the same bean object goes into both and the list
            // is redrawn once per match. The event's scope must not be null.
            if(changeEvent.getListinfo().getScope().equals(list.get(i).getScope_value())){
                listBean.setScope(changeEvent.getListinfo().getScope());
                listBean.setAll_sort(changeEvent.getListinfo().getAll_sort());
                listBean.setApp_sys(changeEvent.getListinfo().getApp_sys());
                listBean.setFunc_code(changeEvent.getListinfo().getFunc_code());
                listBean.setFunc_name(changeEvent.getListinfo().getFunc_name());
                listBean.setFunc_state(changeEvent.getListinfo().getFunc_state());
                listBean.setImg_url(changeEvent.getListinfo().getImg_url());
                listBean.setVilidate(changeEvent.getListinfo().getVilidate());
                listBean.setPosition(changeEvent.getListinfo().getPosition());
                listBean.setIs_hot(changeEvent.getListinfo().getIs_hot());
                list.get(i).getList().add(listBean);
                notifyDataSetChanged();
            }
        }

    }
}
