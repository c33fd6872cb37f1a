/*
 * Lets the user enter text for one student qualification entry and posts it to the server.
 * initView fills the heading and any earlier text from the launching intent. The commit click
 * checks the text, maps the intent's position to a type string, wraps the title and text as JSON,
 * and posts them. After a confirmed success a dialog appears, and its button closes the screen.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.StudentZhizhiBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 *  上传学生资质文字内容
 */
public class UploadTextActivity extends BaseActivity {


    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content_edit)
    EditText contentEdit;

    /**
     * Entry name from the intent; it is shown as the heading and sent as the name inside the
     * uploaded JSON.
     */
    String title;
    /**
     * Index set by the launching screen; click maps 0, 1 and 2 to a type, and it falls back to 0
     * when the extra is absent.
     */
    int position;

    @Override
    protected void initView() {

        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position",0);

        String summerContent = getIntent().getStringExtra("content");
        if (summerContent!=null){
            contentEdit.setText(summerContent);
            // Moves the cursor after the restored text so typing continues at its end.
            contentEdit.setSelection(summerContent.length());
        }

        mTitleTv.setText(title);

    }

    @OnClick(R.id.commit_tv)
    void click(View view){

        // Trimmed, so text made only of spaces counts as empty and is rejected below.
        String content = contentEdit.getText().toString().trim();

        if (TextUtils.isEmpty(content)){
            ToasUtils.showToastMessage("请输入内容");
            return;
        }

        String type = null;

        // Any position other than 0, 1 or 2 leaves type null.
        switch (position){
            case 0:
                type="grade";
                break;
            case 1:
                type="activity";
                break;
            case 2:
                type="win";
                break;
        }

        StudentZhizhiBean data = new StudentZhizhiBean();
        data.name = title;
        data.description = content;
        // The content parameter carries this JSON of name and description rather than the bare
        // text.
        String json = GsonUtils.getInstance().toJson(data);

        NetRequest.getStringPostRequest(Urls.URL_ZS_UPLOAD)
                .params("type",type)
                .params("content",json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonUtils judges success from the response body and calls either
                        // resultCodeTrue or resultCodeFalse.
                        JsonUtils.parasJson(response.body(), UploadTextActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                MessageDialog.show(UploadTextActivity.this,"提示", "数据提交成功", "好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The screen closes only after the user acknowledges the
                                        // dialog.
                                        finish();
                                    }
                                });
                            }
                            @Override
                            public void resultCodeFalse(String bean1) {
                                // Shows the failure message that JsonUtils passes back.
                                ToasUtils.showToastMessage(bean1);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a transport failure the screen stays open with the text intact, so
                        // the user can submit again.
                        ToasUtils.showToastMessage("提交失败");
                    }
                });

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_upload_text;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }
}
