/*
 * Collects a certificate name and photos in an ImageUpLoadGridAdapter grid and posts them to
 * Urls.URL_ZENGSHU. commit() checks both fields locally, then sends the name and the adapter's
 * uploaded image URL array as thumbs. A success answer shows a dialog that cannot be cancelled and
 * whose button closes the screen. A failure answer toasts the server message, and a transport
 * error toasts 提交失败. Results of other activities are passed on to the adapter through
 * onActivityResult.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 上传证书: a certificate's name and its photos (each uploaded through Util/upload_img as it is
 * picked), sent to member/certificate; each photo becomes a certificate of that name.
 */
public class UploadCertificateActivity extends BaseActivity {
    private EditText nameEdit;
    private ImageUpLoadGridAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_upload_certificate;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("上传证书");
        nameEdit = findViewById(R.id.name_edit);
        ((CustomGridView) findViewById(R.id.id_gridview)).setAdapter(adapter = new ImageUpLoadGridAdapter(this));
        findViewById(R.id.commit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        // Surrounding spaces are trimmed first, so a name made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToasUtils.showToastMessage("请输入证书名称");
            return;
        }
        // the last image of the grid is its add button
        if (adapter.images.size() < 2) {
            // Example: one photo plus the add button gives a size of 2 and passes, while the add
            // button alone gives 1 and stops here.
            ToasUtils.showToastMessage("请上传证书照片");
            return;
        }
        // tag(this) marks the request with this activity, so OkGo can find or cancel it by that
        // tag.
        NetRequest.getStringPostRequest(Urls.URL_ZENGSHU).tag(this)
                .params("name", name)
                .params("thumbs", adapter.getUploadImgUrlArrays())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), UploadCertificateActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                // setCanCancel(false) keeps the dialog open until its button is
                                // pressed, so the screen closes only through that button's
                                // finish().
                                MessageDialog.show(UploadCertificateActivity.this, "提示", "证书上传成功", "好的", new DialogInterface.OnClickListener() {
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
                        // super.onError keeps OkGo's default error handling before the toast is
                        // shown.
                        super.onError(response);
                        ToasUtils.showToastMessage("提交失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the adapter after the base
        // class has seen it.
        adapter.activityResult(requestCode, resultCode, data);
    }
}
