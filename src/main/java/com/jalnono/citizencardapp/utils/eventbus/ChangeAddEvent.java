/*
 * A value object that holds one MainFunc.MiddleListBean, given at construction and replaceable
 * through the setter; the reference is stored as passed, null included.
 */
package com.jalnono.citizencardapp.utils.eventbus;

import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;

public class ChangeAddEvent {
    private MainFunc.MiddleListBean listinfo;

    public MainFunc.MiddleListBean getListinfo() {
        return listinfo;
    }

    public void setListinfo(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }

    public ChangeAddEvent(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }
}
