/*
 * Carries a single instruction String, stored and returned unchanged by its accessors.
 */
package com.jalnono.citizencardapp.bean;

public class HlhtOrder extends Base{
    private String instruction;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }
}
