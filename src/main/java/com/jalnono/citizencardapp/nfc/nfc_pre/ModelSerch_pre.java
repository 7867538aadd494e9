/*
 * Fills the host's two RecyclerViews with fixed string lists when it is constructed. The left list
 * gets five entries and the right list gets six, and both are shown through Adapter_modelleft
 * rows.
 */
package com.jalnono.citizencardapp.nfc.nfc_pre;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnono.citizencardapp.nfc.nfc_adapter.Adapter_modelleft;
import com.jalnono.citizencardapp.nfc.nfc_interface.interface_model;

import java.util.ArrayList;
import java.util.List;

public class ModelSerch_pre {
    private Context mContext;
    private interface_model mactivity;
    private List<String> model;
    private List<String> model_right;
    public ModelSerch_pre(Context mContext, interface_model mactivity){
        this.mContext=mContext;
        this.mactivity=mactivity;
        // initdata must run first, because init hands both lists to the adapters; swapping the two
        // calls would pass null lists.
        initdata();
        init();
    }

    private void init() {
        LinearLayoutManager layout=new LinearLayoutManager(mContext);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        // The host's getters are called inside the constructor, so its RecyclerViews must already
        // exist at that point.
        mactivity.getmodelleft().setAdapter(new Adapter_modelleft(model));
        LinearLayoutManager layout1=new LinearLayoutManager(mContext);
        layout1.setOrientation(LinearLayoutManager.VERTICAL);
        mactivity.getmodelright().setAdapter(new Adapter_modelleft(model_right));
    }

    private void initdata() {
        // Fresh lists are created on each call, and the adapters keep these same instances.
        model=new ArrayList<>();
        model_right=new ArrayList<>();

        model.add("华为");
        model.add("小米");
        model.add("魅族");
        model.add("没蓝");
        model.add("三星");

        model_right.add("华为1");
        model_right.add("华为2");
        model_right.add("华为3");
        model_right.add("华为4");
        model_right.add("华为5");
        model_right.add("华为6");
    }

}
