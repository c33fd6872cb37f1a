/*
 * Shows the detail screen for one order. The activity puts a ContentView into its content frame.
 * That view fetches the order by the "orderid" intent extra, then fills in status, time, address,
 * shop, goods, prices and logs, and shows up to three action buttons. Which buttons appear, and
 * their labels, depend on the order's status and isverify flag. Tapping a button opens a payment,
 * comment, course, verification-code or after-sale screen, a cancel dialog, or a bottom sheet of
 * after-sale types. After-sale screens are started with request code 100; a result of 200 from
 * them reloads the order, as does a successful cancel.
 */
package com.soldavel.yncda.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ListItemRecycleAdapter;
import com.soldavel.yncda.adapter.LogRecycleAdapter;
import com.soldavel.yncda.adapter.PriceRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.Order;
import com.soldavel.yncda.bean.OrderLog;
import com.soldavel.yncda.bean.OrderPrice;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.soldavel.yncda.configure.Constant;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetialActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    @BindView(R.id.root_bottomsheetlayout)
    BottomSheetLayout bottomSheetLayout;

    /**
     * Kept so onActivityResult can reload the order after an after-sale screen returns.
     */
    ContentView contentView;

    @Override
    protected void initView() {
        mTitleTv.setText("订单详情");
        // contentView is assigned in the same step that adds it to the frame, so it is set once
        // initView has run; onActivityResult relies on that.
        frameLayout.addView(contentView = new ContentView(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the after-sale screens are launched with. Only result 200
        // triggers a fresh fetch; any other result leaves the shown data as it was.
        if (requestCode == 100 && resultCode == 200) {
            contentView.requestNetData();
        }
    }

    @Override
    protected int setContentViewId() {
        // This layout must contain the title view, the content frame and the bottom sheet layout
        // bound above.
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * Loading-state layout that holds the order detail. Its bound fields are filled by the
     * generated binding. order, merchname and logo hold the data from the last successful
     * response.
     */
    class ContentView extends BaseStateLayout {

        @BindView(R.id.id_pay_state_tv)
        TextView payStateTv;
        @BindView(R.id.id_time_tv)
        TextView timeTv;
        @BindView(R.id.id_consignee_tv)
        TextView consigneeTv;
        @BindView(R.id.id_receive_address_tv)
        TextView recriveAddressTv;

        @BindView(R.id.logo)
        ImageView logoIv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.id_goods_recycleview)
        RecyclerView goodsReyclerView;

        @BindView(R.id.id_price_recycleview)
        RecyclerView priceRecyclerView;

        @BindView(R.id.id_order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.id_logs_recycleview)
        RecyclerView logsRecyclerView;


        @BindView(R.id.order_detail_top_rl)
        RelativeLayout topRelativeLayout;

        @BindView(R.id.id_top_tv)
        RoundTextView buttonTopTv;
        @BindView(R.id.id_tv1)
        RoundTextView buttonOneTv;
        @BindView(R.id.id_tv2)
        RoundTextView buttonTwoTv;
        @BindView(R.id.id_address_ll)
        LinearLayout addressLinearLayout;

        /**
         * Set only by refreshData, and read by click, sqsh and cancelOrder. It stays null until
         * the first successful load.
         */
        Order order;

        private String merchname;

        private String logo;

        /**
         * Guards the goods list divider. RecyclerView keeps every decoration added to it, so
         * without this flag each reload would add another divider.
         */
        private boolean dividerAdded;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void startLoadData() {
            // The first load and the retry from the error state both go through the same request.
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }


        /**
         * Posts the order id from the launching intent, or 0 if the extra is absent, then routes
         * the parsed reply. A true result code fills the view, a false one sets the server message
         * as the error text, and an HTTP failure shows the error state with the response code.
         */
        public void requestNetData() {
            ((PostRequest) NetRequest.getStringPostRequest(Urls.URL_ORDER_DETAIL).tag(OrderDetialActivity.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0))).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String message) {
                            // The success view is shown before parsing. If parsing throws a
                            // JSONException, only a stack trace is printed and whatever was
                            // displayed before stays on screen.
                            showSuccessView();
                            try {
                                JSONObject object = new JSONObject(message).getJSONObject("data");
                                // merchname and logo are stored before refreshData runs, because
                                // refreshData reads them from these fields and not from the order.
                                merchname = object.getString("merchname");
                                logo = object.getString("logo");
                                // The nested order is read as a JSON string and handed to Gson, so
                                // its keys must match the field names of Order.
                                Order order1 = new Gson().fromJson(object.getString("order"), Order.class);
                                refreshData(order1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String message) {
                            setErrorTextContent(message);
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
         * Rebuilds the whole screen from order1 in a fixed order: the button set by status, the
         * verification override, the status text and header color, then time, address, shop, order
         * number and the three lists.
         */
        private void refreshData(Order order1) {
            order = order1;

            //未支付
            if (order1.status == 21) { //立即付款
                // Status 21 shows all three buttons. Their actions come from the status switch in
                // click, which compares Constant values rather than these literals, so a label
                // matches its action only when the numbers agree.
                buttonTopTv.setText("立即付款");
                buttonTopTv.setVisibility(View.VISIBLE);
                buttonOneTv.setText("取消订单");
                buttonOneTv.setVisibility(View.VISIBLE);
                buttonTwoTv.setText("付款");
                buttonTwoTv.setVisibility(View.VISIBLE);
            } else if (order1.status == 30) { //待发货
                buttonTopTv.setVisibility(View.GONE);
                List<Goods> goods = order1.goods;
                // flage gets one entry per item with canrefund set, so its size counts refundable
                // items. For example, goods with canrefund false and true give size 1, which shows
                // buttonOneTv.
                List<Boolean> flage = new ArrayList<>();
                for (Goods goods1 : goods) {
                    if (goods1.canrefund) {
                        flage.add(true);
                    }
                }
                if (flage.size() > 0) {
                    buttonOneTv.setText("申请退款");
                    buttonOneTv.setVisibility(View.VISIBLE);
                } else {
                    buttonOneTv.setVisibility(View.GONE);
                }

                buttonTwoTv.setVisibility(View.GONE);

            } else if (order1.status == 50) { //去评价
                buttonTopTv.setText("去评价");
                buttonTopTv.setVisibility(View.VISIBLE);

                // Same refundable-item count as for status 30. Here, at least one such item shows
                // the after-sale label on buttonOneTv.
                List<Goods> goods = order1.goods;
                List<Boolean> flage = new ArrayList<>();
                for (Goods goods1 : goods) {
                    if (goods1.canrefund) {
                        flage.add(true);
                    }
                }
                if (flage.size() > 0) {
                    buttonOneTv.setText("申请售后");
                    buttonOneTv.setVisibility(View.VISIBLE);
                } else {
                    buttonOneTv.setVisibility(View.GONE);
                }

                buttonTwoTv.setText("去评价");
                buttonTwoTv.setVisibility(View.VISIBLE);
            } else {
                buttonTopTv.setVisibility(View.GONE);
                buttonOneTv.setVisibility(View.GONE);
                // Any other status hides all three buttons, unless the verification check below
                // shows the top one again.
                buttonTwoTv.setVisibility(View.GONE);
            }

            //核销
            if (order1.isverify == 1) {
                // This check runs after the status branches so it can override them for verified
                // orders. Status 30 with isverify 1 first hides the top button above, then shows
                // it here with the course label. Status 40 falls into the hide-all branch and gets
                // its top button back here.
                if (order1.status==30){
                    buttonTopTv.setText("课程详情");
                    buttonTopTv.setVisibility(View.VISIBLE);
                } else if (order1.status == 40) {
                    buttonTopTv.setText("消费码");
                    buttonTopTv.setVisibility(View.VISIBLE);
                }
            }

            // Sets the status line and header color from the Constant status values. Each case
            // uses one of three header colors: n_color, tab_shop_color or tab_area_color.
            switch (order1.status) {
                case Constant.ORDER_STATE_NU_CANCEL: //用户取消
                    payStateTv.setText("订单状态:用户取消");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));
                    break;
                case Constant.ORDER_STATE_NU_PAY: //待付款
                    payStateTv.setText("订单状态:待支付");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));
                    break;
                case Constant.ORDER_STATE_ZFCS: //支付超时
                    payStateTv.setText("订单状态:支付超时");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_NU_FAHUO: //待发货
                    payStateTv.setText("订单状态:待发货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_NU_SOUHUO: //待使用
                    payStateTv.setText("订单状态:待使用");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_NU_PINGJIA: //待评价
                    payStateTv.setText("订单状态:待评价");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_HAVE_COMMENT: //已评论
                    payStateTv.setText("订单状态:已评价");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                case Constant.ORDER_STATE_COMMENT_COLSE: //评价已关闭
                    payStateTv.setText("订单状态:评价已关闭");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_TKSQZ: //退款处理中
                    payStateTv.setText("订单状态:退款申请中");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_TKSQBH: //退款申请拒绝
                    payStateTv.setText("订单状态:退款申请驳回");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_CANCEL_TK: //客户取消退款
                    payStateTv.setText("订单状态:客户已取消退款");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_COMPLETE_TK: //已完成退款
                    payStateTv.setText("订单状态:已完成退款");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                case Constant.ORDER_STATE_THTK_SQZ: //退货退款待处理
                    payStateTv.setText("订单状态:退货退款申请中");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_THTK_SQBH: //退货退款申请拒绝
                    payStateTv.setText("订单状态:退货退款申请驳回");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_CANCEL_THTK: //客户取消退运退款
                    payStateTv.setText("订单状态:客户已取消退货退款");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                case Constant.ORDER_STATE_KHFH: //退货退款通过
                    payStateTv.setText("订单状态:退货退款申请已通过,客户发货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_COMPLETE_THTK: //已完成退货退款
                    payStateTv.setText("订单状态:已完成退货退款");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                case Constant.ORDER_STATE_HHSQZ: //换货待处理
                    payStateTv.setText("订单状态:换货申请中");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_HHSQBH: //换货拒绝
                    payStateTv.setText("订单状态:换货申请驳回");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.n_color));

                    break;
                case Constant.ORDER_STATE_CANCEL_HH: //客户取消换货
                    payStateTv.setText("订单状态:客户已取消换货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                case Constant.ORDER_STATE_HHSQTG_FH: //换货申请通过,客户发货
                    payStateTv.setText("订单状态:换货申请已通过，客户发货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_DD_SJCXFH: //等待商家重新发货
                    payStateTv.setText("订单状态:等待商家重新发货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_KHSH: //等待客户收货
                    payStateTv.setText("订单状态:等待客户收货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_shop_color));

                    break;
                case Constant.ORDER_STATE_COMPLETE_HH: //换货完成
                    payStateTv.setText("订单状态:已完成换货");
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
                default:
                    // Statuses not listed above fall back to the server's statusstr text and the
                    // tab_area_color header.
                    payStateTv.setText("订单状态:" + order1.statusstr);
                    topRelativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.tab_area_color));

                    break;
            }

            // createtime is passed in string form to the timestamp formatter, with a pattern
            // precise to the second.
            timeTv.setText(UIUtils.timeStampToTime(String.valueOf(order1.createtime), "yyyy-MM-dd HH:mm:ss"));


            // A null province is taken to mean there is no delivery address, and the whole address
            // block is hidden. Otherwise the name, phone and four address parts are shown.
            if (order1.address.province == null) {
                addressLinearLayout.setVisibility(View.GONE);
            } else {
                consigneeTv.setText("收货人:" + order1.address.realname + "  " + order1.address.mobile);
                recriveAddressTv.setText(order1.address.province + "-" + order1.address.city + "-" + order1.address.area + "  " + order1.address.address);
            }

            // logo and merchname come from the response's data object, not from the order.
            GlideUtils.load(logo, logoIv);

            shopNameTv.setText(merchname);

            orderNumberTv.setText(order1.ordersn);

            List<Goods> goods = order1.goods;
            // Each list is set up only when it has items. An empty or null list leaves its
            // recycler as it was, including any adapter from an earlier load.
            if (goods != null && goods.size() > 0) {
                // A new layout manager and adapter are set on every refresh, so each reload
                // replaces the previous items.
                goodsReyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                if (!dividerAdded) {
                    goodsReyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                    dividerAdded = true;
                }
                goodsReyclerView.setAdapter(new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, goods));
                // Nested scrolling is turned off here and for the two lists below, so these lists
                // take no part in nested scrolling with their parent.
                goodsReyclerView.setNestedScrollingEnabled(false);
            }

            List<OrderPrice> orderprice = order1.orderprice;
            if (orderprice != null && orderprice.size() > 0) {
                priceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                priceRecyclerView.setAdapter(new PriceRecycleAdapter(R.layout.layout_item_price_recycle, orderprice));
                priceRecyclerView.setNestedScrollingEnabled(false);
            }

            List<OrderLog> log = order1.log;
            if (log != null && log.size() > 0) {
                logsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                logsRecyclerView.setAdapter(new LogRecycleAdapter(R.layout.layout_item_logs, log));
                logsRecyclerView.setNestedScrollingEnabled(false);
            }
        }

        /**
         * Single handler for the three action buttons, reached through the binding's debouncing
         * listeners. It branches on the view id, then on order.status, so it depends on
         * refreshData having set order.
         */
        @OnClick({R.id.id_top_tv, R.id.id_tv1, R.id.id_tv2})
        void click(View view) {
            switch (view.getId()) {
                case R.id.id_top_tv:
                    // For verified orders, the top button first tries the course and code screens.
                    // The inner breaks leave the outer switch; any other status falls through to
                    // the payment and comment switch below.
                    if (order.isverify==1){
                        if (order.status==30){
                            Intent courseIntent = new Intent(OrderDetialActivity.this, CourseDetailActivity.class);
                            // Only the first goods item's title is sent to the course screen.
                            courseIntent.putExtra("title",order.goods.get(0).title);
                            courseIntent.putExtra("orderid", order.id);
                            mContext.startActivity(courseIntent);
                            break;
                        }
                        if (order.status == 40) {
                            Intent codeIntent = new Intent(mContext, VerifyCodeActivity.class);
                            codeIntent.putExtra("eno", order.verifycode);
                            // The store list is copied into an ArrayList so it can be put as an
                            // intent extra.
                            codeIntent.putExtra("list", new ArrayList<>(order.verifystores.list));
                            mContext.startActivity(codeIntent);
                            break;
                        }
                    }
                    switch (order.status) { //去支付
                        case Constant.ORDER_STATE_NU_PAY:
                            Intent payintent = new Intent(mContext, PaymentActivity.class);
                            // Payment gets the order id from the launching intent rather than from
                            // order.id. It is started without a result, so the view is not
                            // reloaded when payment returns.
                            payintent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                            mContext.startActivity(payintent);
                            break;
                        case Constant.ORDER_STATE_NU_PINGJIA: //去评价
                            // Verified orders go to OrderCommentActivity2; all others go to
                            // OrderCommentActivity.
                            Intent intent = new Intent(mContext, order.isverify == 1 ? OrderCommentActivity2.class : OrderCommentActivity.class);
                            intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                            mContext.startActivity(intent);
                            break;
                    }
                    break;
                case R.id.id_tv1:
                    switch (order.status) {
                        case Constant.ORDER_STATE_NU_PAY:
                            ShowCancelOrderDialog();
                            break;
                        case Constant.ORDER_STATE_NU_FAHUO: //退款
                            Intent intent = new Intent(mContext, ApplyTkThHhActivity.class);
                            intent.putExtra("title", "申请退款");
                            intent.putExtra("rtype", Constant.RTYPE_TK);
                            intent.putExtra("orderid", order.id);
                            // Uses request code 100, which onActivityResult matches in order to
                            // reload on result 200.
                            startActivityForResult(intent, 100);

                            break;
                        case Constant.ORDER_STATE_NU_PINGJIA: //申请售后
                            sqsh();
                            break;
                    }
                    break;
                case R.id.id_tv2:
                    // buttonTwoTv repeats the top button's payment and comment actions, and
                    // buttonOneTv's refund action, for the same statuses.
                    switch (order.status) {
                        case Constant.ORDER_STATE_NU_PAY:
                            Intent intent = new Intent(mContext, PaymentActivity.class);
                            intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                            mContext.startActivity(intent);
                            break;

                        case Constant.ORDER_STATE_NU_FAHUO: //退款
                            Intent intent2 = new Intent(mContext, ApplyTkThHhActivity.class);
                            intent2.putExtra("title", "申请退款");
                            intent2.putExtra("rtype", Constant.RTYPE_TK);
                            intent2.putExtra("orderid", order.id);
                            startActivityForResult(intent2, 100);

                            break;
                        case Constant.ORDER_STATE_NU_PINGJIA: //去评价
                            Intent intent3 = new Intent(mContext, order.isverify == 1 ? OrderCommentActivity2.class : OrderCommentActivity.class);
                            intent3.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
                            mContext.startActivity(intent3);
                            break;
                    }
                    break;
            }
        }

        /**
         * The after-sale type picked in the bottom sheet: 0 none, 1 refund, 2 return, 3 exchange.
         * It is a field because the row listeners and the next button share it.
         */
        private int chooseFlage;

        /**
         * Shows the after-sale bottom sheet, or closes it if one is already open. The type is
         * reset first because the field outlives earlier sheets.
         */
        private void sqsh() {
            chooseFlage = 0;

            // A new sheet view is inflated on every call, so its listeners and radio icons always
            // start fresh.
            final View bottomSheet = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_apply_after_sale, null, false);
            final ImageView iv2 = bottomSheet.findViewById(R.id.iv2);
            final ImageView iv4 = bottomSheet.findViewById(R.id.iv4);
            final ImageView iv6 = bottomSheet.findViewById(R.id.iv6);
            // Each row sets the type, checks one radio icon and unchecks the other two. This
            // refund row checks iv4; the return row below checks iv2.
            bottomSheet.findViewById(R.id.id_tk_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseFlage = 1;
                    iv2.setImageResource(R.mipmap.radio_icon_normal);
                    iv4.setImageResource(R.mipmap.radio_icon_check);
                    iv6.setImageResource(R.mipmap.radio_icon_normal);
                }
            });
            bottomSheet.findViewById(R.id.id_th_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseFlage = 2;
                    iv2.setImageResource(R.mipmap.radio_icon_check);
                    iv4.setImageResource(R.mipmap.radio_icon_normal);
                    iv6.setImageResource(R.mipmap.radio_icon_normal);
                }
            });
            bottomSheet.findViewById(R.id.id_hh_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseFlage = 3;
                    iv2.setImageResource(R.mipmap.radio_icon_normal);
                    iv4.setImageResource(R.mipmap.radio_icon_normal);
                    iv6.setImageResource(R.mipmap.radio_icon_check);
                }
            });
            bottomSheet.findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressing next with no row chosen only shows a toast and keeps the sheet
                    // open.
                    if (chooseFlage == 0) {
                        ToasUtils.showToastMessage("请选择售后类型");
                        return;
                    }
                    // Each choice opens the same apply screen with a different title and rtype.
                    // All use request code 100, so a result of 200 reloads the order.
                    if (chooseFlage == 1) {
                        Intent intent = new Intent(mContext, ApplyTkThHhActivity.class);
                        intent.putExtra("title", "申请退款");
                        intent.putExtra("rtype", Constant.RTYPE_TK);
                        intent.putExtra("orderid", order.id);
                        startActivityForResult(intent, 100);
                    } else if (chooseFlage == 2) {
                        Intent intent = new Intent(mContext, ApplyTkThHhActivity.class);
                        intent.putExtra("title", "申请退货");
                        intent.putExtra("rtype", Constant.RTYPE_TH);
                        intent.putExtra("orderid", order.id);
                        startActivityForResult(intent, 100);

                    } else if (chooseFlage == 3) {
                        Intent intent = new Intent(mContext, ApplyTkThHhActivity.class);
                        intent.putExtra("title", "申请换货");
                        intent.putExtra("rtype", Constant.RTYPE_HH);
                        intent.putExtra("orderid", order.id);
                        startActivityForResult(intent, 100);

                    }
                    // After launching, the type is reset and the sheet closed. The null and
                    // showing checks make the dismissal do nothing if the sheet is already gone.
                    chooseFlage = 0;
                    if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                }
            });
            // Calling sqsh again while a sheet is shown closes that sheet, and the newly inflated
            // view goes unused.
            if (bottomSheetLayout.isSheetShowing()) {
                bottomSheetLayout.dismissSheet();
            } else {
                bottomSheetLayout.showWithSheetView(bottomSheet);
            }
        }

        /**
         * Asks for a cancel reason. A blank or whitespace-only reason shows a toast and the dialog
         * stays open. Otherwise the dialog closes and the trimmed reason is sent.
         */
        public void ShowCancelOrderDialog() {
            InputDialog.show(mContext, "取消订单", "请输入取消订单的原因", new InputDialogOkButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, String inputText) {
                    if (TextUtils.isEmpty(inputText.toString().trim())) {
                        ToasUtils.showToastMessage("请输入取消订单的原因");
                    } else {
                        dialog.dismiss();
                        cancelOrder(inputText.toString().trim());
                    }
                }
            });
        }

        /**
         * 取消订单
         */
        private void cancelOrder(String inputText) {
            // Sends order.id and the reason. The wait dialog is dismissed at the start of both the
            // success and error callbacks.
            WaitDialog.show(OrderDetialActivity.this, "订单取消中...");
            ((PostRequest) ((PostRequest) NetRequest.getStringPostRequest(Urls.URL_CANCEL_ORDER).tag(mContext)
                    .params("orderid", order.id)).params("remark", inputText)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaitDialog.dismiss();
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String message) {
                            // On success the order is fetched again, so the status and buttons
                            // reflect the cancellation.
                            requestNetData();
                            ToasUtils.showToastMessage("订单取消成功!");
                        }

                        @Override
                        public void resultCodeFalse(String message) {
                            // A false result code shows the server's message and does not reload
                            // the order.
                            ToasUtils.showToastMessage(message);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    // A transport error is reported as a toast by HTTP code; the layout does not
                    // switch to its error state.
                    UIUtils.showErrorToast(OrderDetialActivity.this, response.code());
                }
            });
        }

        @Override
        protected int layoutId() {
            // This layout must contain every id bound in the fields above, since the binding
            // requires each one.
            return R.layout.layout_order_detail;
        }
    }
}
