/*
 * Robolectric tests that open a school's page and follow each link it offers, checking what the
 * next screen shows. Every test starts from a freshly reset Backend. Most tests get the page from
 * school(id), which builds SchoolDetailTwoActivity with an "id" extra and waits until its title is
 * filled. The tests then tap views or click shown texts and check several things: the screen text,
 * the extras of the started intent, the data loaded into a WebView, adapter counts, and finally
 * the comment rows in the backend's store.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Backend.started;
import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.dialogSays;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldavel.yncda.activity.CommentSchoolActivity;
import com.soldavel.yncda.activity.CourseTableActivity;
import com.soldavel.yncda.activity.GoodsDetailActivity;
import com.soldavel.yncda.activity.GridImagesActivity;
import com.soldavel.yncda.activity.HistoryVideoActivity;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.MoreCommentActivity;
import com.soldavel.yncda.activity.SchoolDetailActivity;
import com.soldavel.yncda.activity.SchoolDetailTwoActivity;
import com.soldavel.yncda.activity.ShcoolShortInfoActivity;
import com.soldavel.yncda.activity.TeachingVideoActivity;
import com.google.gson.JsonObject;
import com.soldavel.yncda.support.Backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The dance schools: a school's page and what it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Before
    public void setUp() {
        // Tests sign in, add comments and then count them (the page of school 2 later expects
        // exactly two comments), so each test must begin from the same backend state.
        Backend.reset();
    }

    @Test
    public void schoolPageShowsTheSchoolOpensACourseAndIsFavouredAndCalled() {
        // The sign-in comes before the page is built; later this test taps the favourite view and
        // waits for its label to become "已收藏".
        Backend.signIn("13800000000", "123456");
        SchoolDetailTwoActivity page = school(1);
        String text = text(page);
        // The whole page text is the assertion message, so a failure shows everything that was on
        // screen, not just false.
        assertTrue(text, text.contains("累计4条评论") && text.contains("75.0%好评") && text.contains("民族舞")
                && text.contains("老师很专业，孩子进步很快。") && text.contains("匿名用户"));
        click(page, "民族舞基础班");
        // The course row starts GoodsDetailActivity with id 4, the course's own id rather than the
        // school's id 1.
        assertEquals(4, started(page, GoodsDetailActivity.class).getIntExtra("id", 0));

        tap(page.findViewById(R.id.id_collect_td));
        TextView collect = page.findViewById(R.id.id_collect_td);
        // The label only changes after the backend answers, so the test polls it with a 5000 limit
        // instead of reading it right after the tap.
        Backend.waitFor(() -> collect.getText().toString().equals("已收藏"), 5000);
        tap(page.findViewById(R.id.id_kefu_tv));
        // The contact view starts an activity whose data is a tel: URI, and the number comes from
        // the school's data.
        assertEquals("tel:13800001001", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void bookingListsTheSchoolsCoursesToBook() {
        SchoolDetailTwoActivity page = school(1);
        tap(page.findViewById(R.id.id_buy_tv));
        // The booking screen is the next activity started from the page, and its course list
        // arrives later than the screen itself.
        SchoolDetailActivity booking = Backend.next(page, SchoolDetailActivity.class).get();
        Backend.waitFor(() -> text(booking).contains("民族舞基础班"), 5000);
        assertTrue(text(booking).contains("每周六 09:00-10:30"));
        click(booking, "民族舞基础班");
        assertEquals(4, started(booking, GoodsDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void introductionShowsTheSchoolsSummaryAndPage() {
        SchoolDetailTwoActivity page = school(2);
        tap(page.findViewById(R.id.id_school_introduction));
        // The introduction screen is only recorded as started some time after the tap, so the test
        // waits for any started activity before Backend.next takes it.
        Backend.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, 5000);
        ShcoolShortInfoActivity intro = Backend.next(page, ShcoolShortInfoActivity.class).get();
        assertTrue(text(intro).contains("飞扬拉丁舞艺术中心：专业舞蹈培训，小班教学。"));
        // The summary is plain text on the screen, while the full description goes into the
        // WebView through loadDataWithBaseURL; the shadow keeps the data of the last such call.
        String html = shadowOf((WebView) intro.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("成立于2010年"));
    }

    @Test
    public void qualificationsShowTheTeachersPapersFullSize() {
        SchoolDetailTwoActivity page = school(1);
        tap(page.findViewById(R.id.id_teacher_qualifications));
        GridImagesActivity grid = Backend.next(page, GridImagesActivity.class).get();
        Backend.waitFor(() -> text(grid).contains("李老师 北京舞蹈学院毕业证"), 5000);
        click(grid, "李老师 北京舞蹈学院毕业证");
        Intent viewer = started(grid, ImageDetailActivity.class);
        // Position 1 is the clicked paper's index in the two-image list, so the viewer opens on
        // the second of the two images.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, viewer.getStringArrayListExtra("images").size());
    }

    @Test
    public void timetableFillsTheShippedPageWithTheClasses() {
        SchoolDetailTwoActivity page = school(1);
        tap(page.findViewById(R.id.id_course_table));
        CourseTableActivity table = Backend.next(page, CourseTableActivity.class).get();
        WebView web = table.findViewById(R.id.webview);
        // The timetable HTML is loaded only after the classes arrive, and
        // getLastLoadDataWithBaseURL returns null until then.
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // This checks a header cell, and also that a value cell is closed and directly followed by
        // the next class's cell, which pins the markup the page writes.
        assertTrue(html, html.contains("<p>学分</p>") && html.contains("<p>3</p></div><div><p>考级冲刺班</p>"));
    }

    @Test
    public void teachingVideosListTheSchoolsVideos() {
        SchoolDetailTwoActivity page = school(1);
        tap(page.findViewById(R.id.id_school_video));
        TeachingVideoActivity videos = Backend.next(page, TeachingVideoActivity.class).get();
        ListView list = videos.findViewById(R.id.listview);
        // The wait ends only when the list holds both of school 1's videos.
        Backend.waitFor(() -> list.getCount() == 2, 5000);
        assertTrue(text(videos).contains("芭蕾手位练习"));
    }

    @Test
    public void worksListTheSchoolsEventVideos() {
        SchoolDetailTwoActivity page = school(2);
        tap(page.findViewById(R.id.id_excellence_works));
        HistoryVideoActivity works = Backend.next(page, HistoryVideoActivity.class).get();
        Backend.waitFor(() -> text(works).contains("2023省青少年拉丁舞锦标赛"), 5000);
        // School 2 has exactly one event video, so the adapter holds one item.
        assertEquals(1, ((RecyclerView) works.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void moreCommentsListThemAll() {
        SchoolDetailTwoActivity page = school(1);
        click(page, "更多评论");
        MoreCommentActivity more = Backend.next(page, MoreCommentActivity.class).get();
        RecyclerView list = more.findViewById(R.id.recycleview);
        // The adapter is null until the comments load, so both conditions are checked; 4 matches
        // the "累计4条评论" shown on the page.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4, 5000);
        assertTrue(text(more).contains("课程安排紧凑，性价比一般。"));
    }

    @Test
    public void commentingASchoolAddsTheComment() {
        SchoolDetailTwoActivity page = school(2);
        tap(page.findViewById(R.id.id_comment_tv));
        CommentSchoolActivity form = Backend.next(page, CommentSchoolActivity.class).get();
        assertTrue(text(form).contains("飞扬拉丁舞艺术中心"));
        // All four ratings get a value; commentNeedsItsTextAndEveryRating shows that submitting
        // stops at the first unset rating.
        for (int id : new int[]{R.id.id_teacher_rating, R.id.id_cursor_rating, R.id.id_address_rating, R.id.id_server_rating}) {
            ((RatingBar) form.findViewById(id)).setRating(3);
        }
        ((EditText) form.findViewById(R.id.id_comment_edit)).setText("场地宽敞，音响很好。");
        tap(form.findViewById(R.id.id_nmpl_ll));
        GridView grid = form.findViewById(R.id.id_gridview);
        // The grid's first cell holds the upload view. Tapping it and then choosing "相册" starts a
        // picker for a result.
        tap(grid.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        click(form, "相册");
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        String photo = new File("stubs/backend/img/notice_slate.png").getAbsolutePath();
        // The picker's answer carries one absolute file path under SELECTED_PHOTOS; after it, the
        // grid count becomes 2.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo))));
        Backend.waitFor(() -> grid.getAdapter().getCount() == 2, 5000);

        // refused while signed out, then sent again with its photo once signed in
        tap(form.findViewById(R.id.id_commit_comment_tv));
        // At this point nobody is signed in, so submitting shows a dialog instead of sending.
        Backend.waitFor(() -> dialogSays("请先登录"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.signIn("13900000000", "654321");
        // The same form is submitted again without refilling it, so its text, ratings and photo
        // are still there.
        tap(form.findViewById(R.id.id_commit_comment_tv));
        Backend.waitFor(() -> dialogSays("评论成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming the success dialog closes the form.
        assertTrue(form.isFinishing());
        // The newest row in merchcomments is this comment, and it should carry exactly the one
        // chosen photo.
        List<JsonObject> comments = Backend.get().store().rows("merchcomments");
        assertEquals(1, comments.get(comments.size() - 1).getAsJsonArray("images").size());

        // A fresh page for school 2 reloads the comments: the count goes from 1 to 2, and the new
        // text appears.
        SchoolDetailTwoActivity again = school(2);
        String text = text(again);
        assertTrue(text, text.contains("场地宽敞，音响很好。") && text.contains("累计2条评论") && text.contains("匿名用户"));
    }

    @Test
    public void commentNeedsItsTextAndEveryRating() {
        // The form is built directly with the extras it reads, and without any sign-in.
        Intent intent = new Intent().putExtra("merchid", 1).putExtra("title", "星光舞蹈学校");
        CommentSchoolActivity form = Robolectric.buildActivity(CommentSchoolActivity.class, intent).setup().get();
        tap(form.findViewById(R.id.id_commit_comment_tv));
        // Checks run in order: text first, then the teacher rating, then the course rating. Each
        // failed check shows a toast and stops the submit; the rating messages end in a space.
        assertEquals("请输入你的评论", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.id_comment_edit)).setText("很好");
        tap(form.findViewById(R.id.id_commit_comment_tv));
        assertEquals("给老师个评分呗 ", ShadowToast.getTextOfLatestToast());
        ((RatingBar) form.findViewById(R.id.id_teacher_rating)).setRating(4);
        tap(form.findViewById(R.id.id_commit_comment_tv));
        assertEquals("给课程个评分呗 ", ShadowToast.getTextOfLatestToast());
        // No dialog appeared at any point, so none of the three taps got as far as a sign-in check
        // or a request.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    /** The school's page as the home's list opens it, loaded. */
    static SchoolDetailTwoActivity school(int id) {
        Intent intent = new Intent().putExtra("id", id);
        SchoolDetailTwoActivity page = Robolectric.buildActivity(SchoolDetailTwoActivity.class, intent).setup().get();
        // The title fills only when the school's details arrive, so a non-empty title marks the
        // page as loaded.
        Backend.waitFor(() -> text(page.findViewById(R.id.id_title)).length() > 0, 5000);
        return page;
    }
}
