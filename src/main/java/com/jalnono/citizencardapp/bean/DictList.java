/*
 * Wraps a list of DictNode entries under dic_list, stored by reference and null until set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class DictList extends Base {
    private List<DictNode> dic_list;

    public List<DictNode> getDic_list() {
        return dic_list;
    }

    public void setDic_list(List<DictNode> dic_list) {
        this.dic_list = dic_list;
    }
}
