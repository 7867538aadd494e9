/*
 * Pads byte arrays up to a multiple of a block size and strips that padding again, in five
 * schemes: none, a four-digit decimal length prefix filled with '0' characters, trailing 0x00
 * bytes, an 0x80 marker followed by 0x00 bytes, and PKCS5-style count bytes. Each decode method
 * undoes only the encode method of the same scheme. All encoders except the first add at least one
 * padding byte, so a length already on a block boundary gains a whole block.
 */
package cn.lanriza.utils;

import java.util.Objects;

/**
 * 数据填充工具类
 */
@SuppressWarnings({"unused", "SpellCheckingInspection"})
public final class DataPadding {

    /**
     * 私有构造
     */
    private DataPadding() {

    }

    /**
     * NoPadding-Encode
     *
     * @param data 数据
     * @return 字节数组
     */
    public static byte[] encodeWithNoPadding(byte[] data) {
        // Returns the same array instance, not a copy.
        return data;
    }

    /**
     * NoPadding-Decode
     *
     * @param data 数据
     * @return 字节数组
     */
    public static byte[] decodeWithNoPadding(byte[] data) {
        return data;
    }

    /**
     * 填充数据长度以0为值的编码
     *
     * @param data      源数据
     * @param blockSize 自定义块大小
     * @return 字节数组
     */
    public static byte[] encodeWithLV0(byte[] data, int blockSize) {
        Objects.requireNonNull(data, "data must not be null.");
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be more than zero.");
        }
        // The length prefix is written as exactly four decimal digits, so 9999 is the largest
        // length it can hold.
        if (data.length > 9999) {
            throw new IllegalArgumentException("data length must not exceed 9999.");
        }
        // Rounds prefix plus data up to the next block, adding a full block when already aligned:
        // 5 data bytes with blockSize 8 give 9 + 8 - 1 = 16.
        int newDataLength = data.length + 4 + blockSize - (data.length + 4) % blockSize;
        // Appends blockSize ASCII '0' characters (not 0x00), which always covers the padding
        // needed, then cuts the buffer to newDataLength; in the example 4 + 5 + 8 = 17 bytes are
        // cut to 16.
        return new ByteBuffer("%04d", data.length)
                .append(data)
                .append("%0" + blockSize + "d", 0)
                .subBytesToIndex(newDataLength);
    }

    /**
     * 填充数据长度以0为值的译码
     *
     * @param data 被解码数据
     * @return 字节数组
     */
    public static byte[] decodeWithLV0(byte[] data) {
        ByteBuffer byteBuffer = new ByteBuffer(data);
        // Parses the first four bytes as a decimal length and returns the bytes after the prefix;
        // a non-digit prefix makes parseInt throw, and a length past the end makes subBytes throw.
        return byteBuffer.subBytes(4, byteBuffer.subInteger(0, 4) + 4);
    }

    /**
     * 填充0x00的编码
     *
     * @param data      源数据
     * @param blockSize 自定义块大小
     * @return 字节数组
     */
    public static byte[] encodeWith0x00(byte[] data, int blockSize) {
        Objects.requireNonNull(data, "data must not be null.");
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be more than zero.");
        }
        // Example: 5 bytes with blockSize 8 become 8, while 16 bytes with blockSize 16 become 32.
        int newDataLength = data.length + blockSize - data.length % blockSize;
        byte[] result = new byte[newDataLength];
        System.arraycopy(data, 0, result, 0, data.length);
        for (int i = newDataLength - 1; i >= data.length; i--) {
            result[i] = 0x00;
        }
        return result;
    }

    /**
     * 填充0x00的译码
     *
     * @param data 被解码数据
     * @return 字节数组
     */
    public static byte[] decodeWith0x00(byte[] data) {
        int dataLength = data.length;
        int count = 0;
        // Every trailing 0x00 is counted, so zeros that ended the original data are removed too,
        // and an all-zero array comes back empty.
        for (int i = dataLength - 1; i >= 0; i--) {
            //如果尾部字节为0x00
            if (data[i] == 0x00) {
                //统计才0x00的个数
                count++;
            } else {
                break;
            }
        }
        byte[] newData = new byte[data.length - count];
        System.arraycopy(data, 0, newData, 0, newData.length);
        return newData;
    }

    /**
     * 填充0x80的编码
     *
     * @param data      源数据
     * @param blockSize 自定义块大小
     * @return 字节数组
     */
    public static byte[] encodeWith0x80(byte[] data, int blockSize) {
        Objects.requireNonNull(data, "data must not be null.");
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be more than zero.");
        }
        int newDataLength = data.length + blockSize - data.length % blockSize;
        byte[] result = new byte[newDataLength];
        System.arraycopy(data, 0, result, 0, data.length);
        // The length formula always leaves at least one free byte for the marker; 5 bytes with
        // blockSize 8 put 0x80 at index 5 and zeros at 6 and 7.
        result[data.length] = (byte) 0x80;
        for (int i = data.length + 1; i < newDataLength; i++) {
            result[i] = 0x00;
        }
        return result;
    }

    /**
     * 填充0x80的译码
     *
     * @param data 被解码数据
     * @return 字节数组
     */
    public static byte[] decodeWith0x80(byte[] data) {
        int dataLength = data.length;
        // 初始值1计入0x80填充字节
        int count = 1;
        // Example: [0x41, 0x80, 0x00, 0x00] counts two zeros and stops at the 0x80 byte, so count
        // is 3 and [0x41] remains.
        for (int i = dataLength - 1; i >= 0; i--) {
            //如果尾部字节为0x00
            if (data[i] == 0x00 || data[i] == 128) {
                //统计尾部0x00的个数
                count++;
            } else {
                break;
            }
        }
        byte[] newData = new byte[data.length - count];
        System.arraycopy(data, 0, newData, 0, newData.length);
        return newData;
    }

    /**
     * 填充pkcs5的编码
     *
     * @param data      源数据
     * @param blockSize 自定义块大小（一般8，即64位）
     * @return 字节数组
     */
    public static byte[] encodeWithPKCS5(byte[] data, int blockSize) {
        Objects.requireNonNull(data, "data must not be null.");
        if (blockSize <= 0) {
            throw new IllegalArgumentException("block size must be more than zero.");
        }
        // padding lies between 1 and blockSize; 5 bytes with blockSize 8 give 3, written as three
        // bytes of value 3.
        int padding = blockSize - data.length % blockSize;
        int newDataLength = data.length + padding;
        byte[] result = new byte[newDataLength];
        System.arraycopy(data, 0, result, 0, data.length);
        for (int i = data.length; i < newDataLength; i++) {
            result[i] = (byte) ((byte) padding & 0xFF);
        }
        return result;
    }

    /**
     * 填充pkcs5的译码
     *
     * @param data 被解码数据
     * @return 字节数组
     */
    public static byte[] decodeWithPKCS5(byte[] data) {
        // The last byte is read as a signed count of bytes to drop, so the round trip relies on
        // block sizes of at most 127; empty input throws ArrayIndexOutOfBoundsException.
        byte padding = data[data.length - 1];
        byte[] newData = new byte[data.length - padding];
        System.arraycopy(data, 0, newData, 0, data.length - padding);
        return newData;
    }
}
