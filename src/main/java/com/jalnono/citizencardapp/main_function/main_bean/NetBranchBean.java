/*
 * Read-only holder for one page of service points; with no setters, its fields are filled only by
 * something that writes private fields, and rows stays null if the reply omits it.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import java.util.List;

/**
 * Reply of the service-point query (BaseConst.Net_funs): code 0 is success, total counts every
 * matching point and rows holds the requested page.
 */
public class NetBranchBean {

    /**
     * A primitive int: if the reply leaves it out it stays 0, the same value as success, and total
     * likewise stays 0.
     */
    private int code;
    private String msg;
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String branchName;
        private String branchAddress;
        private String areaName;
        private String telephone;

        public String getBranchName() {
            return branchName;
        }

        public String getBranchAddress() {
            return branchAddress;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
