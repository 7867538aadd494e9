/*
 * Checks that the home screens show and route what the server's seed data lists, comparing
 * on-screen counts and texts with stubs/seed.json read from disk. Each test starts from the
 * launcher through Home.start, then waits with Home.await while the main looper runs, because
 * replies arrive on a background thread. It then inspects RecyclerView adapters or the text of a
 * view tree. Taps go through performClick, or Home.touch where a real touch event is needed. The
 * started screen is taken with Home.next and reduced by target to its class and page extra. The
 * qualifier fixes a 411dp by 891dp screen, so view positions and grid rows are laid out at that
 * size.
 */
package com.jalnono.citizencardapp.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HelpActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home content from the stand-in server: home tab, big-font home, the "more" tab, menu routing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeContentTest {
    private Context app;

    @Before
    public void setUp() {
        app = Home.app();
        // Written before any screen starts, so every test's Home.start reads it.
        SharePerfUtils.putBoolean(app, "home_activit", true);
    }

    private static int count(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A missing list or an adapter not yet set counts as 0, so await conditions can poll
        // before the server replies.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A menu list of the server's seed data (stubs/seed.json): its item names, in order. */
    private static List<String> menu(String list) throws Exception {
        // The path is relative to the working directory. The file's "menus" object holds one array
        // per list name, and each element's func_name is taken in order.
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8), JsonObject.class);
        List<String> names = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("menus").getAsJsonArray(list)) {
            names.add(e.getAsJsonObject().get("func_name").getAsString());
        }
        return names;
    }

    private static void tap(Activity a, int list, int position, int id) throws Exception {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        // Scrolling only requests the move. The holder exists once a layout pass has run, which
        // await lets the looper do.
        Home.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    @Test
    public void homeTabShowsTheServersMenusBannerAndNews() throws Exception {
        Activity home = Home.start();
        assertTrue(home instanceof MainActivity);
        assertTrue(Home.await(() -> count(home, R.id.rv_news) == 3));
        // The top row holds at most four: with six top_list entries it must show 4, and with two
        // it must show 2.
        int top = Math.min(4, menu("top_list").size()), middle = menu("smk_list").size(), zone = menu("zone_list").size();
        // The wait is not asserted. The asserts below report the actual counts when it times out.
        Home.await(() -> count(home, R.id.rv_top_menu) == top && count(home, R.id.middle_meun) == middle
                && count(home, R.id.rv_service_menu) == zone && Home.texts(home.findViewById(R.id.rv_top_menu)).length() > 0);
        assertEquals(Math.min(4, menu("top_list").size()), count(home, R.id.rv_top_menu));
        assertEquals(menu("smk_list").size(), count(home, R.id.middle_meun));
        assertEquals(menu("zone_list").size(), count(home, R.id.rv_service_menu));
        assertEquals("市民卡APP全新上线", ((TextView) home.findViewById(R.id.tv_tips)).getText().toString());
        String shown = Home.texts(home.findViewById(R.id.rv_top_menu));
        // Checks the first and third top_list names, both within the four shown.
        assertTrue(shown, shown.contains(menu("top_list").get(0)) && shown.contains(menu("top_list").get(2)));
    }

    @Test
    public void menuItemsAreRoutedByFunctionCodeAndSignInIsAskedFor() throws Exception {
        MainActivity home = (MainActivity) Home.start();
        List<String> middle = menu("smk_list");
        Home.await(() -> count(home, R.id.middle_meun) == middle.size() && count(home, R.id.rv_service_menu) > 0);
        // 常见问题 (common_problem, open to all) opens the help screen
        tap(home, R.id.rv_service_menu, menu("zone_list").indexOf("常见问题"), 0);
        // The next started intent with a component must be the help screen.
        assertEquals(HelpActivity.class.getName(), Home.next(home).getComponent().getClassName());
        // 办卡网点 (card_branch) switches to the service-point tab
        tap(home, R.id.middle_meun, middle.indexOf("办卡网点"), 0);
        RadioGroup tabs = home.findViewById(R.id.radio_group);
        // The third radio button is the service-point tab.
        assertTrue(Home.await(() -> tabs.getCheckedRadioButtonId() == tabs.getChildAt(2).getId()));
        // 账户查询 (acc_query, needs an account) asks a signed-out user to sign in
        tabs.getChildAt(0).performClick();
        tap(home, R.id.middle_meun, middle.indexOf("账户查询"), 0);
        assertEquals(LoginActivity.class.getName(), Home.next(home).getComponent().getClassName());
        // a tap on a top tile's icon opens it: 扫一扫 (sweep_sweep) asks a signed-out user to sign in
        RecyclerView top = home.findViewById(R.id.rv_top_menu);
        Home.await(() -> top.findViewHolderForAdapterPosition(0) != null);
        // The icon gets a real down and up touch at its centre, not a click on the row.
        Home.touch(top.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_function));
        assertEquals(LoginActivity.class.getName(), Home.next(home).getComponent().getClassName());
    }

    @Test
    public void moreTabListsTheServersServiceCategories() throws Exception {
        MainActivity home = (MainActivity) Home.start();
        RadioGroup tabs = home.findViewById(R.id.radio_group);
        tabs.getChildAt(1).performClick();
        assertTrue(Home.await(() -> Home.texts(home.getWindow().getDecorView()).contains("生活服务")));
        // Unasserted wait, so the assert below prints all collected text on failure.
        Home.await(() -> {
            String all = Home.texts(home.getWindow().getDecorView());
            return all.contains("社保服务") && all.contains("市民卡服务") && all.contains("养老金查询");
        });
        String shown = Home.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("社保服务") && shown.contains("市民卡服务") && shown.contains("养老金查询"));
    }

    /** The more tab's tile of this name, tapped as a user taps it (the section scrolled to, then the tile's cell). */
    private static void tapTile(Activity a, String name) {
        RecyclerView rv = a.findViewById(R.id.rv_menu);
        // Each section is scrolled to and laid out on a 1080 by 8000 pixel area, so its row and
        // grid cells exist before they are searched. measure(0, 0) uses unspecified specs. The
        // first cell whose text_content matches has its layout_tab clicked. When no section holds
        // the name, an AssertionError is thrown.
        for (int section = 0; section < rv.getAdapter().getItemCount(); section++) {
            rv.scrollToPosition(section);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 8000);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(section);
            GridView grid = row == null ? null : row.itemView.findViewById(R.id.gridview);
            for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (name.equals(((TextView) cell.findViewById(R.id.text_content)).getText().toString())) {
                    cell.findViewById(R.id.layout_tab).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no tile " + name);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Where a started screen goes: its class, and the flag or type extra that picks its page. */
    private static String target(Intent i) {
        // The "flag" extra is used when present, otherwise "type". When neither is present, only
        // the class name is returned.
        Object pick = i.getExtras() == null ? null : i.getExtras().get(i.hasExtra("flag") ? "flag" : "type");
        // Everything through the last dot is removed: a component ending ".x.WenCardActivity" with
        // flag 5 becomes "WenCardActivity:5".
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (pick == null ? "" : ":" + pick);
    }

    @Test
    public void moreTabTilesOpenTheirServices() throws Exception {
        TestSupport.signIn();
        MainActivity home = (MainActivity) Home.start();
        RadioGroup tabs = home.findViewById(R.id.radio_group);
        tabs.getChildAt(1).performClick();
        assertTrue(Home.await(() -> count(home, R.id.rv_menu) == 3));
        // the tiles start right below the category tabs, four a row
        View menu = home.findViewById(R.id.rv_menu), categories = home.findViewById(R.id.magic_tab);
        // The tile list's top must sit exactly at the bottom edge of the category tabs.
        assertEquals(top(categories) + categories.getHeight(), top(menu));
        GridView first = ((RecyclerView) menu).getChildAt(0).findViewById(R.id.gridview);
        // Cells 0 and 3 share a top and cell 4 sits lower, so a row holds four.
        assertEquals(first.getChildAt(0).getTop(), first.getChildAt(3).getTop());
        assertTrue(first.getChildAt(4).getTop() > first.getChildAt(3).getTop());
        String[][] tiles = {{"专区", "CardAccountActivity"}, {"充值中心", "AccountChargeSecondActivity"},
                {"健康账户提取", "AccountApplyActivity:06"}, {"充值转账", "WenCardActivity:5"}, {"卡包", "CardWalletActivity"},
                {"公交开通", "NfcWalletChargeActivity"}, {"上海地铁开通", "ScanNFCActivity:5"}, {"掌上金融", "HandbankActivity"},
                {"工作证", "WorkProveActivity"}, {"温州市民卡", "WenCardActivity:0"}, {"温州人社", "WenCardActivity:1"},
                {"社保服务", "WenCardActivity:2"}, {"医保服务", "WenCardActivity:3"}, {"城乡居民医保", "WenCardActivity:2"},
                {"医保支付", "NewQrCodeActivity"}, {"扫码支付", "NewQrCodeActivity"}, {"预约挂号", "SocWebfuncActivity:7"},
                {"家庭共济", "JsWebActivity:2"}, {"异地就医", "JsWebActivity:3"}, {"特殊病备案", "SocWebfuncActivity:11"},
                {"转外就医备案", "SocWebfuncActivity:12"}, {"医保转移", "SocWebfuncActivity:10"}, {"养老转移", "SocWebfuncActivity:9"},
                {"退休体检", "SocWebfuncActivity:4"}, {"预保二孩", "SocWebfuncActivity:3"}, {"个人权益单", "SocWebfuncActivity:20"},
                {"培训教育", "SocWebfuncActivity:13"}, {"就业创业补贴", "SocWebfuncActivity:15"}, {"就业创业", "WorkSubsidyActivity"},
                {"热门服务", "WenCardActivity:6"}, {"市民之窗", "WenCardActivity:7"}, {"运动偏好查询", "SportsPreferenceActivity"},
                {"运动偏好", "SportsPreferenceActivity"}, {"授权网页", "X5WebViewActivity:card_pass_trv"},
                {"信用付", "DSBWebActivity"}, {"残联服务", "DisabilityCodeActivity"}, {"航班查询", "DSBWebActivity"}};
        for (String[] tile : tiles) {
            tapTile(home, tile[0]);
            Intent next = Home.next(home);
            // The tile name is the failure message. A missing start yields null, which fails
            // against the expected target.
            assertEquals(tile[0], tile[1], next == null ? null : target(next));
            if (tile[0].equals("航班查询")) {
                // For 航班查询 the url extra must also carry this menu path and a token parameter.
                assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("/wzh5/menu.html?menu_id=512&token="));
            }
        }
        // the WeChat mini-programs: no WeChat on this phone, so the code's own message
        tapTile(home, "测温加二维码");
        assertTrue(TestSupport.toast("请先安装微信"));
        tapTile(home, "商城");
        assertTrue(TestSupport.toast("未检测到手机安装微信APP，请前往应用市场下载"));
        // 军人身份码 refreshes the user's details only; 服务网点 switches to the service-point tab
        tapTile(home, "军人身份码");
        // Waits until the dialog shown by this tile closes.
        assertTrue(Home.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Drains every start left on the queue. Each must lack a component, so no screen was
        // opened.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // a permission request at most, no screen
        }
        tapTile(home, "服务网点");
        assertTrue(Home.await(() -> tabs.getCheckedRadioButtonId() == tabs.getChildAt(2).getId()));
    }

    @Test
    public void bigFontHomeShowsTheServersMenuBannerAndTicker() throws Exception {
        // With this preference set, Home.start must land on CareVersionMainActivity instead of
        // MainActivity.
        SharePerfUtils.putBoolean(app, "big_font", true);
        Activity home = Home.start();
        assertTrue(home instanceof CareVersionMainActivity);
        TextView ticker = home.findViewById(R.id.tv_tips);
        assertTrue(Home.await(() -> "市民卡APP全新上线".equals(ticker.getText().toString())));
        int grid = menu("ghb_list").size();
        assertTrue(Home.await(() -> count(home, R.id.middle_meun) == grid));
        // This top row is expected to hold 3 items, without reference to the seed file.
        assertEquals(3, count(home, R.id.rv_top_menu));
        ticker.performClick();
        // Clicking the ticker starts a screen whose "infoid" extra is "101".
        assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("infoid"));
    }
}
