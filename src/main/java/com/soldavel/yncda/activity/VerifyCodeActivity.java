/*
 * Shows a consumption code as a QR image with a logo and its number, above a list of stores passed
 * in the launching intent. Each store row shows a name and address, and its call icon dials the
 * store's mobile number through CallPhoneUtils.
 */
package com.soldavel.yncda.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.QrCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示验证码
 */
public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView titleTv;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.listview)
    ListView listView;

    @Override
    protected void initView() {
        String eno = getIntent().getStringExtra("eno");

        // The eno extra is encoded into the QR bitmap together with the logo_b image.
        Bitmap bitmap = QrCodeUtil.createQRCodeWithLogo(eno, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo_b));
        codeIv.setImageBitmap(bitmap);

        titleTv.setText("消费码");
        codeTv.setText("编号 : " + eno);

        // The list extra must be a serialized ArrayList of Store; any other type makes this cast
        // fail.
        ArrayList<Store> stores = (ArrayList<Store>) getIntent().getSerializableExtra("list");
        listView.setAdapter(new ListAdapter(this,stores, R.layout.item_store_call));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.acivity_verify_code;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    class ListAdapter extends CommonAdapter<Store>{

        public ListAdapter(Context context, List<Store> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final Store item) {

            // Binding runs every time a row is reused, so the listener below is replaced with one
            // for the current item.
            holder.setTvText(R.id.store_name_tv,item.storename)
                    .setTvText(R.id.store_address_tv,item.address);

            holder.getView(R.id.call_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casting mContext to Activity requires the adapter's context to be an
                    // activity, as it is in initView.
                    CallPhoneUtils.callPhone((Activity) mContext,item.mobile);
                }
            });
        }
    }
}
