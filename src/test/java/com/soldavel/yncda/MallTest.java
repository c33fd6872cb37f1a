/*
 * Robolectric tests of the mall screens, from the mall home reached through the main screen's city
 * tab, through category and keyword search and goods detail, to a shop and the cart. Each test
 * resets the backend first, and signs in where it needs a user. The tests wait on page text,
 * because the screens load their data asynchronously. The static helpers goods, specSheet and row
 * are shared with MallOrderTest, which relies on the same screen layout. The private helper search
 * goes from the list to HistorySearchActivity and hands that screen's result back to the list.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.find;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.yncda.activity.CartActivity;
import com.soldavel.yncda.activity.GoodsAllCommentsActivity;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.HistorySearchActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MallActivity;
import com.soldavel.yncda.activity.MallSearchListActivity;
import com.soldavel.yncda.activity.NewsListActivity;
import com.soldavel.yncda.activity.ShopDetailActivity;
import com.soldavel.yncda.activity.YncdaShoppingActivity;
import com.soldavel.yncda.support.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The mall: its home from the 同城 tab, 天润易购, searching goods, a goods' detail and comments, a
 * shop, and the cart. (Orders, addresses and payment: MallOrderTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MallTest {

    @Before
    public void setUp() {
        // Every test here, and through MallOrderTest.setUp every order test too, begins from this
        // reset backend state.
        Backend.reset();
    }

    @Test
    public void mallFromTheCityTabShowsSalesNoticesAndGroups() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city tab's grid only exists once the tab's content has loaded, so the test waits for
        // it before clicking the mall entry.
        tap(main.findViewById(R.id.id_tab_city));
        Backend.waitFor(() -> main.findViewById(R.id.id_tc_gridview1) != null, 5000);
        click(main.findViewById(R.id.id_tc_gridview1), "商城");
        // The click starts the mall asynchronously, so the test waits until an activity has been
        // recorded as started before asking for it.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        MallActivity mall = Backend.next(main, MallActivity.class).get();
        View screen = mall.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("热销推荐"), 5000);
        String page = text(screen);
        assertTrue(page, page.contains("限时特卖") && page.contains("纯棉舞蹈练功服") && page.contains("精品课程"));

        // A notice on the mall home opens the news list, which is checked for the text of one
        // notice.
        click(screen, "商城端午节发货安排");
        NewsListActivity news = Backend.next(mall, NewsListActivity.class).get();
        Backend.waitFor(() -> text(news.getWindow().getDecorView()).contains("练功服满199减30"), 5000);
    }

    @Test
    public void yncdaShoppingLeadsToACategorysGoods() {
        YncdaShoppingActivity shop = Robolectric.buildActivity(YncdaShoppingActivity.class).setup().get();
        View screen = shop.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("练功季"), 5000);
        String page = text(screen);
        assertTrue(page, page.contains("练功服 · 舞鞋") && page.contains("家用舞蹈把杆"));

        // Choosing the clothing category keeps the shoes and the practice clothes, but leaves out
        // the barre, which the home screen had shown.
        click(screen, "舞蹈服饰");
        MallSearchListActivity list = Backend.next(shop, MallSearchListActivity.class).get();
        View listScreen = list.getWindow().getDecorView();
        Backend.waitFor(() -> text(listScreen).contains("软底芭蕾舞鞋"), 5000);
        assertTrue(text(listScreen).contains("纯棉舞蹈练功服"));
        assertFalse(text(listScreen).contains("家用舞蹈把杆"));
    }

    @Test
    public void searchByCategoryKeywordAndPrice() {
        MallSearchListActivity list = Robolectric.buildActivity(MallSearchListActivity.class).setup().get();
        View screen = list.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("家用舞蹈把杆"), 5000);

        // a keyword from the search screen
        search(list, "班");
        Backend.waitFor(() -> text(screen).contains("民族舞基础班") && !text(screen).contains("软底芭蕾舞鞋"), 5000);

        // by price, low to high, and the keyword stays in force
        click(screen, "价格");
        click(screen, "低到高");
        // indexOf on the page text compares the order in which rows appear, so the cheaper course
        // must come first once ascending price is chosen.
        Backend.waitFor(() -> text(screen).indexOf("街舞进阶班") < text(screen).indexOf("民族舞基础班"), 5000);
        assertFalse(text(screen).contains("家用舞蹈把杆"));

        // a blank search drops the keyword, and the price order stays
        search(list, "");
        Backend.waitFor(() -> text(screen).contains("家用舞蹈把杆"), 5000);
        String page = text(screen);
        assertTrue(page, page.indexOf("纯棉舞蹈练功服") < page.indexOf("软底芭蕾舞鞋")
                && page.indexOf("软底芭蕾舞鞋") < page.indexOf("家用舞蹈把杆"));

        // a child category of the first parent
        click(screen, "分类");
        Backend.waitFor(() -> find(screen, "舞鞋") != null, 5000);
        click(screen, "舞鞋");
        Backend.waitFor(() -> !text(screen).contains("家用舞蹈把杆"), 5000);
        assertTrue(text(screen).contains("软底芭蕾舞鞋"));
        assertFalse(text(screen).contains("纯棉舞蹈练功服"));
    }

    /** Searches from the list's search bar, as a user types text and presses search. */
    private static void search(MallSearchListActivity list, String keyword) {
        tap(list.findViewById(R.id.id_search_linear));
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        // The list opens the search screen with flage 2, and the helper fails at once if another
        // mode is used.
        assertEquals(2, search.intent.getIntExtra("flage", 0));
        HistorySearchActivity history = Robolectric.buildActivity(HistorySearchActivity.class, search.intent).setup().get();
        EditText edit = history.findViewById(R.id.id_search_edit);
        edit.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action listener, just as
        // the keyboard's search key would; the search screen then finishes with its result.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search screen's result is returned under the request intent the list used, which
        // makes the list reload with the keyword.
        shadowOf(list).receiveResult(search.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
    }

    @Test
    public void goodsDetailShowsPricesRecommendationsCommentsAndKeepsAFavourite() {
        Backend.signIn("13800000000", "123456");
        GoodsDetailActivity detail = goods(1);
        View screen = detail.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("软底芭蕾舞鞋"), 5000);
        String page = text(screen);
        assertTrue(page, page.contains("￥89.00") && page.contains("快递:包邮") && page.contains("月销量:35件"));
        FrameLayout center = detail.findViewById(R.id.id_center_content);
        // The detail's description is the WebView placed first in the centre container, and it
        // loads the goods' page for id 1.
        assertTrue(shadowOf((WebView) center.getChildAt(0)).getLastLoadedUrl().endsWith("index/Webview/goodsdetail.html?id=1"));

        TextView collect = detail.findViewById(R.id.id_collect_tv);
        tap(collect);
        // A favourite is shown by the text colour tab_shop_color, so the test waits for that
        // colour after the tap.
        int red = detail.getResources().getColor(R.color.tab_shop_color);
        Backend.waitFor(() -> collect.getCurrentTextColor() == red, 5000);

        // the newest three comments, then all of them
        ((TabLayout) detail.findViewById(R.id.id_tablayout)).getTabAt(1).select();
        page = text(center);
        assertTrue(page, page.contains("第二次回购了，洗了不变形。") && !page.contains("发货稍慢，衣服还不错。"));
        click(center, "查看所有评论");
        GoodsAllCommentsActivity all = Backend.next(detail, GoodsAllCommentsActivity.class).get();
        Backend.waitFor(() -> text(all.getWindow().getDecorView()).contains("发货稍慢，衣服还不错。"), 5000);
        // a row that showed images, reused for a comment without any, shows none
        ListView list = all.findViewById(R.id.id_listview);
        // The third list child shows a comment with images. Passing it as the reused view for
        // position 0, whose comment has none, must leave its image strip with no children.
        View withImages = list.getChildAt(2);
        assertTrue(text(withImages).contains("面料很舒服，孩子练功穿正合适。"));
        ViewGroup strip = list.getAdapter().getView(0, withImages, list).findViewById(R.id.id_commen_hs);
        assertEquals(0, strip.getChildCount());

        // a favourite stays one when the goods is opened again
        GoodsDetailActivity again = goods(1);
        TextView collectAgain = again.findViewById(R.id.id_collect_tv);
        Backend.waitFor(() -> collectAgain.getCurrentTextColor() == red, 5000);
    }

    @Test
    public void shopDetailListsTheShopsGoodsAndFollowsIt() {
        Backend.signIn("13800000000", "123456");
        GoodsDetailActivity detail = goods(1);
        Backend.waitFor(() -> text(detail.getWindow().getDecorView()).contains("软底芭蕾舞鞋"), 5000);
        tap(detail.findViewById(R.id.id_shop_tv));
        ShopDetailActivity shop = Backend.next(detail, ShopDetailActivity.class).get();
        View screen = shop.getWindow().getDecorView();
        Backend.waitFor(() -> text(screen).contains("民族舞基础班"), 5000);
        String page = text(screen);
        // The shop lists its own goods, a course among them, and never the barre from another
        // shop.
        assertTrue(page, page.contains("星光舞蹈学校") && page.contains("综合评分:4.8") && !page.contains("家用舞蹈把杆"));

        click(screen, "人气排序");
        click(screen, "低到高");
        // After choosing ascending order, the course must come before the practice clothes.
        Backend.waitFor(() -> text(screen).indexOf("民族舞基础班") < text(screen).indexOf("纯棉舞蹈练功服"), 5000);

        // The follow button's text switches from not followed to followed once the backend accepts
        // it.
        click(screen, "未关注");
        Backend.waitFor(() -> find(screen, "已关注") != null, 5000);
    }

    @Test
    public void cartTakesASpecAndQuantityThenSelectsChangesAndRemoves() {
        Backend.signIn("13800000000", "123456");
        GoodsDetailActivity detail = goods(1);
        View sheet = specSheet(detail);
        tap(sheet.findViewById(R.id.id_add_cart_tv));
        // Adding to the cart with no colour and size chosen only shows a toast.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        click(sheet, "黑色");
        click(sheet, "M");
        // One plus makes the quantity 2; the sheet then shows the chosen spec and its stock of 20.
        click(sheet, "+");
        assertTrue(text(sheet), text(sheet).contains("颜色:黑色 尺码:M") && text(sheet).contains("库存:20"));
        tap(sheet.findViewById(R.id.id_add_cart_tv));
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("加入购物车成功"), 5000);

        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        View cartScreen = cart.getWindow().getDecorView();
        Backend.waitFor(() -> text(cartScreen).contains("黑色 M"), 5000);
        // With every line selected, the total is 2 × 89 for the shoes plus 299 for the barre,
        // which gives 477.0.
        assertTrue(text(cartScreen), text(cartScreen).contains("￥ 477.0"));
        tap(row(cartScreen, "家用舞蹈把杆", R.id.id_check_ll));
        // Unchecking the barre leaves 178.0; one more pair of shoes then makes 3 × 89 = 267.0.
        Backend.waitFor(() -> text(cartScreen).contains("￥ 178.0"), 5000);
        tap(row(cartScreen, "纯棉舞蹈练功服", R.id.id_add_tv));
        Backend.waitFor(() -> text(cartScreen).contains("￥ 267.0"), 5000);

        // 移除 takes the selected line away
        tap(cart.findViewById(R.id.id_cart_manage_tv));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> !text(cartScreen).contains("纯棉舞蹈练功服"), 5000);
        assertTrue(text(cartScreen).contains("家用舞蹈把杆"));
    }

    @Test
    public void aQuantityAboveTheChosenSpecsStockIsNotBought() {
        Backend.signIn("13800000000", "123456");
        GoodsDetailActivity detail = goods(1);
        View sheet = specSheet(detail);
        // The quantity is raised 20 times before any spec is chosen, reaching 21, one more than
        // the stock of 20 shown once black and M are picked.
        for (int i = 0; i < 20; i++) click(sheet, "+");
        click(sheet, "黑色");
        click(sheet, "M");
        assertTrue(text(sheet), text(sheet).contains("库存:20") && text(sheet).contains("21"));
        tap(sheet.findViewById(R.id.id_bay_tv));
        // Buying that quantity only shows the out-of-stock toast, and no order screen is started.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The spec sheet of goods 1's detail, opened from its add-to-cart button once the page shows. */
    static View specSheet(GoodsDetailActivity detail) {
        // The button is only tapped once the page has loaded. The sheet's root sits two parents
        // above id_bottomsheet_ll and holds the spec choices and the sheet's own buttons.
        Backend.waitFor(() -> text(detail.getWindow().getDecorView()).contains("软底芭蕾舞鞋"), 5000);
        tap(detail.findViewById(R.id.id_add_cart_tv));
        return (View) detail.findViewById(R.id.id_bottomsheet_ll).getParent().getParent();
    }

    static GoodsDetailActivity goods(int id) {
        // The goods detail reads the goods number from the id extra.
        return Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** The view with this id in the list row that shows text. */
    static View row(View root, String text, int id) {
        View v = find(root, text);
        // The text must be on screen; the message names the text that was missing.
        assertNotNull(text, v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }
}
