/*
 * Models the rows of a grouped list built on the linkage library's BaseGroupedItem. A row is
 * either a header row carrying a header string, or a content row wrapping an ItemInfo. ItemInfo
 * adds to the base group and name a set of function attributes, all held as Strings. They are
 * filled either by a short constructor (function name, optionally an image URL) or by the full
 * constructor. Any field a constructor does not receive stays null until its setter is called.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

public class MoreManagerBean extends BaseGroupedItem<MoreManagerBean.ItemInfo> {

    /**
     * Header constructor: isHeader and header go straight to the base class, and no ItemInfo is
     * passed, so item-level getters belong to rows made with the other constructor.
     */
    public MoreManagerBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Content-row constructor: hands itemInfo to the base class and keeps nothing of its own.
     */
    public MoreManagerBean(ItemInfo itemInfo) {
        super(itemInfo);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
       private String position;
       private String img_url;
       private String scope;
       private String sort;
       private String all_sort;
       private String func_state;
       private String is_hot;
       private String app_sys;
       private String func_name;
       private String vilidate;
       private String func_code;

        /**
         * Passes group and name to the base ItemInfo constructor in that order and keeps only
         * func_name; position, img_url, scope and every other field stay null.
         */
        public ItemInfo(String group, String name,String func_name) {
            super(group, name);
            this.func_name=func_name;
        }

        /**
         * Runs the three-argument constructor first, then sets img_url, so ItemInfo(g, n, f, u)
         * yields func_name f and img_url u, with every other field of this class null.
         */
        public ItemInfo(String group, String name,String func_name,String img_url) {
            this(group, name,func_name);
            this.img_url=img_url;
        }

        /**
         * This constructor calls the base constructor directly instead of chaining to the shorter
         * ones, so a step added to the three-argument constructor would not run for objects built
         * here.
         */
        public ItemInfo(String group, String name, String position, String img_url, String scope, String sort, String all_sort, String func_state, String is_hot, String app_sys, String func_name, String vilidate, String func_code) {
            super(group, name);
            this.position = position;
            this.img_url = img_url;
            this.scope = scope;
            this.sort = sort;
            this.all_sort = all_sort;
            this.func_state = func_state;
            this.is_hot = is_hot;
            this.app_sys = app_sys;
            this.func_name = func_name;
            this.vilidate = vilidate;
            this.func_code = func_code;
        }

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
    }
}
