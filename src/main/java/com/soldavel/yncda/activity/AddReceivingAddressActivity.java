/*
 * Form for creating or editing a delivery address. initView fills the fields from the intent
 * extras when "edit" is true. The region row opens a three-level picker that sets the province,
 * city and area names, which save() later sends. save() validates name, mobile, region and detail
 * in that order and stops at the first failure with a toast. It then posts everything, plus the id
 * when editing, behind a wait dialog, and on a success code it returns the parsed ReceiveAddress
 * to the caller and finishes.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.ReceiveAddress;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ProviceCityObtainUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑收货地址: name, mobile, region (province, city, area from the region data) and the
 * detailed address. With "edit" the fields start from the extras (id, name, mobile, province,
 * city, area, address) and the address of "id" is changed. The saved address goes back as
 * "address" (result 200).
 */
public class AddReceivingAddressActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView titleTv;
    @BindView(R.id.id_name_ed)
    EditText nameEdit;
    @BindView(R.id.id_mobile_ed)
    EditText mobileEdit;
    @BindView(R.id.id_address_tv)
    TextView addressTv;
    @BindView(R.id.id_detail_address_tv)
    EditText detailAddressEdit;
    @BindView(R.id.id_cimmit)
    TextView saveTv;

    /**
     * Region parts come from the picker or from the edit extras; an empty areaName is what save()
     * treats as no region chosen.
     */
    private String provinceName, cityName, areaName;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("edit", false)) {
            titleTv.setText("编辑收货地址");
            nameEdit.setText(intent.getStringExtra("name"));
            mobileEdit.setText(intent.getStringExtra("mobile"));
            provinceName = intent.getStringExtra("province");
            cityName = intent.getStringExtra("city");
            areaName = intent.getStringExtra("area");
            // The three parts are joined with two spaces for display only; the separate fields are
            // what get sent.
            addressTv.setText(provinceName + "  " + cityName + "  " + areaName);
            detailAddressEdit.setText(intent.getStringExtra("address"));
        } else {
            titleTv.setText("新增收货地址");
        }
    }

    @OnClick({R.id.id_address_tv, R.id.id_cimmit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_address_tv:
                closeSoftware();
                showAreaChooseView();
                break;
            case R.id.id_cimmit:
                save();
                break;
        }
    }

    /**
     * 地区选择
     */
    private void showAreaChooseView() {
        // The region lists are static on ProviceCityObtainUtils and are loaded the first time they
        // are needed, detected by provinces_names being null.
        if (ProviceCityObtainUtils.provinces_names == null) {
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indices select nested lists: province i, then city j of that province,
                // then area k of that city. For example, (2, 0, 3) is the fourth area of the first
                // city of the third province.
                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);
                addressTv.setText(provinceName + "  " + cityName + "  " + areaName);
            }
        }).setTitleText("地区选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(13).setTitleSize(13)
                .build();
        // The picker is given the same three nested lists that the selection callback reads, so
        // its indices line up with them.
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names,
                ProviceCityObtainUtils.provin_citys_areas_names);
        pvOptions.show();
    }

    private void save() {
        String name = nameEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        String address = detailAddressEdit.getText().toString().trim();
        // Each check returns after one toast, so only the first problem is reported.
        if (TextUtils.isEmpty(name)) {
            ToasUtils.showToastMessage("请输入收货人姓名");
            return;
        }
        if (!CallPhoneUtils.isPhone(mobile)) {
            ToasUtils.showToastMessage("请填写正确的手机号码");
            return;
        }
        // Only areaName is checked, because the picker and the edit extras set province and city
        // together with it.
        if (TextUtils.isEmpty(areaName)) {
            ToasUtils.showToastMessage("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToasUtils.showToastMessage("请输入详细地址");
            return;
        }
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_EDIT_ADD_ADDRESS).tag(this)
                .params("realname", name).params("mobile", mobile).params("province", provinceName)
                .params("city", cityName).params("area", areaName).params("address", address);
        // Only an edit sends id, with 0 if the extra is missing; a new address is posted with no
        // id.
        if (getIntent().getBooleanExtra("edit", false)) request.params("id", getIntent().getIntExtra("id", 0));
        // The dialog is shown once the request is built and is dismissed in both onSuccess and
        // onError.
        WaitDialog.show(this, "保存中...");
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaitDialog.dismiss();
                JsonUtils.parasJson(response.body(), AddReceivingAddressActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {
                        try {
                            ReceiveAddress saved = GsonUtils.getInstance().fromJson(new JSONObject(json).getString("data"), ReceiveAddress.class);
                            // The caller gets result code 200 with the saved address under
                            // "address". A JSON error leaves the screen open and returns nothing.
                            setResult(200, new Intent().putExtra("address", saved));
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
                // On a network or HTTP failure, the wait dialog closes and a save-failed toast
                // appears; the form stays filled so the user can try again.
                ToasUtils.showToastMessage("保存失败");
            }
        });
    }
}
