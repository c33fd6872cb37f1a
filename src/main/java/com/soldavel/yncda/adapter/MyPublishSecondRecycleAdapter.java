/*
 * Binds each published second-hand item to a list row and drives the owner's actions on it.
 * convert fills the row and colors its two status labels, then wires the edit icon to a bottom
 * menu that is chosen by the item's status. The menu either opens the edit screen, posts a status
 * change, or asks for confirmation and then posts a delete. Both network calls update the shared
 * item list or one item's status in place and redraw the whole list, so the row and the next menu
 * follow the server's answer.
 */
package com.soldavel.yncda.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ModifySecondInfoActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.SecondBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context handed to this adapter must be an AppCompatActivity, because both bottom menus cast
 * mContext to that type.
 */
public class MyPublishSecondRecycleAdapter extends BaseQuickAdapter<SecondBean, BaseViewHolder>{

    public MyPublishSecondRecycleAdapter(int layoutResId, @Nullable List<SecondBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SecondBean item) {
        GlideUtils.load(item.thumb,(ImageView) holder.getView(R.id.id_item_iv));

        // The date is createtime passed through timeStampToTime with a date-only pattern. The
        // review label takes its text from statusstr here, and its color from checked below.
        holder.setText(R.id.id_checked_tv,item.statusstr)
                .setText(R.id.id_item_name_tv,item.title)
                .setText(R.id.id_item_desc_tv,item.description)
                .setText(R.id.id_item_time_tv, UIUtils.timeStampToTime(String.valueOf(item.createtime), "yyyy-MM-dd"))
                .setText(R.id.id_item_type_tv,item.name)
                .setText(R.id.id_item_price_tv,"￥"+item.marketprice)
                .setText(R.id.id_item_old_price_tv,"原价:"+item.productprice);

        TextView statusTextView = (TextView) holder.getView(R.id.id_status_tv);
        // Only status 0 and 1 are handled. Any other value leaves the label's text and color as
        // they were, which on a recycled row are those of an earlier item.
        switch (item.status){
            case 0:
                statusTextView.setText("未上架");
                statusTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                statusTextView.setText("已上架");
                statusTextView.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
                break;
        }

        TextView statusCheckTextView = (TextView) holder.getView(R.id.id_checked_tv);
        // The review label's color: -1, 0 and 1 each get their own color, and any other value
        // keeps the previous color.
        switch (item.checked){
            case -1:
                statusCheckTextView.setTextColor(mContext.getResources().getColor(R.color.color_pink_red));
                break;
            case 0:
                statusCheckTextView.setTextColor(mContext.getResources().getColor(R.color.tab_area_color));
                break;
            case 1:
                statusCheckTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }

        holder.getView(R.id.id_edit_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status is read when the icon is clicked, so a change made since binding picks
                // the matching menu. Statuses other than 0 and 1 open no menu.
                switch (item.status){
                    case 0:
                        showShangjia(item);
                        break;
                    case 1:
                        showXiajia(item);
                        break;
                }
            }
        });
    }

    /**
     * Empties and refills the adapter's own list instead of swapping the list object, then redraws
     * every row.
     */
    public void refreshData(List<SecondBean> mDatas){
        mData.clear();
        mData.addAll(mDatas);
        notifyDataSetChanged();
    }

    /**
     * 上架
     */
    private void showShangjia(final SecondBean secondBean){

        List<String> listGift = new ArrayList<>();
        listGift.add("修改");
        listGift.add("上架");
        listGift.add("删除");
        // The switch indexes must follow the order in which entries were added to listGift: 0
        // edits, 1 changes the status and 2 deletes.
        BottomMenu.show((AppCompatActivity) mContext,listGift,new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index){
                    case 0://修改宝贝信息
                        modify(secondBean);
                        break;
                    case 1://上架
                        stateModify(secondBean);
                        break;
                    case 2://删除
                        show(secondBean);
                        break;
                }
            }
        }, true).setTitle("宝贝【"+secondBean.title+"】操作");
    }

    /**
     * 下架
     */
    private void showXiajia(final SecondBean secondBean){
        List<String> listGift = new ArrayList<>();
        listGift.add("修改");
        listGift.add("下架");
        listGift.add("删除");
        BottomMenu.show((AppCompatActivity) mContext,listGift,new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // This has the same layout as the menu for unlisted items. Index 1 calls the same
                // stateModify, because the request carries only the id and the reply supplies the
                // new status.
                switch (index){
                    case 0://修改宝贝信息
                        modify(secondBean);
                        break;
                    case 1://下架
                        stateModify(secondBean);
                        break;
                    case 2://删除
                        show(secondBean);
                        break;
                }
            }
        }, true).setTitle("宝贝【"+secondBean.title+"】操作");
    }

    private void modify(SecondBean bean){
        Intent intent = new Intent(mContext, ModifySecondInfoActivity.class);
        // The edit screen receives only the item id, under the key "id".
        intent.putExtra("id",bean.id);
        mContext.startActivity(intent);
    }

    /**
     * 改变状态
     */
    private void stateModify(final SecondBean secondBean){
        // Only the item id is posted. The resulting status is not chosen here but read back from
        // the reply.
        PostRequest request = NetRequest.getStringPostRequest(Urls.URL_HCANGE_SECOND_STATE)
                .params("id",secondBean.id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String message) {
                        try {
                            // The message is parsed as JSON, and its integer "data" becomes the
                            // item's status. For example, a reply with data 1 turns a status-0 row
                            // into a listed one, and the next click then opens the delist menu. A
                            // parse failure is only logged and leaves the status unchanged.
                            JSONObject jsonObject = new JSONObject(message);
                            int status = jsonObject.getInt("data");
                            secondBean.status = status;
                            // 更新
                            notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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
                // When the network check fails, the user sees a connectivity message; otherwise
                // they see a generic failure message.
                if(!NetworkUtil.checkedNetWork(mContext)){
                    ToasUtils.showToastMessage("网络异常,请连接成功后在试");
                }else{
                    ToasUtils.showToastMessage("操作失败");

                }
            }
        });
    }


    /**
     * 删除提示
     */
    private void show(final SecondBean secondBean) {
        // Only the confirm button gets a listener, so delete runs only after the user confirms.
        SelectDialog.show(mContext, "提示",
                "确定要删除"+secondBean.title+"吗?",
                "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        delete(secondBean);
                    }
                }, "取消", null);
    }

    /**
     * 删除宝贝...
     */
    private void delete(final SecondBean secondBean){
        PostRequest request = NetRequest.getStringPostRequest(Urls.URL_DELETE_SECOND)
                .params("id",secondBean.id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String message) {
                        // remove(Object) drops the first element equal to this bean, and then
                        // every row is redrawn. On a failure code the list stays as it is and the
                        // server's message is shown.
                        mData.remove(secondBean);
                        notifyDataSetChanged();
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
                // Errors are handled the same way as in stateModify.
                if(!NetworkUtil.checkedNetWork(mContext)){
                    ToasUtils.showToastMessage("网络异常,请连接成功后在试");
                }else{
                    ToasUtils.showToastMessage("操作失败");

                }
            }
        });
    }

}
