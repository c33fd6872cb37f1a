/*
 * Lets the user pick an express company from a list grouped under sticky headers, and returns the
 * pick to the caller. ContentView supplies the list URL and adds no request parameters. Its
 * parasSuccessJson flattens the grouped JSON into one list, tagging each company with its group's
 * index, then installs an adapter. The adapter's tap handler sends back the company's express and
 * name fields with result code 200 and finishes.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.StickExpressListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.ExpressCompany;
import com.soldavel.yncda.configure.Urls;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseExpressActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    class ContentView extends NewBaseStateLayout {
        @BindView(R.id.id_stick_listview)
        StickyListHeadersListView stickyListHeadersListView;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_stick_listview;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_KDGS_LIST;
        }

        /**
         * Adds nothing to the request, so only the URL distinguishes it.
         */
        @Override
        protected void reqParams(PostRequest<String> request) {

        }

        @Override
        protected void parasSuccessJson(String json) {
            try {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<ExpressCompany> mExpressCompanies = new ArrayList<>();
                    // Flattens the groups in order, and every company in group i gets headerId i
                    // as its group key. For example, data [{list:[a,b]},{list:[c]}] gives a and b
                    // headerId 0, and c headerId 1.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray companyArray = jsonArray.getJSONObject(i).getJSONArray("list");
                        // A group with an empty list adds nothing. If every group is empty, the
                        // adapter is still set with no rows instead of showing the empty view.
                        if (companyArray != null && companyArray.length() > 0) {
                            for (int j = 0; j < companyArray.length(); j++) {
                                // fastjson parses each company from its JSON text, and headerId is
                                // set from the group index afterwards.
                                ExpressCompany ec = JSON.parseObject(companyArray.getString(j), ExpressCompany.class);
                                ec.headerId = i;
                                mExpressCompanies.add(ec);
                            }
                        }
                    }
                    // Each parsed success installs a fresh adapter, replacing any earlier one.
                    final StickExpressListAdapter adapter = new StickExpressListAdapter(mContext, mExpressCompanies, R.layout.item_stick);
                    stickyListHeadersListView.setAdapter(adapter);
                    stickyListHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            ExpressCompany bean= (ExpressCompany) adapter.getItem(position);
                            Intent intent=new Intent();
                            intent.putExtra("express",bean.express);
                            intent.putExtra("name",bean.name);
                            // The caller receives the company's express and name fields under the
                            // same keys, with result code 200.
                            setResult(200,intent);
                            finish();
                        }
                    });
                } else {
                    // The empty view appears when "data" itself has no groups or cannot be parsed.
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A group without a "list" array throws as well, so one bad group empties the
                // whole screen rather than being skipped.
                showEmpty();
            }
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_state_layout;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("快递公司");
        // The activity keeps only the title and the frame, while loading and selection run inside
        // the added ContentView.
        frameLayout.addView(new ContentView(this));
    }
}
