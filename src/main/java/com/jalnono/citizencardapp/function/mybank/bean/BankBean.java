/*
 * Holds a response made of the status strings result, trcode and msg plus a list of account
 * entries. SerchMybankAdapter reads acc_no and acc_name from each entry to fill its rows. Every
 * field is a plain string or list with a getter and setter and no checks, so each stays null until
 * set.
 */
package com.jalnono.citizencardapp.function.mybank.bean;

import java.util.List;

public class BankBean {
    private List<ListBean> list;
    private String result;
    private String  trcode;
    private String  msg;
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
     * One account entry; BindbankReq carries fields named sign_id and bank_type like the ones
     * here.
     */
    public static class ListBean {
        /**
         * The adapter shows only the last four characters of this value, so it must be at least
         * that long when listed.
         */
        private String acc_no;
        private String sign_id;
        private String acc_name;
        private String bank_type;
        private String sign_state; //签约状态

        public String getSign_state() {
            return sign_state;
        }

        public void setSign_state(String sign_state) {
            this.sign_state = sign_state;
        }

        public String getAcc_no() {
            return acc_no;
        }

        public void setAcc_no(String acc_no) {
            this.acc_no = acc_no;
        }

        public String getSign_id() {
            return sign_id;
        }

        public void setSign_id(String sign_id) {
            this.sign_id = sign_id;
        }

        public String getAcc_name() {
            return acc_name;
        }

        public void setAcc_name(String acc_name) {
            this.acc_name = acc_name;
        }

        public String getBank_type() {
            return bank_type;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }

    }
}
