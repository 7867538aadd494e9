// Stand-in for com.creator.zxing, a repackaged zxing not served by any registry: encoding hints, named as in zxing core.
package com.creator.zxing;

import com.creator.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public enum EncodeHintType {
    ERROR_CORRECTION, CHARACTER_SET, MARGIN;

    /** The same hints for zxing core. */
    static Map<com.google.zxing.EncodeHintType, Object> toZxing(Map<EncodeHintType, ?> hints) {
        if (hints == null) {
            return null;
        }
        Map<com.google.zxing.EncodeHintType, Object> result = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        for (Map.Entry<EncodeHintType, ?> entry : hints.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof ErrorCorrectionLevel) {
                value = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.valueOf(((ErrorCorrectionLevel) value).name());
            }
            result.put(com.google.zxing.EncodeHintType.valueOf(entry.getKey().name()), value);
        }
        return result;
    }
}
