/*
 * Maps the function-list reply into a result code, a message and a list of entries. Every value,
 * including ordering keys, is held as text and passed through plain getters and setters with no
 * checking or conversion, and a value the source leaves out stays null. MainFunc extends no
 * parent, so code typed against BaseResponseModel cannot accept it and must read getResult from it
 * directly.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

/**
 * The user's own function list ("我的应用"), as the server sends it and as it is stored under
 * "Myfunc". Carries its own result and msg instead of extending a base response class.
 */
public class MainFunc {

    /**
     * Compared as text; put the literal first, as in "0".equals(getResult()), because an omitted
     * value is null.
     */
    private String result;
    private String msg;
    /**
     * Null until set; the getter substitutes no empty list.
     */
    private List<MiddleListBean> middle_list;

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

    /**
     * Hands back the stored list itself, so a caller that sorts or edits it changes this object
     * too.
     */
    public List<MiddleListBean> getMiddle_list() {
        return middle_list;
    }

    /**
     * Stores the given reference without copying it; passing null leaves the entries unset.
     */
    public void setMiddle_list(List<MiddleListBean> middle_list) {
        this.middle_list = middle_list;
    }

    /**
     * One function entry; every field is text, as in MoreBean.HotListBean.
     */
    public static class MiddleListBean {
        private String id;
        private String func_code;
        private String func_name;
        private String img_url;
        private String is_url;
        private String url;
        private String vilidate;
        /**
         * sort and all_sort are ordering keys held as text: compared as strings, "10" sorts before
         * "9", so parse them to numbers before sorting, and handle null first, since an unset key
         * is null.
         */
        private String sort;
        private String all_sort;
        private String position;
        /**
         * Text like the rest; compare it with an int version code only after parsing it.
         */
        private String app_version;
        private String app_sys;
        private String func_state;
        private String is_hot;
        private String scope;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFunc_code() {
            return func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getFunc_name() {
            return func_name;
        }

        public void setFunc_name(String func_name) {
            this.func_name = func_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIs_url() {
            return is_url;
        }

        public void setIs_url(String is_url) {
            this.is_url = is_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVilidate() {
            return vilidate;
        }

        public void setVilidate(String vilidate) {
            this.vilidate = vilidate;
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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public String getApp_sys() {
            return app_sys;
        }

        public void setApp_sys(String app_sys) {
            this.app_sys = app_sys;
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

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }
    }
}
