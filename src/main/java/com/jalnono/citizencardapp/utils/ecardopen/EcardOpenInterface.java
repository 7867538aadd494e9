/*
 * Callback pair through which EcardOpenutils reports the signing outcome.
 */
package com.jalnono.citizencardapp.utils.ecardopen;

/**
 * 电子社保卡签约的结果
 */
public interface EcardOpenInterface {
    void Sucesss(String result);

    void failure(String result);
}
