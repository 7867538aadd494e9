/*
 * Wraps a single PersionBean list so that it can be stored and read back as one object.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

import java.util.List;

/**
 * 已被拒绝过的权限和拒绝时间，存在偏好设置里
 */
public class PermissonData {

    private List<PersionBean> list;

    public List<PersionBean> getList() {
        return list;
    }

    public void setList(List<PersionBean> list) {
        this.list = list;
    }
}
