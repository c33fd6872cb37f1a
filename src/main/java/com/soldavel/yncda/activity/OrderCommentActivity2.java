/*
 * Builds the 评价 screen for a course order. It also owns parse, which OrderCommentActivity reuses
 * to read goods. A BaseStateLayout body posts the orderid extra to the order-comments URL and
 * turns data.list into Goods objects. It shows them in a vertical RecyclerView through one
 * OrderCommentAdapter2, which is created on the first success and refreshed on later loads.
 * onActivityResult passes photo-picker results to whichever grid adapter that adapter holds as
 * current.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.OrderCommentAdapter2;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价 of a course order ("orderid" extra): each goods of the order is rated on 老师, 课程, 场地 and
 * 服务 and commented on its own; a reviewed goods shows its review.
 */
public class OrderCommentActivity2 extends BaseActivity {
    /**
     * Set in initView; onActivityResult reaches the adapter through it.
     */
    ContentView contentView;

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
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("评价");
        ((FrameLayout) findViewById(R.id.content)).addView(contentView = new ContentView(this));
    }

    /**
     * The photo pickers answer here; the row whose grid was tapped last uploads them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before the first successful load adapter is null. With no current grid adapter the
        // result is ignored.
        if (contentView.adapter != null && contentView.adapter.currentSelectGridAdapter != null) {
            contentView.adapter.currentSelectGridAdapter.activityResult(requestCode, resultCode, data);
        }
    }

    public class ContentView extends BaseStateLayout {
        RecyclerView recyclerView;
        OrderCommentAdapter2 adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected void initSuccessView() {
            recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        /**
         * The goods of the order with their reviews (order/comment).
         */
        public void requestNetData() {
            // Serves both the first load and reload. orderid is 0 when the extra is absent.
            NetRequest.getStringPostRequest(Urls.URL_ORDER_COMMENTS).tag(OrderCommentActivity2.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String data) {
                                    // The success state is shown before parsing. A malformed reply
                                    // leaves the previous list, or an empty screen, and only
                                    // prints the exception.
                                    showSuccessView();
                                    try {
                                        List<Goods> list = parse(data);
                                        // Creating the adapter only once keeps its current grid
                                        // adapter valid for onActivityResult. Later loads call
                                        // refreshRecycleData on the same instance.
                                        if (adapter == null) {
                                            recyclerView.setAdapter(adapter = new OrderCommentAdapter2(mContext, list,
                                                    getIntent().getIntExtra("orderid", 0), ContentView.this));
                                        } else {
                                            adapter.refreshRecycleData(list);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    // The server's message is shown as the error text.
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
    }

    /**
     * Package-private and static so OrderCommentActivity can call it without an instance. It
     * throws JSONException when data, data.list or an element is missing, and both callers catch
     * and print it.
     */
    static List<Goods> parse(String data) throws JSONException {
        // Expects a reply like {"data":{"list":[...]}}. Any other shape throws before anything is
        // added.
        JSONArray array = new JSONObject(data).getJSONObject("data").getJSONArray("list");
        List<Goods> list = new ArrayList<>();
        // Each element is read back as a JSON string and handed to Gson, so the list keeps the
        // server's order. For example, a list of two objects yields two Goods, and an empty array
        // yields an empty list.
        for (int i = 0; i < array.length(); i++) {
            list.add(GsonUtils.getInstance().fromJson(array.getString(i), Goods.class));
        }
        return list;
    }
}
