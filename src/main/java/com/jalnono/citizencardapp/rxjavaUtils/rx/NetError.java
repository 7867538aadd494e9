/*
 * Carries a network failure as an Exception tagged with one of the int type constants, optionally
 * with a wrapped cause and a result code string. getMessage maps the type to user-facing text, so
 * the text passed to a constructor is shown only for OtherError.
 */
package com.jalnono.citizencardapp.rxjavaUtils.rx;

/**
 * 错误异常，返回处理
 */
public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoNetError = 1;
    public static final int ReloginError = 2;
    public static final int NoDataError = 3;
    public static final int OtherError = 4;
    public static final int Loginout = 5;
    private Throwable exception;

    private int type;

    /**
     * The result_code.
     */
    private String result_code;


    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public NetError(Throwable e, int type) {
        super();
        this.exception = e;
        this.type = type;
    }

    public NetError(String msg, int type) {
        super(msg);
        this.type = type;
    }

    /**
     * @param msg the msg
     * @param resultCode the result_code
     * @param type the type
     */
    public NetError(String msg,String resultCode,int type){
        super(msg);
        result_code = resultCode;
        this.type = type;
    }

    /**
     * Its fixed message surfaces only when type is OtherError; for every other type getMessage
     * replaces it.
     */
    public NetError(int type) {
        super("无数据");
        this.type = type;
    }

    @Override
    public String getMessage() {
        String errorMsg = "";
        switch (type) {
            case NoNetError:
                errorMsg = "网络异常，请稍后重试";
                break;
            case ReloginError:
                errorMsg = "您的账号已经在别处登录";
                break;
            case ParseError:
                errorMsg = "数据解析错误";
                break;
            case NoDataError:
                errorMsg = "数据返回异常";
                break;
            case OtherError:
                // Example: new NetError("", OtherError) falls back to the fixed busy text, while
                // new NetError(OtherError) returns its constructor message.
                if (super.getMessage() == null || super.getMessage().equals("")) {
                    errorMsg = "系统服务繁忙，请稍后重试";
                } else {
                    errorMsg = super.getMessage();
                }
                break;
            // Loginout and any unknown type return an empty string, not null.
            default:
                break;
        }
        return errorMsg;
    }

    public int getType() {
        return type;
    }
}
