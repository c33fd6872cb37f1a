/*
 * Shows a return-submission screen. It fills the shop name, logo and goods list from intent
 * extras, lets the user pick a courier through ChooseExpressActivity, and posts the courier and
 * tracking number to the server. initView reads orderid and refundid once. onActivityResult stores
 * the chosen courier and sets isChooseExpressCom. commit sends nothing until that flag is set and
 * a number has been entered. After the server reports success, the user must confirm a dialog, and
 * then the activity returns result 200 and finishes.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ListItemRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ApplyConfirmInfoActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.logo)
    ImageView logoIv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.id_list_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.id_kdgs_tv)
    TextView kdgsTv;//快递公司
    @BindView(R.id.id_number_tv)
    EditText numberEdit;//快递单号

    /**
     * express holds the "express" extra and expresscom the "name" extra returned by the courier
     * chooser. Both stay null until a courier is picked.
     */
    String express;
    String expresscom;
    /**
     * Set only in onActivityResult, and commit refuses to send while it is false.
     */
    boolean isChooseExpressCom;

    /**
     * Each defaults to 0 when the caller omits the extra, and that 0 is posted unchanged.
     */
    int orderid, refundid;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_thinfo;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("退货提交");

        orderid = getIntent().getIntExtra("orderid", 0);
        refundid = getIntent().getIntExtra("refundid", 0);

        //商铺名
        shopNameTv.setText(getIntent().getStringExtra("merchname"));
        //logo
        GlideUtils.load(getIntent().getStringExtra("logo"), logoIv);
        //商品信息
        String goods = getIntent().getStringExtra("goods");
        JSONArray jsonArray = null;
        try {
            // Malformed JSON throws JSONException, which is caught below. An empty array skips the
            // block, so the RecyclerView gets no adapter.
            jsonArray = new JSONArray(goods);
            if (jsonArray != null && jsonArray.length() > 0) {
                List<Goods> goods_list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // fastjson parses each element's string form into a Goods object, so an
                    // element lacking a field just leaves that Goods property at its default.
                    goods_list.add(JSON.parseObject(jsonArray.getString(i), Goods.class));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(this, R.color.gray)));
                recyclerView.setAdapter(new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, goods_list));
            }
        } catch (JSONException e) {
            // A parse failure is only logged. The goods list stays empty, but the courier and
            // number can still be submitted.
            e.printStackTrace();
        }

    }

    /**
     * Both ids are wired to this method through the view binding, which uses debounced listeners.
     */
    @OnClick({R.id.id_choose_kdgs_rl, R.id.commit_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_choose_kdgs_rl://选择快递公司
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, ChooseExpressActivity.class), 100);
                break;
            case R.id.commit_tv://提交
                commit();
                break;
        }
    }

    /**
     * 提交
     */
    private void commit() {
        // The courier check runs first, so when both inputs are missing only the courier toast
        // appears.
        if (!isChooseExpressCom) {
            ToasUtils.showToastMessage("请选择快递公司");
            return;
        }
        // Trimming means whitespace-only input counts as empty and is rejected.
        String number = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToasUtils.showToastMessage("请输入订单编号");
            return;
        }
        closeSoftware();
        // The wait dialog is dismissed in both onSuccess and onError, so every finished request
        // clears it.
        WaitDialog.show(this, "申请提交中...");
        // The chosen courier is sent both as its code (express) and its display name (expresscom).
        // The trimmed input goes as expresssn.
        NetRequest.getStringPostRequest(Urls.URL_COMMIT)
                .params("orderid", orderid)
                .params("refundid", refundid)
                .params("express", express)
                .params("expresscom", expresscom)
                .params("expresssn", number)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WaitDialog.dismiss();
                        // JsonUtils.parasJson inspects the response body and calls either
                        // resultCodeTrue or resultCodeFalse on this listener.
                        JsonUtils.parasJson(response.body(), ApplyConfirmInfoActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String msg) {
                                // With setCanCancel(false), the dialog closes only through its
                                // button, so setResult(200) and finish always run together.
                                MessageDialog.show(ApplyConfirmInfoActivity.this, "提示", "信息提交成功", "知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(200);
                                        finish();
                                    }
                                }).setCanCancel(false);
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                // The server's message is shown as is, and the screen stays open
                                // so the user can correct the input and retry.
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                        // The error toast is chosen from the HTTP status code of the failed
                        // response.
                        UIUtils.showErrorToast(ApplyConfirmInfoActivity.this, response.code());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. If the chooser returns any other result, the earlier choice and
        // flag are left untouched. A 200 result is assumed to carry a data intent.
        if (requestCode == 100 && resultCode == 200) {
            express = data.getStringExtra("express");
            expresscom = data.getStringExtra("name");
            kdgsTv.setText(expresscom);
            // The label's text colour changes to show that a courier has been chosen.
            kdgsTv.setTextColor(getResources().getColor(R.color.tv_b_gray_color));
            isChooseExpressCom = true;
        }
    }
}
