/*
 * Runs a community repair-request form where the user gives a house number (typed or picked in
 * HouseNumberQueryActivity), a description, photos through the grid adapter, a booking time, a
 * phone number and an SMS code. click sends each tap to the house-number lookup, the SMS request,
 * the date-then-time pickers or submission. The pickers fill the shared day and selectStamp
 * fields, and commit reads them with the text fields before posting everything in one request.
 * CountTime locks the send-code button while it counts down, and onActivityResult splits returned
 * results between the house-number field and the adapter.
 */
package com.soldavel.yncda.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ImageUpLoadGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;

public class SamllAreaRepairActivity extends BaseActivity{
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.id_grid)
    CustomGridView gridView;
    ImageUpLoadGridAdapter adapter;
    @BindView(R.id.id_hh_edit)
    EditText houseNumberEdit;
    @BindView(R.id.id_content_edit)
    EditText contnetEdit;
    @BindView(R.id.id_phone_edit)
    EditText phoneEdit;
    @BindView(R.id.id_code_edit)
    EditText codeEdit;
    @BindView(R.id.id_getcode_tv)
    MyTextView mSendCodeTv;
    @BindView(R.id.id_time_tv)
    TextView timeTv;
    /**
     * Built once in initView and reused for every code request, then cancelled in onDestroy.
     */
    private CountTime countTime;
    /**
     * day holds the picked date until the time picker completes it. selectStamp is the booking
     * time converted by UIUtils.dateStrToStamp and stays null until a time is chosen. houseNumber
     * is written by both commit and onActivityResult.
     */
    private String day,selectStamp,houseNumber;
    @Override
    protected void initView() {
        mTitleTv.setText("小区报修");
        // The timer runs 60 000 ms in total with a tick every 1 000 ms, and onTick shows the
        // remaining whole seconds.
        countTime = new CountTime(60000,1000);
        gridView.setAdapter(adapter = new ImageUpLoadGridAdapter(this));
        ArrayList<String> list = new ArrayList<>();
        adapter.addGridData(list);
    }
    @OnClick({R.id.id_wg_iv,R.id.id_getcode_tv,R.id.id_commit_tv,R.id.id_time_tv}) void click(View view){
        switch (view.getId()){
            case R.id.id_wg_iv:
                //跳转到户号查询，返回的户号在 onActivityResult 中回显
                startActivityForResult(new Intent(this,HouseNumberQueryActivity.class),100);
                break;
            case R.id.id_getcode_tv:
               String phone = phoneEdit.getText().toString().trim();
               if(!CallPhoneUtils.isPhone(phone)){
                   ToasUtils.showToastMessage("请输入正确的手机号码");
                   return;
               }
               GetSmsCodeUtils.getCode(this,countTime,phone,"repair");
                break;
            case R.id.id_time_tv:
                showDayDialog();
                break;
            case R.id.id_commit_tv:
                commit();
                break;
        }
    }
    /**
     * First step of choosing a booking time: opens a date picker set to today. The time picker
     * opens only after a date is confirmed, so day is always set when onTimeSet reads it.
     */
    private void showDayDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, hence the +1. Month and day are not padded, so
                // month index 2 and day 5 give "<year>-3-5".
                String date = year+"-"+(month+1)+"-"+dayOfMonth;
                SamllAreaRepairActivity.this.day = date;
                showHourDialog();
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
    private void showHourDialog() {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String hourStr,minuteStr;
                // Hours and minutes get a leading zero, so 9:05 becomes "09:05". Seconds are fixed
                // at 00, giving for example "<day> 09:05:00".
                hourStr = hour<10?("0"+hour):(hour+"");
                minuteStr = minute<10?("0"+minute):(minute+"");
                String time = SamllAreaRepairActivity.this.day+(" "+hourStr+":"+minuteStr+":00");
                timeTv.setText("预约时间: "+time);
                selectStamp = UIUtils.dateStrToStamp(time);
            }
        },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),true);
        dialog.show();
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so the user
     * sees one message at a time. Only when every check passes does it show the wait dialog and
     * post.
     */
    private void commit() {
        houseNumber = houseNumberEdit.getText().toString().trim();
        String content = contnetEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(houseNumber)){
            ToasUtils.showToastMessage("请输入户号");
            return;
        }
        if(TextUtils.isEmpty(content)){
            ToasUtils.showToastMessage("请输入报修内容");
            return;
        }
        // Blocks submission unless adapter.images holds two or more entries.
        if(adapter.images.size()<2){
            ToasUtils.showToastMessage("至少得上传一张相关图片哦");
            return;
        }
        if(TextUtils.isEmpty(selectStamp)){
            ToasUtils.showToastMessage("请设置预约时间");
            return;
        }
        if(!CallPhoneUtils.isPhone(phone)){
            ToasUtils.showToastMessage("请输入正确的手机号码");
            return;
        }
        if(TextUtils.isEmpty(code)){
            ToasUtils.showToastMessage("请输入验证码");
            return;
        }
        // Both onSuccess and onError dismiss this wait dialog, so it closes whichever way the
        // request ends.
        WaitDialog.show(this,"信息提交中...");
        // Posts all fields in one request tagged with this activity. thumbs carries the image URLs
        // collected by the adapter, and bookingtime carries the converted stamp rather than the
        // display text.
        NetRequest.getStringPostRequest(Urls.URL_YY_REPAIR)
                .tag(this)
                .params("housesn",houseNumber)
                .params("description",content)
                .params("thumbs",adapter.getUploadImgUrlArrays())
                .params("bookingtime",selectStamp)
                .params("mobile",phone)
                .params("smscode",code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WaitDialog.dismiss();
                        // JsonUtils reads the response body and decides which listener method
                        // runs: resultCodeTrue on success, or resultCodeFalse with a message,
                        // which is shown as a toast.
                        JsonUtils.parasJson(response.body(), SamllAreaRepairActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String data) {
                                // The dialog cannot be cancelled, so its button is the only way
                                // out, and pressing it finishes the activity.
                                MessageDialog.show(SamllAreaRepairActivity.this,"提示","信息提交成功","知道了",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        SamllAreaRepairActivity.this.finish();
                                    }
                                }).setCanCancel(false);
                            }
                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });             }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                        // A toast appears only when there is no network. Other request errors
                        // close the wait dialog without a message.
                        if(!NetworkUtil.checkedNetWork(SamllAreaRepairActivity.this)){
                            ToasUtils.showToastMessage(getResources().getString(R.string.msg_no_network));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used to start HouseNumberQueryActivity, and 200 is the result
        // code required here. The picked number fills the edit box with the cursor placed at its
        // end.
        if(requestCode==100&&resultCode==200){
            houseNumber = data.getStringExtra("housesn");
            houseNumberEdit.setText(houseNumber);
            houseNumberEdit.setSelection(houseNumber.length());
        }else{
            // Every other result goes to the adapter. The null check skips any result that arrives
            // while adapter is still unset.
            if(adapter!=null)adapter.activityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer update the button once the activity is gone.
        if(countTime!=null)countTime.cancel();
        super.onDestroy();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_small_area_repair;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }
    /**
     * An inner class so it can reach mSendCodeTv. The button stays unclickable while ticks run and
     * is enabled again with resend text when the countdown finishes.
     */
    class CountTime extends CountDownTimer{

        public CountTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 42 500 ms left displays "42s".
            mSendCodeTv.setText(millisUntilFinished/1000+"s");
            mSendCodeTv.setClickable(false);
        }

        @Override
        public void onFinish() {
            mSendCodeTv.setText("重新发送");
            mSendCodeTv.setClickable(true);
        }
    }
}
