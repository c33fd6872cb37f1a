/*
 * Robolectric tests for the city screens, the second-hand market and the member card, each run
 * after Backend.reset. They find and tap views by their shown text through the Screens helpers,
 * and wait for asynchronous loads with Backend.waitFor. Started activities are either built from
 * the started intent or answered by hand with callOnActivityResult. Tests that need a member sign
 * in first through Backend.signIn.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.dialogSays;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.activity.CategoryActivity;
import com.soldavel.yncda.activity.CitySearchListActivity;
import com.soldavel.yncda.activity.HistorySearchActivity;
import com.soldavel.yncda.activity.LifeServiceActivity;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MemberQrCodeActivity;
import com.soldavel.yncda.activity.ModifySecondInfoActivity;
import com.soldavel.yncda.activity.MyPuslishSecondActivity;
import com.soldavel.yncda.activity.PublishSecondInfoActivity;
import com.soldavel.yncda.activity.SecondHandDetailActivity;
import com.soldavel.yncda.activity.SecondMarketActivity;
import com.soldavel.yncda.activity.StoreDetailActivity;
import com.soldavel.yncda.adapter.SecondHandListAdapter;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.support.Backend;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import me.iwf.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The city side: life services and stores, the second-hand market, the member card.
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Before
    public void setUp() {
        // The returned server is not kept, since no test here reads SMS codes.
        Backend.reset();
    }

    @Test
    public void cityHomeOpensAStoreTheMarketAndForAGuestTheSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The city tab's content loads asynchronously, so the store name is awaited before it is
        // tapped.
        main.findViewById(R.id.id_tab_city).performClick();
        Backend.waitFor(() -> text(main).contains("甜心烘焙坊"), 5000);
        click(main, "甜心烘焙坊");
        // The store's id travels as the int extra "id"; the bakery's is 4, the same id the store
        // detail test opens.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        click(main, "二手市场");
        // The market is started only after something asynchronous, so the test waits for a started
        // intent before taking it.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        assertEquals(SecondMarketActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the member card needs a member
        click(main, "会员卡");
        // Taken after the same kind of wait; with no one signed in, the started activity is
        // LoginActivity.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lifeServiceCategoryListsItsStoresByRegionAndKeyword() {
        LifeServiceActivity life = Robolectric.buildActivity(LifeServiceActivity.class).setup().get();
        // The life-service home must load its stores before a category is tapped.
        Backend.waitFor(() -> text(life).contains("好帮手家政"), 5000);
        click(life, "美食");
        CitySearchListActivity list = Backend.next(life, CitySearchListActivity.class).get();
        Backend.waitFor(() -> text(list).contains("滇味米线馆"), 5000);
        String all = text(list);
        // The food category lists two other stores as well and leaves out the hair salon.
        assertTrue(all, all.contains("川味小馆") && all.contains("甜心烘焙坊") && !all.contains("丽人美发沙龙"));
        // 热度: the most collected first, then the least
        assertTrue(all, all.indexOf("甜心烘焙坊") < all.indexOf("川味小馆"));
        // Switching the heat order to low-to-high must place the bakery after the other store.
        click(list, "热度");
        click(list, "低到高");
        Backend.waitFor(() -> text(list).indexOf("甜心烘焙坊") > text(list).indexOf("川味小馆"), 5000);

        // 地区: 云南省 / 昆明市 / 五华区, 确定
        click(list, "地区");
        // Only the city and the district are tapped, the province being the one already shown.
        click(list, "昆明市");
        click(list, "五华区");
        click(list, "确定");
        // The district filter drops the store outside it and keeps the one inside.
        Backend.waitFor(() -> !text(list).contains("川味小馆"), 5000);
        assertTrue(text(list).contains("滇味米线馆"));

        // a keyword that no store has: the empty view
        list.findViewById(R.id.id_search_linear).performClick();
        HistorySearchActivity search = Backend.next(list, HistorySearchActivity.class).get();
        EditText edit = search.findViewById(R.id.id_search_edit);
        edit.setText("火锅");
        // The IME search action submits the keyword and finishes the search screen, which carries
        // the keyword in its result intent.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // The result goes back by hand with request 100 and result 200, the codes the list screen
        // acts on.
        shadowOf(list).callOnActivityResult(100, 200, shadowOf(search).getResultIntent());
        Backend.waitFor(() -> text(list).contains("暂无数据"), 5000);
        // The keyword stays in the search bar while the list shows its empty view.
        assertEquals("火锅", ((TextView) list.findViewById(R.id.id_search_tv)).getText().toString());
    }

    @Test
    public void storeDetailCollectsNavigatesAndCalls() {
        // A member is signed in so the collect action can succeed.
        Backend.signIn("13800000000", "123456");
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        Backend.waitFor(() -> text(store).contains("甜心烘焙坊"), 5000);
        assertTrue(text(store), text(store).contains("1人关注") && text(store).contains("浏览量:81"));
        // The store body is a web page whose URL carries the same id as the extra.
        String page = shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/index/Webview/citywidestore.html?id=4"));

        store.findViewById(R.id.id_collect_ll).performClick();
        Backend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 5000);

        click(store, "导航");
        click(store, "好的");
        // After the navigation prompt is confirmed, the test device has no map app, so the
        // not-installed toast appears.
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());

        store.findViewById(R.id.id_call).performClick();
        Intent call = shadowOf(store).getNextStartedActivity();
        // The call button starts an intent whose data is a tel: URI with the store's number.
        assertEquals("tel:13800002004", call.getDataString());
    }

    @Test
    public void marketListsPostsOnSaleSearchesAndOpensOne() {
        SecondMarketActivity market = Robolectric.buildActivity(SecondMarketActivity.class).setup().get();
        Backend.waitFor(() -> text(market).contains("轻薄笔记本电脑"), 5000);
        // newest first, without the post taken off the shelf
        RecyclerView posts = market.findViewById(R.id.recycleview);
        // Three posts are on sale, so the adapter leaves out the one taken off the shelf.
        assertEquals(3, posts.getAdapter().getItemCount());
        // Newest first: the cookware post is rendered above the laptop.
        assertTrue(text(market).indexOf("不粘锅套装") < text(market).indexOf("轻薄笔记本电脑"));

        market.findViewById(R.id.id_search_linear).performClick();
        HistorySearchActivity search = Backend.next(market, HistorySearchActivity.class).get();
        EditText edit = search.findViewById(R.id.id_search_edit);
        edit.setText("笔记本");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search result is fed back with the same request and result codes as in the store
        // list.
        shadowOf(market).callOnActivityResult(100, 200, shadowOf(search).getResultIntent());
        // The keyword filter drops the post that does not match.
        Backend.waitFor(() -> !text(market).contains("不粘锅套装"), 5000);

        click(market, "轻薄笔记本电脑");
        SecondHandDetailActivity detail = Backend.next(market, SecondHandDetailActivity.class).get();
        Backend.waitFor(() -> text(detail).contains("联系卖家"), 5000);
        // The detail shows the price with two decimals and the region joined by single spaces.
        assertTrue(text(detail), text(detail).contains("￥2500.00") && text(detail).contains("云南省 昆明市 五华区"));
        click(detail, "联系卖家");
        // Contacting the seller starts a tel: intent with the seller's number.
        assertEquals("tel:13900000000", shadowOf(detail).getNextStartedActivity().getDataString());

        // publishing needs a member
        click(market, "发布闲置");
        // No one signed in during this test, so publishing starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishAPostFromTheMarket() {
        Backend.signIn("13800000000", "123456");
        // The controller is kept so the market can be paused now and resumed after publishing,
        // when it reloads.
        ActivityController<SecondMarketActivity> marketController = Robolectric.buildActivity(SecondMarketActivity.class).setup();
        SecondMarketActivity market = marketController.get();
        click(market, "发布闲置");
        PublishSecondInfoActivity publish = Backend.next(market, PublishSecondInfoActivity.class).get();
        // Pausing and stopping the market mirrors it going to the background while the publish
        // screen is in front.
        marketController.pause().stop();
        ((EditText) publish.findViewById(R.id.id_bb_name)).setText("儿童自行车");
        ((EditText) publish.findViewById(R.id.id_bb_desc)).setText("孩子长大了，骑得少");
        ((EditText) publish.findViewById(R.id.id_bb_mobile)).setText("13800000000");
        ((EditText) publish.findViewById(R.id.second_price_edit)).setText("120");
        ((EditText) publish.findViewById(R.id.old_price_edit)).setText("399");

        // the category from its picker
        publish.findViewById(R.id.id_choose_cate_ll).performClick();
        // The category screen loads the top-level categories first, then the subcategories of the
        // one tapped.
        CategoryActivity category = Backend.next(publish, CategoryActivity.class).get();
        Backend.waitFor(() -> text(category).contains("手机配件"), 5000);
        click(category, "家居生活");
        Backend.waitFor(() -> text(category).contains("厨房用品"), 5000);
        click(category, "桌椅");
        // The chosen category is returned by hand to the publish screen with request 100.
        shadowOf(publish).callOnActivityResult(100, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
        // the region and the buy date from their pickers
        publish.findViewById(R.id.id_choose_area_ll).performClick();
        // Confirming the region picker as opened takes its default selection.
        click(publish, "确定");
        publish.findViewById(R.id.id_choose_time_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> true, 0);
        // On this screen the region is joined with two spaces, and the chosen date contains the
        // year character.
        assertTrue(text(publish), text(publish).contains("云南省  昆明市  五华区") && text(publish).contains("年"));
        // a photo from the album, uploaded
        GridView photos = publish.findViewById(R.id.id_gridview);
        // The first grid cell is the add-photo slot.
        photos.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv).performClick();
        click(publish, "相册");
        // The album choice starts the photo picker; its result is delivered below with request
        // 233.
        assertEquals(PhotoPickerActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        shadowOf(publish).callOnActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(new File("stubs/backend/img/goods_teal.png").getAbsolutePath()))));
        // After the upload the grid has two cells, the photo and the add slot.
        Backend.waitFor(() -> photos.getCount() == 2, 5000);

        click(publish, "提交");
        // Success is reported in a dialog, not a toast, and dismissing it closes the publish
        // screen.
        Backend.waitFor(() -> dialogSays("二手信息提交成功"), 5000);
        click(publish, "知道了");
        assertTrue(publish.isFinishing());
        // Bringing the market back to the front reloads its list, which now holds the new post and
        // its category.
        marketController.restart().start().resume();
        Backend.waitFor(() -> text(market).contains("儿童自行车"), 5000);
        assertTrue(text(market).contains("桌椅"));
    }

    @Test
    public void publishChecksTheFormFieldByField() {
        Backend.signIn("13800000000", "123456");
        PublishSecondInfoActivity publish = Robolectric.buildActivity(PublishSecondInfoActivity.class).setup().get();
        click(publish, "提交");
        // The form is checked locally field by field, and the first empty or wrong field is
        // reported without a request.
        assertEquals("请输入宝贝名称", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.id_bb_name)).setText("儿童自行车");
        ((EditText) publish.findViewById(R.id.id_bb_desc)).setText("九成新");
        ((EditText) publish.findViewById(R.id.id_bb_mobile)).setText("1380000");
        click(publish, "提交");
        // With the name and description filled, seven digits fail the phone check.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.id_bb_mobile)).setText("13800000000");
        click(publish, "提交");
        // With the text fields valid, the missing category is reported while the prices are still
        // empty.
        assertEquals("请选择二手物品分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myPostsGoOnTheShelfAndAreDeleted() {
        Backend.signIn("13800000000", "123456");
        MyPuslishSecondActivity mine = Robolectric.buildActivity(MyPuslishSecondActivity.class).setup().get();
        Backend.waitFor(() -> text(mine).contains("实木书桌"), 5000);
        // Each row's text runs status, review state, the edit label, then the title; one post is
        // not on sale.
        assertTrue(text(mine), text(mine).contains("已上架\n审核通过\n编辑\n九成新手机 128G") && text(mine).contains("未上架"));

        RecyclerView rows = mine.findViewById(R.id.recycleview);
        // The first row's edit icon opens its action menu, and going on sale there removes the
        // not-on-sale row.
        rows.getChildAt(0).findViewById(R.id.id_edit_iv).performClick();
        click(mine, "上架");
        Backend.waitFor(() -> !text(mine).contains("未上架"), 5000);

        // The second row is the phone post, and deleting it asks for confirmation first.
        rows.getChildAt(1).findViewById(R.id.id_edit_iv).performClick();
        click(mine, "删除");
        click(mine, "确定");
        Backend.waitFor(() -> !text(mine).contains("九成新手机"), 5000);
        // on the market now: the desk, no longer the phone
        SecondMarketActivity market = Robolectric.buildActivity(SecondMarketActivity.class).setup().get();
        RecyclerView posts = market.findViewById(R.id.recycleview);
        Backend.waitFor(() -> posts.getAdapter() != null, 5000);
        List<SecondBean> onSale = ((SecondHandListAdapter) posts.getAdapter()).getData();
        // The market's data is read from its adapter: the desk is now on sale and the phone is
        // gone.
        assertEquals("[不粘锅套装, 轻薄笔记本电脑, 实木书桌]", onSale.stream().map(p -> p.title).collect(Collectors.toList()).toString());
    }

    @Test
    public void changeAPostFromMyPosts() {
        Backend.signIn("13800000000", "123456");
        MyPuslishSecondActivity mine = Robolectric.buildActivity(MyPuslishSecondActivity.class).setup().get();
        Backend.waitFor(() -> text(mine).contains("实木书桌"), 5000);
        ((RecyclerView) mine.findViewById(R.id.recycleview)).getChildAt(0).findViewById(R.id.id_edit_iv).performClick();
        // The row menu's edit entry opens the edit screen for that post.
        click(mine, "修改");
        ModifySecondInfoActivity modify = Backend.next(mine, ModifySecondInfoActivity.class).get();
        // The edit screen loads the post's stored fields, its category and region among them.
        Backend.waitFor(() -> text(modify).contains("搬家转让，桌面有轻微划痕"), 5000);
        assertTrue(text(modify), text(modify).contains("桌椅") && text(modify).contains("四川省 成都市 锦江区"));
        EditText price = modify.findViewById(R.id.second_price_edit);
        // The stored price comes back with two decimals.
        assertEquals("150.00", price.getText().toString());
        price.setText("99");
        click(modify, "提交");
        Backend.waitFor(() -> dialogSays("二手信息修改成功"), 5000);
        click(modify, "知道了");
        assertTrue(modify.isFinishing());

        // Post id 2 is the desk edited above, and its detail must now show the new price.
        SecondHandDetailActivity detail = Robolectric.buildActivity(SecondHandDetailActivity.class,
                new Intent().putExtra("id", 2)).setup().get();
        Backend.waitFor(() -> text(detail).contains("￥99"), 5000);
    }

    @Test
    public void memberCardShowsTheMembersQrCode() throws Exception {
        Backend.signIn("13800000000", "123456");
        MemberQrCodeActivity card = Robolectric.buildActivity(MemberQrCodeActivity.class).setup().get();
        // The card shows the member's nickname and member number.
        assertTrue(text(card), text(card).contains("舞者小明") && text(card).contains("会员号: 10001"));
        // The QR bitmap is read back from the image view so its content can be decoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.id_member_qr_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns the ARGB pixels into black and white for the reader; decode throws
        // if no code is found, which fails the test.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("10001", new QRCodeReader().decode(image).getText());
    }
}
