/*
 * WebViewClient subclass that overrides nothing, so it keeps every behaviour of the base class.
 */
package com.jalnono.citizencardapp.function.user.bean;

import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
}
