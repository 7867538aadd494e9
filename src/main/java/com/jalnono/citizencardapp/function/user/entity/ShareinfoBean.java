/*
 * Holds result, trcode and msg together with a list of ListBean entries, each entry describing one
 * item through display, share and link strings. The accessors only read or write fields. getList
 * returns the stored list itself, so changes made through it change this object, and it is null
 * until setList is called. Callers iterating the list must therefore check for null first.
 */
package com.jalnono.citizencardapp.function.user.entity;

import java.util.List;

public class ShareinfoBean {

    private String result;
    private String trcode;
    private String msg;
    /**
     * Stays null rather than empty when never set, so callers must treat an empty list and a
     * missing list as separate cases.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One item of the list. All fifteen fields are strings, so numeric-looking values such as
     * thumb_width and thumb_height must be parsed by callers, and parsing throws
     * NumberFormatException on text that is not a number.
     */
    public static class ListBean {

        private String item_type;
        private String title;
        private String intro;
        private String thumb_url;
        /**
         * Width and height arrive as text: for example, "120" must be converted to 120 before any
         * arithmetic, and null or empty text has to be handled first.
         */
        private String thumb_width;
        private String thumb_height;
        private String ad_url;
        /**
         * The share_ fields are kept separate from title and intro, so the shared text can differ
         * from the displayed text.
         */
        private String share_title;
        private String share_intro;
        private String share_icon_url;
        private String share_url;
        /**
         * share_flag is text, so any decision based on it is made by callers comparing strings.
         */
        private String share_flag;
        private String ad_id;
        private String ord_no;
        private String file_url;

        /**
         * The accessors appear in a different order from the fields, but each still maps
         * one-to-one to the field of the same name.
         */
        public String getOrd_no() {
            return ord_no;
        }

        public void setOrd_no(String ord_no) {
            this.ord_no = ord_no;
        }

        public String getShare_icon_url() {
            return share_icon_url;
        }

        public void setShare_icon_url(String share_icon_url) {
            this.share_icon_url = share_icon_url;
        }

        public String getThumb_height() {
            return thumb_height;
        }

        public void setThumb_height(String thumb_height) {
            this.thumb_height = thumb_height;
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getThumb_width() {
            return thumb_width;
        }

        public void setThumb_width(String thumb_width) {
            this.thumb_width = thumb_width;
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

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }
    }
}
