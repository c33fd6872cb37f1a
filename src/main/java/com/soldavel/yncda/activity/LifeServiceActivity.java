/*
 * Shows the life-service screen with a banner, a category grid and a store grid, all filled from
 * one refresh response through the refresh/load-more base. A refresh rebuilds every section whose
 * array is non-empty. Load more only adds stores to the existing store adapter. Tapping a category
 * opens CitySearchListActivity and tapping a store opens StoreDetailActivity.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CategoryGridAdapter;
import com.soldavel.yncda.adapter.LifeServiceGridAdapter;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生活服务界面
 */
public class LifeServiceActivity extends BaseStateRefreshLoadActivity {
    /**
     * Set in mainView and used by onDestroy to stop the banner.
     */
    private ContentView contentView;


    @Override
    protected BaseRefreshLoadLayout mainView() {
        contentView = new ContentView(this);
        return contentView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on mainView having created contentView earlier.
        contentView.removeHandCallback();
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected String setTopTitle() {
        return "生活服务";
    }

    class ContentView extends BaseRefreshLoadLayout{
        @BindView(R.id.id_ls_banner) CustomBanner customBanner;
        @BindView(R.id.id_ls_funitem_grid)CustomGridView customFuncGridView;
        @BindView(R.id.id_lf_grid) CustomGridView customGridView;
        private CategoryGridAdapter cateGridAdapter;
        private LifeServiceGridAdapter storeGridAdapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return Urls.URL_LIFE_SERVICE;
        }

        @Override
        protected void params(PostRequest<String> postRequest) {

        }

        @Override
        protected void refreshScuuess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // All three arrays are read before any view changes, so if one is missing the
                // JSONException leaves every section as it was.
                JSONArray banner = data.getJSONArray("banner");
                JSONArray category = data.getJSONArray("category");
                JSONArray stores = data.getJSONArray("stores");
                Gson gson = new Gson();
                // Each section only changes when its array is non-empty; an empty array keeps the
                // earlier content.
                if(banner != null && banner.length() > 0){
                    List<BannerBean> banners = new ArrayList<>();
                    for (int i = 0; i < banner.length(); i++) {
                        banners.add(gson.fromJson(banner.getString(i),BannerBean.class));
                    }
                    customBanner.refreshBanner(banners);
                }
                if(category != null && category.length() > 0){
                    List<CategoryBean> categoryBeans = new ArrayList<>();
                    for (int i = 0; i < category.length(); i++) {
                        categoryBeans.add(gson.fromJson(category.getString(i),CategoryBean.class));
                    }
                    // Builds a new category adapter and click listener on every refresh.
                    initFunItemGrid(categoryBeans);
                }
                if(stores != null && stores.length() > 0){
                    List<Store> lists = new ArrayList<>();
                    for (int i = 0; i < stores.length(); i++) {
                        lists.add(gson.fromJson(stores.getString(i),Store.class));
                    }
                    // Replaces the store adapter on every refresh, so load more then appends to
                    // the new one.
                    initGrid(lists);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void loadMoreSuccess(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // Load more reads only "stores"; the banner and categories stay unchanged.
                JSONArray arr = data.getJSONArray("stores");
                Gson gson = new Gson();
                if (arr != null && arr.length() > 0) {
                    List<Store> stores = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        stores.add(gson.fromJson(arr.getString(i),Store.class));
                    }
                    // A page that arrives before any refresh has built the store adapter is
                    // dropped.
                    if (storeGridAdapter != null){
                        storeGridAdapter.addData(stores);
                    }
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                // A malformed page is only logged, and load-more is not marked finished.
                e.printStackTrace();
            }
        }

        @Override
        protected void startLoadData() {
            // The first load is a refresh, which fills all three sections.
            autoRefresh();
        }

        private void initFunItemGrid(List<CategoryBean> data){
            cateGridAdapter = new CategoryGridAdapter(mContext,data,R.layout.item_city_grid);
            customFuncGridView.setAdapter(cateGridAdapter);
            customFuncGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(LifeServiceActivity.this,CitySearchListActivity.class);
                    // Passes the category's id and catename as the "id" and "title" extras.
                    intent.putExtra("id",cateGridAdapter.getItem(position).id);
                    intent.putExtra("title",cateGridAdapter.getItem(position).catename);
                    mContext.startActivity(intent);
                }
            });
        }

        private void initGrid(List<Store> data){
            storeGridAdapter = new LifeServiceGridAdapter(mContext,data,R.layout.item_service_grid);
            customGridView.setAdapter(storeGridAdapter);
            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(LifeServiceActivity.this,StoreDetailActivity.class);
                    // The tapped position indexes the adapter's current list, so it matches what
                    // the grid shows.
                    intent.putExtra("id",storeGridAdapter.getItem(position).id);
                    mContext.startActivity(intent);
                }
            });
        }

        /**
         * Called from the activity's onDestroy.
         */
        public void removeHandCallback(){
            customBanner.removeCallBack();
        }

        @Override
        protected int successLayoutId() {
            // Inflated as the success view and must contain the three ids the binding looks up.
            return R.layout.activity_lifeservice;
        }
    }
}
