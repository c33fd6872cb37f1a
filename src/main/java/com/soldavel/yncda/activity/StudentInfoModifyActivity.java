/*
 * Edit form for the student profile. initView fills name, label, major, gender and birthday from
 * the intent extras, a date dialog lets the user pick a new birthday, and save validates the
 * fields and posts them. selectStamp carries the birthday as a timestamp string from initView or
 * the dialog to the request and back into the result. On server success a dialog is shown; once
 * its button is tapped, the activity returns result code 200 with the saved values, which the
 * profile screen checks for.
 */
package com.soldavel.yncda.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

public class StudentInfoModifyActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.lable_edit)
    EditText lableEdit;
    @BindView(R.id.major_edit)
    EditText majorEdit;
    @BindView(R.id.id_birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    /**
     * 1 for the man button, 0 for the woman button; read from the intent, then replaced in save by
     * the checked button.
     */
    int gender;

    @OnClick({R.id.id_birthday_tv, R.id.save_tv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.id_birthday_tv:
                showDayDialog();
                break;
            case R.id.save_tv:
                save();
                break;
        }

    }

    /**
     * day is the picked date as text. selectStamp is set in initView before any click and replaced
     * when a date is picked; it is the birthday sent on save.
     */
    private String day, selectStamp;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_student_info_modify;

    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("学员信息编辑页");
        String name = getIntent().getStringExtra("name");
        String label = getIntent().getStringExtra("label");
        gender = getIntent().getIntExtra("gender", 0);
        // With no birthday extra, the current system stamp parsed as an int is used.
        int birthday = getIntent().getIntExtra("birthday", Integer.valueOf(UIUtils.getCurrentSysTimeStamp()));

        String business=getIntent().getStringExtra("business");

        nameEdit.setText(name);
        lableEdit.setText(label);

        // Any gender other than 1 checks the woman button.
        if (gender == 1) {
            radioGroup.check(R.id.radio_man);
        } else {
            radioGroup.check(R.id.radio_woman);
        }
        selectStamp = String.valueOf(birthday);

        birthdayTv.setText(UIUtils.timeStampToTime(selectStamp, "yyyy-MM-dd"));
        majorEdit.setText(business);
    }

    private void showDayDialog() {

        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date, not on the stored birthday.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months start at 0, hence month + 1. Month 2 with day 5 becomes
                // "-3-5", unpadded, before parsing with the yyyy-MM-dd pattern.
                day = year + "-" + (month + 1) + "-" + dayOfMonth;
                birthdayTv.setText(day);
                selectStamp = UIUtils.timeTotimeStamp("yyyy-MM-dd", day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

    }

    private void save() {


        // Trimming makes input of only spaces count as empty in the checks below.
        final String name = nameEdit.getText().toString().trim();
        final String lable = lableEdit.getText().toString().trim();
        final String major = majorEdit.getText().toString().trim();

        int checkId = radioGroup.getCheckedRadioButtonId();
        // Checks run in order; the first failure toasts and returns without sending anything.
        if (TextUtils.isEmpty(name)) {
            ToasUtils.showToastMessage("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(lable)) {
            ToasUtils.showToastMessage("标签不能为空");
            return;
        }
        if (selectStamp == null) {
            ToasUtils.showToastMessage("请设置您的生日");
            return;
        }
        if (TextUtils.isEmpty(major)) {
            ToasUtils.showToastMessage("主修不能为空");
            return;
        }
        // If neither button is checked, the gender read from the intent is kept.
        switch (checkId) {
            case R.id.radio_man:
                gender = 1;
                break;
            case R.id.radio_woman:
                gender = 0;
                break;
        }

        NetRequest.getStringPostRequest(Urls.URL_CHANGESTUDENTDATA)
                .params("studentname", name)
                .params("label", lable)
                .params("gender", gender)
                .params("birthday", selectStamp)
                .params("business",major)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JsonUtils.parasJson(response.body(), StudentInfoModifyActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String str) {
                                // setResult and finish run only when the dialog button is tapped,
                                // so the profile screen gets the new values after that tap.
                                MessageDialog.show(StudentInfoModifyActivity.this, "提示", "信息保存成功", "知道啦", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent();

                                        intent.putExtra("name", name);
                                        intent.putExtra("label", lable);
                                        intent.putExtra("gender", gender);
                                        // The birthday goes back as an int parsed from
                                        // selectStamp, matching the int field the profile screen
                                        // stores.
                                        intent.putExtra("birthday", Integer.valueOf(selectStamp));
                                        intent.putExtra("business",major);
                                        setResult(200, intent);

                                        finish();
                                    }
                                });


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
                        // Unlike the profile screen, a network error here is shown to the user
                        // with the response message.
                        ToasUtils.showToastMessage(response.message());
                    }
                });


    }
}
