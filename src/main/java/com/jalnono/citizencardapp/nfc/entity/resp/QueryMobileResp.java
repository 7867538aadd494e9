/*
 * Response to the phone model query. ModelSerchActivity parses it with Gson and shows list as
 * makers, each maker's sonList holding its models.
 */
package com.jalnono.citizencardapp.nfc.entity.resp;

import com.jalnono.citizencardapp.nfc.nfc_bean.MobileBean;
import com.jalnono.citizencardapp.rxjavaUtils.response.BaseResponseModel;

import java.util.List;

/**
 *  机型查询
 */
public class QueryMobileResp extends BaseResponseModel {

    public List<MobileBean> list;

}
