/*
 * Merchant sign-up form. On the register tap, click reads and trims every field, checks them in
 * turn, and posts them to Urls.URL_MERCH_REGISTER behind a wait dialog. The reply goes through
 * JsonUtils.parasJson: on success its msg is shown as a toast and the screen closes; on failure
 * the message is shown and the form stays open for another try.
 */
package com.soldavel.yncda.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家注册: 商家名称, 联系人, 手机号, 简介, 用户名, 密码两次, 提交 merch/register 等待审核.
 */
public class MerchRegisterActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_merch_name)
    EditText merchNameEdit;
    @BindView(R.id.id_name)
    EditText nameEdit;
    @BindView(R.id.id_phone)
    EditText phoneEdit;
    @BindView(R.id.id_desc)
    EditText descEdit;
    @BindView(R.id.id_yhm)
    EditText yhmEdit;//用户名
    @BindView(R.id.id_pass)
    EditText passEdit;
    @BindView(R.id.id_repass)
    EditText repassEdit;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_merch_register;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("商家注册");
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @OnClick(R.id.id_register_tv)
    void click(View view) {
        // Every value is trimmed, so a field of only spaces counts as empty, and leading or
        // trailing spaces in the password are dropped.
        String merchName = merchNameEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String desc = descEdit.getText().toString().trim();
        String username = yhmEdit.getText().toString().trim();
        String pass = passEdit.getText().toString().trim();
        // The phone is left out here and checked on its own below with CallPhoneUtils.isPhone.
        if (TextUtils.isEmpty(merchName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(desc)
                || TextUtils.isEmpty(username) || TextUtils.isEmpty(pass)) {
            ToasUtils.showToastMessage("请填写完整的商家信息");
            return;
        }
        if (!CallPhoneUtils.isPhone(phone)) {
            ToasUtils.showToastMessage("请输入正确的手机号");
            return;
        }
        // The confirmation is compared after trimming; it has no empty check of its own, but it
        // must equal pass, which is non-empty by now.
        if (!pass.equals(repassEdit.getText().toString().trim())) {
            ToasUtils.showToastMessage("两次密码输入不一致,请检查");
            return;
        }
        closeSoftware();
        WaitDialog.show(this, "提交中...");
        NetRequest.getStringPostRequest(Urls.URL_MERCH_REGISTER)
                .tag(this)
                .params("merchname", merchName)
                .params("realname", name)
                .params("mobile", phone)
                .params("desc", desc)
                .params("username", username)
                .params("password", pass)
                .params("repassword", repassEdit.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed first in both callbacks, so it closes whatever
                        // the outcome.
                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), MerchRegisterActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    // msg is read from the whole reply JSON; optString gives ""
                                    // when it is missing.
                                    ToasUtils.showToastMessage(new JSONObject(json).optString("msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Outside the try, so the screen closes even if the reply cannot
                                // be parsed.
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
                        WaitDialog.dismiss();
                        UIUtils.showErrorToast(MerchRegisterActivity.this, response.code());
                    }
                });
    }
}
