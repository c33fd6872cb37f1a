/*
 * Shows a student's certificates as a grid of thumbnails with names, built once from the list
 * passed to the constructor. Tapping a thumbnail opens the image viewer at that position with all
 * current thumbnails. A long press asks for confirmation, deletes the certificate on the server
 * and, on success, drops its row from the grid. The upload label opens the upload screen. The
 * isLongClick flag ties the long-click and click listeners together so that one press does not do
 * both.
 */
package com.soldavel.yncda.othertab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.activity.UploadCertificateActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.StudentZhizhiBean;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 证照表格
 */

public class CertificatePage extends FrameLayout {
    @BindView(R.id.girdview)
    CustomGridView gridView;

    /**
     * Null when the constructor gets no certificates; in that case no item listeners are set
     * either.
     */
    GridAdapter adapter;

    /**
     * Set by a long press and cleared by the next item click, so the click the grid may deliver
     * after a long press is swallowed.
     */
    boolean isLongClick;

    private Context context;

    public CertificatePage(@NonNull final Context context, List<StudentZhizhiBean> beanList) {
        super(context);
        this.context = context;
        View view = UIUtils.inflater(R.layout.layout_gridview);
        addView(view);
        // Binding must follow addView so that the inflated layout's ids can be found under this
        // view.
        ButterKnife.bind(this);
        if (beanList != null && beanList.size() > 0) {
            // imgs is filled here but rebuilt from the adapter on every click, so it reflects rows
            // deleted since.
            List<String> imgs = new ArrayList<>();
            for (StudentZhizhiBean bean : beanList) {
                imgs.add(bean.thumb);
            }
            adapter = new GridAdapter(context, beanList, R.layout.item_img_grid);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!isLongClick) {
                        imgs.clear();
                        for (int i = 0; i < adapter.getCount(); i++) {
                            imgs.add(adapter.getItem(i).thumb);
                        }
                        Intent intent = new Intent(context, ImageDetailActivity.class);
                        intent.putExtra("title", "证书详情");
                        intent.putExtra("position", position);
                        // The cast holds because imgs was created as an ArrayList.
                        intent.putStringArrayListExtra("images", (ArrayList<String>) imgs);
                        context.startActivity(intent);
                    }

                    isLongClick = false;
                }
            });
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    isLongClick = true;
                    final StudentZhizhiBean bean = adapter.getItem(position);
                    SelectDialog.show(context, "提示", "删除【" + bean.name + "】?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete(bean.id, position);
                        }
                    }).setCanCancel(true);
                    // Returning false leaves the event unconsumed, which is why the click listener
                    // checks isLongClick.
                    return false;
                }
            });
        }
    }

    @OnClick(R.id.id_upload_tv)
    void click(View view) {
        Intent intent = new Intent(context, UploadCertificateActivity.class);
        context.startActivity(intent);
    }

    /**
     * 删除证书
     *
     * @param position
     */
    private void delete(final int id, final int position) {
        // Sends only the certificate id; the grid changes only after the server confirms.
        PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_CERTIFICATEDEL)
                .params("id", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), context, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String data) {
                        if (adapter != null){
                            // The row that holds this id now, as rows above it may have gone meanwhile.
                            for (int i = 0; i < adapter.getCount(); i++) {
                                if (adapter.getItem(i).id == id) {
                                    adapter.delete(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void resultCodeFalse(String errorMessage) {
                        // Server rejections and network failures are only shown as a toast, and
                        // the row stays in the grid.
                        ToasUtils.showToastMessage(errorMessage);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToasUtils.showToastMessage(response.message());
            }
        });
    }

    class GridAdapter extends CommonAdapter<StudentZhizhiBean> {

        public GridAdapter(Context context, List<StudentZhizhiBean> mDatas, int item_layout_id) {
            super(context, mDatas, item_layout_id);
        }

        @Override
        public void convert(CommonViewHolder holder, StudentZhizhiBean item) {
            ImageView imageView = holder.getView(R.id.id_iv);
            GlideUtils.load(item.thumb, imageView);
            holder.setTvText(R.id.name_tv, item.name);


        }

        /**
         * Removes by index and redraws the whole grid; the index must be valid for the current
         * data.
         */
        public void delete(int position){
            mDatas.remove(position);
            notifyDataSetChanged();
        }
    }
}
