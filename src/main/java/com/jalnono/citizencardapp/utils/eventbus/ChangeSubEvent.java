/*
 * Holds one MainFunc.MiddleListBean reference, set by the constructor and changeable through the
 * setter; nothing is checked or copied, so null is kept as given.
 */
package com.jalnono.citizencardapp.utils.eventbus;

import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;

public class ChangeSubEvent {
    private MainFunc.MiddleListBean listinfo;

    public MainFunc.MiddleListBean getListinfo() {
        return listinfo;
    }

    public void setListinfo(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }

    public ChangeSubEvent(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }
}
