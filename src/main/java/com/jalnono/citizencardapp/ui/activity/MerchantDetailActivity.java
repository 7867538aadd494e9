/*
 * Shows details for either a merchant or a network point, read from a JSON string in the Intent,
 * with phone calling, text sharing and a favorite toggle. readExtras fills title, name, phone,
 * address and logoUrl from whichever extra is present, and every other method only reads those
 * fields, so readExtras must run first. Favorites are stored as app settings keyed by the display
 * name.
 */
package com.jalnono.citizencardapp.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cytalia.abase.core.ABitmap;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.bean.Merchant;
import com.jalnono.citizencardapp.bean.Network;
import com.jalnono.citizencardapp.util.NetworkUtil;
import com.jalnono.citizencardapp.util.StringUtil;

/**
 * 商户（或网点）详情：名称、电话、地址、图标，可拨打电话、分享、收藏
 */
public class MerchantDetailActivity extends BaseActivity {

    /**
     * extra：商户JSON
     */
    public static final String EXTRA_MERCHANT = "merchant";

    /**
     * extra：网点JSON
     */
    public static final String EXTRA_NETWORK = "network";

    /**
     * setupViews and toggleFavorite use these views directly, so they must be bound before either
     * runs.
     */
    protected TextView titleView;
    protected TextView nameView;
    protected TextView phoneView;
    protected TextView addressView;
    protected ImageView logoView;
    protected ImageView shareButton;
    protected ImageView favoriteButton;

    private String title;
    private String name;
    private String phone;
    private String address;
    private String logoUrl;

    /**
     * If both extras are present the merchant wins; if neither is, every field stays null and the
     * text views end up empty.
     */
    void readExtras() {
        String merchantJson = getIntent().getStringExtra(EXTRA_MERCHANT);
        String networkJson = getIntent().getStringExtra(EXTRA_NETWORK);
        if (!StringUtil.isEmpty(merchantJson)) {
            Merchant merchant = JSON.parseObject(merchantJson, Merchant.class);
            title = "商户详情";
            name = merchant.getMerchant_name();
            phone = merchant.getPhone();
            address = merchant.getAddress();
            logoUrl = merchant.getLogo_big_url();
        } else if (!StringUtil.isEmpty(networkJson)) {
            Network network = JSON.parseObject(networkJson, Network.class);
            title = "网点详情";
            name = network.getNetwork_name();
            phone = network.getPhone();
            address = network.getAddress();
            logoUrl = network.getLogo_big_url();
        }
    }

    void setupViews() {
        titleView.setText(title);
        nameView.setText(name);
        phoneView.setText(phone);
        addressView.setText(address);
        // The logo is loaded only for a non-empty URL; otherwise the image view keeps whatever its
        // layout set.
        if (!StringUtil.isEmpty(logoUrl)) {
            new ABitmap().display(logoView, logoUrl);
        }
        // The button's selected state is taken from the stored flag when the screen loads.
        favoriteButton.setSelected(isFavorite());
    }

    void callPhone() {
        // With no number, only a toast is shown and nothing is dialed.
        if (StringUtil.isEmpty(phone)) {
            AppContext.showToast("暂无联系电话");
            return;
        }
        NetworkUtil.callPhone(this, phone);
    }

    void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // String concatenation prints a null field as "null", e.g. a missing phone gives
        // "电话：null".
        intent.putExtra(Intent.EXTRA_TEXT, name + "\n地址：" + address + "\n电话：" + phone);
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    void toggleFavorite() {
        // The new state inverts the stored flag rather than the button, so button and storage
        // cannot drift apart.
        boolean favorite = !isFavorite();
        if (favorite) {
            // Only "1" counts as favorite; un-favoriting removes the key rather than storing
            // another value.
            AppContext.getInstance().putSetting(favoriteKey(), "1");
            AppContext.showToast("已收藏");
        } else {
            AppContext.getInstance().removeSettings(favoriteKey());
            AppContext.showToast("已取消收藏");
        }
        favoriteButton.setSelected(favorite);
    }

    private boolean isFavorite() {
        return "1".equals(AppContext.getInstance().getSetting(favoriteKey()));
    }

    private String favoriteKey() {
        // The key depends only on the name, so entries with the same name share one flag, and a
        // null name gives "favorite.null".
        return "favorite." + name;
    }
}
