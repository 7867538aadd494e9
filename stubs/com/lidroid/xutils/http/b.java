// Stand-in for xUtils 2 (com.lidroid.xutils): ProGuard's name for RequestParams, which part of the code uses.
package com.lidroid.xutils.http;

public class b extends RequestParams {
}
