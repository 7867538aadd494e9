/*
 * Groups a Banner list, one News object under top and an Ad list. Each accessor stores or returns
 * the reference as given, so all three are null until set.
 */
package com.jalnono.citizencardapp.bean;

import java.util.List;

public class Home extends Base{
    private List<Banner> banners;
    private News top;
    private List<Ad> ads;

    public List<Ad> getAds() {
        return ads;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public News getTop() {
        return top;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setTop(News top) {
        this.top = top;
    }
}
