/*
 * Holds result, trcode and msg plus two lists: hotList of HotListBean entries and res_list of
 * ResListBean groups, where each group carries a scope_name, a scope_value and its own list of
 * ListBean entries. HotListBean and ListBean declare the same twelve string fields with matching
 * accessors, but they are separate nested types with no common parent, so code handling both must
 * be written twice or copy fields across. Every accessor stores or returns its value unchanged.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

public class MoreBean {
    /**
     * The status fields are declared here since MoreBean extends no base type; each is null until
     * set.
     */
    private String result;
    private String trcode;
    private String msg;
    /**
     * hotList is the only camelCase field; its getter and setter follow that spelling, so a
     * name-based mapper would look for that exact key.
     */
    private List<HotListBean> hotList;
    /**
     * res_list nests two levels: walking it means iterating groups, then each group's getList, and
     * either level may be null.
     */
    private List<ResListBean> res_list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * getHotList hands back the stored reference, so a caller that modifies it modifies this
     * bean's list.
     */
    public List<HotListBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<HotListBean> hotList) {
        this.hotList = hotList;
    }

    public List<ResListBean> getRes_list() {
        return res_list;
    }

    public void setRes_list(List<ResListBean> res_list) {
        this.res_list = res_list;
    }

    /**
     * HotListBean is static, so instances exist independently of any MoreBean.
     */
    public static class HotListBean {

        /**
         * all_sort and sort are separate strings; setting one leaves the other unchanged, and both
         * need parsing for numeric ordering, since "10" sorts before "2" as text.
         */
        private String all_sort;
        private String app_sys;
        private String func_code;
        private String func_name;
        private String func_state;
        private String id;
        private String img_url;
        private String is_hot;
        private String position;
        /**
         * scope is free text; nothing in this class links it to ResListBean.scope_value.
         */
        private String scope;
        private String sort;
        private String vilidate;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getAll_sort() {
            return all_sort;
        }

        public void setAll_sort(String all_sort) {
            this.all_sort = all_sort;
        }

        public String getFunc_state() {
            return func_state;
        }

        public void setFunc_state(String func_state) {
            this.func_state = func_state;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getApp_sys() {
            return app_sys;
        }

        public void setApp_sys(String app_sys) {
            this.app_sys = app_sys;
        }

        public String getFunc_name() {
            return func_name;
        }

        public void setFunc_name(String func_name) {
            this.func_name = func_name;
        }

        public String getVilidate() {
            return vilidate;
        }

        public void setVilidate(String vilidate) {
            this.vilidate = vilidate;
        }

        public String getFunc_code() {
            return func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * ResListBean groups entries under a scope_name and scope_value; its list holds ListBean
     * items, not HotListBean items.
     */
    public static class ResListBean {

        /**
         * scope_value is declared ahead of scope_name and list; field order has no effect on how
         * the accessors behave.
         */
        private String scope_value;

        public String getScope_value() {
            return scope_value;
        }

        public void setScope_value(String scope_value) {
            this.scope_value = scope_value;
        }

        private String scope_name;
        /**
         * list starts as null, so a group with no setList call yields null from getList rather
         * than an empty list.
         */
        private List<ListBean> list;

        public String getScope_name() {
            return scope_name;
        }

        public void setScope_name(String scope_name) {
            this.scope_name = scope_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An item taken from a HotListBean must be rebuilt field by field to be stored in a
         * group's list, since that list type accepts only ListBean.
         */
        public static class ListBean {

            private String all_sort;
            private String app_sys;
            private String func_code;
            private String func_name;
            private String func_state;
            private String id;
            private String img_url;
            private String is_hot;
            private String position;
            private String scope;
            /**
             * sort here, like in HotListBean, is a String, so sorting ListBean items by it needs
             * explicit numeric parsing.
             */
            private String sort;
            private String vilidate;

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getScope() {
                return scope;
            }

            public void setScope(String scope) {
                this.scope = scope;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getAll_sort() {
                return all_sort;
            }

            public void setAll_sort(String all_sort) {
                this.all_sort = all_sort;
            }

            public String getFunc_state() {
                return func_state;
            }

            public void setFunc_state(String func_state) {
                this.func_state = func_state;
            }

            /**
             * is_hot is held as text; checking it means comparing strings rather than reading a
             * boolean.
             */
            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getApp_sys() {
                return app_sys;
            }

            public void setApp_sys(String app_sys) {
                this.app_sys = app_sys;
            }

            public String getFunc_name() {
                return func_name;
            }

            public void setFunc_name(String func_name) {
                this.func_name = func_name;
            }

            public String getVilidate() {
                return vilidate;
            }

            public void setVilidate(String vilidate) {
                this.vilidate = vilidate;
            }

            public String getFunc_code() {
                return func_code;
            }

            public void setFunc_code(String func_code) {
                this.func_code = func_code;
            }

            /**
             * id is a String, so two items are matched with equals, not ==.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
