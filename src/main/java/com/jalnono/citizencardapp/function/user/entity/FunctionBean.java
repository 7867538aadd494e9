/*
 * Pairs an int image value with a title for one function item. The no-arg constructor leaves them
 * as 0 and null.
 */
package com.jalnono.citizencardapp.function.user.entity;

/**
 * 功能项对应的实体类
 */
public class FunctionBean {

    public int imageSrc;
    public String title;

    public FunctionBean() {
    }

    public FunctionBean(int imageSrc, String title) {
        this.imageSrc = imageSrc;
        this.title = title;
    }

}
