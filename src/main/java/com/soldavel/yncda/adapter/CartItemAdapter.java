/*
 * Binds each cart entry to a row showing its image, name, price, option and quantity, and lets the
 * user toggle the entry's selection or change its quantity by one. Each tap posts a request
 * through NetRequest. When JsonUtils reports a success code, the callback updates the CartBean in
 * place and rewrites the shared total-price label from the response's data.totalprice. The bean is
 * not changed before that success callback, so a request that reports failure leaves the row as it
 * was and shows the returned message as a toast.
 */
package com.soldavel.yncda.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.CartBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 购物车 item 适配器
 */
public class CartItemAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    /**
     * Total-price label owned by the enclosing screen; each successful toggle or quantity change
     * overwrites it with "￥ " plus the server's totalprice.
     */
    private TextView totalpriceTv;


    public CartItemAdapter(int layoutResId, @Nullable List<CartBean> data, TextView totalpriceTv) {
        super(layoutResId, data);
        this.totalpriceTv =totalpriceTv;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartBean item) {
        GlideUtils.load(item.thumb, (ImageView) helper.getView(R.id.logo));
        helper.setText(R.id.name_tv, item.title)
                .setText(R.id.price, "￥ " + item.marketprice)
                .setText(R.id.desc, item.optiontitle);

        final TextView totalTv = helper.getView(R.id.id_total_tv);
        totalTv.setText(String.valueOf(item.total));
        ImageView cheIcon = helper.getView(R.id.id_check_iv);
        LinearLayout llCheck = helper.getView(R.id.id_check_ll);
        // selected is read as a 1/0 flag; any other value sets no icon here.
        if (item.selected == 1) {
            cheIcon.setImageResource(R.mipmap.radio_icon_check);
        } else if (item.selected == 0) {
            cheIcon.setImageResource(R.mipmap.radio_icon_normal);
        }
        llCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeCartState(item);
            }
        });
        helper.getView(R.id.id_reduce_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A decrement is ignored at quantity 1, so a request never asks for less than 1:
                // total 2 sends 1, and total 1 sends nothing.
                if (item.total > 1) {
                    cartUpdate(false, item, totalTv);
                }
            }
        });
        helper.getView(R.id.id_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cartUpdate(true, item, totalTv);
            }
        });
    }

    /**
     * 修改购物车商品选中状态
     *
     */
    private void changeCartState(final CartBean item) {
        PostRequest request = NetRequest.getStringPostRequest(Urls.URL_CHANGE_CART_STATE);
        // Tags the request with the adapter's context, the key OkGo uses to cancel requests by
        // tag.
        request.tag(mContext);
        // Sends the flipped flag rather than the current one: selected 1 posts select=0, and
        // anything else posts 1.
        request.params("id", item.id).params("select", (item.selected == 1) ? 0 : 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String resultStr) {
                        // The same flip is applied locally only after success, and
                        // notifyDataSetChanged rebinds the rows so the check icon follows it.
                        item.selected = (item.selected == 1) ? 0 : 1;
                        notifyDataSetChanged();
                        try {
                            JSONObject json = new JSONObject(resultStr);
                            // Throws if data or totalprice is absent; the exception is only
                            // printed, so the old total stays on screen while the selection change
                            // remains applied.
                            double totalprice = json.getJSONObject("data").getDouble("totalprice");
                            totalpriceTv.setText("￥ " + totalprice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultCodeFalse(String resultStr) {
                        ToasUtils.showToastMessage(resultStr);
                    }


                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }


    /**
     * 更改购物车商品数量
     *
     * @param isAdd true 加一，false 减一
     */
    private void cartUpdate(final boolean isAdd, final CartBean item, final TextView totalTv) {
        // The new quantity is derived from item.total at tap time: total 3 with isAdd false sends
        // 2.
        int total = item.total;
        if (isAdd) {
            total = total + 1;
        } else {
            total = total - 1;
        }
        // Copied into a final local because the anonymous callback below cannot capture the
        // reassigned total.
        final int sentTotal = total;
        PostRequest request = NetRequest.getStringPostRequest(Urls.URL_CART_UPDATE);
        request.tag(mContext);
        request.params("id", item.id)
                .params("total", total)
                .params("optionid", item.optionid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String resultStr) {
                        // Copies the value that was sent rather than applying ±1 to the current
                        // item.total.
                        item.total = sentTotal;
                        // Writes straight into the quantity view captured at bind time instead of
                        // calling notifyDataSetChanged, so only this row's text changes.
                        totalTv.setText(String.valueOf(item.total));
                        try {
                            JSONObject json = new JSONObject(resultStr);
                            double totalprice = json.getJSONObject("data").getDouble("totalprice");
                            totalpriceTv.setText("￥ " + totalprice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void resultCodeFalse(String resultStr) {
                        // On a failure code, the message is shown and item.total keeps its old
                        // value.
                        ToasUtils.showToastMessage(resultStr);
                    }


                });
            }
        });

    }
}
