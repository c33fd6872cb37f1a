/*
 * Lets the user edit their nickname and save it to the server. initView fills the field from the
 * stored user and puts the cursor at the end. A save click trims and checks the text, shows a wait
 * dialog and posts the name. On a success code it stores the name, returns it to the caller with
 * result code 200, and attaches a dismiss listener to the wait dialog that calls finish.
 */
package com.soldavel.yncda.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.listener.DialogLifeCycleListener;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class NickNameModifyActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @BindView(R.id.id_nickname_edit)
    EditText nickNameEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_nickname_modify;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("修改昵称");
        nickNameEdit.setText(MySharedPreferences.getUser().nickname);
        // Setting the selection to the text length places the cursor after the existing name.
        nickNameEdit.setSelection(MySharedPreferences.getUser().nickname.length());
    }

    @OnClick({R.id.save_modify_tv})
    void click(View view) {
        // The text is trimmed, so input of only spaces counts as empty and is rejected with a
        // toast before any request is sent.
        final String nickname = nickNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToasUtils.showToastMessage("请输入昵称");
            return;
        }
        closeSoftware();
        // The dialog is kept in a variable so the success branch can attach its dismiss listener
        // to it.
        final WaitDialog waitDialog = WaitDialog.show(this, "昵称修改中...");
        // The request is tagged with the activity so it can be cancelled through OkGo by that tag.
        NetRequest.getStringPostRequest(Urls.URL_MODIFY_USER_INFO)
                .tag(this)
                .params("nickname", nickname)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before the body is parsed, so it closes for both
                        // success and error result codes.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), NickNameModifyActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String success) {
                                // The new name is stored under "u_nickname" and committed before
                                // the result intent is built.
                                MySharedPreferences.edit.putString("u_nickname", nickname).commit();
                                Intent intent = new Intent();
                                intent.putExtra("nickname", nickname);
                                // The name is returned in the "nickname" extra with result code
                                // 200, not RESULT_OK, so the caller has to check for 200.
                                setResult(200, intent);
                                waitDialog.setDialogLifeCycleListener(new DialogLifeCycleListener() {
                                    @Override
                                    public void onCreate(Dialog dialog) {

                                    }

                                    @Override
                                    public void onShow(Dialog dialog) {

                                    }

                                    @Override
                                    public void onDismiss() {
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void resultCodeFalse(String error) {
                                // A failure code shows the server's message and leaves the screen
                                // open so the user can try again.
                                ToasUtils.showToastMessage(error);
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog must be closed here too, because onSuccess is not reached
                        // when the request fails.
                        WaitDialog.dismiss();
                        // The message is shown only when there is no network.
                        if (!NetworkUtil.checkedNetWork(NickNameModifyActivity.this)) {
                            ToasUtils.showToastMessage("网络异常，请连接成功后再试");
                        }
                    }
                });
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

}
