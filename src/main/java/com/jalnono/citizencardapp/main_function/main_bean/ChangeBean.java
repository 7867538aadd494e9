/*
 * Wraps the edited list under one "data" key, so saving and reading it back go through one JSON
 * object.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

/**
 * 编辑后的“我的应用”，存为 {"data":[...]}
 */
public class ChangeBean {

    private List<MainFunc.MiddleListBean> data;

    public List<MainFunc.MiddleListBean> getData() {
        return data;
    }

    public void setData(List<MainFunc.MiddleListBean> data) {
        this.data = data;
    }
}
