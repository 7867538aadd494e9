/*
 * Carries the A025 reply: a list of UserListBean payers, each with an id, name, certificate number
 * and a local selection flag. The list is null until set, so callers should check it before
 * iterating.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import java.util.List;

/**
 * A025 付款人列表：本人（bind_id 000000）和绑定的家人
 */
public class A025Resp extends BaseResponseModel {

    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * One payer.
     */
    public static class UserListBean {
        /**
         * Payer identifier kept as text; compare it as a string, since a numeric parse would drop
         * leading zeros.
         */
        private String bind_id;
        private String name;
        private String cert_no;
        /**
         * Selection state of the pay sheet; read as a field by the adapter.
         */
        public boolean isCheck;

        public String getBind_id() {
            return bind_id;
        }

        public void setBind_id(String bind_id) {
            this.bind_id = bind_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCert_no() {
            return cert_no;
        }

        public void setCert_no(String cert_no) {
            this.cert_no = cert_no;
        }

        /**
         * Reads the same public field the adapter uses directly, so either access path sees one
         * value.
         */
        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Writes the field the adapter reads; nothing here clears other entries, so single
         * selection is up to the caller.
         */
        public void setCheck(boolean check) {
            this.isCheck = check;
        }
    }

}
