package com.cytalia.abase.core;

import com.lidroid.xutils.HttpUtils;

/**
 * Abase的HTTP客户端，按xUtils的HttpUtils发送请求，回调在主线程
 */
public class AHttp extends HttpUtils {
}
