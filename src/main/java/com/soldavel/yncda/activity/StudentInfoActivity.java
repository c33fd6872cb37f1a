/*
 * Shows a student's profile. On start it posts a request for the student info and fills the
 * avatar, name and dance label from the JSON reply. It then builds a four-tab pager: the first
 * three tabs show grade, activity and award text, and the last shows certificates. The parsed
 * values are kept in fields that the pager adapter, the edit button and the floating button all
 * read, so the tabs and the screens they open see whatever the last reply or edit result stored.
 * The edit screen is started with request code 100, and its result code 200 updates the header
 * fields without fetching again.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CommonVpPageAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.StudentZhizhiBean;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.othertab.CertificatePage;
import com.soldavel.yncda.othertab.StudentInfoPage;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 学员详细资料
 */

public class StudentInfoActivity extends BaseActivity {


    @BindView(R.id.id_logo_iv)
    CircleImageView circleImageView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_name_tv)
    TextView nameTv;
    @BindView(R.id.id_dance_tv)
    TextView danceNameTv;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.id_top_ss_view)
    LinearLayout topSsContentView;
    /**
     * funBeans and titles hold the same four tab names in the same order, built in initView; the
     * index switches in click and getPageItemView depend on that order (0 grade, 1 activity, 2
     * awards, 3 certificates).
     */
    List<FunBean> funBeans;
    List<String> titles;

    /**
     * Filled from the server reply in getData and overwritten by onActivityResult; the three
     * content strings stay null when the reply lacks their keys.
     */
    String studentname, label, activitycontent, gradecontent, wincontent, business;
    /**
     * birthday holds the integer stamp read with getInt and is passed unchanged to the edit
     * screen.
     */
    int gender, birthday;

    @OnClick({R.id.modify_tv, R.id.fab})
    void click(View view) {
        switch (view.getId()) {
            case R.id.modify_tv:
                // Passes the current values so the edit form opens pre-filled; onActivityResult
                // checks for request code 100.
                Intent intent = new Intent(StudentInfoActivity.this, StudentInfoModifyActivity.class);
                intent.putExtra("name", studentname);
                intent.putExtra("label", label);
                intent.putExtra("gender", gender);
                intent.putExtra("birthday", birthday);
                intent.putExtra("business",business);

                startActivityForResult(intent, 100);
                break;
            case R.id.fab: {
                // The floating button acts on whichever tab is showing. Tabs 0 to 2 open the text
                // editor with that tab's current text, its title and its index; tab 3 opens the
                // certificate upload screen; any other index does nothing.
                int position = viewPager.getCurrentItem();
                switch (position) {
                    case 0: {
                        Intent intent1 = new Intent(StudentInfoActivity.this, UploadTextActivity.class);
                        intent1.putExtra("content", gradecontent);
                        intent1.putExtra("position", position);
                        intent1.putExtra("title", "舞蹈考级");
                        startActivity(intent1);
                    }
                    break;
                    case 1: {
                        Intent intent1 = new Intent(StudentInfoActivity.this, UploadTextActivity.class);
                        intent1.putExtra("content", activitycontent);
                        intent1.putExtra("position", position);
                        intent1.putExtra("title", "舞蹈活动");
                        startActivity(intent1);
                    }
                    break;
                    case 2: {
                        Intent intent1 = new Intent(StudentInfoActivity.this, UploadTextActivity.class);
                        intent1.putExtra("content", wincontent);
                        intent1.putExtra("position", position);
                        intent1.putExtra("title", "获奖情况");
                        startActivity(intent1);
                    }
                    break;
                    case 3: {
                        Intent intent1 = new Intent(StudentInfoActivity.this, UploadCertificateActivity.class);
                        startActivity(intent1);
                    }
                    break;
                }
            }
            break;


        }

    }


    @Override
    protected int setContentViewId() {
        return R.layout.activity_certificate;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("学员资料");
        funBeans = new ArrayList<>();
        funBeans.add(new FunBean("舞蹈考级"));
        funBeans.add(new FunBean("舞蹈活动"));
        funBeans.add(new FunBean("获奖情况"));
        funBeans.add(new FunBean("证书照片"));
        titles = new ArrayList<>();
        titles.add("舞蹈考级");
        titles.add("舞蹈活动");
        titles.add("获奖情况");
        titles.add("证书照片");
        // Measuring with 0, 0 (unspecified) gives the toolbar's natural height before layout, and
        // that height becomes top padding so the header content starts below the toolbar.
        toolbar.measure(0, 0);
        topSsContentView.setPadding(0, toolbar.getMeasuredHeight(), 0, 0);
        // The pager gets no adapter until this request succeeds, so the tabs are empty while it is
        // pending.
        getData();
    }


    private void getData() {

        // Posts to the student info endpoint with no extra params. JsonUtils.parasJson hands the
        // raw body to resultCodeTrue on success, or a message to resultCodeFalse, which shows it
        // as a toast.
        NetRequest.getStringPostRequest(Urls.URL_STUDENTINFO)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JsonUtils.parasJson(response.body(), StudentInfoActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String str) {

                                try {
                                    JSONObject object = new JSONObject(str);
                                    JSONObject object0 = object.getJSONObject("data");
                                    // These six keys are read with getString/getInt, which throw
                                    // JSONException if a key is absent; the catch below then ends
                                    // parsing before the pager is set.
                                    String thumb = object0.getString("thumb");
                                    studentname = object0.getString("studentname");
                                    label = object0.getString("label");
                                    gender = object0.getInt("gender");
                                    business=object0.getString("business");
                                    birthday = object0.getInt("birthday");
                                    // An empty or null thumb falls back to the avatar of the
                                    // logged-in user held in preferences.
                                    if (!TextUtils.isEmpty(thumb)) {
                                        GlideUtils.load(thumb, circleImageView);
                                    } else {
                                        GlideUtils.load(MySharedPreferences.getUser().avatar, circleImageView);
                                    }
                                    nameTv.setText(studentname);
                                    danceNameTv.setText("学习舞蹈：" + label);
                                    // The three content keys are optional; a missing key keeps the
                                    // field's previous value, null on first load.
                                    if (object0.has("gradecontent")) {
                                        gradecontent = object0.getString("gradecontent");
                                    }
                                    if (object0.has("activitycontent")) {
                                        activitycontent = object0.getString("activitycontent");
                                    }
                                    if (object0.has("wincontent")) {
                                        wincontent = object0.getString("wincontent");
                                    }
                                    // Each certificate element is read back as a string and parsed
                                    // by Gson into a StudentZhizhiBean. A missing or empty array
                                    // leaves the list empty, so the certificate tab receives an
                                    // empty list rather than null.
                                    boolean isZhizhi = object0.has("certificates");
                                    List<StudentZhizhiBean> zhengshuList = new ArrayList<>();
                                    if (isZhizhi) {
                                        JSONArray jsonArray = object0.getJSONArray("certificates");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                zhengshuList.add(GsonUtils.getInstance().fromJson(jsonArray.getString(i), StudentZhizhiBean.class));
                                            }
                                        }
                                    }

                                    // The adapter is set only here, after the content fields are
                                    // filled, because its pages read those fields when built; the
                                    // type argument is the tab count, 4.
                                    viewPager.setAdapter(new ViewPagerAdapter(titles, funBeans, funBeans.size(), zhengshuList));
                                    // Links the tabs to the pager so the tab labels come from the
                                    // adapter's titles.
                                    tabLayout.setupWithViewPager(viewPager);
                                } catch (JSONException e) {
                                    // A parse failure only logs; the header may be partly filled
                                    // and the pager keeps no adapter.
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors go only to the base callback; this screen shows no
                        // message for them.
                        super.onError(response);
                    }
                });
    }


    /**
     * Holds one tab name. The list of these is passed as adapter data, but getPageItemView chooses
     * pages by index alone.
     */
    class FunBean {
        public FunBean(String name) {
            this.name = name;
        }

        public String name;
    }

    /**
     * Pager adapter that keeps the certificate list for the last tab and builds each page from the
     * activity's current fields.
     */
    class ViewPagerAdapter extends CommonVpPageAdapter<FunBean> {
        private List<StudentZhizhiBean> studentZhizhiBeans;

        public ViewPagerAdapter(List<String> titles, List<FunBean> data, int type, List<StudentZhizhiBean> zhengshuList) {
            super(titles, data, type);
            studentZhizhiBeans = zhengshuList;
        }

        @Override
        public View getPageItemView(int vpItemCount, List<FunBean> data) {

            FrameLayout itemView = null;

            switch (vpItemCount) {
                case 0:
                    StudentInfoPage gradePage = new StudentInfoPage(StudentInfoActivity.this, gradecontent);
                    itemView = gradePage;
                    break;
                case 1:
                    StudentInfoPage activityPage = new StudentInfoPage(StudentInfoActivity.this, activitycontent);
                    itemView = activityPage;
                    break;

                case 2:
                    StudentInfoPage winPage = new StudentInfoPage(StudentInfoActivity.this, wincontent);
                    itemView = winPage;
                    break;
                case 3:
                    CertificatePage certificatePage = new CertificatePage(StudentInfoActivity.this, studentZhizhiBeans);
                    itemView = certificatePage;
                    break;

            }
            return itemView;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            studentname = data.getStringExtra("name");
            label = data.getStringExtra("label");
            gender = data.getIntExtra("gender", 1);
            birthday = data.getIntExtra("birthday", 0);
            business=data.getStringExtra("business");
            nameTv.setText(studentname);
            danceNameTv.setText("学习舞蹈：" + label);
        }
    }
}
