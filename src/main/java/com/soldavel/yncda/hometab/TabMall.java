/*
 * Shows the mall home tab: one POST to the index endpoint fills a banner, a centre block of sale
 * images and notices, and a grouped list. startLoadData, reload and pull-to-refresh all go through
 * requestNetData. Its success path switches to the success view and then parses each section of
 * the reply, while a network failure hands the response code to showError. The list adapter is
 * kept across requests, so later replies refresh the same list instead of rebuilding it.
 */
package com.soldavel.yncda.hometab;

import android.content.Context;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MallListAdapter;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.bean.MallGroupsBean;
import com.soldavel.yncda.bean.Notice;
import com.soldavel.yncda.bean.SaleBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.TabMallCenterLayout;
import com.soldavel.yncda.utils.JsonUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */

public class TabMall extends BaseStateLayout {
    /**
     * These views are filled by TabMall_ViewBinding from the inflated layout; they are null before
     * that binding runs and again after unbind.
     */
    @BindView(R.id.id_mall_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.id_mall_banner)
    CustomBanner customBanner;
    @BindView(R.id.id_mall_djs)
    TabMallCenterLayout tabMallCenterLayout;
    @BindView(R.id.id_mall_lv)
    CustomListView customListView;

    /**
     * Created on the first reply that carries a non-empty groups array and reused afterwards, so
     * later replies only swap its data.
     */
    private MallListAdapter listAdapter;


    public TabMall(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void initSuccessView() {
        // Starts the centre layout's timer with the same value for both arguments, then wires the
        // pull-to-refresh behaviour.
        tabMallCenterLayout.startTime(18000000L, 18000000L);

        initListener();
    }

    @Override
    protected void startLoadData() {
        // The first load and a retry after an error issue the same request; nothing tells them
        // apart.
        requestNetData();
    }


    @Override
    protected void reload() {
        requestNetData();
    }

    private void initListener() {
        // Only pull-down refresh is used; load-more is switched off because the whole page comes
        // from a single non-paged request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestNetData();
                // finishRefresh runs right after the request is queued, not when it returns, so
                // the refresh header closes before the new data arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * Public hook for the owner to stop the banner's pending callbacks; nothing in this class
     * calls it.
     */
    public void removeBannerCallback() {
        customBanner.removeCallBack();
    }


    private void requestNetData() {
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_SC_INDEX);
        // Tagging with mContext lets OkGo cancel this request together with others tagged with the
        // same context.
        request.tag(mContext)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The success view is shown before the result code is checked, so it is
                        // shown for error codes too, before resultCodeFalse runs.
                        showSuccessView();
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                try {
                                    // All four sections share one try block, and org.json's
                                    // getJSONArray throws when a key is missing or is not an
                                    // array. A missing section therefore skips every section after
                                    // it, while sections already applied stay applied.
                                    JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                                    Gson gson = new Gson();
                                    //bannner数据
                                    JSONArray mBannerArray = jsonObject.getJSONArray("banner");
                                    // An empty array leaves the banner as it was instead of
                                    // clearing it; the same holds for the sale, notice and groups
                                    // sections below.
                                    if (mBannerArray != null && mBannerArray.length() > 0) {
                                        List<BannerBean> banners = new ArrayList<>();
                                        for (int i = 0; i < mBannerArray.length(); i++) {
                                            // Each element is turned back into a JSON string with
                                            // getString and parsed by Gson into the bean.
                                            banners.add(gson.fromJson(mBannerArray.getString(i), BannerBean.class));
                                        }
                                        customBanner.refreshBanner(banners);
                                    }
                                    //中间图片数据
                                    JSONArray mCenterDataArray = jsonObject.getJSONArray("sale");
                                    if (mCenterDataArray != null && mCenterDataArray.length() > 0) {
                                        List<SaleBean> mCenterList = new ArrayList<>();
                                        for (int i = 0; i < mCenterDataArray.length(); i++) {
                                            mCenterList.add(gson.fromJson(mCenterDataArray.getString(i), SaleBean.class));
                                        }
                                        tabMallCenterLayout.refreshCenterImgData(mCenterList);
                                    }
                                    //公告数据
                                    JSONArray mCenterNoticeArray = jsonObject.getJSONArray("notice");
                                    if (mCenterNoticeArray != null && mCenterNoticeArray.length() > 0) {
                                        List<Notice> mNoticeList = new ArrayList<>();
                                        for (int i = 0; i < mCenterNoticeArray.length(); i++) {
                                            mNoticeList.add(gson.fromJson(mCenterNoticeArray.getString(i), Notice.class));
                                        }
                                        tabMallCenterLayout.refreshCenterNoticeData(mNoticeList);
                                    }
                                    //listView数据
                                    JSONArray jsonArrayList = jsonObject.getJSONArray("groups");
                                    if (jsonArrayList != null && jsonArrayList.length() > 0) {
                                        List<MallGroupsBean> mGroupLists = new ArrayList<>();
                                        for (int i = 0; i < jsonArrayList.length(); i++) {
                                            mGroupLists.add(gson.fromJson(jsonArrayList.getString(i), MallGroupsBean.class));
                                        }
                                        // The first non-empty groups reply creates and attaches
                                        // the adapter; later ones replace its data through
                                        // refreshListData.
                                        if (listAdapter == null) {
                                            listAdapter = new MallListAdapter(mContext, mGroupLists, R.layout.item_mall_recycle);
                                            customListView.setAdapter(listAdapter);
                                        } else {
                                            listAdapter.refreshListData(mGroupLists);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only logged; the success view stays
                                    // shown with the earlier content.
                                    e.printStackTrace();
                                }
                            }


                            @Override
                            public void resultCodeFalse(String errorMessage) {
                                // The error message from the reply is passed on as the base
                                // layout's error text.
                                setErrorTextContent(errorMessage);
                            }
                        });


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                        // The refresh header is closed here as well, then the failed response's
                        // code goes to showError.
                        showError(response.code());
                    }
                });

    }


    @Override
    protected int layoutId() {
        // Layout inflated for the success state; its ids must match those looked up in
        // TabMall_ViewBinding.
        return R.layout.tab_mall;
    }
}
