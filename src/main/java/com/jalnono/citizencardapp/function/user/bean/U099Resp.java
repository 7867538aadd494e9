/*
 * Carries the U099 reply: a list of UserListBean entries, one per member, each with four text
 * fields. The list has no initial value, so it is null until the mapper or setUser_list assigns
 * it. Callers should check for null before iterating and decide per entry from its state.
 */
package com.jalnono.citizencardapp.function.user.bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;
import java.util.List;

/**
 * U099 可代为启用市民卡的家庭成员
 */
public class U099Resp extends BaseResponseModel {

    private List<UserListBean> user_list;

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * One member; state "0" means the card is not yet enabled.
     */
    public static class UserListBean {
        /**
         * Per-member identifier kept as text; nothing here checks its format or uniqueness.
         */
        private String bind_id;
        private String name;
        /**
         * Certificate number kept as received; this class neither masks nor validates it.
         */
        private String cert_no;
        /**
         * Held as a string, so comparisons against "0" must be string comparisons, not numeric
         * ones.
         */
        private String state;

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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
