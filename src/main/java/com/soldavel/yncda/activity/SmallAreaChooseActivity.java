/*
 * Lets the user pick a community and returns the choice to the caller. ContentView requests the
 * list with no parameters, maps data.list into SmallCommunity objects, sets each one's headerId
 * from its initials and shows them in a sticky-header list. An empty or unparsable reply shows the
 * empty state; a tap puts the chosen name and id into the result and finishes the screen.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.StickListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.SmallCommunity;
import com.soldavel.yncda.configure.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择小区: the communities under their initials. A tap returns "communityname" and "id" with result
 * code 200 and closes the screen.
 */
public class SmallAreaChooseActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_small_area_choose;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("选择小区");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends NewBaseStateLayout {

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_stick_listview;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_SMALL_AREA_LIST;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
        }

        /**
         * The list comes ordered by initials; rows with the same initial share one header.
         */
        @Override
        protected void parasSuccessJson(String json) {
            try {
                String list = new JSONObject(json).getJSONObject("data").getString("list");
                // The TypeToken carries the element type to Gson, so the list holds SmallCommunity
                // objects rather than maps.
                List<SmallCommunity> communities = new Gson().fromJson(list, new TypeToken<List<SmallCommunity>>() {
                }.getType());
                if (communities.isEmpty()) {
                    showEmpty();
                    return;
                }
                for (SmallCommunity community : communities) {
                    // headerId is the first character of initials, so "ABC" and "Axy" share the
                    // header for 'A'; initials must be non-empty here.
                    community.headerId = community.initials.charAt(0);
                }
                final StickListAdapter adapter = new StickListAdapter(mContext, communities, R.layout.item_stick);
                StickyListHeadersListView listView = findViewById(R.id.id_stick_listview);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The adapter is final so that the listener can read the tapped row from
                        // it.
                        SmallCommunity community = adapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("communityname", community.communityname);
                        intent.putExtra("id", community.id);
                        setResult(200, intent);
                        finish();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }
}
