package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * One news entry (GetMessageinfo); content is HTML.
 */
public class ConsultDebean {

    private String result;
    private String content;

    public String getResult() {
        return result;
    }

    public String getContent() {
        return content;
    }
}
