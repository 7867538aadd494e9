/*
 * Carries the AC39 reply as a list of ListBean entries, each holding four strings for one code
 * type. The list field has no initial value, so it stays null until the mapper or setList assigns
 * it, and callers should check for null before iterating.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import java.util.List;

/**
 * AC39 可用的乘车码种类
 */
public class Ac39Resp extends BaseResponseModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One code type; state "1" is the one in use.
     */
    public static class ListBean {
        /**
         * Type key kept as text exactly as received; nothing here maps it to a code format.
         */
        private String bus_type;
        private String title;
        /**
         * Icon reference as a string; loading or caching the image is left to the caller.
         */
        private String icon;
        /**
         * Compared as text by callers; this class gives no meaning to any value.
         */
        private String state;

        public String getBus_type() {
            return bus_type;
        }

        public void setBus_type(String bus_type) {
            this.bus_type = bus_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
