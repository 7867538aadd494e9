/*
 * Pairs token and result Strings; both public fields stay writable after construction.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class TokenBean {
   public String token;
   public String result;

    public TokenBean(String token, String result) {
        this.token = token;
        this.result = result;
    }
}
