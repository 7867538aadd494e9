/*
 * Response model that pairs the signing strings app_sign, sign_timestamp and sign_key with a
 * single nested ListBean record held in list. Nothing is computed: every accessor reads or writes
 * one field. If a response has no list, getList returns null, so callers must check it before
 * reading the nested values.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

public class U116Resp extends BaseResponseModel {
    private String app_sign;
    private String sign_timestamp;
    private ListBean list;
    private String sign_key;

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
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

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * A single record, not a collection, despite the name: getList returns one instance. Its
     * primitive fields default to 0 when absent, and its string fields default to null.
     */
    public static class ListBean {
        /**
         * insertDate   //创建时间
         * state        //状态
         * userId       //用户id
         * watchName    //类型名称
         * watchNo      //设备序列号
         * watchUrl     //手表url
         */

        private int id;
        /**
         * Stored as a long, unlike id, which is an int; both read as 0 when the value was never
         * set.
         */
        private long insertDate;
        /**
         * state is text, so callers compare it by string equality and must handle null.
         */
        private String state;
        private String userId;
        private String watchName;
        private String watchNo;
        private String watchUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(long insertDate) {
            this.insertDate = insertDate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWatchName() {
            return watchName;
        }

        public void setWatchName(String watchName) {
            this.watchName = watchName;
        }

        public String getWatchNo() {
            return watchNo;
        }

        public void setWatchNo(String watchNo) {
            this.watchNo = watchNo;
        }

        public String getWatchUrl() {
            return watchUrl;
        }

        public void setWatchUrl(String watchUrl) {
            this.watchUrl = watchUrl;
        }
    }
}
