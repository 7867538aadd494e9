package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * A service point as the point screens hold it.
 */
public class NetinfoBean {

    public static class Inner {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
