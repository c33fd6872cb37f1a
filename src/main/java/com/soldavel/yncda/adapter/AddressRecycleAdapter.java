/*
 * Shows the user's saved receiving addresses and lets each row be made the default, edited or
 * deleted. Binding fills in the name and phone, plus a space-joined line of province, city, area
 * and street, and marks the default row with a checked radio icon. Making an address the default
 * and deleting one both post the address id to the server. Only when the reply parses as
 * successful do they update the local list and redraw it. Editing instead opens the address form
 * for a result, so the adapter's context must be an Activity, since the edit click casts it to
 * one.
 */
package com.soldavel.yncda.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.AddReceivingAddressActivity;
import com.soldavel.yncda.activity.CommitOrderActivity;
import com.soldavel.yncda.activity.GroupBuyPayActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.ReceiveAddress;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class AddressRecycleAdapter extends BaseQuickAdapter<ReceiveAddress, BaseViewHolder> {
    /**
     * Holds the id of the address whose edit button was pressed last; it is set just before the
     * form opens and keeps that value until the next edit click.
     */
    public int editAddressId;
    public AddressRecycleAdapter(int layoutResId, @Nullable List<ReceiveAddress> data) {
        super(layoutResId, data);
    }

    //初始化 的数据
    public void refreshData(List<ReceiveAddress>list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Set to the position of each row bound with isdefault 1; if several rows carry the flag, the
     * one bound last wins.
     */
    private int isDefaultPosition;
    @Override
    protected void convert(BaseViewHolder helper, final ReceiveAddress item) {
        //填充姓名电话地址
        helper.setText(R.id.name_tv,item.realname)
                .setText(R.id.mobile_tv,item.mobile)
                .setText(R.id.address_tv,item.province+" "+
                item.city+" " +
                item.area+" " +
                item.address);

        //选择地址
        /*0,不是默认地址；1，是默认地址*/
        ImageView checkIv=helper.getView(R.id.check_iv);
        // Only isdefault 1 shows the checked icon; every other value, not just 0, shows the
        // unchecked one.
        if (item.isdefault==1){
            isDefaultPosition=helper.getPosition();
            checkIv.setImageResource(R.mipmap.radio_icon_check);
        }else {
            checkIv.setImageResource(R.mipmap.radio_icon_normal);
        }

        //点击设置默认地址
        helper.getView(R.id.modify_def_address_ll)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*0,不是默认地址；1，是默认地址*/
                        if (item.isdefault==0){
                            // Tapping the row that is already the default does nothing, because
                            // only rows with isdefault 0 send the request.
                            changeDefAddress(item);
                        }
                    }
                });
        //编辑按钮
        helper.getView(R.id.id_modify_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editAddressId=item.id;
                        // Every address field goes to the form with edit set to true, and the form
                        // is started for a result with request code 100, so the host Activity's
                        // onActivityResult gets the reply under that code.
                        Intent intent = new Intent(mContext, AddReceivingAddressActivity.class);
                        intent.putExtra("edit",true);
                        intent.putExtra("id",item.id);
                        intent.putExtra("name",item.realname);
                        intent.putExtra("mobile",item.mobile);
                        intent.putExtra("province",item.province);
                        intent.putExtra("city",item.city);
                        intent.putExtra("area",item.area);
                        intent.putExtra("address",item.address);
                        ((Activity)mContext).startActivityForResult(intent,100);
                    }
                });
        //删除按钮
        helper.getView(R.id.id_delete_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion starts only from the confirm button; the cancel button has no
                        // listener and triggers nothing here.
                        SelectDialog.show(mContext,"提示","确定要删除该收货地址吗?", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(item);
                            }
                        }, "取消", null);
                    }
                });
    }

    private void changeDefAddress(final ReceiveAddress item) {
        // The wait dialog is closed on success and on error alike, before the reply body is
        // parsed.
        WaitDialog.show(mContext,"默认地址切换中...");
        // Tagging the request with the context lets OkGo cancel it along with any other requests
        // under that tag.
        PostRequest request= NetRequest
                .getStringPostRequest(Urls.URL_CHANGE_DEF_ADDRESS)
                .tag(mContext);

        request.params("id",item.id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaitDialog.dismiss();
                //0,不是默认地址；1，是默认地址
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String t) {
                        //清空最初位置默认状态,切换默认选中位置状态
                        for (ReceiveAddress address : mData) address.isdefault=0;
                        item.isdefault=1;
                        notifyDataSetChanged();;
                    }

                    @Override
                    public void resultCodeFalse(String t) {

                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                WaitDialog.dismiss();
            }
        });

    }

    /**
     * Unlike changeDefAddress, no wait dialog is shown while the delete request runs.
     */
    private void delete(final ReceiveAddress item) {
        PostRequest request= NetRequest
                .getStringPostRequest(Urls.URL_DELETE_ADDRESS)
                .tag(mContext);
        request.params("id",item.id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String t) {
                        /*删除后还原CommitOrderActivity和GroupBuyPayActivity的地址头部*/
                        if (mData.size()==0) {
                            /*地址为0*/
                            if (CommitOrderActivity.class != null){
                                CommitOrderActivity.clearHeaderView();
                            }
                            /*地址为0*/
                            if (GroupBuyPayActivity.class != null){
                                GroupBuyPayActivity.clearHeaderView();
                            }
                        } else {
                            if (CommitOrderActivity.class != null){
                                /*删除的是当前选中的地址*/
                                if (item.id == CommitOrderActivity.addressId){
                                    CommitOrderActivity.clearHeaderView();
                                }
                            }
                            /*删除的是当前选中的地址*/
                            if (GroupBuyPayActivity.class != null){
                                if (item.id == GroupBuyPayActivity.addressId){
                                    GroupBuyPayActivity.clearHeaderView();
                                }
                            }
                        }
                        // The row is removed locally only after the server confirms; on a failed
                        // result code it stays in the list.
                        mData.remove(item);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void resultCodeFalse(String t) {

                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After a request error, a toast appears only when the network check reports no
                // connection; other errors show nothing from this code.
                if (!NetworkUtil.checkedNetWork(mContext)){ToasUtils.showToastMessage("操作失败 请检查您的网络连接");};
            }
        });
    }

}
