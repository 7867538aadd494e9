/*
 * Response listing banner entries together with result, msg and trcode. The outer class extends no
 * base model, so it declares those three fields itself. Each entry is an AdListBean whose fields
 * are all Strings covering links, thumbnails, sharing text, ordering, function codes and IDs, each
 * stored and returned unchanged through a getter and setter. Nothing here sorts, filters or
 * validates entries, so the order of ad_list is whatever order the list was set with.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

public class BannerBean {

    private String msg;
    private String result;
    private String trcode;
    /**
     * Null until set; callers iterating it need to handle null as well as an empty list, since
     * neither case is replaced here.
     */
    private List<AdListBean> ad_list;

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

    public List<AdListBean> getAd_list() {
        return ad_list;
    }

    public void setAd_list(List<AdListBean> ad_list) {
        this.ad_list = ad_list;
    }

    /**
     * A single banner entry with eighteen String fields and a matching getter and setter for each.
     * Several fields are declared below the accessors that use them, which Java allows because
     * field order inside a class does not limit method bodies.
     */
    public static class AdListBean {

        /**
         * id and ad_id are separate fields with separate accessors; setting one leaves the other
         * unchanged.
         */
        private String id;
        private String ad_url;
        private String rele_time;
        /**
         * is_url, share_flag and vilidate are flags held as text, so a caller compares their
         * String values and an unset flag reads as null.
         */
        private String is_url;
        private String thumb_url;
        private String title;
        private String share_title;
        private String share_url;
        private String share_intro;
        /**
         * thumb_url_type and ad_url_type are kept apart, one beside the thumbnail link and one
         * beside the ad link.
         */
        private String thumb_url_type;
        private String vilidate;
        private String func_id;
        private String share_flag;//分享标志
        private String pos_id;
        private String func_code;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * This getter reads ad_url_type, which is declared just below; the code compiles because a
         * method body may refer to a field declared later in the class.
         */
        public String getAd_url_type() {
            return ad_url_type;
        }

        public void setAd_url_type(String ad_url_type) {
            this.ad_url_type = ad_url_type;
        }

        /**
         * ord_no is a String, so ordering entries by it compares text unless parsed: "10" sorts
         * before "9" under String comparison.
         */
        private String ord_no;
        private String ad_url_type;
        public String getOrd_no() {
            return ord_no;
        }

        public void setOrd_no(String ord_no) {
            this.ord_no = ord_no;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        /**
         * ad_id is declared after this getter and setter, which is legal for the same reason as
         * ad_url_type above.
         */
        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        private String ad_id;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getShare_flag() {
            return share_flag;
        }

        public void setShare_flag(String share_flag) {
            this.share_flag = share_flag;
        }

        public String getPos_id() {
            return pos_id;
        }

        public void setPos_id(String pos_id) {
            this.pos_id = pos_id;
        }

        public String getThumb_url_type() {
            return thumb_url_type;
        }

        public void setThumb_url_type(String thumb_url_type) {
            this.thumb_url_type = thumb_url_type;
        }

        public String getRele_time() {
            return rele_time;
        }

        public void setRele_time(String rele_time) {
            this.rele_time = rele_time;
        }

        public String getShare_intro() {
            return share_intro;
        }

        public void setShare_intro(String share_intro) {
            this.share_intro = share_intro;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getIs_url() {
            return is_url;
        }

        public void setIs_url(String is_url) {
            this.is_url = is_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * func_code and func_id are independent fields; nothing ties one to the other when either
         * is set.
         */
        public String getFunc_code() {
            return func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getVilidate() {
            return vilidate;
        }

        public void setVilidate(String vilidate) {
            this.vilidate = vilidate;
        }

        public String getFunc_id() {
            return func_id;
        }

        public void setFunc_id(String func_id) {
            this.func_id = func_id;
        }
    }
}
