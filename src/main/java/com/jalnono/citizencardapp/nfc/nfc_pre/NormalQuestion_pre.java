/*
 * Sets up the host's ExpandableListView when it is constructed. It builds two group titles with
 * four child strings each and hands them to Adapter_NormalQuestion. It also moves the group
 * indicator near the right edge and installs a child-click listener. initdata must run before
 * init, because init passes glist and clist to the adapter.
 */
package com.jalnono.citizencardapp.nfc.nfc_pre;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jalnono.citizencardapp.nfc.nfc_adapter.Adapter_NormalQuestion;
import com.jalnono.citizencardapp.nfc.nfc_interface.interface_norquestion;

import java.util.ArrayList;
import java.util.List;

public class NormalQuestion_pre {

    private Context mConetxt;
    private interface_norquestion mactivity;
    private List<String> glist;
    private List<String> list;
    private List<List<String>> clist;

    public NormalQuestion_pre(Context mConetxt, interface_norquestion mactivity){
        this.mConetxt=mConetxt;
        this.mactivity=mactivity;
        initdata();
        init();
    }
    private void init() {
        LinearLayoutManager layout=new LinearLayoutManager(mConetxt);
        layout.setOrientation(LinearLayoutManager.VERTICAL);

        // The cast requires the context to be an Activity. The display width in pixels places the
        // indicator: on a 1080px screen it spans x from 1030 to 1050.
        int width = ((Activity)mConetxt).getWindowManager().getDefaultDisplay().getWidth();
        // 设置属性--->限制控件显示区域的范围大小，屏幕左右各留一点中间指示图标
         mactivity.getrec_norqustion().setIndicatorBounds(width - 50, width - 30);
        mactivity.getrec_norqustion().setAdapter(new Adapter_NormalQuestion(mConetxt,glist,clist));
        mactivity.getrec_norqustion().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {

                // Returning true marks every child click as handled, and no action is taken.
                return true;
            }
        });

    }

    private void initdata() {
        glist=new ArrayList<>();
        clist=new ArrayList<>();
        list=new ArrayList<>();
        glist.add("西游记");
        glist.add("水浒传");

        list.add("唐三藏");
        list.add("唐三藏");
        list.add("唐三藏");
        list.add("唐三藏");
        clist.add(list);
        // A new list is needed here. Reusing the first one would make both groups share the same
        // list and show the same eight children.
        list=new ArrayList<>();
        list.add("宋江");
        list.add("宋江");
        list.add("宋江");
        list.add("宋江");
        clist.add(list);
    }
}
