package com.jalnono.citizencardapp.utils.nfc;

/**
 * Outcome of one APDU exchange: success (the reply ended in 9000) and the reply as hex.
 */
public class NfcData {

    private boolean success;
    private String result;

    public NfcData(boolean success) {
        this(success, null);
    }

    public NfcData(boolean success, String result) {
        this.success = success;
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}
