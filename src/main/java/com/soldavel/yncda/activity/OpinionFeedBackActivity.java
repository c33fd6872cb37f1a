/*
 * Feedback form: the text is trimmed, refused when empty, and posted as "content" behind a wait
 * dialog. The reply is read by JsonUtils.parasJson: on success a thanks toast shows and the screen
 * closes; on failure the server message shows and the text stays for another try. HTTP errors show
 * a toast chosen by status code.
 */
package com.soldavel.yncda.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;

/**
 * 意见反馈: the text goes to Urls.URL_YJFK; on success the screen closes.
 */
public class OpinionFeedBackActivity extends BaseActivity {
    /**
     * Set in initView and read by commit.
     */
    private EditText contentEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("意见反馈");
        contentEdit = findViewById(R.id.id_content_edit);
        findViewById(R.id.id_commit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    private void commit() {
        // Trimmed, so text of only spaces counts as empty.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToasUtils.showToastMessage("请输入反馈内容");
            return;
        }
        // The dialog shows before the request and is dismissed first in both callbacks.
        WaitDialog.show(this, "提交中...");
        NetRequest.getStringPostRequest(Urls.URL_YJFK).tag(this)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so it closes whatever the reply says.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), OpinionFeedBackActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                ToasUtils.showToastMessage("提交成功，感谢您的反馈");
                                finish();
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
                        // super.onError runs first, then the dialog closes and UIUtils turns the
                        // status code into a toast.
                        WaitDialog.dismiss();
                        UIUtils.showErrorToast(OpinionFeedBackActivity.this, response.code());
                    }
                });
    }
}
