// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: a code could not be written.
package com.creator.zxing;

public final class WriterException extends Exception {

    public WriterException(Throwable cause) {
        super(cause);
    }
}
