/*
 * Runs the 收货地址 screen. A BaseStateLayout loads the user's addresses and refreshUi either builds
 * the AddressRecycleAdapter or feeds it new data. The add button opens AddReceivingAddressActivity
 * for result 100. When that returns 200, the returned address updates the static header of
 * CommitOrderActivity or GroupBuyPayActivity if their addressId matches, and the list reloads.
 * When the itemCanClick extra is true, tapping an address hands it back to the caller and closes
 * the screen.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.AddressRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.ReceiveAddress;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址: the user's addresses (set the default, edit, delete through AddressRecycleAdapter) and
 * 新增收货地址. With "itemCanClick" a tapped address is handed back as "address" (result 200).
 */
public class RecrvingAddressManagerActivity extends BaseActivity {

    /**
     * Created in initView. onActivityResult calls requestNetData on it.
     */
    private ContentView contentView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_address_manager;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("收货地址");
        ((FrameLayout) findViewById(R.id.content)).addView(contentView = new ContentView(this));
        // Request code 100 is the one onActivityResult checks for.
        findViewById(R.id.id_add_address_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(RecrvingAddressManagerActivity.this, AddReceivingAddressActivity.class), 100);
            }
        });
    }

    /**
     * An added or edited address: the list reloads, and an order screen showing that address
     * shows the new text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 200 is handled, and it expects a non-null Intent carrying
        // an "address" extra. Any other result, such as backing out, leaves the list as it is.
        if (requestCode == 100 && resultCode == 200) {
            ReceiveAddress address = (ReceiveAddress) data.getSerializableExtra("address");
            // The two checks are independent, so an address used by both order screens refreshes
            // both static headers.
            if (address.id == CommitOrderActivity.addressId) {
                CommitOrderActivity.editAddressSaveHeaderViewRefresh(address);
            }
            if (address.id == GroupBuyPayActivity.addressId) {
                GroupBuyPayActivity.editAddressSaveHeaderViewRefresh(address);
            }
            // Reloads so the list shows the added or changed address.
            contentView.requestNetData();
        }
    }

    class ContentView extends BaseStateLayout {
        private AddressRecycleAdapter adapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_recycle;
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
            // Posts with no parameters and is tagged with the activity.
            NetRequest.getStringPostRequest(Urls.URL_ADDRESS_LIST).tag(RecrvingAddressManagerActivity.this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    // The success view appears before parsing. A JSONException is
                                    // only printed and leaves the list unchanged.
                                    showSuccessView();
                                    try {
                                        // data.list is taken as raw JSON text and parsed by Gson.
                                        // The TypeToken keeps the element type ReceiveAddress
                                        // instead of generic maps.
                                        List<ReceiveAddress> list = GsonUtils.getInstance().fromJson(
                                                new JSONObject(json).getJSONObject("data").getString("list"),
                                                new TypeToken<List<ReceiveAddress>>() {
                                                }.getType());
                                        // The same path handles first display and every reload.
                                        refreshUi(list);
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
         * Builds the list the first time and only refreshes it after that. This keeps the layout
         * manager, divider and click listener from being added again on every reload.
         */
        private void refreshUi(List<ReceiveAddress> list) {
            // There is no return after showEmpty, so an empty first load still creates the
            // adapter, and later loads can refresh it.
            if (list.isEmpty()) showEmpty();
            if (adapter != null) {
                adapter.refreshData(list);
                return;
            }
            RecyclerView recyclerView = findViewById(R.id.recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, 0, 20, ContextCompat.getColor(mContext, R.color.gray)));
            recyclerView.setAdapter(adapter = new AddressRecycleAdapter(R.layout.item_address, list));
            // Tapping an address only does something when the starting screen passes itemCanClick
            // as true; the default is false.
            if (getIntent().getBooleanExtra("itemCanClick", false)) {
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // The address is read from the adapter's current data, so after a refresh
                        // the tapped position maps to the refreshed list. Result 200 carries the
                        // ReceiveAddress under "address".
                        setResult(200, new Intent().putExtra("address", adapter.getData().get(position)));
                        finish();
                    }
                });
            }
        }
    }
}
