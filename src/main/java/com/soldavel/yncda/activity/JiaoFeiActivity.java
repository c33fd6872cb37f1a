/*
 * Lets the user look up and pay one kind of bill for a house number, with the int extra "type" (0,
 * 1 or 2) choosing the colours, query URL, parser, bill layout and order type, and the "title"
 * extra naming the screen. The pay button works in two stages: a tap on a new number calls next,
 * which posts it, and on success one of the three parse methods fills the fields, inflates a bill
 * view into contentLinear, animates it open and sets ipOpen, so a later tap on the same number
 * calls pay. pay posts the order and hands the returned data to PayUtils for WeChat or Alipay.
 * Alipay answers through a listener, while the WeChat result is read from a static code in
 * onResume and then reset.
 */
package com.soldavel.yncda.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomListView;
import com.soldavel.yncda.custom.DrawableUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PayUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.wxapi.WXPayEntryActivity;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoFeiActivity extends BaseStateRefreshLoadActivity {


    /**
     * Colour resource returned by setTopBackgroundColor; a type outside 0 to 2 leaves it at its
     * current value, 0 at first.
     */
    private int color;

    private MainView mainView;
    /**
     * House number that pay sends; set from the edit text on every pay-button tap and from the
     * picker in onActivityResult.
     */
    private String houseNumber;
    /**
     * ownername, community, building and totalprice hold the last parsed bill and fill the address
     * and total lines of its view.
     */
    private String ownername;
    private String community;
    private String building;
    private double totalprice;
    /**
     * Fee rows of a property bill; replaced by a new list on each parse.
     */
    private List<DescBean> listOne;
    /**
     * Extra charges of any bill type; only the first entry is shown, in id_sxf_tv.
     */
    private List<ExtraBean> extrasList;
    /**
     * Row lists for water and electricity bills, rebuilt by their parse methods on each successful
     * query.
     */
    private List<WaterBean> waterList;
    private List<ElectricBean> electricBeanList;

    /**
     * 1微信 2支付宝
     */
    private int payType = 1;

    /**
     * Builds the single MainView; bill views, the pay button and the house-number field are all
     * reached through the mainView field set here.
     */
    @Override
    protected BaseRefreshLoadLayout mainView() {
        mainView = new MainView(this);
        return mainView;
    }


    /**
     * With no type extra getIntExtra returns 0, so the bar gets colorAccent; type 1 and 2 map to
     * color_press_tv_color and tab_area_color.
     */
    @Override
    protected int setTopBackgroundColor() {
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                color = R.color.colorAccent;
                break;
            case 1:
                color = R.color.color_press_tv_color;
                break;
            case 2:
                color = R.color.tab_area_color;
                break;
        }
        return color;
    }

    /**
     * Same mapping as the top bar, but it starts from colorAccent, so any type other than 1 or 2
     * gets it.
     */
    @Override
    protected int setStatueBarColor() {
        int color = R.color.colorAccent;
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                color = R.color.color_press_tv_color;
                break;

            case 2:
                color = R.color.tab_area_color;
                break;
        }
        return color;
    }

    /**
     * The title also labels the fee-record screen opened from initView, minus its first character.
     */
    @Override
    protected String setTopTitle() {
        return getIntent().getStringExtra("title");
    }

    /**
     * Page content with refresh and load-more turned off: startLoadData goes straight to the
     * success view, url returns null and the list callbacks do nothing, so bill data arrives only
     * through the pay-button flow of the activity.
     */
    class MainView extends BaseRefreshLoadLayout {


        /**
         * These four fields are filled by JiaoFeiActivity$MainView_ViewBinding and set to null by
         * its unbind.
         */
        @BindView(R.id.id_hh_edit)
        EditText houseNumberEdit;
        @BindView(R.id.id_content_ll)
        LinearLayout contentLinear;
        @BindView(R.id.id_pay_tv)
        TextView payTv;
        @BindView(R.id.id_pay_mode_tv)
        TextView payModeTv;


        public MainView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected String url() {
            return null;
        }

        @Override
        protected void startLoadData() {

            showSuccessView();
        }


        /**
         * Gives the pay button a selector with a normal and a pressed colour that follow the type,
         * matching the bar colour chosen for the same type, and makes the record link open
         * JiaofFeiMsgListActivity.
         */
        @Override
        protected void initView() {
            StateListDrawable selector = null;
            int normalColor = 0, pressColor = 0;
            switch (getIntent().getIntExtra("type", 0)) {
                case 0:
                    normalColor = R.color.colorAccent;
                    pressColor = R.color.colorAccent_p;
                    break;
                case 1:
                    normalColor = R.color.color_press_tv_color;
                    pressColor = R.color.register_btn_press_color;
                    break;
                case 2:
                    normalColor = R.color.tab_area_color;
                    pressColor = R.color.tab_green_press_color;
                    break;
            }
            selector = DrawableUtils.getSelector(mContext.getResources().getColor(normalColor)
                    , mContext.getResources().getColor(pressColor),
                    UIUtils.dp2px(5));
            payTv.setBackgroundDrawable(selector);
            payTv.setGravity(Gravity.CENTER);
            // 缴费记录 of this fee (水费/电费/物业费: the title without its leading 缴)
            findViewById(R.id.id_jf_record_tv).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, JiaofFeiMsgListActivity.class);
                    intent.putExtra("title", getIntent().getStringExtra("title").substring(1));
                    startActivity(intent);
                }
            });
        }

        /**
         * One handler for three views: id_change_pay_tv opens the pay-method menu, id_wg_iv starts
         * HouseNumberQueryActivity with request code 100 for onActivityResult, and id_pay_tv runs
         * the query-or-pay step.
         */
        @OnClick({R.id.id_wg_iv, R.id.id_pay_tv, R.id.id_change_pay_tv})
        void changePayClick(View view) {
            switch (view.getId()) {
                case R.id.id_change_pay_tv:
                    showAlert();
                    break;
                case R.id.id_wg_iv:
                    Intent intent = new Intent(JiaoFeiActivity.this, HouseNumberQueryActivity.class);
                    startActivityForResult(intent, 100);
                    break;
                case R.id.id_pay_tv:
                    // Kept in the activity field so pay sends the same trimmed number that was
                    // checked here.
                    houseNumber = houseNumberEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(houseNumber)) {
                        // An empty number only shows a toast; nothing is sent and the stage does
                        // not change.
                        ToasUtils.showToastMessage("选择户号");
                        return;
                    }
                    closeSoftware();
                    // False means no bill is shown yet, so this tap queries one. True means the
                    // bill on screen is paid, if it was queried for the number now entered.
                    if (ipOpen == false || !houseNumber.equals(billHouseNumber)) {
                        // Example: a bill was queried for A, then the user types B;
                        // billHouseNumber is still A, so B is queried instead of paying A's bill.
                        next(houseNumber);
                    } else {
                        pay();
                    }
                    break;
            }

        }


        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String body) {

        }

        @Override
        protected void loadMoreSuccess(String body) {

        }

        @Override
        protected void reload() {

        }

        /**
         * activity_jiaofei holds the four views bound by the binding class and the id_jf_record_tv
         * link.
         */
        @Override
        protected int successLayoutId() {
            return R.layout.activity_jiaofei;
        }

        @Override
        protected boolean enableLoadMore() {
            return false;
        }

        @Override
        protected boolean enableRefresh() {
            return false;
        }
    }

    /**
     * Menu index 0 sets payType 1 and index 1 sets 2, the same codes pay sends as paytype and
     * switches on; payModeTv is updated to name the choice.
     */
    private void showAlert() {
        ArrayList<String> list = new ArrayList<>();
        list.add("微信支付");
        list.add("支付宝支付");
        BottomMenu alert = BottomMenu.show(this, list, new OnMenuItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        payType = 1;
                        mainView.payModeTv.setText("支付方式:微信支付");
                        break;

                    case 1:
                        payType = 2;
                        mainView.payModeTv.setText("支付方式:支付宝支付");
                        break;
                }
            }
        }, true);
        alert.setTitle("支付方式");
    }


    /**
     * Posts housesn to the URL for this type while a wait dialog is shown. On a success result
     * code billHouseNumber is recorded before parsing; if parsing then fails, ipOpen is cleared,
     * so the next tap queries again instead of paying.
     */
    private void next(final String houseNumber) {
        WaitDialog.show(this, "查询中...");
        String url = null;
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                url = Urls.URL_WYF;
                break;
            case 1:
                url = Urls.URL_WATER;
                break;
            case 2:
                url = Urls.URL_ELECTRIC;
                break;
        }
        // tag(this) files the request under this activity.
        NetRequest.getStringPostRequest(url).tag(this)
                .params("housesn", houseNumber)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed before the body is checked, so it goes away whether
                        // the result code is true or false.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), JiaoFeiActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                billHouseNumber = houseNumber;
                                // type is read again to pick the parser that matches the URL
                                // chosen above.
                                switch (getIntent().getIntExtra("type", 0)) {
                                    case 0:
                                        parasJson(data);
                                        break;
                                    case 1:
                                        parasWaterJson(data);
                                        break;
                                    case 2:
                                        parasElectricJson(data);
                                        break;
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

                        // When the network is connected the error gives no message; only the
                        // dialog is closed.
                        if (!NetworkUtil.checkedNetWork(JiaoFeiActivity.this)) {
                            ToasUtils.showToastMessage("网络异常,请连接成功后重试");
                        }
                    }
                });
    }

    /**
     * Reads the property bill into fields and lists, then shows it in layout_wyf. On a
     * JSONException a message is shown, the pay stage is cleared and no bill view is built.
     */
    private void parasJson(String body) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(body);
            JSONObject data = object.getJSONObject("data");
            ownername = data.getString("ownername");
            community = data.getString("community");
            building = data.getString("building");
            JSONObject bill = data.getJSONObject("bill");
            totalprice = bill.getDouble("totalprice");
            JSONObject fee = bill.getJSONObject("fee");
            JSONArray fees = fee.getJSONArray("fees");
            listOne = new ArrayList<>();
            // getJSONArray throws JSONException for a missing or non-array key, which ends in the
            // catch below; an empty array leaves listOne empty.
            if (fees != null && fees.length() > 0) {
                for (int i = 0; i < fees.length(); i++) {
                    // getString turns each element into JSON text, which Gson maps onto the bean
                    // fields by name.
                    DescBean descBean = gson.fromJson(fees.getString(i), DescBean.class);
                    listOne.add(descBean);
                }
            }

            JSONArray extra = bill.getJSONArray("extra");
            extrasList = new ArrayList<>();
            if (extra != null && extra.length() > 0) {
                for (int i = 0; i < extra.length(); i++) {
                    ExtraBean extraBean = gson.fromJson(extra.getString(i), ExtraBean.class);
                    extrasList.add(extraBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ipOpen = false;
            ToasUtils.showToastMessage("账单数据异常");
            return;
        }
        // Inflated without a parent, then added to contentLinear below.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.layout_wyf, null, false);
        TextView id_sxf_tv = view.findViewById(R.id.id_sxf_tv);
        TextView detail_address_tv = view.findViewById(R.id.detail_address_tv);
        detail_address_tv.setText(ownername + " " + community + " " + building);
        TextView cost_price_tv = view.findViewById(R.id.cost_price_tv);
        // totalprice is a double turned into text as-is, so 120 shows as ￥120.0 and 120.5 as
        // ￥120.5.
        cost_price_tv.setText("总合计 : ￥" + totalprice);
        // With no extra rows id_sxf_tv keeps whatever text the layout gives it.
        if (extrasList != null && extrasList.size() > 0) {
            id_sxf_tv.setText(extrasList.get(0).name + ":￥" + extrasList.get(0).value);
        }
        CustomListView lv = view.findViewById(R.id.listview);
        // With no fee rows no adapter is set and the list shows nothing.
        if (listOne != null && listOne.size() > 0) {
            lv.setAdapter(new WyjfLvAdapter(this, listOne, R.layout.item_wyjf_list));
        }
        // Clearing first makes a new query replace the earlier bill instead of stacking under it.
        mainView.contentLinear.removeAllViews();
        mainView.contentLinear.addView(view);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the measured height is the full
        // natural height of the new content, which becomes the end value of the animation.
        mainView.contentLinear.measure(0, 0);
        int measuredHeight = mainView.contentLinear.getMeasuredHeight();
        // The same params object goes to popValueAnimation, which changes its height on every
        // frame.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainView.contentLinear.getLayoutParams();
        mainView.contentLinear.setLayoutParams(layoutParams);
        popValueAnimation(mainView.contentLinear, measuredHeight, layoutParams);
        // With ipOpen now true and billHouseNumber matching, the next tap on this button calls
        // pay.
        mainView.payTv.setText("确认支付");
    }

    /**
     * Same steps as parasJson, but the "list" rows become WaterBean and are shown in layout_water.
     * The lists are replaced on every query.
     */
    private void parasWaterJson(String body) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(body);
            JSONObject data = object.getJSONObject("data");
            ownername = data.getString("ownername");
            community = data.getString("community");
            building = data.getString("building");
            JSONObject bill = data.getJSONObject("bill");
            totalprice = bill.getDouble("totalprice");
            JSONArray list = bill.getJSONArray("list");
            waterList = new ArrayList<>();
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    WaterBean bean = gson.fromJson(list.getString(i), WaterBean.class);
                    waterList.add(bean);
                }
            }
            JSONArray extra = bill.getJSONArray("extra");
            extrasList = new ArrayList<>();
            if (extra != null && extra.length() > 0) {
                for (int i = 0; i < extra.length(); i++) {
                    ExtraBean extraBean = gson.fromJson(extra.getString(i), ExtraBean.class);
                    extrasList.add(extraBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ipOpen = false;
            ToasUtils.showToastMessage("账单数据异常");
            return;
        }
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.layout_water, null, false);
        TextView id_sxf_tv = view.findViewById(R.id.id_sxf_tv);
        TextView detail_address_tv = view.findViewById(R.id.detail_address_tv);
        detail_address_tv.setText(ownername + " " + community + " " + building);
        TextView cost_price_tv = view.findViewById(R.id.cost_price_tv);
        cost_price_tv.setText("总合计 : ￥" + totalprice);
        if (extrasList != null && extrasList.size() > 0) {
            id_sxf_tv.setText(extrasList.get(0).name + ":￥" + extrasList.get(0).value);
        }
        CustomListView lv = view.findViewById(R.id.listview);
        if (waterList != null && waterList.size() > 0) {
            // Water rows show month, amount used, unit price and money from time, water, water_m
            // and watermoney.
            lv.setAdapter(new WaterLvAdapter(this, waterList, R.layout.item_water_list));
        }
        mainView.contentLinear.removeAllViews();
        mainView.contentLinear.addView(view);
        mainView.contentLinear.measure(0, 0);
        int measuredHeight = mainView.contentLinear.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainView.contentLinear.getLayoutParams();
        mainView.contentLinear.setLayoutParams(layoutParams);
        popValueAnimation(mainView.contentLinear, measuredHeight, layoutParams);
        mainView.payTv.setText("确认支付");
    }

    /**
     * Electricity version of the same steps: "list" rows become ElectricBean and are shown through
     * ElectricAdapter in layout_electric; the catch clears ipOpen and leaves the screen as it was.
     */
    private void parasElectricJson(String body) {
        Gson gson = new Gson();
        try {
            JSONObject object = new JSONObject(body);
            JSONObject data = object.getJSONObject("data");
            ownername = data.getString("ownername");
            community = data.getString("community");
            building = data.getString("building");
            JSONObject bill = data.getJSONObject("bill");
            totalprice = bill.getDouble("totalprice");
            JSONArray list = bill.getJSONArray("list");
            electricBeanList = new ArrayList<>();
            if (list != null && list.length() > 0) {
                for (int i = 0; i < list.length(); i++) {
                    ElectricBean bean = gson.fromJson(list.getString(i), ElectricBean.class);
                    electricBeanList.add(bean);
                }
            }
            JSONArray extra = bill.getJSONArray("extra");
            extrasList = new ArrayList<>();
            if (extra != null && extra.length() > 0) {
                for (int i = 0; i < extra.length(); i++) {
                    ExtraBean extraBean = gson.fromJson(extra.getString(i), ExtraBean.class);
                    extrasList.add(extraBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ipOpen = false;
            ToasUtils.showToastMessage("账单数据异常");
            return;
        }
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(this).inflate(R.layout.layout_electric, null, false);
        TextView id_sxf_tv = view.findViewById(R.id.id_sxf_tv);
        TextView detail_address_tv = view.findViewById(R.id.detail_address_tv);
        detail_address_tv.setText(ownername + " " + community + " " + building);
        TextView cost_price_tv = view.findViewById(R.id.cost_price_tv);
        cost_price_tv.setText("总合计 : ￥" + totalprice);
        if (extrasList != null && extrasList.size() > 0) {
            id_sxf_tv.setText(extrasList.get(0).name + ":￥" + extrasList.get(0).value);
        }
        CustomListView lv = view.findViewById(R.id.listview);
        if (electricBeanList != null && electricBeanList.size() > 0) {
            lv.setAdapter(new ElectricAdapter(this, electricBeanList, R.layout.item_electric_list));
        }
        mainView.contentLinear.removeAllViews();
        mainView.contentLinear.addView(view);
        mainView.contentLinear.measure(0, 0);
        int measuredHeight = mainView.contentLinear.getMeasuredHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainView.contentLinear.getLayoutParams();
        mainView.contentLinear.setLayoutParams(layoutParams);
        popValueAnimation(mainView.contentLinear, measuredHeight, layoutParams);
        mainView.payTv.setText("确认支付");
    }

    /**
     * Grows the view from 0 to height over 300 ms by writing layoutParams.height on each frame and
     * reapplying the params. ipOpen is set when the animation starts, not when it ends, so the pay
     * step is available at once. Example: with height 600 the default ease-in-out curve gives 300
     * px at 150 ms.
     */
    private void popValueAnimation(final View view, int height, final LinearLayout.LayoutParams layoutParams) {
        valueAnimator = ValueAnimator.ofFloat(0, height);
        ipOpen = true;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The cast truncates, so 299.7 becomes 299.
                layoutParams.height = (int) value;
                view.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();

    }

    /**
     * Binds each property fee row: title and value of a DescBean go to the two text views of
     * item_wyjf_list.
     */
    class WyjfLvAdapter extends CommonAdapter<DescBean> {
        public WyjfLvAdapter(Context context, List<DescBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, DescBean bean) {
            holder.setTvText(R.id.type_name_tv, bean.title)
                    .setTvText(R.id.type_price_tv, bean.value);
        }
    }

    /**
     * Gson fills these fields by matching the JSON keys "title" and "value" to the field names.
     */
    class DescBean {
        public String title;
        public String value;
    }

    /**
     * One extra charge, read from the keys "name" and "value" of an "extra" row.
     */
    class ExtraBean {
        public String name;
        public String value;
    }

    class WaterLvAdapter extends CommonAdapter<WaterBean> {
        public WaterLvAdapter(Context context, List<WaterBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, WaterBean bean) {
            holder.setTvText(R.id.type_month_tv, bean.time)
                    .setTvText(R.id.type_water_tv, bean.water)
                    .setTvText(R.id.type_unit_price_tv, bean.water_m)
                    .setTvText(R.id.type_price_tv, bean.watermoney);
        }
    }

    /**
     * Filled from the keys time, water, water_m and watermoney of a water "list" row; all are kept
     * as strings.
     */
    class WaterBean {
        public String time;
        public String water;
        public String water_m;
        public String watermoney;
    }

    /**
     * Filled from the keys time, electricity, electricitymoney and electricity_o of an electricity
     * "list" row.
     */
    class ElectricBean {
        public String time;
        public String electricity;
        public String electricitymoney;
        public String electricity_o;

    }

    /**
     * The unit-price column shows electricity_o and the price column electricitymoney.
     */
    class ElectricAdapter extends CommonAdapter<ElectricBean> {
        public ElectricAdapter(Context context, List<ElectricBean> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, ElectricBean bean) {
            holder.setTvText(R.id.type_month_tv, bean.time)
                    .setTvText(R.id.type_electric_tv, bean.electricity)
                    .setTvText(R.id.type_unit_price_tv, bean.electricity_o)
                    .setTvText(R.id.type_price_tv, bean.electricitymoney);
        }
    }

    /**
     * Height animator last started by popValueAnimation; each bill replaces it with a new one.
     */
    private ValueAnimator valueAnimator;
    /**
     * Switches the pay button between querying (false) and paying (true). popValueAnimation sets
     * it; picking a house number or an unreadable bill clears it.
     */
    public boolean ipOpen;
    /**
     * House number of the last successful bill query.
     */
    private String billHouseNumber;

    /**
     * Only request 100 with result 200 is handled: the picked housesn fills the edit text with the
     * cursor at its end, and ipOpen is cleared so the next pay tap queries this number even if it
     * matches the last bill.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            houseNumber = data.getStringExtra("housesn");
            mainView.houseNumberEdit.setText(houseNumber);
            mainView.houseNumberEdit.setSelection(mainView.houseNumberEdit.length());
            ipOpen = false;
        }
    }

    /**
     * Posts the order type for this screen's type, houseNumber and payType to URL_LIFT_PAY; on a
     * success result code PayUtils takes the returned data. WeChat gives no callback here, and its
     * outcome is shown by onResume. For Alipay, success shows a dialog and payFail shows the
     * cancel toast whatever its resultCode.
     */
    private void pay() {
        String ordertype = null;
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                ordertype = "property";
                break;
            case 1:
                ordertype = "water";
                break;
            case 2:
                ordertype = "electricity";
                break;
        }
        //1微信 2支付宝
        NetRequest.getStringPostRequest(Urls.URL_LIFT_PAY).tag(this)
                .params("ordertype", ordertype)
                .params("housesn", houseNumber)
                .params("paytype", payType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), JiaoFeiActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                PayUtils payUtils = new PayUtils(JiaoFeiActivity.this);
                                switch (payType) {
                                    case 1:
                                        payUtils.payWeChat(data);
                                        break;
                                    case 2:
                                        payUtils.payAlipay(data, new PayUtils.IPayListener() {
                                            @Override
                                            public void paySuccess(int resultCode) {
                                                MessageDialog.show(JiaoFeiActivity.this, "提示", "缴费成功", "知道了", null);
                                            }

                                            @Override
                                            public void payFail(int resultCode) {
                                                ToasUtils.showToastMessage("支付宝支付取消");
                                            }
                                        });
                                        break;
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
                        ToasUtils.showToastMessage("支付失败，请检查您的网络连接");
                    }
                });
    }

    /**
     * Shows the result that WXPayEntryActivity left in its static field, where INIT_VAULE means
     * nothing is pending. The field is reset after handling, so coming back to this screen does
     * not repeat the message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WXPayEntryActivity.wxPayResultCode == Constant.INIT_VAULE) {
            return;
        }
        switch (WXPayEntryActivity.wxPayResultCode) {
            case 0:
                // 0 is reported as success, -1 as failed and -2 as cancelled. Any other code is
                // cleared without a message.
                MessageDialog.show(this, "提示", "缴费成功", "知道了", null);
                break;
            case -1:
                ToasUtils.showToastMessage("微信支付失败");
                break;
            case -2:
                ToasUtils.showToastMessage("微信支付取消");
                break;
        }
        WXPayEntryActivity.wxPayResultCode = Constant.INIT_VAULE;
    }

    @Override
    protected int setTopImgResId() {
        return R.mipmap.white_back;
    }

    @Override
    protected int setTopTitleColor() {
        return R.color.white_color;
    }
}
