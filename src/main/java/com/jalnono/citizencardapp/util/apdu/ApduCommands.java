package com.jalnono.citizencardapp.util.apdu;

import com.jalnono.citizencardapp.util.nfc.ApduHexCodec;

/**
 * 互联互通（交通联合）和钱包圈存的APDU指令
 */
public class ApduCommands {

    /**
     * 选择支付系统环境（1PAY.SYS.DDF01）
     */
    public static final byte[] FIRST_COMMAND = ApduHexCodec.hexToBytes("00A404000E315041592E5359532E444446303100");

    /**
     * 选择交通联合应用（AID A000000632010105）
     */
    public static final byte[] SELECT_APP = ApduHexCodec.hexToBytes("00A4040008A000000632010105");

    /**
     * 选择电子钱包应用（AID A00000000386980701）
     */
    public static final byte[] SELECT_APPLET = ApduHexCodec.hexToBytes("00A4040009A00000000386980701");

    /**
     * 读互联互通开通状态（0017文件）
     */
    public static final byte[] READ_OPEN_STATUS = ApduHexCodec.hexToBytes("00B0970000");

    /**
     * 读市民卡号（0015文件第12字节起8字节）
     */
    public static final byte[] READ_CARD_NO = ApduHexCodec.hexToBytes("00B0950C08");

    /**
     * 取4字节随机数
     */
    public static final byte[] GET_RANDOM = ApduHexCodec.hexToBytes("0084000004");

    /**
     * 取响应数据，后接长度
     */
    public static final byte[] GET_RESPONSE = ApduHexCodec.hexToBytes("00C00000");
    public static final byte[] GET_RESPONSE_PREFIX = GET_RESPONSE;

    /**
     * 读余额
     */
    public static final byte[] GET_BALANCE = ApduHexCodec.hexToBytes("805C000204");

    /**
     * 读钱包基本信息（0005文件）、附加信息（0015文件）和交易明细（0018文件第1条，含TAC）
     */
    public static final byte[] READ_WALLET_BASIC = ApduHexCodec.hexToBytes("00B0850000");
    public static final byte[] READ_WALLET_EXTRA = ApduHexCodec.hexToBytes("00B0950000");
    public static final byte[] READ_WALLET_TAC = ApduHexCodec.hexToBytes("00B201C400");

    /**
     * 圈存初始化，后接密钥索引、金额（4字节）、终端号
     */
    public static final byte[] INIT_FOR_LOAD = ApduHexCodec.hexToBytes("805000020B");
}
