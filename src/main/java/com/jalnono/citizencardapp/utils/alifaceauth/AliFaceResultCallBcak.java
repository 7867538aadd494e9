/*
 * Receives face check outcomes: code 0 with success text, or 1 with failure text.
 */
package com.jalnono.citizencardapp.utils.alifaceauth;

public interface AliFaceResultCallBcak {
    void faceResult(int code,String msg);
}
