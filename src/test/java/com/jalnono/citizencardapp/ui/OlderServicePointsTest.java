/*
 * Drives the card outlet, service point and merchant list screens in Robolectric: it waits for a
 * position, loads pages, applies dictionary filters, searches by name and opens a detail screen.
 * The helpers walk the window's view tree. all collects every view of one type, list takes the
 * first pull-to-refresh list, rows unwraps the header adapter so only data rows count, and filter
 * clicks an entry in the n-th dictionary-backed list. Pages and dictionaries arrive
 * asynchronously, so every check goes through await. setUp grants the location and phone-state
 * permissions that the located tests wait on.
 */
package com.jalnono.citizencardapp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.bean.DictNode;
import com.jalnono.citizencardapp.ui.activity.CardNetWorkActivity_;
import com.jalnono.citizencardapp.ui.activity.MerchantDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.SHNetWorkActivity_;
import com.jalnono.citizencardapp.ui.activity.ServiceNetWorkActivity_;
import com.jalnono.citizencardapp.ui.adapter.DictAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Card outlets, service points and merchants: nearest first from the located position (Baidu location stand-in,
 * Wenzhou by default), filtered by the dictionaries' areas, types and services, searched by name, and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderServicePointsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Depth-first and pre-order: a view is added before its children, so views come out in layout
     * order, which filter's index n relies on. The same found list is filled and returned, so each
     * caller passes a new one.
     */
    static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static PullToRefreshListView list(Activity screen) {
        // get(0) throws if the screen has no pull-to-refresh list; when there are several, the
        // first in layout order is used.
        return all(screen.getWindow().getDecorView(), PullToRefreshListView.class, new ArrayList<>()).get(0);
    }

    private static ListAdapter rows(PullToRefreshListView list) {
        // The refreshable ListView wraps its adapter with the pull header, so the wrapped adapter
        // yields data rows only and its positions are data positions, not list positions.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String row(PullToRefreshListView list, int i, int id) {
        // Builds row i afresh with a null convertView and reads the TextView with that id, so the
        // row need not be on screen.
        return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Picks the entry of the n-th drop-down list (area, type, service, in the screen's order) shown as text. */
    private static void filter(Activity screen, int n, String text) {
        // Only DictAdapter-backed lists count, so the result list and any other ListView do not
        // shift the index n.
        List<ListView> lists = new ArrayList<>();
        for (ListView l : all(screen.getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
            if (l.getAdapter() instanceof DictAdapter) {
                lists.add(l);
            }
        }
        ListView menu = lists.get(n);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Each DictNode's getItem_type is matched exactly, and only the first match is
            // clicked, with both position and id set to i.
            if (text.equals(((DictNode) menu.getAdapter().getItem(i)).getItem_type())) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // A missing entry fails the test at once instead of timing out in a later wait.
        throw new AssertionError("no entry " + text);
    }

    /** The drop-down lists are filled from the server's dictionaries. */
    private static boolean dictionaries(Activity screen) {
        for (ListView l : all(screen.getWindow().getDecorView(), ListView.class, new ArrayList<>())) {
            // A dictionary list with fewer than two entries counts as not yet filled, so one such
            // list keeps the whole wait going.
            if (l.getAdapter() instanceof DictAdapter && l.getAdapter().getCount() < 2) {
                return false;
            }
        }
        return true;
    }

    private static boolean distanceShown(PullToRefreshListView list) {
        // The count is checked first, so getView(0) is never asked of an empty adapter; a visible
        // distance on the first row shows the rows were built with a position.
        return rows(list).getCount() > 0
                && rows(list).getView(0, null, list).findViewById(R.id.item_networks_distanceView).getVisibility() == View.VISIBLE;
    }

    private static void located(Activity screen) throws InterruptedException {
        // Waits until a Latitude setting exists, then pulls to refresh so the list is fetched
        // again with the position; an earlier load had none.
        await("position", () -> AppContext.getInstance().getSetting("Latitude") != null);
        list(screen).setRefreshing();
    }

    @Test
    public void cardOutletsNearestFirstFilteredSearchedAndOpened() throws Exception {
        CardNetWorkActivity_ screen = start(CardNetWorkActivity_.class);
        PullToRefreshListView list = list(screen);
        located(screen);
        // Ten rows with a distance shown means the refresh after locating has replaced the
        // unlocated load.
        await("outlets", () -> rows(list).getCount() == 10 && distanceShown(list));
        assertEquals("市民卡服务中心", row(list, 0, R.id.item_networks_titleView));
        // The nearest outlet comes first, with its distance written in km to two decimals.
        assertEquals("1.23km", row(list, 0, R.id.item_networks_distanceView));

        await("dictionaries", () -> dictionaries(screen));
        filter(screen, 0, "瓯海区");
        // Picking a district narrows the outlets to one; picking the all-areas entry afterwards
        // brings back the ten rows.
        await("瓯海区", () -> rows(list).getCount() == 1);
        assertEquals("瓯海农商银行梧田网点", row(list, 0, R.id.item_networks_titleView));

        filter(screen, 0, "全部区域");
        await("all areas", () -> rows(list).getCount() == 10);
        ((SearchView) screen.findViewById(R.id.network_search_view)).setQuery("乐清", true);
        await("search", () -> rows(list).getCount() == 1);
        assertEquals("乐清市民卡服务点", row(list, 0, R.id.item_networks_titleView));
        ((SearchView) screen.findViewById(R.id.network_search_view)).setQuery("不存在的网点", true);
        // A name with no match empties the list and shows the no-more-data toast rather than
        // keeping the old rows.
        awaitToast("无更多数据");
        assertEquals(0, rows(list).getCount());

        ((SearchView) screen.findViewById(R.id.network_search_view)).setQuery("乐清", true);
        await("search", () -> rows(list).getCount() == 1);
        // Position 1 is the first data row, because position 0 of the ListView is the pull header.
        list.getRefreshableView().performItemClick(null, 1, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        MerchantDetailActivity_ detail = start(MerchantDetailActivity_.class, open);
        assertEquals("乐清市民卡服务点", ((TextView) detail.findViewById(R.id.merchant_detail_name)).getText().toString());
        // The phone field opens the dialer with ACTION_DIAL rather than placing a call.
        click(detail, R.id.merchant_detail_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
    }

    @Test
    public void servicePointsByService() throws Exception {
        ServiceNetWorkActivity_ screen = start(ServiceNetWorkActivity_.class);
        PullToRefreshListView list = list(screen);
        // This screen is not located first, so its rows are checked by count only, with no
        // distance.
        await("points", () -> rows(list).getCount() == 10);
        await("dictionaries", () -> dictionaries(screen));
        // the service list comes third: 挂失解挂 is offered at six points
        filter(screen, 2, "挂失解挂");
        await("挂失解挂", () -> rows(list).getCount() == 6);
        // Filters combine: the type filter applied on top of the service filter leaves one of the
        // six points.
        filter(screen, 1, "温州银行");
        await("温州银行", () -> rows(list).getCount() == 1);
        assertEquals("温州银行瓯海支行", row(list, 0, R.id.item_networks_titleView));
    }

    @Test
    public void merchantsByTypeAndOpened() throws Exception {
        SHNetWorkActivity_ screen = start(SHNetWorkActivity_.class);
        PullToRefreshListView list = list(screen);
        // the screen's own first page comes in before the refresh, so the two don't add up
        await("first page", () -> rows(list).getCount() == 5);
        // Locating after the first page refreshes the list; the count staying at 5 shows the
        // refreshed page replaced the first.
        located(screen);
        await("merchants", () -> rows(list).getCount() == 5 && distanceShown(list));
        await("dictionaries", () -> dictionaries(screen));
        filter(screen, 2, "购物零售");
        await("购物零售", () -> rows(list).getCount() == 2);
        assertEquals("万象城购物中心", row(list, 0, R.id.item_networks_titleView));
        // Position 1 again skips the pull header, so this opens the first shopping merchant.
        list.getRefreshableView().performItemClick(null, 1, 0);
        MerchantDetailActivity_ detail = start(MerchantDetailActivity_.class, shadowOf(screen).getNextStartedActivity());
        // The detail screen shows its fixed title and the address of the tapped merchant, not the
        // first merchant's.
        assertEquals("商户详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("鹿城区车站大道1号", ((TextView) detail.findViewById(R.id.merchant_detail_address)).getText().toString());
    }

    @Test
    public void merchantNameTypedThenPulledUpListsFromTheFirstPage() throws Exception {
        SHNetWorkActivity_ screen = start(SHNetWorkActivity_.class);
        PullToRefreshListView list = list(screen);
        await("merchants", () -> rows(list).getCount() == 5);
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery("龙湾", false);
        // scrolled to the end, the list is pulled up: the typed name is asked from its first page
        for (int i = 0; i < 10 && rows(list).getCount() == 5; i++) {
            // A negative distance swipes upward, pulling from the list's end. The loop stops after
            // ten swipes or once the count leaves 5, and the main looper runs 100 ms after each
            // swipe so posted work finishes.
            TestSupport.swipe(list, -300);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        await("龙湾", () -> rows(list).getCount() == 1);
        assertEquals("龙湾体育中心", row(list, 0, R.id.item_networks_titleView));
    }
}
