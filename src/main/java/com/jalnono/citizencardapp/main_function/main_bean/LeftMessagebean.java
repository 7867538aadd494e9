/*
 * Holds the column list reply with its own result and message, without extending
 * BaseResponseModel. Each ListBean pairs a column id with a display name. The list is null until
 * set.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

/**
 * 资讯栏目列表（左侧）
 */
public class LeftMessagebean {

    private String result;
    private String msg;
    private List<ListBean> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Column identifier kept as text, sent back when loading that column's entries.
         */
        private String column_id;
        private String column_name;

        public String getColumn_id() {
            return column_id;
        }

        public void setColumn_id(String column_id) {
            this.column_id = column_id;
        }

        public String getColumn_name() {
            return column_name;
        }

        public void setColumn_name(String column_name) {
            this.column_name = column_name;
        }
    }

}
