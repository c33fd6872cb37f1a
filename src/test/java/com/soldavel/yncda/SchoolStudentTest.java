/*
 * Drives the home's dance lists, the school map, the signed-in user's course sign-in and the
 * student profile with its text and certificate tabs under Robolectric. Each test builds its
 * screen with setup(), waits through Backend.waitFor for loaded text, taps by label or view id and
 * checks toasts, dialog text, started intents or the text of a screen built afterwards. setUp
 * resets Backend, and tests that need a user call Backend.signIn themselves. Where a change should
 * be stored, it is checked twice: on the screen that made it and on a freshly built profile or
 * course screen that reads it back.
 */
package com.soldavel.yncda;

import static com.soldavel.yncda.support.Backend.started;
import static com.soldavel.yncda.support.Screens.click;
import static com.soldavel.yncda.support.Screens.clickDialog;
import static com.soldavel.yncda.support.Screens.dialogSays;
import static com.soldavel.yncda.support.Screens.find;
import static com.soldavel.yncda.support.Screens.tap;
import static com.soldavel.yncda.support.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.soldavel.yncda.activity.ActivityActivity;
import com.soldavel.yncda.activity.CourseDetailActivity;
import com.soldavel.yncda.activity.MainActivity;
import com.soldavel.yncda.activity.MallSearchListActivity;
import com.soldavel.yncda.activity.MapActivity;
import com.soldavel.yncda.activity.MineCourseActivity;
import com.soldavel.yncda.activity.SchoolDetailTwoActivity;
import com.soldavel.yncda.activity.StudentInfoActivity;
import com.soldavel.yncda.activity.StudentInfoModifyActivity;
import com.soldavel.yncda.activity.StudentsActivity;
import com.soldavel.yncda.activity.TeacherListActivity;
import com.soldavel.yncda.activity.UploadCertificateActivity;
import com.soldavel.yncda.activity.UploadTextActivity;
import com.soldavel.yncda.activity.WebDetailActivity2;
import com.soldavel.yncda.service.MusicPlayerService;
import com.soldavel.yncda.support.Backend;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The dance side's lists from the home, the user's courses and sign-in, the student profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolStudentTest {

    @Before
    public void setUp() {
        // No sign-in here; tests that need the user sign in after this reset.
        Backend.reset();
    }

    @Test
    public void mapPlacesTheSchoolsAndOpensOne() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        Backend.waitFor(() -> text(map).contains("天鹅芭蕾舞蹈学院"), 5000);
        View screen = map.getWindow().getDecorView();
        // Each marker shows a name and a distance on two lines, so it is found by that exact text.
        View north = find(screen, "天鹅芭蕾舞蹈学院\n4268m"), south = find(screen, "飞扬拉丁舞艺术中心\n3326m");
        // A smaller top means 天鹅芭蕾舞蹈学院 is drawn above 飞扬拉丁舞艺术中心.
        assertTrue(north.getTop() < south.getTop());
        click(map, "天鹅芭蕾舞蹈学院\n4268m");
        // started returns the intent the map launched; the school id travels under "id".
        assertEquals(4, started(map, SchoolDetailTwoActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void teachersAreListed() {
        Activity teachers = Robolectric.buildActivity(TeacherListActivity.class).setup().get();
        Backend.waitFor(() -> text(teachers).contains("Kevin"), 5000);
        assertTrue(text(teachers).contains("国家一级"));
    }

    @Test
    public void studentsAreListed() {
        Activity students = Robolectric.buildActivity(StudentsActivity.class).setup().get();
        Backend.waitFor(() -> text(students).contains("刘一鸣"), 5000);
        assertTrue(text(students).contains("冠军"));
    }

    @Test
    public void activitiesPlayTheirTrackOrOpenTheirPage() {
        ActivityActivity activities = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        RecyclerView list = activities.findViewById(R.id.recycleview);
        Backend.waitFor(() -> text(activities).contains("少儿舞蹈配乐《小小少年》"), 5000);
        click(activities, "少儿舞蹈配乐《小小少年》");
        // A track starts a service on the application rather than an activity, so its intent comes
        // from the application's shadow.
        Intent music = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicPlayerService.class.getName(), music.getComponent().getClassName());
        assertTrue(music.getStringExtra("music_url").endsWith("media/music_1.mp3"));
        assertEquals(0, music.getIntExtra("status", -1));

        // Rows far down are not yet shown, so the list is scrolled to position 2 before the third
        // item's title can be found.
        list.scrollToPosition(2);
        Backend.waitFor(() -> text(activities).contains("暑期少儿舞蹈大赛报名开始"), 5000);
        click(activities, "暑期少儿舞蹈大赛报名开始");
        // The page opens after a delay, so the wait is for a started activity before it is
        // checked.
        Backend.waitFor(() -> shadowOf(activities).peekNextStartedActivity() != null, 5000);
        assertTrue(started(activities, WebDetailActivity2.class).getStringExtra("html").contains("报名截至7月10日"));
    }

    @Test
    public void danceOptionsOpenTheGoodsSearchFromTheHomesGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.id_custom_grid);
        // The fourth cell, index 3, reads 舞蹈选项 followed by a newline.
        assertEquals("舞蹈选项\n", text(grid.getChildAt(3)));
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        // Taking the next activity as MallSearchListActivity is the check here.
        Backend.next(main, MallSearchListActivity.class);
    }

    @Test
    public void myCourseSignsInToTheSessionUnderWay() {
        Backend.signIn("13800000000", "123456");
        MineCourseActivity mine = Robolectric.buildActivity(MineCourseActivity.class).setup().get();
        Backend.waitFor(() -> text(mine).contains("民族舞基础班"), 5000);
        click(mine, "民族舞基础班");
        CourseDetailActivity course = Backend.next(mine, CourseDetailActivity.class).get();
        Backend.waitFor(() -> text(course).contains("常规课（全年随到随签）"), 5000);
        // Sessions that ended and ones still to come are listed alongside the one under way.
        assertTrue(text(course).contains("已经结束") && text(course).contains("坐等开课"));
        // The button's label has three spaces inside it.
        click(course, "签   到");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> text(course).contains("已签到，上课中"), 5000);

        // A new screen for the same title and order 2 must show the sign-in too, so it was stored
        // and not only drawn.
        Intent again = new Intent().putExtra("title", "民族舞基础班").putExtra("orderid", 2);
        CourseDetailActivity reopened = Robolectric.buildActivity(CourseDetailActivity.class, again).setup().get();
        Backend.waitFor(() -> text(reopened).contains("已签到，上课中"), 5000);
    }

    @Test
    public void profileShowsTheStudentAndSavesItsEdits() {
        Backend.signIn("13800000000", "123456");
        StudentInfoActivity info = profile();
        assertTrue(text(info).contains("学习舞蹈：民族舞") && text(info).contains("中国舞考级五级"));
        tap(info.findViewById(R.id.modify_tv));
        // The edit form is started for a result, so it is taken from the for-result queue and
        // built by hand.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        StudentInfoModifyActivity form = Robolectric.buildActivity(StudentInfoModifyActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.name_edit)).setText("张小明");
        tap(form.findViewById(R.id.save_tv));
        Backend.waitFor(() -> dialogSays("信息保存成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Robolectric does not pass the result back on its own, so the form's result code and
        // intent are handed to the profile here.
        shadowOf(info).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(text(info).contains("张小明"));
        // A freshly built profile shows the new name as well, so the edit was stored.
        assertTrue(text(profile()).contains("张小明"));
    }

    @Test
    public void aTextTabIsEditedAndKept() {
        Backend.signIn("13800000000", "123456");
        StudentInfoActivity info = profile();
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(2);
        tap(info.findViewById(R.id.fab));
        UploadTextActivity edit = Backend.next(info, UploadTextActivity.class).get();
        EditText content = edit.findViewById(R.id.content_edit);
        // The editor opens with the tab's current text.
        assertEquals("校级舞蹈比赛二等奖", content.getText().toString());
        content.setText("市级舞蹈比赛一等奖");
        tap(edit.findViewById(R.id.commit_tv));
        Backend.waitFor(() -> dialogSays("数据提交成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirming the success dialog closes the editor.
        assertTrue(edit.isFinishing());

        StudentInfoActivity again = profile();
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(2);
        Backend.waitFor(() -> text(again).contains("市级舞蹈比赛一等奖"), 5000);
    }

    @Test
    public void aCertificateIsUploadedWithItsPhoto() throws Exception {
        Backend.signIn("13800000000", "123456");
        UploadCertificateActivity upload = Robolectric.buildActivity(UploadCertificateActivity.class).setup().get();
        ((EditText) upload.findViewById(R.id.name_edit)).setText("芭蕾舞考级三级");
        GridView grid = upload.findViewById(R.id.id_gridview);
        // The upload icon in the first grid cell opens the photo chooser.
        tap(grid.getChildAt(0).findViewById(R.id.id_item_f_s_upload_iv));
        click(upload, "相册");
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        File photo = new File("stubs/backend/img/notice_slate.png");
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, picked);
        // The picked photo brings the grid to two cells.
        Backend.waitFor(() -> grid.getAdapter().getCount() == 2, 5000);
        tap(upload.findViewById(R.id.commit_tv));
        Backend.waitFor(() -> dialogSays("证书上传成功"), 5000);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(upload.isFinishing());

        StudentInfoActivity info = profile();
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(3);
        Backend.waitFor(() -> text(info).contains("芭蕾舞考级三级"), 5000);
    }

    @Test
    public void aCertificateIsDeletedByALongPress() {
        Backend.signIn("13800000000", "123456");
        StudentInfoActivity info = profile();
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(3);
        GridView grid = info.findViewById(R.id.girdview);
        // Both certificate cells must be laid out before one is long-pressed.
        Backend.waitFor(() -> grid.getChildCount() == 2, 5000);
        // The long-click listener is called directly with the first cell at position 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        assertTrue(dialogSays("删除【中国舞考级五级证书】?"));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.waitFor(() -> grid.getAdapter().getCount() == 1, 5000);
        // A new profile opened on page 3 no longer lists the deleted certificate.
        assertTrue(!text(profileTab(3)).contains("中国舞考级五级证书"));
    }

    @Test
    public void studentFormsCheckTheirFields() {
        Backend.signIn("13800000000", "123456");
        StudentInfoModifyActivity form = Robolectric.buildActivity(StudentInfoModifyActivity.class,
                new Intent().putExtra("name", "").putExtra("label", "民族舞")).setup().get();
        tap(form.findViewById(R.id.save_tv));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        UploadTextActivity text = Robolectric.buildActivity(UploadTextActivity.class, new Intent().putExtra("title", "舞蹈活动")).setup().get();
        tap(text.findViewById(R.id.commit_tv));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        UploadCertificateActivity upload = Robolectric.buildActivity(UploadCertificateActivity.class).setup().get();
        tap(upload.findViewById(R.id.commit_tv));
        assertEquals("请输入证书名称", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.name_edit)).setText("证书");
        tap(upload.findViewById(R.id.commit_tv));
        // The certificate name is checked before the photo.
        assertEquals("请上传证书照片", ShadowToast.getTextOfLatestToast());
    }

    private static StudentInfoActivity profile() {
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        // Waiting for the pager's adapter makes sure its pages exist before a test switches to
        // one.
        Backend.waitFor(() -> ((ViewPager) info.findViewById(R.id.viewpager)).getAdapter() != null, 5000);
        return info;
    }

    private static StudentInfoActivity profileTab(int tab) {
        StudentInfoActivity info = profile();
        ((ViewPager) info.findViewById(R.id.viewpager)).setCurrentItem(tab);
        Backend.waitFor(() -> true, 0);
        return info;
    }
}
