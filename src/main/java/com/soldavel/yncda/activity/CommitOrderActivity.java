/*
 * Order confirmation screen: ContentView loads a draft order (CreateOrderBean) from the
 * create-order URL, either from the cart or from the single-goods extras, and lists it by shop.
 * Depending on the draft, it adds an address header that opens the address manager, and a footer
 * with contact fields and verifying shops. The chosen address lives in static fields, so
 * clearHeaderView and editAddressSaveHeaderViewRefresh can update the header from outside;
 * onActivityResult does the same for request 100. commit() checks the required inputs, packs the
 * goods and per-shop remarks as JSON, and opens PaymentActivity with the new order id. onDestroy
 * resets the static fields.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.CartRecycleAdapter;
import com.soldavel.yncda.adapter.VerifyStoreRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.CommitGoods;
import com.soldavel.yncda.bean.CommitRemark;
import com.soldavel.yncda.bean.CreateOrderBean;
import com.soldavel.yncda.bean.CreateOrderListItemBean;
import com.soldavel.yncda.bean.ReceiveAddress;
import com.soldavel.yncda.bean.Remark;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.configure.Constant;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单: the goods of the cart's selected lines ("is_from_cart") or of one goods ("goodsid",
 * "total", and "optionid" when "haveSpec"), by shop with a remark each; the delivery address (from
 * RecrvingAddressManagerActivity) when goods are sent, the contact and the verifying shops when
 * courses are bought. Submitting creates the order and opens its payment.
 */
