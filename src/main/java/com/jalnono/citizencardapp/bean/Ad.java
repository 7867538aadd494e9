package com.jalnono.citizencardapp.bean;

/**
 * 首页广告（Home.ads的元素）
 */
public class Ad extends Base {
}
