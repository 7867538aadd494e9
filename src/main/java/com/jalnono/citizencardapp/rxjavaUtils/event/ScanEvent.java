/*
 * Carries one scan result string to subscribers; the value is fixed at construction.
 */
package com.jalnono.citizencardapp.rxjavaUtils.event;

/**
 * 扫码结果事件（EventBus）
 */
public class ScanEvent {

    private String code_result;

    public ScanEvent(String code_result) {
        this.code_result = code_result;
    }

    public String getCode_result() {
        return code_result;
    }
}
