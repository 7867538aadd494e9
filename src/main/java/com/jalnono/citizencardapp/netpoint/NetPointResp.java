/*
 * Request model for a service-point query, holding service and network type filters, longitude and
 * latitude as doubles, string paging values, and area and network id and name filters.
 */
package com.jalnono.citizencardapp.netpoint;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class NetPointResp extends BaseRequestModel {

    /**
     * 业务类型
     */
    public String service_type;


    public String network_type;

    public double longitude;

    public double latitude;


    public String page_no;


    public String page_size;

    public String area;

    public String network_id;

    public String network_name;

}
