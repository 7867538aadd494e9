// Stand-in for the PLK Bluetooth LE SDK's PlkUtilTool (com.plk.bluetoothlesdk), which no registry serves: one byte
// as two upper-case hex digits (card replies are compared with "9000", "6A83").
package com.plk.bluetoothlesdk;

public class PlkUtilTool {

    public static String byteToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
