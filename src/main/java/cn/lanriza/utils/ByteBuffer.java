package cn.lanriza.utils;

import java.util.Objects;

/**
 * ByteBuffer class
 */
@SuppressWarnings({"unused"})
public final class ByteBuffer {

    /**
     * 字节数组
     */
    private byte[] bytes;

    /**
     * 构造方法
     */
    public ByteBuffer() {
        // Starts as an empty array, so append can copy from it without a null check.
        bytes = new byte[0];
    }

    /**
     * 构造方法
     *
     * @param bytes 字节数组
     */
    public ByteBuffer(byte[] bytes) {
        this.bytes = Checker.checkNotNull(bytes);
    }

    /**
     * 构造方法
     *
     * @param o 对象
     */
    public ByteBuffer(Object o) {
        Objects.requireNonNull(o);
        // Text is encoded with the platform default charset, as in every String-based constructor
        // and append.
        this.bytes = String.valueOf(o).getBytes();
    }

    /**
     * 构造方法
     *
     * @param format 参数名
     * @param args   参数值
     */
    public ByteBuffer(String format, Object... args) {
        Objects.requireNonNull(format);
        this.bytes = String.format(format, args).getBytes();
    }

    /**
     * 拼接字节
     *
     * @param bytes 字节数组
     * @return {@link ByteBuffer}
     */
    public synchronized ByteBuffer append(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException();
        }
        // Each append allocates a new array and copies both parts, so building from n pieces
        // copies earlier bytes again each time.
        byte[] temp = new byte[bytes.length + this.bytes.length];
        System.arraycopy(this.bytes, 0, temp, 0, this.bytes.length);
        System.arraycopy(bytes, 0, temp, this.bytes.length, bytes.length);
        this.bytes = temp;
        return this;
    }

    /**
     * 拼接字节
     *
     * @param o 对象
     * @return {@link ByteBuffer}
     */
    public ByteBuffer append(Object o) {
        Objects.requireNonNull(o);
        return append(String.valueOf(o).getBytes());
    }

    /**
     * 以大端序4字节拼接整数
     *
     * @param num 数字
     * @return {@link ByteBuffer}
     */
    public ByteBuffer appendWithInteger(int num) {
        // Big-endian order, for example 258 becomes 00 00 01 02; the cast keeps only the low 8
        // bits of each shift.
        return this.append(new byte[]{(byte) (num >>> 24), (byte) ((num >>> 16) & 0xFF),
                (byte) ((num >>> 8) & 0xFF), (byte) (num & 0xFF)});
    }

    /**
     * 拼接字节
     *
     * @param format 参数名
     * @param args   参数值
     * @return {@link ByteBuffer}
     */
    public ByteBuffer append(String format, Object... args) {
        Objects.requireNonNull(format);
        return append(String.format(format, args).getBytes());
    }

    /**
     * 按照索引截取子字节
     *
     * @param beginIndex 开始索引
     * @param endIndex   结束索引
     * @return 字节数组
     */
    public synchronized byte[] subBytes(int beginIndex, int endIndex) {
        byte[] temp = this.bytes;
        if (beginIndex > temp.length || endIndex > temp.length) {
            throw new IllegalArgumentException(
                    String.format("out of index[beginIndex=%d, endIndex=%d]", beginIndex, endIndex));
        }
        // endIndex may equal length(); equal indexes give a new empty array.
        if (beginIndex == endIndex)
            return new byte[0];
        int len = endIndex - beginIndex;
        byte[] result = new byte[len];
        System.arraycopy(temp, beginIndex, result, 0, len);
        return result;
    }

    /**
     * 按照索引截取子字节并解析为十进制整数
     *
     * @param beginIndex 开始索引
     * @param endIndex   结束索引
     * @return 整数
     */
    public int subInteger(int beginIndex, int endIndex) {
        byte[] bytes = subBytes(beginIndex, endIndex);
        // Expects ASCII decimal digits, for example the bytes "0012" give 12; an empty range or
        // non-digits throw NumberFormatException.
        return Integer.parseInt(new String(bytes));
    }

    /**
     * 按照索引截取子字节
     *
     * @param endIndex 结束索引
     * @return 子字节
     */
    public byte[] subBytesToIndex(int endIndex) {
        return subBytes(0, endIndex);
    }

    /**
     * 按照索引截取子字节
     *
     * @param beginIndex 开始索引
     * @return 子字节
     */
    public byte[] subBytesFromIndex(int beginIndex) {
        return subBytes(beginIndex, bytes.length);
    }

    /**
     * 字节长度
     *
     * @return 字节长度
     */
    public synchronized int length() {
        return bytes.length;
    }

    /**
     * to bytes
     *
     * @return byte[]
     */
    public synchronized byte[] toBytes() {
        // Returns the backing array itself, so writing to it changes this buffer.
        return bytes;
    }
}
