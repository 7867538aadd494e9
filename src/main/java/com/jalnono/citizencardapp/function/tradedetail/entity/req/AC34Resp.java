/*
 * Response model for a paged trade listing. It holds the total count, the page count, the
 * in/out/tr amount totals and real_amt, all kept as strings, together with a list of ListDTO rows.
 * Every accessor only reads or writes its field. TradeListAdapter renders each ListDTO through its
 * getters.
 */
package com.jalnono.citizencardapp.function.tradedetail.entity.req;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

public class AC34Resp extends BaseResponseModel {


    /**
     * Counts are strings, so callers must parse them before any numeric comparison or paging
     * arithmetic.
     */
    private String total_count;
    private String page_count;
    private String total_in_amt;
    private String total_out_amt;
    private String total_tr_amt;
    /**
     * Each element becomes one row in TradeListAdapter.
     */
    private List<ListDTO> list;

    private String real_amt;


    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getTotal_in_amt() {
        return total_in_amt;
    }

    public void setTotal_in_amt(String total_in_amt) {
        this.total_in_amt = total_in_amt;
    }

    public String getTotal_out_amt() {
        return total_out_amt;
    }

    public void setTotal_out_amt(String total_out_amt) {
        this.total_out_amt = total_out_amt;
    }

    public String getTotal_tr_amt() {
        return total_tr_amt;
    }

    public void setTotal_tr_amt(String total_tr_amt) {
        this.total_tr_amt = total_tr_amt;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public String getReal_amt() {
        return real_amt;
    }

    public void setReal_amt(String real_amt) {
        this.real_amt = real_amt;
    }

    /**
     * One trade row, with every value as display-ready text.
     */
    public static class ListDTO {

        private String tr_date;
        /**
         * The sign sits inside the text. TradeListAdapter looks for "-" to tell outflows from
         * inflows and adds "+" to everything else.
         */
        private String tr_amt;
        private String addr;
        private String code_name;
        /**
         * Null or empty means no balance is shown for this row.
         */
        private String balance;

        public String getTr_date() {
            return tr_date;
        }

        public void setTr_date(String tr_date) {
            this.tr_date = tr_date;
        }

        public String getTr_amt() {
            return tr_amt;
        }

        public void setTr_amt(String tr_amt) {
            this.tr_amt = tr_amt;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getCode_name() {
            return code_name;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }


}
