/*
 * Shows the shipment of one order together with its tracking steps. initView reads an InfoBean
 * from the "bean" extra, fills the header from it and adds ContentView. ContentView's request
 * sends the bean's express and expresssn, and its parasSuccessJson turns data.list into Logistics
 * rows shown in a RecyclerView. An empty list or a reply that cannot be parsed shows the empty
 * state.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.InfoBean;
import com.soldavel.yncda.bean.Logistics;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看物流: the courier and tracking number of an order ("bean" extra, InfoBean) and its tracking
 * steps (Util/express), newest first.
 */
public class SeeLogisticsActivity extends BaseActivity {
    /**
     * Set in initView before ContentView is created, because ContentView's request parameters read
     * it.
     */
    InfoBean bean;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_see_logistics;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        // The extra is required: the lines below read its fields straight away.
        bean = (InfoBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("查看物流");
        GlideUtils.load(bean.logo, findViewById(R.id.logo));
        ((TextView) findViewById(R.id.id_express_tv)).setText("物流公司 : " + bean.expresscom);
        ((TextView) findViewById(R.id.id_expresssn_tv)).setText("运单编号 : " + bean.expresssn);
        ((TextView) findViewById(R.id.id_order_number_tv)).setText("订单编号 : " + bean.ordersn);
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    class ContentView extends NewBaseStateLayout {

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_LOGISTICS_SEARCH;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
            // The request sends express, while the header shows expresscom, which is a different
            // field of the bean.
            request.params("express", bean.express).params("expresssn", bean.expresssn);
        }

        @Override
        protected void parasSuccessJson(String data) {
            try {
                // The elements of data.list are converted one at a time, keeping the order in
                // which the server sends them.
                JSONArray array = new JSONObject(data).getJSONObject("data").getJSONArray("list");
                List<Logistics> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(GsonUtils.getInstance().fromJson(array.getString(i), Logistics.class));
                }
                if (list.isEmpty()) {
                    showEmpty();
                    return;
                }
                RecyclerView recyclerView = findViewById(R.id.recycleview);
                // Vertical and not reversed, so the first element of the list appears at the top.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new BaseQuickAdapter<Logistics, BaseViewHolder>(R.layout.item_logistics, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, Logistics item) {
                        // Each row shows only the step text and its time.
                        helper.setText(R.id.id_step_tv, item.step).setText(R.id.id_time_tv, item.time);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }
    }
}
