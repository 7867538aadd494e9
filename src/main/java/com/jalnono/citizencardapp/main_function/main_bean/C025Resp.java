/*
 * Holds the C025 reply as four strings set by the JSON mapper or the setters. Result and message
 * are inherited from BaseResponseModel. No value is parsed here, so the instruction is passed on
 * as received.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

/**
 * C025 回复：说明文字、写卡指令、开通提示、浙里办用户标识
 */
public class C025Resp extends BaseResponseModel {

    private String note;
    /**
     * Instruction text as sent by the server; callers pass it on for writing to the card.
     */
    private String instruction;
    private String openmsg;
    /**
     * User identifier kept as text; may be null when the reply does not include it.
     */
    private String zlb_user_id;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getOpenmsg() {
        return openmsg;
    }

    public void setOpenmsg(String openmsg) {
        this.openmsg = openmsg;
    }

    public String getZlb_user_id() {
        return zlb_user_id;
    }

    public void setZlb_user_id(String zlb_user_id) {
        this.zlb_user_id = zlb_user_id;
    }
}
