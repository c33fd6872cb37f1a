/*
 * Shows the shopping cart inside a state layout and lets the user remove selected items or go to
 * checkout. ContentView loads the cart from the server, parses it into ShopCart groups and builds
 * the adapter. That adapter field is shared with the activity, whose manage click reads the
 * selected items from it. Removal asks for confirmation, posts the comma-joined ids, and on
 * success reloads the list through the same ContentView request. Paying opens CommitOrderActivity
 * with a flag saying the order comes from the cart.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MyCartRecyclerAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.CartBean;
import com.soldavel.yncda.bean.ShopCart;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity {


    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;
    /**
     * Created in initView and kept so the removal callback can reload the list.
     */
    private ContentView contentView;
    /**
     * Set by ContentView.refreshUi on each load that returns items; it stays null until the first
     * such load, and until then the manage click does nothing.
     */
    private MyCartRecyclerAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("购物车");
        frameLayout.addView(contentView = new ContentView(this));
    }

    /**
     * Buffer for the id list, reused across clicks and cleared at the start of each one.
     */
    StringBuffer sb = new StringBuffer();
    Gson gson = new Gson();

    @OnClick(R.id.id_cart_manage_tv)
    void click(View view) {
        // Emptied first so ids from an earlier click are not sent again.
        sb.delete(0, sb.length());
        if (adapter != null) {
            List<ShopCart> data = adapter.getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    ShopCart shopCart = data.get(i);
                    List<CartBean> carts = shopCart.carts;
                    if (carts != null && carts.size() > 0) {
                        for (CartBean cartBean : carts) {
                            // Collects only items whose selected flag is 1, across every shop
                            // group: ids 5 and 9 give "5,9," with a trailing comma.
                            if (cartBean.selected == 1) {
                                sb.append(cartBean.id).append(",");
                            }
                        }
                    }
                }

                // If nothing is selected, no dialog opens and no request is sent.
                if (sb.length() > 0) {
                    clearCart(sb.toString());
                }

            }
        }


    }

    /**
     * 从购物车中清除商品
     */
    private void clearCart(String arrayIds) {
        // The wait dialog and the request only run on "确定", and
        // "取消" has no listener.
        SelectDialog.show(this, "提示", "确定要从购物车移除所选商品吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WaitDialog.show(CartActivity.this, "移除中...");
                // The whole id string goes as a single "ids" parameter.
                NetRequest.getStringPostRequest(Urls.URL_CLEAR_CART)
                        .params("ids", arrayIds)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                WaitDialog.dismiss();
                                JsonUtils.parasJson(response.body(), CartActivity.this, new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String json) {
                                        // On success the cart is fetched again, so the list and
                                        // total are rebuilt from the server.
                                        contentView.requestNetData();
                                    }

                                    @Override
                                    public void resultCodeFalse(String msg) {
                                        ToasUtils.showToastMessage(msg);
                                    }
                                });
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                WaitDialog.dismiss();
                                // Separates an offline failure from any other error, which gets
                                // the generic removal-failed message.
                                if (!NetworkUtil.checkedNetWork(CartActivity.this)) {
                                    ToasUtils.showToastMessage("网络异常，请重试");
                                    return;
                                }
                                ToasUtils.showToastMessage("移除失败");
                            }
                        });
            }
        }, "取消", null);
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * Cart body placed in the activity's FrameLayout. It fetches the list, switches between the
     * success, empty and error states of BaseStateLayout, and owns the pay button.
     */
    class ContentView extends BaseStateLayout {

        @BindView(R.id.id_recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.id_cost_price_tv)
        TextView totalpriceTv;

        /**
         * Total from the most recent response, shown by refreshUi.
         */
        private double totalprice;
        /**
         * Stops a new divider decoration from being stacked on the list at every reload.
         */
        private boolean hasDivider;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_cart;
        }

        /**
         * The first load and a retry both use the same request.
         */
        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        /**
         * 请求网络数据
         */
        private void requestNetData() {
            // Tagged with the activity; JsonUtils checks the response body before the listener
            // parses it.
            NetRequest.getStringPostRequest(Urls.URL_CART_LIST)
                    .tag(CartActivity.this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), CartActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    // Switches to the content state first; the empty branch below
                                    // then replaces it by calling showEmpty.
                                    showSuccessView();
                                    try {
                                        JSONObject object = new JSONObject(json).getJSONObject("data");
                                        totalprice = object.getDouble("totalprice");
                                        JSONArray jsonArray = object.getJSONArray("list");
                                        // An empty list clears any earlier adapter data and resets
                                        // the label to "￥ 0.0" before the empty state shows; if no
                                        // adapter exists yet, only the empty state is shown.
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            Gson gson = new Gson();
                                            List<ShopCart> mlist = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each element is turned back into a string and
                                                // mapped onto ShopCart on its own.
                                                mlist.add(gson.fromJson(jsonArray.getString(i), ShopCart.class));
                                            }
                                            refreshUi(mlist);
                                        } else {
                                            if (adapter != null) {
                                                adapter.clearAllData();
                                                totalpriceTv.setText("￥ " + 0.0);
                                            }
                                            showEmpty();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    // A reply without the success code puts the server's message
                                    // into the error state text.
                                    setErrorTextContent(msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A request failure shows the error state, keyed by the HTTP status
                            // code.
                            showError(response.code());
                        }
                    });

        }

        /**
         * 刷新UI
         */
        private void refreshUi(List<ShopCart> mlist) {
            totalpriceTv.setText("￥ " + totalprice);
            // Each load sets a fresh vertical layout manager and a fresh adapter, replacing the
            // ones from before.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            //设置分割线
            if (!hasDivider) {
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, ContextCompat.getColor(mContext, R.color.gray)));
                hasDivider = true;
            }
            // The price label is handed to the adapter, and the new adapter is stored in the field
            // that the activity's manage click reads.
            recyclerView.setAdapter(adapter = new MyCartRecyclerAdapter(R.layout.layout_item_cart, mlist, totalpriceTv));
        }

        @OnClick(R.id.id_pay_tv)
        void click(View view) {
            switch (view.getId()) {
                case R.id.id_pay_tv:
                    Intent intent = new Intent(CartActivity.this, CommitOrderActivity.class);
                    // Extra that tells the order screen the order comes from the cart.
                    intent.putExtra("is_from_cart", true);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }


}
