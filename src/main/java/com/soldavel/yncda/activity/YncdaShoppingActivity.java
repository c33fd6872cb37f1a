/*
 * Shopping home that fills three widgets from a single Urls.URL_TRYG response: a ViewPager of sale
 * banners, a category grid and a grid of recommended goods. ContentView is a BaseStateLayout whose
 * startLoadData and reload both call requestNetData. On resultCodeTrue that request shows the
 * success view and hands the data object to refreshUi. On resultCodeFalse it puts the message into
 * the error text, and on a transport error it calls showError with the response code. refreshUi
 * parses each section with Gson, sets its adapter and wires the grid taps to
 * MallSearchListActivity or GoodsDetailActivity.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.TrGrid1Adapter;
import com.soldavel.yncda.adapter.TrGrid2Adapter;
import com.soldavel.yncda.adapter.TrShopingVpAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.CategoryBean;
import com.soldavel.yncda.bean.RecomBean;
import com.soldavel.yncda.bean.SaleBannerBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天润易购: sale pages (each with up to two goods), the goods categories (→ the goods list of that
 * category) and recommended goods (→ goods detail), all from one request.
 */
public class YncdaShoppingActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_yncda_shopping;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("天润易购");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends BaseStateLayout {

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_yncda_shopping;
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            // A retry repeats the whole request, so all three widgets are rebuilt from the new
            // response.
            requestNetData();
        }

        private void requestNetData() {
            // Tagged with the activity, not the layout, so requests can be found through the
            // activity object.
            NetRequest.getStringPostRequest(Urls.URL_TRYG).tag(YncdaShoppingActivity.this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    // The success view is shown before parsing, so if refreshUi
                                    // throws partway, the widgets set before the failure stay
                                    // visible and the later ones stay empty.
                                    showSuccessView();
                                    try {
                                        // Only the data object is passed on; a missing data key
                                        // throws here and is caught and logged below.
                                        refreshUi(new JSONObject(json).getJSONObject("data"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    setErrorTextContent(msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            showError(response.code());
                        }
                    });
        }

        private void refreshUi(JSONObject data) throws JSONException {
            Gson gson = new Gson();
            // getString returns the sale array as JSON text, which Gson parses with the TypeToken;
            // a missing key throws JSONException before any later widget is set.
            List<SaleBannerBean> sale = gson.fromJson(data.getString("sale"), new TypeToken<List<SaleBannerBean>>() {
            }.getType());
            ((ViewPager) findViewById(R.id.id_tr_vp)).setAdapter(new TrShopingVpAdapter(mContext, sale));

            // category is final so the click listener can read it, and the tapped position indexes
            // the same list the grid adapter shows.
            final List<CategoryBean> category = gson.fromJson(data.getString("category"), new TypeToken<List<CategoryBean>>() {
            }.getType());
            GridView grid1 = findViewById(R.id.id_tr_grid1);
            grid1.setAdapter(new TrGrid1Adapter(mContext, category, R.layout.item_tr_grid1));
            grid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mContext, MallSearchListActivity.class);
                    // Example: tapping the third cell passes category.get(2).id as the cate extra.
                    intent.putExtra("cate", category.get(i).id);
                    startActivity(intent);
                }
            });

            // recom is final for the same reason as category: its listener looks the tapped goods
            // up by position.
            final List<RecomBean> recom = gson.fromJson(data.getString("recom"), new TypeToken<List<RecomBean>>() {
            }.getType());
            GridView grid2 = findViewById(R.id.id_tr_grid2);
            grid2.setAdapter(new TrGrid2Adapter(mContext, recom, R.layout.item_tr_grid2));
            grid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // Example: tapping the first cell passes recom.get(0).id as the id extra.
                    intent.putExtra("id", recom.get(i).id);
                    startActivity(intent);
                }
            });
        }
    }
}
