/*
 * Holds a paged list result: the result, msg and trcode strings, total_size and curr_size counts
 * stored as text, and a res_list of ResListBean entries. Each ResListBean describes one entry with
 * a title, intro, image and info URLs, a hit count and identifiers, all as Strings. Unlike several
 * beans beside it, this class does not extend BaseResponseModel, so it declares result and msg
 * itself.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

public class RightMessagebean {

    private String result;
    private String msg;
    /**
     * total_size and curr_size are text, so comparing them numerically means parsing both first;
     * either may be null.
     */
    private String total_size;
    private String curr_size;
    private String trcode;
    private List<ResListBean> res_list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getCurr_size() {
        return curr_size;
    }

    public void setCurr_size(String curr_size) {
        this.curr_size = curr_size;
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
     * Returns the stored list reference as is; it is null if setRes_list was never called, so
     * callers should check before iterating.
     */
    public List<ResListBean> getRes_list() {
        return res_list;
    }

    public void setRes_list(List<ResListBean> res_list) {
        this.res_list = res_list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing RightMessagebean
     * instance.
     */
    public static class ResListBean {

        private String info_type;
        private String title;
        /**
         * hits is text, not a number; displaying or sorting by it needs parsing.
         */
        private String hits;
        private String intro;
        private String img_url;
        private String info_url;
        private String rn;
        /**
         * is_url and info_url are separate fields, and this class never sets either one from the
         * other.
         */
        private String is_url;
        private String info_id;
        /**
         * check_time is stored unparsed.
         */
        private String check_time;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getInfo_type() {
            return info_type;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }

        public String getIs_url() {
            return is_url;
        }

        public void setIs_url(String is_url) {
            this.is_url = is_url;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }
    }
}
