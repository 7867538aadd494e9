/*
 * Describes one device record with four string fields, each read and written through a plain
 * getter and setter; it extends Base and does no validation.
 */
package com.jalnono.citizencardapp.bean;

public class PhoneInfo extends Base {
    private String id;    /* 设备id */
    private String manufacturer;  /*设备厂商*/
    private String name;  /*设备名称*/
    /**
     * status is free text here; this class enforces no set of allowed values.
     */
    private String status;  /*设备状态*/

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
