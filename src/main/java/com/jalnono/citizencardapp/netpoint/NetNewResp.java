/*
 * Request model carrying paging values (pageNum, pageSize) and filters for area, type, branch type
 * and branch name, all held as strings.
 */
package com.jalnono.citizencardapp.netpoint;

import com.jalnono.citizencardapp.rxjavaUtils.resquest.BaseRequestModel;

public class NetNewResp extends BaseRequestModel {


    public String pageNum;

    public String pageSize;

    public String areaId;

    public String type;

    public String branchType;

    public String branchName;

}
