/*
 * Shows a paged list of notices; both the endpoint and the title come from the launching intent's
 * "url" and "title" extras. Two recognised title strings each select a colour for the status bar
 * and header, and also a detail link base and background colour used on tap. Any other title gets
 * white colours. ContnetView requests the url and builds the adapter and click handler on the
 * first non-empty refresh. Later refreshes replace or clear the data, and load-more appends to it.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.NewsListAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.Notice;
import com.soldavel.yncda.configure.Urls;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends BaseStateRefreshLoadActivity {

    @Override
    protected BaseRefreshLoadLayout mainView() {
        return new ContnetView(this);
    }

    @Override
    protected String setTopTitle() {
        // Shows whatever the caller put in the "title" extra, which is null when no extra was
        // passed.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int setStatueBarColor() {
        String title=getIntent().getStringExtra("title");
        // The literal comes first in the comparison, so a missing title does not throw; an unknown
        // or missing title falls through to white.
        if("天润头条".equals(title)){
            return R.color.tab_shop_color;
        }else if("小区公告".equals(title)){
            return R.color.tab_area_color;
        }else return R.color.white;
    }

    @Override
    protected int setTopBackgroundColor() {
        String title=getIntent().getStringExtra("title");
        // Uses the same mapping as the status bar, so the header and status bar always share one
        // colour.
        if("天润头条".equals(title)){
            return R.color.tab_shop_color;
        }else if("小区公告".equals(title)){
            return R.color.tab_area_color;
        }else return R.color.white;
    }

    @Override
    protected int setTopImgResId() {
        return R.mipmap.white_back;
    }

    @Override
    protected int setTopTitleColor() {
        return R.color.white;
    }

    class ContnetView extends BaseRefreshLoadLayout {
        @BindView(R.id.id_listview)
        ListView listView;
        /**
         * Created on the first non-empty refresh; its null state decides whether a refresh sets up
         * the list or only replaces data.
         */
        private NewsListAdapter adapter;

        public ContnetView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            // The endpoint is taken unchanged from the intent, so this screen can show any feed
            // whose response holds a data.list array.
            return getIntent().getStringExtra("url");
        }

        @Override
        protected void params(PostRequest<String> request) {
        }

        @Override
        protected void refreshScuuess(String success) {
            try {
                JSONObject object=new JSONObject(success);
                JSONArray array=object.getJSONObject("data").getJSONArray("list");
                if(array!=null&&array.length()>0){
                    Gson gson=new Gson();
                    List<Notice>list=new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        // Each element is read back as a JSON string and parsed by Gson into one
                        // Notice.
                        list.add(gson.fromJson(array.getString(i),Notice.class));
                    }
                    if(adapter==null){
                        adapter=new NewsListAdapter(mContext,list,R.layout.item_news_list);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent=new Intent(NewsListActivity.this,WebDetailActivity.class);
                                String title=getIntent().getStringExtra("title");
                                String url=null;
                                if("天润头条".equals(title)){
                                    // The first title builds the detail url from the shop notice
                                    // base plus the item id, and the second from the news base
                                    // plus the id; each also passes its matching colour as
                                    // "bj_color". Any other title leaves url null and sets no
                                    // colour.
                                    url=Urls.URL_SHOP_GG_DETAIL+adapter.getItem(i).id;
                                    intent.putExtra("bj_color",R.color.tab_shop_color);
                                }else if("小区公告".equals(title)){
                                    url=Urls.URL_NEWS_DETAUL+adapter.getItem(i).id;
                                    intent.putExtra("bj_color",R.color.tab_area_color);
                                }
                                intent.putExtra("url",url);
                                // The detail screen is titled with the tapped item's catename, not
                                // with this list's title.
                                intent.putExtra("title",adapter.getItem(i).catename);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                        // Later refreshes hand the new first page to the existing adapter, keeping
                        // the click listener already set.
                        adapter.refreshData(list);
                    }
                }else{
                    // An empty refresh first clears the rows, if the adapter exists, so old items
                    // do not stay behind the empty state.
                    if(adapter!=null){
                        adapter.clearAllData();
                    }
                    showEmpty();
                }
            } catch (JSONException e) {
                // A malformed response also leads to the empty state, but here the adapter's rows
                // are not cleared.
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String success) {
            try {
                JSONObject object=new JSONObject(success);
                JSONArray array=object.getJSONObject("data").getJSONArray("list");
                if(array!=null&&array.length()>0){
                    Gson gson=new Gson();
                    List<Notice>list=new ArrayList<>();
                    for(int i=0;i<array.length();i++){
                        list.add(gson.fromJson(array.getString(i),Notice.class));
                    }
                    // A page that arrives before the adapter exists is dropped.
                    if(adapter!=null){
                        adapter.addData(list);
                    }
                }else{
                    // An empty page is taken as the end of the data and passed to the base through
                    // finishLoadMoreWithNoMoreData.
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int successLayoutId() {
            return R.layout.activity_news_list;
        }

        @Override
        protected void startLoadData() {
            // The success view is shown first so the list is visible before autoRefresh starts the
            // first refresh.
            showSuccessView();
            autoRefresh();
        }
    }
}
