package com.jalnono.citizencardapp.util.nfc;

/**
 * 市民卡电子钱包（PBOC）的APDU指令
 */
public class ApduCommands {

    /**
     * 选择电子钱包应用（AID A00000000386980701）
     */
    public static final byte[] SELECT_CARD = ApduHexCodec.hexToBytes("00A4040009A00000000386980701");
    public static final byte[] SELECT_APP = SELECT_CARD;
    public static final byte[] SELECT_COMMAND = SELECT_CARD;

    /**
     * 读余额
     */
    public static final byte[] READ_BALANCE = ApduHexCodec.hexToBytes("805C000204");

    /**
     * 取响应数据，后接长度
     */
    public static final byte[] GET_RESPONSE = ApduHexCodec.hexToBytes("00C00000");
    public static final byte[] GET_RESPONSE_PREFIX = GET_RESPONSE;

    /**
     * 读卡片基本信息文件（0015，含卡号）
     */
    public static final byte[] READ_CARD_INFO = ApduHexCodec.hexToBytes("00B095001E");

    /**
     * 读市民卡号（0015文件第12字节起8字节）
     */
    public static final byte[] READ_CARD_NO = ApduHexCodec.hexToBytes("00B0950C08");
    public static final byte[] READ_CARD_COMMAND = READ_CARD_INFO;

    /**
     * 读持卡人信息文件（0016）
     */
    public static final byte[] READ_CARD_TEXT = ApduHexCodec.hexToBytes("00B0960037");

    /**
     * 读交易明细文件（0018）的第1条记录
     */
    public static final byte[] SELECT_RECORD_FILE = ApduHexCodec.hexToBytes("00B201C400");
    public static final byte[] READ_DETAIL_COMMAND = SELECT_RECORD_FILE;
}
