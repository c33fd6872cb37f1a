/*
 * Shows the details of one after-sales request: a refund, a return or an exchange. The request is
 * identified by the "refundid" extra. The activity sets a title from the "rtype" extra and places
 * a ContentView in its frame. ContentView supplies the URL and the refundid parameter for its base
 * class's request, and parasSuccessJson fills the goods list, the request fields and the image
 * grid. It then passes the first goods item's rstate to initTopStateView, which sets the status
 * text, the countdown and the action button. The cancel and confirm-receipt actions reload the
 * data when the server accepts them; after ApplyConfirmInfoActivity, the data reloads only if
 * onActivityResult receives request code 100 and result code 200.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.GirdAdapter;
import com.soldavel.yncda.adapter.ListItemRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.flyco.roundview.RoundTextView;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款 / 退货 / 换货详情
 */
public class ResultActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected int setContentViewId() {
        // This layout holds the title text view and the frame that ContentView is added to.
        return R.layout.activity_comment_state_layout;
    }

    @BindView(R.id.content)
    FrameLayout frameLayout;
    /**
     * Kept as a field so that onActivityResult can ask the view to reload its data.
     */
    ContentView contnetView;

    @Override
    protected void initView() {
        // The extra defaults to 0. If the value matches none of the three constants, title stays
        // null and the title view shows empty text.
        int rType = getIntent().getIntExtra("rtype", 0);
        String title = null;
        switch (rType) {
            case Constant.RTYPE_TK:
                title = "退款详情";
                break;
            case Constant.RTYPE_TH:
                title = "退货详情";
                break;
            case Constant.RTYPE_HH:
                title = "换货详情";
                break;
        }
        mTitleTv.setText(title);
        // The view is created here, after the bound fields used above are available, and it is
        // stored before being added to the frame.
        frameLayout.addView(contnetView = new ContentView(this));
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when ApplyConfirmInfoActivity is opened from the status
        // button. The page reloads only when that request code comes back with result code 200;
        // any other result leaves the page unchanged.
        if (requestCode == 100 && resultCode == 200) {

            contnetView.reqNet();
        }
    }

    /**
     * 格式化毫秒为天、小时、分钟
     */
    public static String formatDuring(long time) {
        // Example: 90,061,000 ms gives 1 day, then a remainder of 3,661,000 ms gives 1 hour, then
        // a remainder of 61,000 ms gives 1 minute, so the result is "1天1小时1分钟". Input of 5,400,000
        // ms has no whole day and returns "1小时30分钟 " with a trailing space.
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        long s = (time % (1000 * 60)) / 1000;
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟";
        }
        return hours + "小时" + minutes + "分钟 ";
    }

    /**
     * Inner view that owns the whole detail layout. Its request and parse hooks are invoked by
     * NewBaseStateLayout, and its action buttons send their own POST requests and then reload.
     */
    class ContentView extends NewBaseStateLayout {

        @BindView(R.id.id_kdgs_rl)
        RelativeLayout cartRela;

        @BindView(R.id.recycleview)
        RecyclerView recyCleview;

        @BindView(R.id.id_tkbh_tv)
        TextView thbhTv;
        @BindView(R.id.id_tkje_tv)
        TextView tkjeTv;
        @BindView(R.id.id_thsp_tv)
        TextView thspTv;
        @BindView(R.id.id_sqsj_tv)
        TextView sqsjTv;
        @BindView(R.id.id_thyy_tv)
        TextView thyyTv;

        @BindView(R.id.id_desc_tv)
        TextView descTv;

        @BindView(R.id.id_type_tv)
        TextView typeTv;

        @BindView(R.id.gridview)
        CustomGridView gridView;

        @BindView(R.id.id_top_state_tv)
        TextView topStateTv;
        @BindView(R.id.id_top_sq_tv)
        RoundTextView topCancelSqTv;
        @BindView(R.id.id_top_desc_tv)
        TextView topDescTv;
        @BindView(R.id.id_top_time_tv)
        TextView surplusTimeTv;
        @BindView(R.id.id_top_ll)
        LinearLayout topLinearLayout;
        @BindView(R.id.id_address_tv)
        TextView addressTv;
        @BindView(R.id.id_name_tv)
        TextView nameTv;
        @BindView(R.id.id_tel_tv)
        TextView telTv;
        @BindView(R.id.id_bj_ll)
        LinearLayout linearLayoutBj;

        /**
         * parasSuccessJson runs again on every reload. This flag keeps the divider decoration from
         * being added once per reload and stacking up.
         */
        private boolean dividerAdded;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_sq_resul_detail;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_THTK_DETAIL;
        }

        @Override
        protected void reqParams(PostRequest<String> postRequest) {
            // If the activity was started without the extra, 0 is sent.
            postRequest.params("refundid", getIntent().getIntExtra("refundid", 0));
        }


        /**
         * Filled from the latest response and read later by the cancel and confirm requests, by
         * the ApplyConfirmInfoActivity extras and by cancelApply's prompt. Both stay 0 until a
         * response has been parsed.
         */
        int orderid;
        int rtype;

        @Override
        protected void parasSuccessJson(String s) {
            try {
                // Every key read with a get method must be present. A missing key throws
                // JSONException, which is caught at the end, so any views after the failing read
                // stay unfilled.
                JSONObject jsonObject = new JSONObject(s);
                String time = jsonObject.getString("time");

                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                orderid = jsonObjectData.getInt("orderid");
                int createtime = jsonObjectData.getInt("createtime");
                int lastupdate = jsonObjectData.getInt("lastupdate");
                rtype = jsonObjectData.getInt("rtype");
                // An rtype of 0 hides the id_kdgs_rl row and labels the section as refund
                // information; every other value is labelled as return information.
                if (rtype == 0) {
                    cartRela.setVisibility(View.GONE);
                    typeTv.setText("退款信息");
                } else {
                    typeTv.setText("退货信息");
                }
                String merchname = "";
                String logo = "";
                // isNull is true both for a missing key and for a JSON null, so the merchant block
                // is optional. In that case, empty name and logo strings are passed on.
                if (!jsonObjectData.isNull("merch")) {
                    JSONObject jsonObjectMch = jsonObjectData.getJSONObject("merch");
                    if (jsonObjectMch != null) {
                        merchname = jsonObjectMch.getString("merchname");
                        logo = jsonObjectMch.getString("logo");
                    }
                }
                int size = 0;
                JSONArray jsonArray = jsonObjectData.getJSONArray("goods");
                // If the goods array is empty, both the list and the status header are skipped,
                // and the header keeps whatever it showed before, or its layout defaults on first
                // load.
                if (jsonArray != null && jsonArray.length() > 0) {
                    size = jsonArray.length();
                    List<Goods> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String jsonGood = jsonArray.getString(i);
                        Goods goods = GsonUtils.getInstance().fromJson(jsonGood, Goods.class);
                        list.add(goods);
                    }

                    // The status shown comes from the first goods item only. The raw goods array
                    // is passed along as a string so it can be forwarded to
                    // ApplyConfirmInfoActivity.
                    initTopStateView(createtime, lastupdate, list.get(0).rstate, jsonObjectData, merchname, logo,
                            jsonObjectData.getJSONArray("goods").toString());

                    // The layout manager and the adapter are replaced on every parse. Only the
                    // divider is guarded against duplication.
                    recyCleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    if (!dividerAdded) {
                        recyCleview.addItemDecoration(new RecyclerViewDivider(mContext, 0, 2,
                                ContextCompat.getColor(mContext, R.color.gray)));
                        dividerAdded = true;
                    }
                    ListItemRecycleAdapter listItemRecycleAdapter = new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, list);

                    recyCleview.setAdapter(listItemRecycleAdapter);
                }

                String orderno = jsonObjectData.getString("refundno");
                thbhTv.setText("退货编号 : " + orderno);

                String money = jsonObjectData.getString("applyprice");
                tkjeTv.setText("退货金额 : " + money + "元");

                // size is still 0 here when the goods array was empty.
                thspTv.setText("退货商品 : " + size + "件");
                // createtime is read again and formatted for display, in the same format that
                // initTopStateView uses for its description.
                String timeStr = String.valueOf(jsonObjectData.getInt("createtime"));
                String createTime0 = UIUtils.timeStampToTime(timeStr, "yyyy年MM月dd日 HH:mm");

                sqsjTv.setText("申请时间 : " + createTime0);
                String reason = jsonObjectData.getString("reason");
                thyyTv.setText("退货原因 : " + reason);

                String content = jsonObjectData.getString("content");
                descTv.setText(content);

                JSONArray jsonArray1 = jsonObjectData.getJSONArray("imgs");
                List<String> skuList = new ArrayList<>();
                // When the imgs array is empty, the grid keeps its previous adapter and click
                // listener.
                if (jsonArray1 != null && jsonArray1.length() > 0) {
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        skuList.add(jsonArray1.getString(i));
                    }
                    GirdAdapter adapter = new GirdAdapter(mContext, skuList, R.layout.item_grid_comment);
                    gridView.setAdapter(adapter);
                    // Tapping a thumbnail opens ImageDetailActivity with the adapter's full image
                    // list and the tapped index, so the viewer can start at that image.
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(mContext, ImageDetailActivity.class);
                            intent.putExtra("images", adapter.getData());
                            intent.putExtra("position", position);
                            mContext.startActivity(intent);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @OnClick({R.id.id_xs_history_rl, R.id.id_kdgs_rl})
        void click(View v) {
            // Only the history row starts an activity, and it passes the same refundid as the
            // detail request.
            if (v.getId() == R.id.id_xs_history_rl) {
                Intent intent = new Intent(mContext, ConsultHistoryActivity.class);
                intent.putExtra("refundid", getIntent().getIntExtra("refundid", 0));
                mContext.startActivity(intent);
            }
        }

        /**
         * Sets the status header for one rstate value. It hides all optional header parts first,
         * and each case then shows only what it needs: the action button, the return address block
         * or the countdown. The countdown shows how much time is left in a one-, two- or
         * fifteen-day window measured from lastupdate. jianGeTime is the time elapsed since then,
         * and the countdown is hidden once that elapsed time reaches the window.
         */
        private void initTopStateView(int createtime, int lastupdate,
                                      int rstate, JSONObject jsonObjectData, String merchname, String logo, String goods) {
            String stateStr = null;
            String stateDesc = null;
            String timeStr = String.valueOf(createtime);
            String createTime = UIUtils.timeStampToTime(timeStr, "yyyy年MM月dd日 HH:mm");
            // Both the current timestamp and lastupdate are in seconds. Their difference is
            // multiplied by 1000L below to get milliseconds, which are compared with the windows.
            long currentTime = Integer.valueOf(UIUtils.getCurrentSysTimeStamp());

            // The windows in milliseconds are 86,400,000 for one day, 172,800,000 for two days and
            // 1,296,000,000 for fifteen days. All of them fit in an int, so the products cannot
            // overflow.
            long surplusOneDays = 24 * 60 * 60 * 1000; //1天

            long surplusTwoDays = 48 * 60 * 60 * 1000; //2天
            long surplusFifthteenDays = 15 * 24 * 60 * 60 * 1000; //15天

            // 距上次状态更新经过的毫秒数
            long jianGeTime = (currentTime - lastupdate) * 1000L;

            // The same views are reused on every reload, so they are hidden first. The background
            // of linearLayoutBj is not reset here and changes only in the cases that set it.
            topLinearLayout.setVisibility(View.GONE);
            topCancelSqTv.setVisibility(View.INVISIBLE);
            surplusTimeTv.setVisibility(View.GONE);
            switch (rstate) {
                case Constant.GOODS_STATE_TH_SQZ:
                    stateStr = "退货申请中";
                    stateDesc = "您于 " + createTime + " 发起退货申请";
                    topCancelSqTv.setText("取消申请");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelApply();
                        }
                    });
                    // Example: lastupdate six hours ago gives jianGeTime 21,600,000. Then
                    // 86,400,000 − 21,600,000 = 64,800,000, which is shown as "剩余 18小时0分钟 ". After
                    // a full day has passed, the countdown stays hidden.
                    if (jianGeTime < surplusOneDays) {
                        String str = "剩余 " + formatDuring(surplusOneDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_TH_BH:
                    stateStr = "卖家驳回退货申请";
                    stateDesc = "商家驳回了您的退款申请，如有疑问请联系客服";
                    break;
                case Constant.GOODS_STATE_TH_CANCEL:
                    stateStr = "退货已取消";
                    stateDesc = "您已取消退货申请";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));
                    break;
                case Constant.GOODS_STATE_TH_AGREE:
                    stateStr = "卖家同意退货";
                    stateDesc = "卖家同意退货，请将订单购买的物品寄回到卖家";
                    topCancelSqTv.setText("确认退货物流");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ApplyConfirmInfoActivity.class);
                            intent.putExtra("orderid", orderid);
                            intent.putExtra("refundid", getIntent().getIntExtra("refundid", 0));
                            intent.putExtra("merchname", merchname);
                            intent.putExtra("logo", logo);
                            intent.putExtra("goods", goods);
                            // Request code 100 is the value onActivityResult checks before it
                            // reloads this view.
                            ResultActivity.this.startActivityForResult(intent, 100);
                        }
                    });
                    topLinearLayout.setVisibility(View.VISIBLE);

                    try {
                        // This has its own try block, so a missing refundaddress or field leaves
                        // the address texts unchanged but still lets the countdown and the status
                        // texts below be set.
                        JSONObject jsonObjectAdd = jsonObjectData.getJSONObject("refundaddress");
                        String province = jsonObjectAdd.getString("province");
                        String city = jsonObjectAdd.getString("city");
                        String area = jsonObjectAdd.getString("area");
                        String address = jsonObjectAdd.getString("address");
                        String name = jsonObjectAdd.getString("name");
                        String tel = jsonObjectAdd.getString("tel");
                        addressTv.setText("寄送地址 ：" + province + "•" + city + "•" + area + "  " + address);
                        nameTv.setText("收货人 ：" + name);
                        telTv.setText("联系方式 ：" + tel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (jianGeTime < surplusTwoDays) {
                        String str = "剩余 " + formatDuring(surplusTwoDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_TH_SJSP:
                    stateStr = "正在寄送退货物流";
                    stateDesc = "商品已寄送，等待卖家收货";
                    if (jianGeTime < surplusFifthteenDays) {
                        String str = "剩余 " + formatDuring(surplusFifthteenDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_TH_SJYSH:
                    stateStr = "商家已收货";
                    stateDesc = "商家已收货";
                    break;
                case Constant.GOODS_STATE_TH_DAOZ:
                    stateStr = "已退款，退货完成";
                    stateDesc = "规款成功，注意查收您支付账户(微信/支付宝账户)";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));
                    break;
                case Constant.GOODS_STATE_TH_TH_COMP:
                    stateStr = "已退款，退货完成";
                    stateDesc = "商家同意退货，注意查收您支付账户(微信/支付宝账户)";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));
                    break;
                case Constant.GOODS_STATE_TH_TH_CLOSE:
                    stateStr = "退货已关闭";
                    stateDesc = "由于您未在有效的时间内确认物流，退货申请已关闭";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));
                    break;
                case Constant.GOODS_STATE_TK_SQZ:
                    stateStr = "退款申请中";
                    stateDesc = "您于 " + createTime + " 发起退款申请";
                    topCancelSqTv.setText("取消申请");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelApply();
                        }
                    });
                    if (jianGeTime < surplusOneDays) {
                        String str = "剩余 " + formatDuring(surplusOneDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_TK_BH:
                    stateStr = "卖家驳回退款申请";
                    stateDesc = "商家驳回了您的退款申请，如有疑问请联系客服";
                    break;
                case Constant.GOODS_STATE_TK_CANCEL:
                    stateStr = "退款已取消";
                    stateDesc = "您取消了退款申请";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));
                    break;
                case Constant.GOODS_STATE_TK_AGREE:
                    stateStr = "卖家同意退款";
                    stateDesc = "商家同意退款，注意查收您支付账户(微信/支付宝账户)";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));
                    break;
                case Constant.GOODS_STATE_TK_COMP:
                    stateStr = "退款完成";
                    stateDesc = "商家同意退款，注意查收您支付账户(微信/支付宝账户)";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));
                    break;
                case Constant.GOODS_STATE_HH_SQZ:
                    stateStr = "换货申请中";
                    stateDesc = "您于 " + createTime + " 发起换货申请";
                    topCancelSqTv.setText("取消申请");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelApply();
                        }
                    });
                    // This case uses <=, so at exactly one day elapsed the countdown is still
                    // shown, as "剩余 0小时0分钟 ".
                    if (jianGeTime <= surplusOneDays) {
                        String str = "剩余 " + formatDuring(surplusOneDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_HH_BH:
                    stateStr = "换货驳回";
                    stateDesc = "商家驳回了您的换货申请，如有疑问请联系客服";
                    break;
                case Constant.GOODS_STATE_HH_CANCEL:
                    stateStr = "换货已取消";
                    stateDesc = "您取消了换货申请";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));
                    break;
                case Constant.GOODS_STATE_HH_AGREE:
                    stateStr = "卖家同意换货";
                    stateDesc = "卖家同意换货，请将订单购买的物品寄回到卖家";
                    topCancelSqTv.setText("确认退货物流");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ApplyConfirmInfoActivity.class);
                            intent.putExtra("orderid", orderid);
                            intent.putExtra("refundid", getIntent().getIntExtra("refundid", 0));
                            intent.putExtra("merchname", merchname);
                            intent.putExtra("logo", logo);
                            intent.putExtra("goods", goods);
                            ResultActivity.this.startActivityForResult(intent, 100);
                        }
                    });
                    if (jianGeTime <= surplusTwoDays) {
                        String str = "剩余 " + formatDuring(surplusTwoDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_HH_JHZ:
                    stateStr = "正在寄回换货商品";
                    stateDesc = "商品已寄送，等待卖家收货";
                    if (jianGeTime < surplusFifthteenDays) {
                        String str = "剩余 " + formatDuring(surplusFifthteenDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_HH_MJ_SDSP:
                    stateStr = "等待卖家寄送换货商品";
                    stateDesc = "卖家收到退货商品，等待卖家发货";
                    if (jianGeTime < surplusFifthteenDays) {
                        String str = "剩余 " + formatDuring(surplusFifthteenDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_HH_MJ_JSSP:
                    stateStr = "卖家已寄送换货商品";
                    stateDesc = "卖家已经发货，请关注物流信息";
                    topCancelSqTv.setText("确认收货");
                    topCancelSqTv.setVisibility(View.VISIBLE);
                    topCancelSqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmGetGoods();
                        }
                    });
                    if (jianGeTime < surplusFifthteenDays) {
                        String str = "剩余 " + formatDuring(surplusFifthteenDays - jianGeTime);
                        surplusTimeTv.setText(str);
                        surplusTimeTv.setVisibility(View.VISIBLE);
                    }
                    break;
                case Constant.GOODS_STATE_HH_OK:
                    stateStr = "买家已确认收货";
                    stateDesc = "买家收到换货物品，换货成功";
                    linearLayoutBj.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));
                    break;
                case Constant.GOODS_STATE_HH_YSTK:
                    stateStr = "换货失败（卖家已退款）";
                    stateDesc = "卖家未及时发送换货商品，系统退款至您的账户，注意查收您支付账户(微信/支付宝账户)";
                    break;
                // For an unlisted state, the raw rstate number is shown in the title.
                default:
                    stateStr = "售后状态值 " + rstate;
                    stateDesc = "卖家或买家未及时处理售后操作，退货、退款会自动关闭";

            }
            topStateTv.setText(stateStr);
            topDescTv.setText(stateDesc);
        }

        private void cancelApply() {
            String tipStr = "";
            // rtype comes from the last parsed response. If it matches none of the constants, the
            // prompt text is empty.
            switch (rtype) {
                case Constant.RTYPE_TK:
                    tipStr = "取消申请退款?";
                    break;
                case Constant.RTYPE_TH:
                    tipStr = "取消申请退货?";
                    break;
                case Constant.RTYPE_HH:
                    tipStr = "取消申请换货?";
                    break;
            }
            // The listener passed here runs cancle, which sends the cancel request.
            SelectDialog.show(mContext, "提示", tipStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancle();
                }
            });
        }

        private void cancle() {
            // The wait dialog is dismissed in both onSuccess and onError, so it cannot stay on
            // screen after the request finishes.
            WaitDialog.show(ResultActivity.this, "取消申请中...");
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_CANCEL_APPLY)
                    .params("orderid", orderid)
                    .params("refundid", getIntent().getIntExtra("refundid", 0));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaitDialog.dismiss();
                    // JsonUtils.parasJson receives the body and calls one of the two listener
                    // methods below, depending on the result it reads.
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String s) {
                            // The detail is reloaded so the header shows the cancelled state.
                            requestNetData();
                            ToasUtils.showToastMessage("取消申请成功");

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
                    // The toast is chosen from the HTTP status code of the failed response.
                    UIUtils.showErrorToast(mContext, response.code());
                }
            });
        }

        private void confirmGetGoods() {
            MessageDialog.show(mContext, "提示", "确认已经收到货了?", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ok();
                }
            });
        }

        /**
         * Follows the same request flow as cancle but with the confirm-receipt URL. On success it
         * reloads through reqNet.
         */
        private void ok() {
            WaitDialog.show(ResultActivity.this, "确认中...");
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_CONFIRM_GET_GOODS)
                    .params("orderid", orderid)
                    .params("refundid", getIntent().getIntExtra("refundid", 0));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaitDialog.dismiss();
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String s) {
                            reqNet();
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
                    UIUtils.showErrorToast(mContext, response.code());
                }
            });
        }

        /**
         * Public so that the enclosing activity can trigger a reload from onActivityResult.
         */
        public void reqNet() {
            requestNetData();
        }

    }
}
