/*
 * Pairs a display name with an int for the icon resource, both set through the constructor. There
 * is no no-argument constructor, so each item must be built with both values.
 */
package com.jalnono.citizencardapp.main_function.main_bean;

/**
 * 本地菜单项：名称和图标资源
 */
public class CommonBean {

    private String name;
    /**
     * Holds an int resource id despite its name, not a link.
     */
    private int url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUrl() {
        return url;
    }

    public void setUrl(int url) {
        this.url = url;
    }

    public CommonBean(String name, int url) {
        this.name = name;
        this.url = url;
    }

}
