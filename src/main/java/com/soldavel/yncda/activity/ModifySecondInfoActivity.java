/*
 * Shows a form for editing an existing second-hand listing, identified by the integer "id" extra
 * of the launching intent. The activity places a ContentView in its content frame. When that view
 * starts loading, it fetches the listing detail, fills the inputs, builds a six-option condition
 * selector and the image grid adapter, and prepares the province/city/area picker. The view's
 * state (category id, region names, purchase timestamp, chosen condition) starts from the server
 * data, is changed by the category screen's result, the region picker and the date dialog, and is
 * read by commit. commit checks the inputs in order and posts them with the same id; on success a
 * dialog's button closes the activity.
 */
package com.soldavel.yncda.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CheckStateTextView;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.FlowLayout;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ProviceCityObtainUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 *
 * 修改二手信息
 */

public class ModifySecondInfoActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @BindView(R.id.content)
    FrameLayout frameLayout;

    /**
     * Created in initView; onActivityResult writes the chosen category into it.
     */
    ContentView contentView;
    /**
     * Null until updateUi runs after a successful detail load; onActivityResult and commit both
     * check for null.
     */
    ImageUpLoadGridAdapter imgAdapter;

    @Override
    protected void initView() {
        mTitleTv.setText("修改二手信息");
        contentView = new ContentView(this);
        frameLayout.addView(contentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is the one click passes when opening CategoryActivity, and result code
        // 200 carries the "category" and "id" extras. The id falls back to Constant.INIT_VAULE
        // when the extra is missing.
        if (requestCode == 100 && resultCode == 200) {
            contentView.categoryTv.setText(data.getStringExtra("category"));
            contentView.categoryTv.setHint(null);
            contentView.cateId = data.getIntExtra("id", Constant.INIT_VAULE);
            return;
        }

        // Other results go to the image adapter, but only after updateUi has created it; results
        // that arrive earlier are dropped.
        if (imgAdapter != null)
            imgAdapter.activityResult(requestCode, resultCode, data);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_state_layout;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }


    /**
     * Loads, shows and submits the listing form inside the activity's base state layout; layoutId
     * supplies the form layout.
     */
    class ContentView extends BaseStateLayout {

        @BindView(R.id.id_cate_tv)
        TextView categoryTv;

        @BindView(R.id.id_gridview)
        CustomGridView customGridView;

        @BindView(R.id.id_bb_name)
        EditText bbNameEdit;

        @BindView(R.id.id_bb_desc)
        EditText bbDescEdit;

        @BindView(R.id.second_price_edit)
        EditText secondPriceEdit;

        @BindView(R.id.old_price_edit)
        EditText oldPriceEdit;

        @BindView(R.id.id_bb_mobile)
        EditText mobileEdit;

        @BindView(R.id.id_flowlayout)
        FlowLayout flowLayout;

        @BindView(R.id.id_address_tv)
        TextView addressTv;

        @BindView(R.id.id_buy_time_tv)
        TextView buyTimeTv;

        /**
         * Category id sent as "cate"; updateUi sets it from the server, and a category screen
         * result replaces it.
         */
        private int cateId;
        /**
         * The three region names are set from the server and overwritten together by the region
         * picker; commit sends them as province, city and area.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Purchase time as a timestamp string, sent as "buytime"; it starts as the listing's
         * createtime and is replaced when a date is picked.
         */
        private String selectStamp;
        /**
         * Stays null until updateUi calls showAreaChooseView, so tapping the region row does
         * nothing before the data loads.
         */
        private OptionsPickerView pvOptions;

        /**
         * The currently highlighted condition label, or null while none is highlighted.
         */
        private CheckStateTextView lastCheckTv;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        /**
         * startLoadData and reload both go through requestNetData, so a retry repeats the same
         * request.
         */
        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        private void requestNetData() {
            // Posts the listing id from the intent, or 0 if the extra is missing.
            NetRequest.getStringPostRequest(Urls.URL_SECOND_SHOP_DETAIL)
                    .tag(this)
                    .params("id", getIntent().getIntExtra("id", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The success view is shown before the body is parsed; a false result
                            // code then only sets the error text through setErrorTextContent.
                            showSuccessView();

                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        Gson gson = new Gson();
                                        // The "data" member of the response holds the listing; a
                                        // JSONException is printed and leaves the form unfilled.
                                        SecondBean bean = gson.fromJson(object.getString("data"), SecondBean.class);
                                        updateUi(bean);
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
                            // Passes the HTTP status code of the failed response to the state
                            // layout.
                            showError(response.code());
                        }
                    });
        }


        /**
         * Condition label sent as "degree"; it starts as the server value even when that matches
         * none of the six labels, and changes when a label is tapped.
         */
        private String select_degree;

        /**
         * Copies the listing into the state fields and inputs, builds the condition labels and the
         * image adapter, then prepares the region picker. Each setSelection call uses the text's
         * length to put the cursor after the inserted text.
         */
        private void updateUi(SecondBean bean) {

            cateId = bean.cate;
            provinceName = bean.province;
            cityName = bean.city;
            areaName = bean.area;
            selectStamp = String.valueOf(bean.createtime);

            bbNameEdit.setText(bean.title);
            bbNameEdit.setSelection(bean.title.length());

            bbDescEdit.setText(bean.description);
            bbDescEdit.setSelection(bean.description.length());

            mobileEdit.setText(bean.mobile);
            mobileEdit.setSelection(bean.mobile.length());

            categoryTv.setText(bean.catename);
            addressTv.setText(provinceName + " " + cityName + " " + areaName);


            select_degree = bean.degree;

            // The six condition labels, in display order.
            List<String> list = new ArrayList<>();
            list.add("全新未拆封");
            list.add("全新无包裹");
            list.add("七成新以下");
            list.add("七成新");
            list.add("八成新");
            list.add("九成新");

            for (int i = 0; i < list.size(); i++) {
                CheckStateTextView textView = new CheckStateTextView(mContext
                        , Color.parseColor("#F2F2F2"), Color.GRAY
                        , 10, UIUtils.dp2px(10), UIUtils.dp2px(3));
                textView.setText(list.get(i));

                // Only a label equal to the server's degree string starts highlighted and becomes
                // lastCheckTv.
                if (list.get(i).equals(select_degree)) {
                    textView.setShape(getResources().getColor(R.color.color_pink_red), Color.WHITE);
                    lastCheckTv = textView;
                    select_degree = list.get(i);
                }

                flowLayout.addView(textView);
                // A tap resets the previous label to the grey style, highlights this one and
                // records its text, so at most one label is highlighted at a time.
                textView.setITvClickListener(new CheckStateTextView.ITvClickListener() {
                    @Override
                    public void tvClick(CheckStateTextView checkStateTextView) {

                        // no degree may be selected yet
                        if (lastCheckTv != null)
                            lastCheckTv.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                        checkStateTextView.setShape(getResources().getColor(R.color.color_pink_red), Color.WHITE);
                        lastCheckTv = checkStateTextView;
                        select_degree = checkStateTextView.getText().toString();
                    }
                });
            }

            // Shows createtime formatted with the same pattern that the date dialog writes.
            buyTimeTv.setText(
                    UIUtils.timeStampToTime(String.valueOf(bean.createtime), "yyyy年MM月dd日"));

            secondPriceEdit.setText(bean.marketprice);
            secondPriceEdit.setSelection(bean.marketprice.length());
            oldPriceEdit.setText(bean.productprice);
            oldPriceEdit.setSelection(bean.productprice.length());


            // Creates the adapter, assigning imgAdapter in the same expression, then seeds it with
            // the listing's existing image URLs.
            customGridView.setAdapter(imgAdapter = new ImageUpLoadGridAdapter(ModifySecondInfoActivity.this));
            imgAdapter.addGridData(bean.thumb_url);

            showAreaChooseView();
        }

        /**
         * Builds the three-level region picker; the selected indices read names from
         * ProviceCityObtainUtils' nested lists.
         */
        private void showAreaChooseView() {
            pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The three indices walk the nested lists. For example, options 2, 0, 1 read
                    // province 2, city 0 of that province and area 1 of that city.
                    provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                    cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                    areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);
                    addressTv.setText(provinceName + "  " + cityName + "  " + areaName);
                }
            })
                    .setTitleText("地区选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(13)//内容字体大小和标题字体大小
                    .setTitleSize(13)
                    .build();

            // Loads the region lists when any of them is still null, so setPicker below receives
            // loaded lists.
            if (ProviceCityObtainUtils.provinces_names == null
                    || ProviceCityObtainUtils.provin_citys_names == null
                    || ProviceCityObtainUtils.provin_citys_areas_names == null)
                ProviceCityObtainUtils.loadProvinceCityAreaData();


            pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names
                    , ProviceCityObtainUtils.provin_citys_areas_names);
        }

        /**
         * Handles the four clickable rows wired up in the binding class, choosing the action by
         * view id.
         */
        @OnClick({R.id.id_choose_cate_ll, R.id.id_choose_area_ll, R.id.id_choose_time_ll, R.id.publish_tv})
        void click(View view) {

            switch (view.getId()) {
                case R.id.id_choose_cate_ll:
                    Intent intent1 = new Intent(mContext, CategoryActivity.class);
                    // Request code 100 matches the check in onActivityResult.
                    startActivityForResult(intent1, 100);
                    break;
                case R.id.id_choose_area_ll:

                    if (pvOptions != null)
                        pvOptions.show();
                    break;
                case R.id.id_choose_time_ll:
                    showDayDialog();
                    break;
                case R.id.publish_tv:
                    commit();
                    break;
            }
        }

        private void showDayDialog() {
            // The dialog opens on the current date, not on the stored purchase time.
            Calendar ca = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, so 1 is added: the first month arrives as 0 and
                    // is written as 1. The text is then turned into selectStamp with the same
                    // pattern used for display.
                    String stamp = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日";
                    selectStamp = UIUtils.timeTotimeStamp("yyyy年MM月dd日", stamp);

                    buyTimeTv.setText(stamp);
                }
            }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DATE));
            dialog.show();
        }


        /**
         * Validates the inputs in order and stops at the first failure with a toast: name,
         * description, phone (via CallPhoneUtils.isPhone), second-hand price, original price, then
         * images. The prices are only checked for being non-empty.
         */
        private void commit() {


            String bbName = bbNameEdit.getText().toString().trim();
            String bbDesc = bbDescEdit.getText().toString().trim();
            String bbMobile = mobileEdit.getText().toString().trim();
            String secondPrice = secondPriceEdit.getText().toString().trim();
            String oldPrice = oldPriceEdit.getText().toString().trim();

            if (TextUtils.isEmpty(bbName)) {
                ToasUtils.showToastMessage("请输入宝贝名称");
                return;
            }

            if (TextUtils.isEmpty(bbDesc)) {
                ToasUtils.showToastMessage("请输入宝贝描述");
                return;
            }

            if (!CallPhoneUtils.isPhone(bbMobile)) {
                ToasUtils.showToastMessage("请输入正确的手机号码");
                return;
            }

            if (TextUtils.isEmpty(secondPrice)) {
                ToasUtils.showToastMessage("请输入二手价");
                return;
            }

            if (TextUtils.isEmpty(oldPrice)) {
                ToasUtils.showToastMessage("请输入原价");
                return;
            }

            // Requires the adapter to exist and its images list to hold at least two entries.
            if (imgAdapter == null || imgAdapter.images.size() < 2) {
                ToasUtils.showToastMessage("至少得上传一张宝贝图片哦");
                return;
            }

            // The wait dialog is dismissed in both onSuccess and onError.
            WaitDialog.show(mContext, "信息提交中...");

            // Unlike the detail request, this one is tagged with the activity. Every state field
            // is sent as last set, and "id" again defaults to 0.
            NetRequest.getStringPostRequest(Urls.URL_PUBLISH_BB)
                    .tag(ModifySecondInfoActivity.this)
                    .params("id", getIntent().getIntExtra("id", 0))
                    .params("title", bbName)
                    .params("description", bbDesc)
                    .params("mobile", bbMobile)
                    .params("cate", cateId)
                    .params("province", provinceName)
                    .params("city", cityName)
                    .params("area", areaName)
                    .params("degree", select_degree)
                    .params("buytime", selectStamp)
                    .params("marketprice", secondPrice)
                    .params("productprice", oldPrice)
                    .params("thumbs", imgAdapter.getUploadImgUrlArrays())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            WaitDialog.dismiss();

                            JsonUtils.parasJson(response.body(), ModifySecondInfoActivity.this
                                    , new JsonUtils.IparasJsonListener() {
                                        @Override
                                        public void resultCodeTrue(String json) {
                                            // The dialog cannot be cancelled, so the activity
                                            // finishes only through its button.
                                            MessageDialog.show(ModifySecondInfoActivity.this, "提示", "二手信息修改成功", "知道了", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ModifySecondInfoActivity.this.finish();
                                                }
                                            }).setCanCancel(false);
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
                            // A missing connection gets a toast; any other failure gets a tip
                            // dialog.
                            if (!NetworkUtil.checkedNetWork(ModifySecondInfoActivity.this)) {
                                ToasUtils.showToastMessage("网络异常，请连接成功后再试");
                            } else {
                                TipDialog.show(ModifySecondInfoActivity.this, "提交失败", 0, 1);
                            }
                        }
                    });
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_publish_second_info;
        }
    }

}
