// Stand-in for the cosw NFC card SDK: a failed exchange with the card.
package com.cosw.nfcsdk;

public class NfcException extends Exception {

    public NfcException(String message) {
        super(message);
    }
}
