/*
 * Wraps one public result string, supplied through the only constructor and still writable
 * afterwards.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

public class DSRespBean {

    public String result;

    public DSRespBean(String result) {
        this.result = result;
    }
}
