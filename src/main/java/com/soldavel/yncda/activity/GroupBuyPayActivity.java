/*
 * Shows a group-buy order built from the JSON in the "message" extra, lets the user pick WeChat
 * (payType 1) or Alipay (payType 2), checks the address and contact fields, and submits the order.
 * initData parses the order into bean and builds the list, with an optional address header, a
 * pay-method footer and an optional store footer. click then either creates the order through
 * commit or, once pay has stored a product_id, asks for payment again through rePay2. Alipay
 * results come back through a listener, while WeChat results are read in onResume from the static
 * WXPayEntryActivity.wxPayResultCode. addressId and the header views are static so other screens
 * can update the header.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.TgCartRecycleAdapter;
import com.soldavel.yncda.adapter.VerifyStoreRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.ReceiveAddress;
import com.soldavel.yncda.bean.TgCreateOrderBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PayUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.wxapi.WXPayEntryActivity;
import com.soldavel.yncda.configure.Constant;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyPayActivity extends BaseActivity {
    @Override
    protected int setContentViewId() {
        return R.layout.activity_group_buy_pay;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.id_cost_price_tv)
    TextView costPriceTv;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected void initView() {
        mTitleTv.setText("订单详情");
    }

    /**
     * Both flags are copied from bean in initData; if parsing fails they stay false and click
     * skips the address and contact checks.
     */
    boolean needaddress;//是否需要收货地址
    boolean isverify;//是否显示门店核销信息
    private TgCreateOrderBean bean;

    @Override
    protected void initData() {
        mContext = this;
        // The extra must be a JSON object whose "data" field holds the order; a JSONException is
        // only logged, leaving bean null and the views unfilled.
        String stringExtra = getIntent().getStringExtra("message");
        try {
            JSONObject js = new JSONObject(stringExtra);
            bean = GsonUtils.getInstance().fromJson(js.getString("data"), TgCreateOrderBean.class);
            needaddress = bean.needaddress;
            isverify = bean.isverify;
            initViewData(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Context mContext;
    private TgCartRecycleAdapter adapter;

    private void initViewData(TgCreateOrderBean bean) {
        costPriceTv.setText("￥ " + bean.realprice);
        // The list, header and footers are built only when the order has at least one item;
        // otherwise only the price is shown.
        if (bean.list != null && bean.list.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(mContext, 0, 20, ContextCompat.getColor(mContext, R.color.gray));
            recyclerView.addItemDecoration(recyclerViewDivider);

            adapter = new TgCartRecycleAdapter(R.layout.item_order_recycle, bean.list);
            recyclerView.setAdapter(adapter);
            // The address header exists only when needaddress is set. It fills the static view
            // fields that onActivityResult and the static helpers update later.
            if (bean.needaddress) {
                View header = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_address_header, null);
                adapter.addHeaderView(header);

                addressRl = header.findViewById(R.id.id_address_rl);
                editAddressRl = header.findViewById(R.id.id_edit_address_rl);
                lxrMobileTv = header.findViewById(R.id.lxr_tv);
                addressTv = header.findViewById(R.id.address_tv);
                // A saved address counts only if both name and mobile are non-empty. Its id then
                // becomes addressId, so click's address check passes; otherwise the edit panel
                // shows and addressId is left unchanged.
                if (bean.address != null && !TextUtils.isEmpty(bean.address.realname) && !TextUtils.isEmpty(bean.address.mobile)) {
                    addressId = bean.address.id;
                    addressRl.setVisibility(View.VISIBLE);
                    editAddressRl.setVisibility(View.GONE);
                    lxrMobileTv.setText(bean.address.realname + "   " + bean.address.mobile);
                    // The address is shown as province-city-area, then two spaces, then the street
                    // address.
                    addressTv.setText(bean.address.province + "-" + bean.address.city + "-" + bean.address.area + "  " + bean.address.address);
                } else {
                    addressRl.setVisibility(View.GONE);
                    editAddressRl.setVisibility(View.VISIBLE);
                }
                // Tapping the header opens the address manager with request code 100;
                // onActivityResult treats result code 200 as a chosen address.
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GroupBuyPayActivity.this, RecrvingAddressManagerActivity.class);
                        intent.putExtra("itemCanClick", true);
                        startActivityForResult(intent, 100);
                    }
                });
            }
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_recycle_pay_footer, null);
            adapter.addFooterView(view);

            ImageView wxIv = view.findViewById(R.id.id_wx_iv);
            ImageView zfbIv = view.findViewById(R.id.id_zfb_iv);

            // Each option sets payType and swaps the checked icon between the two ImageViews
            // captured from the footer.
            view.findViewById(R.id.pay_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 1;
                    wxIv.setImageResource(R.mipmap.radio_icon_check);
                    zfbIv.setImageResource(R.mipmap.radio_icon_normal);
                }
            });
            view.findViewById(R.id.pay_zfb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payType = 2;
                    zfbIv.setImageResource(R.mipmap.radio_icon_check);
                    wxIv.setImageResource(R.mipmap.radio_icon_normal);
                }
            });
            // The store footer is added after the pay footer. Without it nameEdit and mobileEdit
            // stay null, and click checks for that.
            if (bean.isverify) {
                View verifyView = LayoutInflater.from(mContext).inflate(R.layout.layout_verify_store, null);
                adapter.addFooterView(verifyView);
                nameEdit = verifyView.findViewById(R.id.id_verify_name);
                mobileEdit = verifyView.findViewById(R.id.id_verify_mobile);

                TextView storeCountTv = verifyView.findViewById(R.id.id_store_count_tv);
                RecyclerView storeRecycleView = verifyView.findViewById(R.id.id_store_recycle);

                if (bean.stores != null) {
                    // The count uses stores.total rather than the list size, so it can exceed the
                    // rows listed below.
                    storeCountTv.setText("共" + bean.stores.total + "家门店>");
                }
                storeCountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, VerifyStoreListActivity.class);
                        // Forwards the goodsid extra, or 0 when it is absent.
                        intent.putExtra("goodsid", getIntent().getIntExtra("goodsid", 0));
                        startActivity(intent);
                    }
                });

                if (bean.stores != null && bean.stores.list != null && bean.stores.list.size() > 0) {
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                    storeRecycleView.setLayoutManager(linearLayoutManager2);

                    RecyclerViewDivider recyclerViewDivider2 = new RecyclerViewDivider(mContext, 0, 2, ContextCompat.getColor(mContext, R.color.gray));
                    storeRecycleView.addItemDecoration(recyclerViewDivider2);

                    storeRecycleView.setAdapter(new VerifyStoreRecycleAdapter(R.layout.item_store_call, bean.stores.list));
                }
            }
        }
    }

    private int payType = 1;// 1 微信 2支付宝

    @OnClick(R.id.id_commit_tv)
    void click(View v) {
        // Checks run in order (address, then name, then phone), and the first failure shows a
        // toast and returns. INIT_VAULE in addressId means no address was chosen.
        if (needaddress && addressId == Constant.INIT_VAULE) {
            ToasUtils.showToastMessage("请添加收货地址");
            return;
        }
        // These stay null unless the store footer exists, and commit then omits the realname and
        // mobile params.
        String realName = null, mobile = null;
        if (isverify && nameEdit != null && mobileEdit != null) {
            realName = nameEdit.getText().toString().trim();
            mobile = mobileEdit.getText().toString().trim();
            if (TextUtils.isEmpty(realName)) {
                ToasUtils.showToastMessage("姓名不能为空");
                return;
            }
            if (!CallPhoneUtils.isPhone(mobile)) {
                ToasUtils.showToastMessage("请填写正确的手机号码");
                return;
            }
        }
        // product_id is non-zero only after pay has read an order id from a server reply. Later
        // taps then pay that order again instead of creating a new one. For example, if the first
        // commit returns product_id 57, the next tap calls rePay2(57, payType).
        if (product_id != 0) {
            rePay2(product_id, payType);
        } else {
            commit(realName, mobile);
        }
    }

    private EditText nameEdit, mobileEdit;

    private void commit(String realName, String mobile) {
        WaitDialog.show(this, "加载中...");
        // The goods id comes from the first item in the list, and type is passed on from the
        // launching intent.
        PostRequest post = NetRequest.getStringPostRequest(Urls.URL_GROUP_SUBMIT);
        post.params("goodsid", bean.list.get(0).goods.id)
                .params("type", getIntent().getStringExtra("type"))
                .params("paytype", payType);
        if (needaddress) {
            post.params("addressid", addressId);
        }
        if (realName != null) {
            post.params("realname", realName);
        }
        if (mobile != null) {
            post.params("mobile", mobile);
        }
        // The heads extra selects extra params: 0 adds teamid, 1 adds ladder_id, each only when
        // present, and any other value sends heads alone. For example, heads=1 with ladder_id=3
        // sends heads=1 and ladder_id=3.
        int heads = getIntent().getIntExtra("heads", Constant.INIT_VAULE);
        if (heads != Constant.INIT_VAULE) {
            post.params("heads", heads);
            if (heads == 0) {
                int teamid = getIntent().getIntExtra("teamid", Constant.INIT_VAULE);
                if (teamid != Constant.INIT_VAULE) post.params("teamid", teamid);
            }
            if (heads == 1) {
                int ladder_id = getIntent().getIntExtra("ladder_id", Constant.INIT_VAULE);
                if (ladder_id != Constant.INIT_VAULE) {
                    post.params("ladder_id", ladder_id);
                }
            }
        }
        int options_id = getIntent().getIntExtra("options_id", Constant.INIT_VAULE);
        if (options_id != Constant.INIT_VAULE) {
            post.params("options_id", options_id);
        }
        // The remark of the first item in the adapter's data becomes the order message; a null
        // remark leaves the param out.
        String message = adapter.getData().get(0).remark;
        if (message != null) {
            post.params("message", message);
        }
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaitDialog.dismiss();
                // On success the reply's message goes to pay, which reads it as JSON holding
                // data.product_id.
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String message) {
                        //message (product_id)
                        pay(message, payType);
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        ToasUtils.showToastMessage(message);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
                // The error toast tells a missing network apart from other failures.
                if (!NetworkUtil.checkedNetWork(mContext)) {
                    ToasUtils.showToastMessage(mContext.getResources().getString(R.string.msg_no_network));
                } else {
                    ToasUtils.showToastMessage(mContext.getResources().getString(R.string.msg_error));
                }
            }
        });
    }

    /**
     * Shared with the static helpers below. It is reset by clearHeaderView and onDestroy.
     */
    public static int addressId = Constant.INIT_VAULE;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 with result 200 carries the chosen address in the "address" extra. This expects
        // the address header to exist, which holds when the request was started by tapping it.
        if (requestCode == 100 && resultCode == 200) {//直接添加地址
            addressRl.setVisibility(View.VISIBLE);
            editAddressRl.setVisibility(View.GONE);
            ReceiveAddress address = (ReceiveAddress) data.getSerializableExtra("address");
            addressId = address.id;
            lxrMobileTv.setText(address.realname + "   " + address.mobile);
            addressTv.setText(address.province + "-" + address.city + "-" + address.area + "  " + address.address);
        }
    }

    /**
     * These are static so other screens can refresh the header through the helpers below. They are
     * null until a header has been built with needaddress set, and again once that screen is
     * destroyed.
     */
    private static RelativeLayout addressRl, editAddressRl;
    private static TextView lxrMobileTv, addressTv;

    /**
     * Resets addressId even when no header exists, then shows the edit panel if there is one.
     */
    public static void clearHeaderView() {
        addressId = Constant.INIT_VAULE;
        if (addressRl == null) return;
        addressRl.setVisibility(View.GONE);
        editAddressRl.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing, including leaving addressId unchanged, when no address header exists.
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
    protected void onDestroy() {
        super.onDestroy();
        addressId = Constant.INIT_VAULE;
        // The static views are cleared only if they belong to this instance, so destroying an
        // older screen does not wipe a newer screen's header. addressId is reset in every case.
        if (addressRl != null && addressRl.getContext() == this) {
            addressRl = null;
            editAddressRl = null;
            lxrMobileTv = null;
            addressTv = null;
        }
    }

    private int product_id;

    /**
     * Stores product_id before starting payment so onResume and rePay can refer to the order. A
     * parse error is logged and keeps the earlier product_id. WeChat gets no callback here, and
     * its result is handled in onResume.
     */
    private void pay(String s, int paytype) {
        try {
            JSONObject j = new JSONObject(s);
            JSONObject da = j.getJSONObject("data");
            product_id = da.getInt("product_id");//訂單ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayUtils payUtils = new PayUtils(this);
        // A paytype other than 1 or 2 starts no payment.
        switch (paytype) {
            case 1://微信
                payUtils.payWeChat(s);
                break;
            case 2://支付寶
                payUtils.payAlipay(s, new PayUtils.IPayListener() {
                    @Override
                    public void paySuccess(int orderid) {
                        ToasUtils.showToastMessage("支付宝支付成功");
                        aty(orderid);
                    }

                    @Override
                    public void payFail(int orderid) {
                        rePay(orderid, 2);
                    }
                });
                break;
        }
    }

    private void aty(int orderid) {
        // "single" just closes the screen, "groups" opens the team detail with the teamid extra,
        // and other types do nothing.
        switch (getIntent().getStringExtra("type")) {
            case "single":
                finish();
                break;
            case "groups":
                Intent intent = new Intent(GroupBuyPayActivity.this, GroupBuyJoinDetailActivity.class);
                intent.putExtra("teamid", getIntent().getIntExtra("teamid", Constant.INIT_VAULE));
                startActivity(intent);
                finish();
                break;
        }
    }

    private void rePay(int orderid, int paytype) {
        // Shows a dialog that cannot be dismissed by cancelling. Confirming asks the server to pay
        // the order again and passes the reply to pay, which can lead back here if payment fails
        // again; the cancel button has no listener and only closes the dialog.
        SelectDialog.show(GroupBuyPayActivity.this,
                "温馨提示",
                paytype == 1 ? "微信支付取消，请重新尝试提交信息" : "支付宝支付取消，请重新尝试提交信息",
                "重新支付",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PostRequest post = NetRequest.getStringPostRequest(Urls.URL_GROUP_PAY);
                        post.params("orderid", orderid)
                                .params("paytype", paytype);
                        int teamid = getIntent().getIntExtra("teamid", Constant.INIT_VAULE);
                        if (teamid != Constant.INIT_VAULE) post.params("teamid", teamid);
                        // Unlike rePay2, no wait dialog is shown, and errors add nothing beyond
                        // the superclass handling.
                        post.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JsonUtils.parasJson(response.body(), GroupBuyPayActivity.this, new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String message) {
                                        pay(message, paytype);
                                    }

                                    @Override
                                    public void resultCodeFalse(String message) {
                                        ToasUtils.showToastMessage(message);
                                    }
                                });
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });
                    }
                }, "取消", null).setCanCancel(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wxPayResultCode is static and set outside this class; INIT_VAULE means no WeChat result
        // is waiting.
        if (WXPayEntryActivity.wxPayResultCode == Constant.INIT_VAULE)
            return;
        switch (WXPayEntryActivity.wxPayResultCode) {
            case 0://支付成功
                ToasUtils.showToastMessage("微信支付成功");
                aty(product_id);
                break;
            case -1://错误
                rePay(product_id, 1);
                break;
            case -2://支付取消
                rePay(product_id, 1);
                break;
        }
        // Cleared after handling so a later resume does not act on the same result twice.
        WXPayEntryActivity.wxPayResultCode = Constant.INIT_VAULE;
    }

    /**
     * Sends the same pay request as rePay, but directly from click with a wait dialog and no
     * prompt.
     */
    private void rePay2(int orderId, int payType) {
        WaitDialog.show(this, "加载中...");
        PostRequest post = NetRequest.getStringPostRequest(Urls.URL_GROUP_PAY);
        post.params("orderid", orderId)
                .params("paytype", payType);
        int teamid = getIntent().getIntExtra("teamid", Constant.INIT_VAULE);
        if (teamid != Constant.INIT_VAULE) post.params("teamid", teamid);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaitDialog.dismiss();
                JsonUtils.parasJson(response.body(), GroupBuyPayActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String message) {
                        pay(message, payType);
                    }

                    @Override
                    public void resultCodeFalse(String message) {
                        ToasUtils.showToastMessage(message);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
            }
        });
    }
}
