/*
 * Holds a status block (result, msg, trcode, is_black and signing values) plus seven lists of
 * nested DataBean entries, each exposed by a getter and setter. Two accessor pairs share one
 * field: getData and setData work on zone_list just as getZone_list and setZone_list do. DataBean
 * is a flat record of twenty string fields with plain accessors. No method copies, filters or
 * sorts a list.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

public class MainZqBean {

    /**
     * result and msg are declared here because the class extends no base type; both are null until
     * set.
     */
    private String result;
    private String msg;

    /**
     * sign_timestamp, app_sign and sign_key are stored as received text; nothing in this class
     * checks or computes them.
     */
    private String sign_timestamp;
    private String app_sign;
    private String trcode;
    private String sign_key;
    /**
     * is_black is a String, so callers compare its text instead of reading a boolean.
     */
    private String is_black;

    /**
     * All seven list fields default to null, not to empty lists, so a caller iterating one must
     * check for null first.
     */
    private List<DataBean> zone_list;
    private List<DataBean> smk_list;
    private List<DataBean> social_list;
    private List<DataBean> spec_list;
    private List<DataBean> live_list;
    private List<DataBean> top_list;
    private List<DataBean> ghb_list;

    /**
     * Each list getter returns the stored List reference, so changes made to it by a caller also
     * change what later getters return.
     */
    public List<DataBean> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<DataBean> spec_list) {
        this.spec_list = spec_list;
    }

    public List<DataBean> getZone_list() {
        return zone_list;
    }

    public void setZone_list(List<DataBean> zone_list) {
        this.zone_list = zone_list;
    }

    public List<DataBean> getSocial_list() {
        return social_list;
    }

    public void setSocial_list(List<DataBean> social_list) {
        this.social_list = social_list;
    }

    public List<DataBean> getSmk_list() {
        return smk_list;
    }

    public void setSmk_list(List<DataBean> smk_list) {
        this.smk_list = smk_list;
    }

    public List<DataBean> getLive_list() {
        return live_list;
    }

    public void setLive_list(List<DataBean> live_list) {
        this.live_list = live_list;
    }

    public String getIs_black() {
        return is_black;
    }

    public void setIs_black(String is_black) {
        this.is_black = is_black;
    }

    public List<DataBean> getTop_list() {
        return top_list;
    }

    public void setTop_list(List<DataBean> top_list) {
        this.top_list = top_list;
    }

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


    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    public String getSign_timestamp() {
        return sign_timestamp;
    }

    public void setSign_timestamp(String sign_timestamp) {
        this.sign_timestamp = sign_timestamp;
    }

    public String getTrcode() {
        return trcode;
    }

    public void setTrcode(String trcode) {
        this.trcode = trcode;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }

    /**
     * After setZone_list(a), getData() returns that same list a, because both read the zone_list
     * field.
     */
    public List<DataBean> getData() {
        return zone_list;
    }

    /**
     * setData replaces zone_list, so calling it after setZone_list discards the earlier list for
     * both getters.
     */
    public void setData(List<DataBean> zone_list) {
        this.zone_list = zone_list;
    }

    /**
     * ghb_list has no alias; only getGhb_list and setGhb_list reach it.
     */
    public List<DataBean> getGhb_list() {
        return ghb_list;
    }

    public void setGhb_list(List<DataBean> ghb_list) {
        this.ghb_list = ghb_list;
    }

    /**
     * DataBean is a static nested class, so it can be created without an enclosing MainZqBean and
     * holds no reference to one.
     */
    public static class DataBean {

        /**
         * app_version and ios_ctrl_ver are strings; version comparison needs the caller's own
         * parsing, since text order puts "10" before "9".
         */
        private String app_version;
        private String vilidate;

        private String func_code;
        private String app_sys;
        private String func_name;
        private String note;
        private String id;
        /**
         * sort is text too; sorting entries by it with String order would place "10" ahead of "2",
         * so numeric order needs parsing.
         */
        private String sort;
        private String my_sys;
        private String func_state;
        private String url;
        /**
         * active_time is an unparsed string; this class does no date handling.
         */
        private String active_time;
        private String special;
        private String ios_show;
        /**
         * is_url, is_hot and ios_show are strings, not booleans, so each is tested by comparing
         * text.
         */
        private String is_url;
        private String img_url;
        private String ios_ctrl_ver;
        private String is_hot;
        private String menu_level;
        private String position;

        public String getApp_version() {
            return app_version;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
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

        public String getMy_sys() {
            return my_sys;
        }

        public void setMy_sys(String my_sys) {
            this.my_sys = my_sys;
        }

        public String getFunc_state() {
            return func_state;
        }

        public void setFunc_state(String func_state) {
            this.func_state = func_state;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getActive_time() {
            return active_time;
        }

        public void setActive_time(String active_time) {
            this.active_time = active_time;
        }

        public String getSpecial() {
            return special;
        }

        public void setSpecial(String special) {
            this.special = special;
        }

        public String getIos_show() {
            return ios_show;
        }

        public void setIos_show(String ios_show) {
            this.ios_show = ios_show;
        }

        public String getIs_url() {
            return is_url;
        }

        public void setIs_url(String is_url) {
            this.is_url = is_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getIos_ctrl_ver() {
            return ios_ctrl_ver;
        }

        public void setIos_ctrl_ver(String ios_ctrl_ver) {
            this.ios_ctrl_ver = ios_ctrl_ver;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public String getMenu_level() {
            return menu_level;
        }

        public void setMenu_level(String menu_level) {
            this.menu_level = menu_level;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getId() {
            return id;
        }

        /**
         * id is a String, so equality checks between entries use equals rather than ==.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFunc_code() {
            return func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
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

        /**
         * getNote returns null until setNote runs; like every DataBean accessor it neither trims
         * nor validates.
         */
        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

    }

}
