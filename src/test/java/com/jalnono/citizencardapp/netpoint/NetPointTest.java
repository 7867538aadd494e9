/*
 * Robolectric tests that drive the home screen's network-point tab and the point detail, map and
 * search screens through real view clicks, then assert on list counts, row texts, popups, toasts
 * and started Intents. openTab builds MainActivity, switches to the tab and waits for the first
 * page; it also stores the activity in main, which text() reads, so every list test must call
 * openTab before text(). The row helper forces a fixed-size measure and layout so that a view
 * holder exists for the wanted position, and name and choose build on it. The await helper pairs a
 * condition wait with a short fixed pause, so view updates posted after a server reply have run
 * before the assertions.
 */
package com.jalnono.citizencardapp.netpoint;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 网点 tab (index 2 of the home screen) against the stand-in server's 23 seeded points, and the point screens
 * started by Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPointTest {

    /**
     * Set in setUp and used for the popup and package-manager shadows, which are looked up through
     * the application.
     */
    private Application app;
    /**
     * Assigned only in openTab, so text() and any read of main are valid only after openTab has
     * run.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        app = (Application) TestSupport.app();
    }

    /** Home screen, tap the 网点 tab; the first page arrives from the server. */
    private RecyclerView openTab() {
        // setup() runs the activity through create, start and resume, so the tab views exist
        // before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        // Child 2 of the radio group is the third tab, and performClick checks it the way a tap
        // would.
        tabs.getChildAt(2).performClick();
        // Runs the tasks posted by the tab switch, so the list view is in place before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.recycler_view_net_point);
        // The first page holds 10 rows. With 23 points, paging gives counts of 10, then 20, then
        // 23.
        await(() -> list.getAdapter().getItemCount() == 10);
        return list;
    }

    /** Waits for the reply, then lets the posted view updates run. */
    private static void await(BooleanSupplier done) {
        // The reply must arrive within TestSupport.await's limit, or the test fails with this
        // message.
        assertTrue("server reply not shown", TestSupport.await(done));
        // After the condition holds, a further 150 ms wait lets follow-up UI work run, such as the
        // title count or visibility changes. This wait's result is ignored.
        long until = System.currentTimeMillis() + 150;
        TestSupport.await(() -> System.currentTimeMillis() > until);
    }

    private TextView text(int id) {
        return main.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition alone lays nothing out. The exact 480×4000 measure and layout force the
        // RecyclerView to bind rows, because findViewHolderForAdapterPosition returns null for a
        // row that is not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_net_name)).getText().toString();
    }

    /** Taps a filter tab and picks the entry at position from the drop-down list. */
    private void choose(int tabId, int position, RecyclerView list, int expected) {
        // Clicking a filter tab opens a drop-down whose entries sit in rv_pop_right.
        text(tabId).performClick();
        // Idling lets the popup be shown before the shadow application is asked for the latest
        // one.
        ShadowLooper.idleMainLooper();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView entries = pop.getContentView().findViewById(R.id.rv_pop_right);
        // Picking an entry must close the popup and start a filtered request. The list count then
        // becomes expected.
        row(entries, position).performClick();
        assertFalse(pop.isShowing());
        await(() -> list.getAdapter().getItemCount() == expected);
    }

    @Test
    public void pagesThroughAllPoints() {
        RecyclerView list = openTab();
        // The title shows the total number of points, which is 23, while only 10 rows are loaded
        // so far.
        assertEquals("23", text(R.id.tv_title_name).getText().toString());
        assertEquals("市民卡服务中心", name(list, 0));
        SmartRefreshLayout refresh = main.findViewById(R.id.smart_refresh_layout);
        // Each autoLoadMore asks for the next page: 10 + 10 = 20, then 20 + 3 = 23.
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 20);
        // The looper is idled between load-more calls so the refresh layout can leave its loading
        // state before the next call.
        ShadowLooper.idleMainLooper();
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("邮储银行海经区网点", name(list, 22));
        ShadowLooper.idleMainLooper();
        // A fourth request after all 23 rows are loaded produces the end-of-list toast instead of
        // new rows.
        refresh.autoLoadMore();
        ShadowLooper.idleMainLooper();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtersByAreaBankAndService() {
        RecyclerView list = openTab();
        // Area entry 1 narrows the 23 points to 5. Each of those rows then shows that area in its
        // tv_brtype_name field.
        choose(R.id.tv_net_part, 1, list, 5);
        assertEquals("鹿城区", text(R.id.tv_net_part).getText().toString());
        for (int i = 0; i < 5; i++) {
            assertEquals("鹿城区", ((TextView) row(list, i).findViewById(R.id.tv_brtype_name)).getText().toString());
        }
        // Filters combine: bank entry 1 within the chosen area leaves 2 rows.
        choose(R.id.tv_net_type, 1, list, 2);
        assertEquals("工商银行", text(R.id.tv_net_type).getText().toString());
        assertEquals("工商银行鹿城支行", name(list, 1));
        // Service entry 2, applied on top of the area and bank filters, leaves 1 row.
        choose(R.id.tv_net_type3, 2, list, 1);
        assertEquals("充值", text(R.id.tv_net_type3).getText().toString());
        assertEquals("市民卡服务中心", name(list, 0));
        // Area entry 0 resets only the area. The bank and service filters still apply, so the
        // count returns to 2, not 23.
        choose(R.id.tv_net_part, 0, list, 2);
        assertEquals("全部区域", text(R.id.tv_net_part).getText().toString());
    }

    @Test
    public void searchesByName() {
        RecyclerView list = openTab();
        EditText search = main.findViewById(R.id.edt_search);
        search.setText("温州银行");
        // Sending IME_ACTION_SEARCH runs the same path as the keyboard's search key, since setText
        // alone starts no search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("温州银行鹿城支行", name(list, 0));
        assertEquals("温州银行瓯海支行", name(list, 1));

        search.setText("不存在的网点");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = main.findViewById(R.id.rl_datashow);
        // A search with no match shows the empty-state view and hides the list. A load-more call
        // then gives a different toast from the end-of-list one.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialsAPoint() {
        RecyclerView list = openTab();
        // The distance view of row 1 opens the dial popup. Child 0 is the prompt with that point's
        // number, and child 1 confirms.
        row(list, 1).findViewById(R.id.tv_net_distance).performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ViewGroup menu = (ViewGroup) pop.getContentView();
        assertEquals("是否拨打电话 \n0577-88880002", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(1).performClick();
        // getNextStartedActivity removes the recorded Intent, so each later call sees only newer
        // starts.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0577-88880002", dial.getDataString());
    }

    @Test
    public void detailNavigatesWithTheInstalledMapApp() {
        // The detail screen gets all its data from these extras. Longitude and latitude are passed
        // as strings.
        Intent start = new Intent(app, NetDetailActivity.class)
                .putExtra("merchant_name", "温州银行鹿城支行").putExtra("address", "鹿城区车站大道5号")
                .putExtra("phone", "0577-88880005").putExtra("longitude", "120.671").putExtra("latitude", "28.012");
        NetDetailActivity detail = Robolectric.buildActivity(NetDetailActivity.class, start).setup().get();
        assertEquals("温州银行鹿城支行", ((TextView) detail.findViewById(R.id.tv_net_detail_name)).getText().toString());
        View address = detail.findViewById(R.id.tv_net_detail_addr);

        address.performClick(); // no map app and no location yet: nothing opens
        assertNull(shadowOf(detail).getNextStartedActivity());

        // A PackageInfo with only a package name makes the package count as installed. The first
        // map scheme then carries latitude,longitude padded to four decimals, so 28.012 becomes
        // 28.0120.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.baidu.BaiduMap"));
        address.performClick();
        assertEquals("baidumap://map/navi?location=28.0120,120.6710", shadowOf(detail).getNextStartedActivity().getDataString());

        // With the second map package also installed, the click yields the other scheme. That
        // scheme carries lat and lon as the raw extra strings, and only its prefix is checked.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        address.performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString()
                .startsWith("androidamap://navi?sourceApplication=nyx_super&lat=28.012&lon=120.671"));

        // The phone view reuses the dial popup, with child 1 as the confirm entry.
        detail.findViewById(R.id.tv_net_detail_tel).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.getChildAt(1).performClick();
        assertEquals("tel:0577-88880005", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void detailWithoutLocationSaysSo() {
        // Only the name extra is given, so there are no coordinates and tapping the address can
        // only toast.
        NetDetailActivity detail = Robolectric.buildActivity(NetDetailActivity.class,
                new Intent(app, NetDetailActivity.class).putExtra("merchant_name", "乐清市民卡服务点")).setup().get();
        detail.findViewById(R.id.tv_net_detail_addr).performClick();
        // Idling lets the posted toast be recorded before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("位置信息获取失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapAndSearchScreensOpen() {
        // These screens are only checked to launch and show a view, with no data.
        NetDetailMapActivity map = Robolectric.buildActivity(NetDetailMapActivity.class).setup().get();
        assertTrue(map.findViewById(R.id.tv_dh).isShown());
        assertTrue(Robolectric.buildActivity(NetSearchActivity.class).setup().get().getWindow().getDecorView().isShown());
    }

    /**
     * A package name is the only field installPackage needs here for the app to be found by the
     * detail screen.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }
}
