/*
 * Collects a second-hand item listing from a form and posts it to the server. initView builds the
 * region picker and the single-choice condition tags, and click routes taps to the category
 * screen, the region picker, the date dialog or commit. The region picker, the condition tags, the
 * date dialog and the category screen's result write into shared fields, and commit checks all of
 * them in a fixed order before sending them with the image adapter's upload URLs. A successful
 * reply shows a dialog that closes the activity, while failures are reported by a toast or a tip
 * dialog.
 */
package com.soldavel.yncda.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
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
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 发布二手信息
 */

public class PublishSecondInfoActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_cate_tv)
    TextView categoryTv;
    @BindView(R.id.id_gridview)
    CustomGridView customGridView;
    @BindView(R.id.id_bb_name)
    EditText bbNameEdit;
    @BindView(R.id.id_bb_desc)
    EditText bbDescEdit;
    @BindView(R.id.id_bb_mobile)
    EditText mobileEdit;
    @BindView(R.id.second_price_edit)
    EditText secondPriceEdit;
    @BindView(R.id.old_price_edit)
    EditText oldPriceEdit;
    @BindView(R.id.id_flowlayout)
    FlowLayout flowLayout;
    @BindView(R.id.id_address_tv)
    TextView addressTv;
    @BindView(R.id.id_buy_time_tv)
    TextView buyTimeTv;

    /**
     * Backs the image grid, and also receives every activity result that is not a completed
     * category choice.
     */
    private ImageUpLoadGridAdapter imgAdapter;
    /**
     * The condition tag currently highlighted; the click handler restyles it before highlighting
     * the tapped tag, so only one tag looks selected at a time.
     */
    private CheckStateTextView lastCheckTv;
    /**
     * Set to true only by the region picker callback; commit refuses to send until then.
     */
    private boolean isChooseCity;
    /**
     * select_degree is preset in initView to the last tag's text, while selectStamp stays null
     * until a date is picked, which commit checks.
     */
    private String provinceName, cityName, areaName, select_degree, selectStamp;//省;市;县区;新旧程度;购买时间戳
    private OptionsPickerView pvOptions;
    /**
     * Holds the sentinel Constant.INIT_VAULE until the category screen returns an id; commit
     * treats the sentinel as no category chosen.
     */
    int cateId = Constant.INIT_VAULE;


    @Override
    protected int setContentViewId() {
        return R.layout.activity_publish_second_info;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("发布二手信息");
        // Builds pvOptions before any tap can reach the area case in click, which still guards
        // against null.
        showAreaChooseView();
//初始化图片选择
        customGridView.setAdapter(imgAdapter = new ImageUpLoadGridAdapter(this));
//成色等级
        List<String> degreeTags = new ArrayList<>();
        degreeTags.add("全新未拆封");
        degreeTags.add("全新无包裹");
        degreeTags.add("七成新以下");
        degreeTags.add("七成新");
        degreeTags.add("八成新");
        degreeTags.add("九成新");

        // Every tag starts with the same grey style; the last one is highlighted and its text
        // stored as select_degree, so a condition is sent even if the user never taps a tag.
        for (int i = 0; i < degreeTags.size(); i++) {
            CheckStateTextView dp = new CheckStateTextView(this,
                    Color.parseColor("#F2F2F2"), Color.GRAY, 10, UIUtils.dp2px(10),
                    UIUtils.dp2px(3));
            dp.setText(degreeTags.get(i));
            if (i == degreeTags.size() - 1) {
                dp.setShape(getResources().getColor(R.color.color_pink_red), Color.WHITE);
                lastCheckTv = dp;
                select_degree = degreeTags.get(i);
            }
            flowLayout.addView(dp);
            dp.setITvClickListener(new CheckStateTextView.ITvClickListener() {
                @Override
                public void tvClick(CheckStateTextView dp) {
                    // Restyle the previous tag, highlight the tapped one and remember it; tapping
                    // the already selected tag just reapplies the highlight.
                    lastCheckTv.setShape(Color.parseColor("#F2F2F2"), Color.GRAY);
                    dp.setShape(getResources().getColor(R.color.color_pink_red), Color.WHITE);
                    lastCheckTv = dp;
                    select_degree = dp.getText().toString();
                }
            });
        }
    }

    @OnClick({R.id.id_choose_cate_ll, R.id.id_choose_area_ll,
            R.id.id_choose_time_ll, R.id.publish_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_choose_cate_ll:
        //选择分类
                startActivityForResult(new Intent(this, CategoryActivity.class), 100);
                break;
            case R.id.id_choose_area_ll:
        //选择地区
                if (pvOptions != null) pvOptions.show();
                break;
            case R.id.id_choose_time_ll:
        //选择购买时间
                showDayDialog();
                break;
            case R.id.publish_tv:
        //提交商品
                commit();
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        // All text fields are trimmed, so input made only of spaces counts as empty.
        String bbName = bbNameEdit.getText().toString().trim();
        String bbDesc = bbDescEdit.getText().toString().trim();
        String bbMobil = mobileEdit.getText().toString().trim();
        String secondPrice = secondPriceEdit.getText().toString().trim();
        String oldPrice = oldPriceEdit.getText().toString().trim();
        // Checks run in a fixed order, and the first failure shows its toast and returns, so
        // nothing is sent and the user sees one message at a time.
        if (TextUtils.isEmpty(bbName)) {
            ToasUtils.showToastMessage("请输入宝贝名称");
            return;
        }
        if (TextUtils.isEmpty(bbDesc)) {
            ToasUtils.showToastMessage("请输入宝贝描述");
            return;
        }
        if (!CallPhoneUtils.isPhone(bbMobil)) {
            ToasUtils.showToastMessage("请输入正确的手机号码");
            return;
        }
        if (cateId == Constant.INIT_VAULE) {
            ToasUtils.showToastMessage("请选择二手物品分类");
            return;
        }
        if (!isChooseCity) {
            ToasUtils.showToastMessage("请选择地区");
            return;
        }
        if (selectStamp == null) {
            ToasUtils.showToastMessage("请选择购买时间");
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
        // Sending requires the adapter's image list to hold at least two entries.
        if (imgAdapter.images.size() < 2) {
            ToasUtils.showToastMessage("至少得上传一张宝贝图片哦");
            return;
        }
        // Shown before the request starts; both the success and the error callback dismiss it.
        WaitDialog.show(this, "信息提交中...");
        // Tagged with this activity. The thumbs parameter carries the adapter's uploaded image
        // URLs, and cate sends the id returned by the category screen.
        NetRequest
                .getStringPostRequest(Urls.URL_PUBLISH_BB)
                .tag(this)
                .params("title", bbName)
                .params("description", bbDesc)
                .params("mobile", bbMobil)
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
                        // JsonUtils reads the body and calls either resultCodeTrue or
                        // resultCodeFalse; the false branch shows the returned message as a toast.
                        JsonUtils.parasJson(response.body(), PublishSecondInfoActivity.this,
                                new JsonUtils.IparasJsonListener() {
                                    @Override
                                    public void resultCodeTrue(String msg) {
                                        // The dialog cannot be cancelled, so only its button,
                                        // which calls finish, closes it and leaves the screen.
                                        MessageDialog.show(PublishSecondInfoActivity.this, "提示"
                                                , "二手信息提交成功", "知道了", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                finish();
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
                        // On failure the connection state chooses the message: a toast when there
                        // is no network, otherwise a tip dialog saying the submission failed.
                        if (!NetworkUtil.checkedNetWork(PublishSecondInfoActivity.this)) {
                            ToasUtils.showToastMessage("网络异常，请连接成功后再试");
                        } else {
                            TipDialog.show(PublishSecondInfoActivity.this, "提交失败", 0, 1);
                        }
                    }
                });
    }

    /**
     * 地区选择
     */
    private void showAreaChooseView() {
        // The callback gets one index per level and uses each to go one level deeper in the nested
        // lists; for example options1=2, options2=0, options3=1 reads provinces_names[2],
        // provin_citys_names[2][0] and provin_citys_areas_names[2][0][1].
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceName = ProviceCityObtainUtils.provinces_names.get(options1);
                cityName = ProviceCityObtainUtils.provin_citys_names.get(options1).get(options2);
                areaName = ProviceCityObtainUtils.provin_citys_areas_names.get(options1).get(options2).get(options3);
                isChooseCity = true;
//地区显示
                addressTv.setText(provinceName + "  " + cityName + "  " + areaName);
            }
        }).setTitleText("地区选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(13).setTitleSize(13)
                .build();

        // The region lists are loaded on demand if any of them is null, and setPicker runs
        // afterwards, so the picker receives the loaded lists.
        if (ProviceCityObtainUtils.provinces_names == null
                || ProviceCityObtainUtils.provin_citys_names == null
                || ProviceCityObtainUtils.provin_citys_areas_names == null) {
            ProviceCityObtainUtils.loadProvinceCityAreaData();
        }
        pvOptions.setPicker(ProviceCityObtainUtils.provinces_names, ProviceCityObtainUtils.provin_citys_names,
                ProviceCityObtainUtils.provin_citys_areas_names);
    }

    /**
     * 时间选择器
     */
    private void showDayDialog() {
        // The dialog opens on the current date.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month 0 is shown as 1月; the same label is
                // parsed back with the pattern below, so the label format and the pattern must
                // stay in step.
                String time = year + "年" + (month + 1) + "月" + dayOfMonth + "日";
                selectStamp = UIUtils.timeTotimeStamp("yyyy年MM月dd日", time);
                buyTimeTv.setText(time);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 200 counts as a category choice; every other result,
        // including a category screen closed without choosing, is passed to the image adapter.
        if (requestCode == 100 && resultCode == 200) {
//接收分类信息
            categoryTv.setText(data.getStringExtra("category"));
            categoryTv.setHint(null);
            // A missing id extra falls back to the sentinel, which leaves the category unselected
            // for commit.
            cateId = data.getIntExtra("id", Constant.INIT_VAULE);
        } else if (imgAdapter != null) imgAdapter.activityResult(requestCode, resultCode, data);
    }

}