public class CommitOrderActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("确认订单");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    /**
     * The chosen address (-1581: none). Static like the header views below, so that the address
     * list can reset or refresh the header (clearHeaderView, editAddressSaveHeaderViewRefresh).
     */
    public static int addressId = Constant.INIT_VAULE;
    /**
     * These header views are captured when the address header is inflated. They stay null when the
     * draft needs no address, which is why the static methods return early on a null addressRl.
     */
    private static RelativeLayout addressRl, editAddressRl;
    private static TextView lxrMobileTv, addressTv;

    /**
     * Forgets the chosen address and switches the header to its add-address state. addressId is
     * reset even when no header exists, so commit() will ask for an address.
     */
    public static void clearHeaderView() {
        addressId = Constant.INIT_VAULE;
        if (addressRl == null) return;
        addressRl.setVisibility(View.GONE);
        editAddressRl.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the filled address row and hides the add row. The contact line is name and mobile
     * separated by three spaces, and the address line is province-city-area, two spaces, then the
     * street. With no header, the call returns before changing anything, including addressId.
     */
    public static void editAddressSaveHeaderViewRefresh(ReceiveAddress address) {
        if (addressRl == null) return;
        addressRl.setVisibility(View.VISIBLE);
        editAddressRl.setVisibility(View.GONE);
        addressId = address.id;
        lxrMobileTv.setText(address.realname + "   " + address.mobile);
        addressTv.setText(address.province + "-" + address.city + "-" + address.area + "  " + address.address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the address manager started from the header. Only result 200 carries an
        // address, so backing out leaves the current choice.
        if (requestCode == 100 && resultCode == 200) {
            editAddressSaveHeaderViewRefresh((ReceiveAddress) data.getSerializableExtra("address"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The statics outlive the activity, so clearing them drops references to destroyed views
        // and keeps the next order from starting with this order's address.
        addressId = Constant.INIT_VAULE;
        addressRl = null;
        editAddressRl = null;
        lxrMobileTv = null;
        addressTv = null;
    }

    class ContentView extends BaseStateLayout {
        /**
         * Draft order from the last successful load. commit() reads its flags and lines, and the
         * commit button is only wired in refreshUi after this is set.
         */
        private CreateOrderBean bean;
        /**
         * These fields are assigned only when bean.isverify is true, and commit() reads them only
         * under that flag.
         */
        private EditText nameEdit, mobileEdit;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_commit_order;
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        private void requestNetData() {
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_CREAT_ORDER).tag(CommitOrderActivity.this);
            // From the cart, no goods parameters are sent. A direct buy sends goodsid and total
            // (default 1), plus optionid only when haveSpec is set.
            if (!getIntent().getBooleanExtra("is_from_cart", false)) {
                request.params("goodsid", getIntent().getIntExtra("goodsid", 0))
                        .params("total", getIntent().getIntExtra("total", 1));
                if (getIntent().getBooleanExtra("haveSpec", false)) {
                    request.params("optionid", getIntent().getIntExtra("optionid", 0));
                }
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String json) {
                            // The success view is shown before parsing, so a malformed data field
                            // leaves an unfilled layout with only a logged stack trace.
                            showSuccessView();
                            try {
                                bean = GsonUtils.getInstance().fromJson(new JSONObject(json).getString("data"), CreateOrderBean.class);
                                refreshUi();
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
                    // HTTP failures hand the response code to the state layout's error view.
                    showError(response.code());
                }
            });
        }

        /**
         * Fills the total price and the shop list from bean; the address header and the verify
         * footer are added only when their flags are set.
         */
        private void refreshUi() {
            ((TextView) findViewById(R.id.id_cost_price_tv)).setText("￥ " + bean.realprice);
            RecyclerView recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, 0, 20, ContextCompat.getColor(mContext, R.color.gray)));
            CartRecycleAdapter adapter = new CartRecycleAdapter(R.layout.item_order_recycle, bean.list);
            recyclerView.setAdapter(adapter);
            // The static header views are captured before the state is chosen, so
            // editAddressSaveHeaderViewRefresh or clearHeaderView finds them. A default address in
            // the draft is shown straight away.
            if (bean.needaddress) {
                View header = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_address_header, null);
                adapter.addHeaderView(header);
                addressRl = header.findViewById(R.id.id_address_rl);
                editAddressRl = header.findViewById(R.id.id_edit_address_rl);
                lxrMobileTv = header.findViewById(R.id.lxr_tv);
                addressTv = header.findViewById(R.id.address_tv);
                if (bean.address != null) {
                    editAddressSaveHeaderViewRefresh(bean.address);
                } else {
                    clearHeaderView();
                }
                header.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, RecrvingAddressManagerActivity.class);
                        // The address manager is opened with itemCanClick set and request code
                        // 100, which is the code onActivityResult matches.
                        intent.putExtra("itemCanClick", true);
                        CommitOrderActivity.this.startActivityForResult(intent, 100);
                    }
                });
            }
            if (bean.isverify) {
                View verifyView = LayoutInflater.from(mContext).inflate(R.layout.layout_verify_store, null);
                adapter.addFooterView(verifyView);
                nameEdit = verifyView.findViewById(R.id.id_verify_name);
                mobileEdit = verifyView.findViewById(R.id.id_verify_mobile);
                TextView storeCountTv = verifyView.findViewById(R.id.id_store_count_tv);
                // Shows the shop count, e.g. 共3家门店>, while the inline list below shows
                // bean.stores.list.
                storeCountTv.setText("共" + bean.stores.total + "家门店>");
                storeCountTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VerifyStoreListActivity.class);
                        // The store list opens for the first goods of the first shop group, so the
                        // draft must have at least one group with at least one goods.
                        intent.putExtra("goodsid", bean.list.get(0).goods.get(0).goodsid);
                        startActivity(intent);
                    }
                });
                RecyclerView storeRecycleView = verifyView.findViewById(R.id.id_store_recycle);
                storeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                storeRecycleView.setAdapter(new VerifyStoreRecycleAdapter(R.layout.item_store_call, bean.stores.list));
            }
            findViewById(R.id.id_commit_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commit();
                }
            });
        }

        /**
         * Checks the address, then the contact; sends the goods and remarks of every shop.
         */
        private void commit() {
            // Checks run in order (address, name, mobile), and each stops with a toast. addressId
            // is the static choice, so a draft address shown by refreshUi counts as chosen.
            if (bean.needaddress && addressId == Constant.INIT_VAULE) {
                ToasUtils.showToastMessage("请添加收货地址");
                return;
            }
            if (bean.isverify && TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                ToasUtils.showToastMessage("姓名不能为空");
                return;
            }
            if (bean.isverify && !CallPhoneUtils.isPhone(mobileEdit.getText().toString().trim())) {
                ToasUtils.showToastMessage("请填写正确的手机号码");
                return;
            }
            CommitGoods commitGoods = new CommitGoods();
            CommitRemark commitRemark = new CommitRemark();
            // Flattens every shop's goods into one list and builds one remark per shop, keyed by
            // the shop id. For example, two shops with 2 and 1 goods give 3 goods and 2 remarks.
            for (CreateOrderListItemBean item : bean.list) {
                commitGoods.goods.addAll(item.goods);
                Remark remark = new Remark();
                remark.merchid = item.id;
                remark.remark = item.remark;
                commitRemark.remarks.add(remark);
            }
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_COMMIT_ORDER).tag(CommitOrderActivity.this)
                    .params("goods", GsonUtils.getInstance().toJson(commitGoods))
                    .params("remarks", GsonUtils.getInstance().toJson(commitRemark))
                    .params("is_from_cart", String.valueOf(getIntent().getBooleanExtra("is_from_cart", false)));
            // addressid and the contact fields are sent only when the draft's flags ask for them.
            if (bean.needaddress) request.params("addressid", addressId);
            if (bean.isverify) {
                request.params("realname", nameEdit.getText().toString().trim())
                        .params("mobile", mobileEdit.getText().toString().trim());
            }
            WaitDialog.show(CommitOrderActivity.this, "提交中...");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaitDialog.dismiss();
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String json) {
                            try {
                                Intent intent = new Intent(mContext, PaymentActivity.class);
                                intent.putExtra("orderid", new JSONObject(json).getJSONObject("data").getInt("orderid"));
                                startActivity(intent);
                                // The confirm screen finishes after the payment screen starts, so
                                // going back from payment does not return here.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
                    // Checks connectivity at the moment of the error, to tell an offline device
                    // apart from other failures.
                    ToasUtils.showToastMessage(getResources().getString(NetworkUtil.checkedNetWork(mContext) ? R.string.msg_error : R.string.msg_no_network));
                }
            });
        }
    }
}
