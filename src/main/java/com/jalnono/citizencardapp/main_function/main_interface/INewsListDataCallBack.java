/*
 * Three no-argument hooks report a news list load's success, failure and after step.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

/**
 * 数据回调接口监听类
 */

public interface INewsListDataCallBack {

    void onNewsListDataSuccess();
    void onNewsListDataFail();
    void onNewsListAfter();
}
