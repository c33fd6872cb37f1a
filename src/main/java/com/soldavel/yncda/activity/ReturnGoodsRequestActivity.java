/*
 * Asks for a refund, return or exchange on an order. The title, rtype (0, 1 or 2) and orderid come
 * from the intent. The activity forwards photo results to the upload grid, and the ContentView
 * does the work. It loads the shop name, logo and eligible goods for that orderid and rtype, and
 * lists the goods in a ListSqRecycleAdapter that also gets rtype. commit builds a comma-separated
 * goodsid string, requires a reason, and posts it with the description and uploaded image URLs. On
 * success it sets result 200 and finishes.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.adapter.ListSqRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款 / 申请退货 / 申请换货 ("title", "rtype" 0/1/2 and "orderid" extras): the goods of the order
 * that may be asked for (for a return or an exchange the user ticks them), the reason, a
 * description and photos. On success it sets result 200 and closes. OrderDetialActivity starts it
 * as ApplyTkThHhActivity.
 */
public class ReturnGoodsRequestActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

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
        // The title comes entirely from the caller's "title" extra.
        mTitleTv.setText(getIntent().getStringExtra("title"));
        frameLayout.addView(contentView = new ContentView(this));
    }

    /**
     * The camera and the album answer here; the photo grid uploads what they give.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // gridAdapter exists once the success view is built. Until then photo results are ignored.
        if (contentView.gridAdapter != null) {
            contentView.gridAdapter.activityResult(requestCode, resultCode, data);
        }
    }

    class ContentView extends BaseStateLayout {
        RecyclerView recyclerView;
        EditText reasonEdit;
        EditText contentEdit;
        ImageUpLoadGridAdapter gridAdapter;
        /**
         * Replaced by each successful load. commit reads zdyIsCheck on these same Goods objects
         * that the list shows.
         */
        List<Goods> goods;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_return_goods_request;
        }

        @Override
        protected void initSuccessView() {
            recyclerView = findViewById(R.id.id_list_recycleview);
            reasonEdit = findViewById(R.id.id_reason_edit);
            contentEdit = findViewById(R.id.id_content_edit);
            ((CustomGridView) findViewById(R.id.id_gridview)).setAdapter(gridAdapter = new ImageUpLoadGridAdapter(ReturnGoodsRequestActivity.this));
            findViewById(R.id.commit_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commit();
                }
            });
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
         * The goods that may be asked for (refund/refundconfirm).
         */
        private void requestNetData() {
            // orderid and rtype both fall back to 0 when the extras are missing. A missing rtype
            // is therefore treated as a refund everywhere on this screen.
            NetRequest.getStringPostRequest(Urls.URL_GOODS_SH_DETAIL).tag(ReturnGoodsRequestActivity.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0))
                    .params("rtype", getIntent().getIntExtra("rtype", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String data) {
                                    showSuccessView();
                                    try {
                                        // merchname, logo and goods are all required. A missing
                                        // key throws midway, so the shop header may be filled
                                        // while the list is not, and the exception is only
                                        // printed.
                                        JSONObject object = new JSONObject(data).getJSONObject("data");
                                        ((TextView) findViewById(R.id.shop_name_tv)).setText(object.getString("merchname"));
                                        GlideUtils.load(object.getString("logo"), findViewById(R.id.logo));
                                        JSONArray array = object.getJSONArray("goods");
                                        // A fresh list per load. The adapter gets this same list
                                        // object, so ticks made in the list are the ones commit
                                        // sees.
                                        goods = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            goods.add(GsonUtils.getInstance().fromJson(array.getString(i), Goods.class));
                                        }
                                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                                        // rtype is passed to the adapter along with the goods.
                                        recyclerView.setAdapter(new ListSqRecycleAdapter(R.layout.item_sq_goods, goods, getIntent().getIntExtra("rtype", 0)));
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

        /**
         * A refund takes every goods shown; a return or an exchange the ticked ones.
         */
        private void commit() {
            // For example, with goods ids 5 and 9: rtype 0 gives "5,9" whatever is ticked, and
            // rtype 1 with only 9 ticked gives "9". The comma is added only once ids is non-empty.
            StringBuilder ids = new StringBuilder();
            for (Goods g : goods) {
                if (g.zdyIsCheck || getIntent().getIntExtra("rtype", 0) == 0) ids.append(ids.length() > 0 ? "," : "").append(g.goodsid);
            }
            // A refund can only land here when the goods list is empty; a return or exchange lands
            // here when nothing is ticked.
            if (ids.length() == 0) {
                ToasUtils.showToastMessage("请选择要申请售后的商品");
                return;
            }
            // The reason is required. The description is optional and is sent trimmed, even if
            // empty.
            String reason = reasonEdit.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToasUtils.showToastMessage("请填写申请原因");
                return;
            }
            closeSoftware();
            WaitDialog.show(ReturnGoodsRequestActivity.this, "申请提交中...");
            // The post carries orderid, rtype, the comma-joined goodsid, reason, content and the
            // grid's uploaded image URLs.
            NetRequest.getStringPostRequest(Urls.URL_COMMIT_SQ).tag(ReturnGoodsRequestActivity.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0))
                    .params("rtype", getIntent().getIntExtra("rtype", 0))
                    .params("goodsid", ids.toString())
                    .params("reason", reason)
                    .params("content", contentEdit.getText().toString().trim())
                    .params("imgs", gridAdapter.getUploadImgUrlArrays())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            WaitDialog.dismiss();
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String data) {
                                    ToasUtils.showToastMessage("申请已提交");
                                    // Result 200 tells the starting screen the application went
                                    // through.
                                    setResult(200);
                                    finish();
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
                            // The wait dialog is dismissed on both paths before the error toast
                            // for the HTTP code is shown.
                            UIUtils.showErrorToast(ReturnGoodsRequestActivity.this, response.code());
                        }
                    });
        }
    }
}
