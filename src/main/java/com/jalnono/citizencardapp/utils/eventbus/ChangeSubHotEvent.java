/*
 * A single-field holder for a MainFunc.MiddleListBean, filled by the constructor and overwritable
 * through the setter; the stored reference is returned unchanged by the getter.
 */
package com.jalnono.citizencardapp.utils.eventbus;

import com.jalnono.citizencardapp.main_function.main_bean.MainFunc;

public class ChangeSubHotEvent {
    private MainFunc.MiddleListBean listinfo;

    public MainFunc.MiddleListBean getListinfo() {
        return listinfo;
    }

    public void setListinfo(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }

    public ChangeSubHotEvent(MainFunc.MiddleListBean listinfo) {
        this.listinfo = listinfo;
    }
}
