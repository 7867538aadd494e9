package com.jalnono.citizencardapp.widght.smsdialog;

/**
 * Receives the SMS check outcome: true only when the server accepts the code.
 */
public interface SmsInputCallback {
    void VerifyResult(Boolean isRight);
}
