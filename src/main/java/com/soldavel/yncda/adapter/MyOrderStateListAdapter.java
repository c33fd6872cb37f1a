/*
 * Shows the user's orders, one row per merchant order, and runs the actions each row offers.
 * convert binds the header texts, nests a ListItemRecycleAdapter for the order's goods, and sets
 * two RoundTextView buttons whose text and visibility depend on the order status. The buttons'
 * click listeners dispatch on the same status to helper methods. Those helpers either start
 * another activity with the order id in the "orderid" extra, or show a dialog and then POST to the
 * server. After the server reports success the order is removed from mData and the whole list is
 * redrawn; failures are shown as toasts.
 */
package com.soldavel.yncda.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.CourseDetailActivity;
import com.soldavel.yncda.activity.OrderCommentActivity;
import com.soldavel.yncda.activity.OrderCommentActivity2;
import com.soldavel.yncda.activity.OrderDetialActivity;
import com.soldavel.yncda.activity.PaymentActivity;
import com.soldavel.yncda.activity.SeeLogisticsActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.InfoBean;
import com.soldavel.yncda.bean.MyOrderStateBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.configure.Constant;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flyco.roundview.RoundTextView;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MyOrderStateListAdapter extends BaseQuickAdapter<MyOrderStateBean, BaseViewHolder> {
    private BottomSheetLayout bottomSheetLayout;

    /**
     * 同时传入 layoutResId 和 data
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        The orders to show.
     * @param bottomSheetLayout
     */
    public MyOrderStateListAdapter(int layoutResId, @Nullable List<MyOrderStateBean> data, BottomSheetLayout bottomSheetLayout) {
        super(layoutResId, data);
        this.bottomSheetLayout = bottomSheetLayout;
    }


    /**
     * Empties the rows in place and redraws. The click handlers later read from and remove from
     * this same mData list.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MyOrderStateBean item) {
        GlideUtils.load(item.logo, (ImageView) helper.getView(R.id.logo));
        // A row whose order is null still renders: the status text is empty, the count reads
        // "共计0件商品合计:" and the price reads "￥0.0".
        helper.setText(R.id.shop_name_tv, item.merchname)
                .setText(R.id.id_order_state_tv, item.order != null ? item.order.statusstr : "")
                .setText(R.id.id_count_tv, "共计" + (item.order != null ? item.order.goodstotal : 0) + "件商品合计:")
                .setText(R.id.id_cost_pri, "￥" + (item.order != null ? item.order.price : "0.0"));

        //订单商品信息
        if(item.order !=null && item.order.goods!=null && item.order.goods.size()>0){
            RecyclerView recyclerView = helper.getView(R.id.id_list_recycleview);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The tag keyed by this view's id records that the divider was already added, so a
            // recycled row does not get a second one on rebind.
            if (recyclerView.getTag(R.id.id_list_recycleview) == null) {
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, 0, 2, ContextCompat.getColor(mContext, R.color.gray)));
                recyclerView.setTag(R.id.id_list_recycleview, Boolean.TRUE);
            }
            // A fresh goods adapter is built on each bind. Tapping any goods line opens the whole
            // order's detail page, so the clicked index i is not used.
            ListItemRecycleAdapter listItemRecycleAdapter = new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, item.order.goods);
            recyclerView.setAdapter(listItemRecycleAdapter);
            listItemRecycleAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                    // The row is looked up again through the holder's position at click time
                    // rather than through the captured item, and that row's order id goes to
                    // OrderDetialActivity.
                    int position = helper.getPosition();
                    MyOrderStateBean myOrderStateBean = mData.get(position);
                    Intent intent = new Intent(mContext,OrderDetialActivity.class);
                    intent.putExtra("orderid",myOrderStateBean.order.id);
                    mContext.startActivity(intent);

                }
            });
        }

        // By status: 10 shows only tv2 "删除"; 21 shows tv1 "取消订单" and tv2 "支付"; 40 shows tv1 "查看物流"
        // and tv2 "去上课"; 50 shows only tv2 "去评价"; 51 shows tv1 "查看评论" and tv2 "删除". Any other status
        // hides both.
        RoundTextView tv1 = helper.getView(R.id.id_tv1);
        RoundTextView tv2 = helper.getView(R.id.id_tv2);
        // When order is null the switch runs on -1, which matches none of the status values listed
        // above, so the default branch hides both buttons.
        switch (item.order != null ? item.order.status : -1) {
            case Constant.ORDER_STATE_NU_CANCEL:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("删除");
                break;
            case Constant.ORDER_STATE_NU_PAY:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);

                tv1.setText("取消订单");
                tv2.setText("支付");
                break;
            case Constant.ORDER_STATE_NU_SOUHUO:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("查看物流");
                tv2.setText("去上课");
                break;
            case Constant.ORDER_STATE_NU_PINGJIA:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("去评价");
                break;
            case Constant.ORDER_STATE_HAVE_COMMENT:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv1.setText("查看评论");
                tv2.setText("删除");
                break;
            default:
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                break;
        }

        // Listeners are set again on every bind because the buttons are recycled. Each listener
        // captures this bind's item and switches on that item's status when clicked.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv1 acts only for the commented, logistics and awaiting-payment statuses; a
                // click in any other status does nothing.
                switch (item.order.status) {
                    case Constant.ORDER_STATE_HAVE_COMMENT:
                        toComment(item);
                        break;
                    case Constant.ORDER_STATE_NU_SOUHUO:
                        seeLogistics(item);
                        break;
                    case Constant.ORDER_STATE_NU_PAY:
                        ShowCancelOrderDialog(item);
                    break;

                }


            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // tv2 handles all five statuses. The cancelled and the already-commented statuses
                // both lead to the same delete confirmation, and the awaiting-review status shares
                // toComment with tv1.
                switch (item.order.status) {
                    case Constant.ORDER_STATE_NU_CANCEL:
                        delete(item);
                        break;
                    case Constant.ORDER_STATE_NU_PAY:
                        // Only pay works by position: it re-reads mData at the holder's current
                        // position, while the other branches act on the captured item.
                        pay(helper.getPosition());
                        break;

                    case Constant.ORDER_STATE_NU_SOUHUO:
                        gotoCourse(item);
                        break;

                    case Constant.ORDER_STATE_NU_PINGJIA:
                        toComment(item);

                        break;
                    case Constant.ORDER_STATE_HAVE_COMMENT:
                        delete(item);
                        break;
                }
            }
        });

    }

    /**
     * Replaces all rows in place with datas and redraws once. A null datas makes addAll throw
     * NullPointerException.
     */
    public void refreshListData(List<MyOrderStateBean> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Asks the user for a cancel reason. A blank or whitespace-only entry keeps the dialog open
     * and shows a toast. Otherwise the dialog closes first and cancelOrder receives the text as
     * typed, untrimmed. setCanCancel(true) lets the user back out without sending anything.
     */
    public void ShowCancelOrderDialog(final MyOrderStateBean item) {

        InputDialog.show(mContext, "取消订单", "请输入取消订单的原因", new InputDialogOkButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, String inputText) {
                if (TextUtils.isEmpty(inputText.trim())) {
                    ToasUtils.showToastMessage("请输入取消订单的原因");
                } else {
                    dialog.dismiss();
                    cancelOrder(item, inputText);
                }
            }
        }).setCanCancel(true);


    }

    /**
     * Posts the order id and the reason to the cancel URL, tagged with mContext so OkGo can cancel
     * the request by that tag. JsonUtils.parasJson splits the reply into resultCodeTrue and
     * resultCodeFalse. On true, List.remove(Object) removes the captured item by equals, so the
     * right row goes even if positions shifted while the dialog was open.
     */
    private void cancelOrder(final MyOrderStateBean item, String remark) {
        PostRequest request = NetRequest.getStringPostRequest(Urls.URL_CANCEL_ORDER)
                .tag(mContext)
                .params("orderid", item.order.id)
                .params("remark", remark);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String data) {
                        //取消订单成功
                        mData.remove(item);
                        notifyDataSetChanged();
                        ToasUtils.showToastMessage("订单取消成功!");

                    }

                    @Override
                    public void resultCodeFalse(String errormsg) {
                        ToasUtils.showToastMessage(errormsg);

                    }

                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure checks connectivity to choose between a network-error toast
                // and a generic "取消失败" toast.
                if(!NetworkUtil.checkedNetWork(mContext)){
                    ToasUtils.showToastMessage("网络异常,请重试");
                }else{
                    ToasUtils.showToastMessage("取消失败");
                }
            }
        });
    }

    /**
     * Shared failure toast for request errors: with no connection it asks the user to reconnect,
     * otherwise it reports a generic failure.
     */
    private void errorNotify(){
        if (!NetworkUtil.checkedNetWork(mContext)) {
            ToasUtils.showToastMessage("网络异常,请连接成功后再试");
        } else {
            ToasUtils.showToastMessage("操作失败，请重试");
        }
    }

    /**
     * Starts PaymentActivity with the id of the order found at this position in mData.
     */
    private void pay(int position) {
        MyOrderStateBean item = mData.get(position);
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("orderid", item.order.id);
        mContext.startActivity(intent);
    }

    private void confirmSh(final MyOrderStateBean myOrderStateBean) {
        SelectDialog.show(mContext, "提示", "确认收货吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PostRequest request = NetRequest.getStringPostRequest(Urls.URL_CONFIRM_SH)
                        .params("orderid", myOrderStateBean.order.id);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                mData.remove(myOrderStateBean);
                                notifyDataSetChanged();
                                ToasUtils.showToastMessage("确认收货成功,去给个好评吧!");
                            }

                            @Override
                            public void resultCodeFalse(String errormsg) {
                                ToasUtils.showToastMessage(errormsg);

                            }

                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        errorNotify();
                    }
                });

            }
        }).setCanCancel(true);
    }

    /**
     * Reads goods.get(0), so the order needs at least one goods entry. That first entry's title
     * goes in the "title" extra, together with the order id.
     */
    private void gotoCourse(MyOrderStateBean item) {
        Intent intent = new Intent(mContext,CourseDetailActivity.class);
        intent.putExtra("title",item.order.goods.get(0).title);
        intent.putExtra("orderid",item.order.id);
        mContext.startActivity(intent);
    }

    /**
     * Copies the row's logo plus the order's expresscom, ordersn, express and expresssn into an
     * InfoBean, which is sent whole under the "bean" extra. Since putExtra accepts it as an
     * object, InfoBean must be Serializable or Parcelable.
     */
    private void seeLogistics(MyOrderStateBean bean) {
        Intent intent = new Intent(mContext, SeeLogisticsActivity.class);
        InfoBean infoBean = new InfoBean();
        infoBean.logo = bean.logo;
        infoBean.expresscom = bean.order.expresscom;
        infoBean.ordersn = bean.order.ordersn;
        infoBean.express = bean.order.express;
        infoBean.expresssn = bean.order.expresssn;
        intent.putExtra("bean",infoBean);
        mContext.startActivity(intent);
    }

    /**
     * An isverify value of 1 opens OrderCommentActivity2; any other value, such as 0, opens
     * OrderCommentActivity. Both get the order id as "orderid".
     */
    private void toComment(MyOrderStateBean bean) {
        Intent intent = new Intent(mContext, bean.order.isverify == 1 ? OrderCommentActivity2.class : OrderCommentActivity.class);
        intent.putExtra("orderid",bean.order.id);
        mContext.startActivity(intent);
    }

    /**
     * Nothing is posted until the user answers the confirmation dialog. The request sends the
     * order id with userdeleted set to 1. On success the captured order is removed from mData and
     * the list is redrawn; request errors go to errorNotify.
     */
    private void delete(MyOrderStateBean myOrderStateBean) {
        SelectDialog.show(mContext, "提示", "确认要删除吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PostRequest request = NetRequest.getStringPostRequest(Urls.URL_ORDER_DELETE)
                        .tag(mContext)
                        .params("orderid", myOrderStateBean.order.id)
                        .params("userdeleted", 1);

                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                mData.remove(myOrderStateBean);
                                notifyDataSetChanged();
                                ToasUtils.showToastMessage("删除成功");
                            }

                            @Override
                            public void resultCodeFalse(String errormsg) {
                                ToasUtils.showToastMessage(errormsg);

                            }

                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        errorNotify();
                    }
                });

            }
        }).setCanCancel(true);
    }


}
