/*
 * Declares one no-argument callback, jumpPage, passing no data to implementers.
 */
package com.jalnono.citizencardapp.utils;

public interface SmbPayResult {
    void jumpPage();
}
