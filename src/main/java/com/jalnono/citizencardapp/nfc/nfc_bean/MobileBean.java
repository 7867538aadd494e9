/*
 * A plain data holder that pairs a name and an icon string with a list of child strings.
 */
package com.jalnono.citizencardapp.nfc.nfc_bean;

import java.util.List;

public class MobileBean {
    public String name;
    public String icon;
    public List<String> sonList;
}
