/*
 * Shows one school's details and its course list inside a state layout. initView titles the shared
 * page and adds ContentView. ContentView's reqUrl and reqParams describe the request, and its
 * parasSuccessJson fills the header from the reply's data.merch object and lists merch.recomgoods.
 * A missing or empty course list, or a reply that cannot be parsed, shows the empty state. A
 * tapped course opens GoodsDetailActivity with that course's id.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CourseLitsAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订班: the courses of the school given by the "id" extra; picking one opens its goods page, where
 * it is booked and paid.
 */
public class SchoolDetailActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("订班");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends NewBaseStateLayout {

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_school_booking;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_SHOP_DETAIL;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
            // Without the "id" extra the request carries 0.
            request.params("id", getIntent().getIntExtra("id", 0));
        }

        @Override
        protected void parasSuccessJson(String data) {
            try {
                // getJSONObject and getString throw JSONException when data or data.merch is
                // missing, which lands in the catch below and shows the empty state; the logo,
                // name and address are filled before the course check, so they are set even when
                // there are no courses.
                Merch merch = GsonUtils.getInstance().fromJson(new JSONObject(data).getJSONObject("data").getString("merch"), Merch.class);
                GlideUtils.load(merch.logo, findViewById(R.id.logo));
                ((TextView) findViewById(R.id.id_title)).setText(merch.merchname);
                ((TextView) findViewById(R.id.address)).setText(merch.address);
                if (merch.recomgoods == null || merch.recomgoods.isEmpty()) {
                    showEmpty();
                    return;
                }
                // Declared final so the click listener below can read the tapped course from it.
                final CourseLitsAdapter adapter = new CourseLitsAdapter(mContext, merch.recomgoods, R.layout.item_list_course);
                ListView listView = findViewById(R.id.listview);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        // The position indexes merch.recomgoods as held by the adapter, and that
                        // course's id is passed on as the "id" extra.
                        intent.putExtra("id", adapter.getItem(position).id);
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }
}
