/*
 * Holds one lookup entry: item_type gives its kind, key_code is the code and item_value is the
 * name for it. All three are Strings, with accessors that store and return them unchanged.
 */
package com.jalnono.citizencardapp.bean;

public class DictNode extends Base {
    private String item_type;//类型
    private String key_code;//代码
    private String item_value;//名称

    public String getItem_type() {
        return item_type;
    }

    public String getItem_value() {
        return item_value;
    }

    public String getKey_code() {
        return key_code;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public void setKey_code(String key_code) {
        this.key_code = key_code;
    }
}
