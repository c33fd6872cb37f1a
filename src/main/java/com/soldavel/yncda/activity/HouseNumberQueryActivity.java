/*
 * Runs a form that looks up a household number. The user first picks a community in
 * SmallAreaChooseActivity (request 100), then a building, unit and room in LouFanChooseActivity
 * (request 200), which can only be opened after a community has an id. The user then requests an
 * SMS code, and a POST is sent with houseid, mobile and smscode. On success, a dialog shows the
 * returned number; its button copies the number to the clipboard, returns it with result code 200
 * and finishes the activity. communityId and houseId are shared state: onActivityResult writes
 * them and the click handler checks them against defValue.
 */
package com.soldavel.yncda.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.BaseStateRefreshLoadActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GetSmsCodeUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseNumberQueryActivity extends BaseStateRefreshLoadActivity {

    /**
     * Marks an id that has not been chosen yet. It is also the default for getIntExtra, so a
     * result without an "id" extra still counts as unchosen.
     */
    private int defValue = -100;

    private int communityId = defValue,houseId = defValue;
    private ContentView contentView;

    @Override
    protected BaseRefreshLoadLayout mainView() {
        // Stored in a field so that onActivityResult and onDestroy can reach its views and timer.
        contentView = new ContentView(this);
        return contentView;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching the label after the
        // activity is destroyed.
        if (contentView != null && contentView.countTime != null) contentView.countTime.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the ones passed to startActivityForResult in click, and a
        // chooser must set result code 200 to be accepted. Any other pair leaves the fields
        // unchanged.
        if (requestCode == 100 && resultCode == 200){
            String name = data.getStringExtra("communityname");
            contentView.chooseAreaNameTv.setText(name);
            communityId = data.getIntExtra("id",defValue);
        } else if (requestCode == 200 && resultCode == 200){
            // The building chooser returns its label under "name", while the community chooser
            // uses "communityname". Both use "id".
            String name = data.getStringExtra("name");
            contentView.chooseUnityNameTv.setText(name);
            houseId = data.getIntExtra("id",defValue);
        }
    }

    @Override
    protected int setTopBackgroundColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected int setTopImgResId() {
        return R.mipmap.white_back;
    }

    @Override
    protected String setTopTitle() {
        return "户号查询";
    }

    @Override
    protected int setTopTitleColor() {
        return R.color.white_color;
    }

    /**
     * As an inner class, it reads and writes the activity's ids and calls its
     * startActivityForResult, setResult and finish directly.
     */
    class ContentView extends BaseRefreshLoadLayout {

        @BindView(R.id.id_getcode_tv)
        MyTextView mSendCodeTv;

        @BindView(R.id.id_number_ed)
        EditText numberEdit;

        @BindView(R.id.id_code_ed)
        EditText codeEdit;

        @BindView(R.id.id_area_name_tv)
        TextView chooseAreaNameTv;

        @BindView(R.id.id_unity_name_tv)
        TextView chooseUnityNameTv;


        /**
         * Created in initView and passed to GetSmsCodeUtils.getCode. The activity cancels it in
         * onDestroy.
         */
        CountTime countTime;


        public ContentView(@NonNull Context context) {
            super(context);
        }


        @Override
        protected void startLoadData() {
            // Nothing is loaded from the network, so the form is shown at once.
            showSuccessView();
        }

        @Override
        protected void initView() {
            // Runs for 60000 ms in total, with one tick every 1000 ms.
            countTime = new CountTime(60000,1000);
        }

        class CountTime extends CountDownTimer {

            public CountTime(long millisInFuture, long countDownInterval) {
                super(millisInFuture, countDownInterval);
            }

            @Override
            public void onTick(long l) {
                // Integer division drops the fraction, so 45300 ms remaining shows "45s". The
                // label stays unclickable while the countdown runs, which blocks repeat code
                // requests.
                mSendCodeTv.setText(l/1000+"s");
                mSendCodeTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the label becomes clickable again so a new code can be
                // requested.
                mSendCodeTv.setText("重新发送");
                mSendCodeTv.setClickable(true);
            }
        }

        @OnClick({R.id.id_choose_area_tv,R.id.id_choose_loufan_tv,R.id.id_getcode_tv,R.id.id_query_tv})
        void click(View view){
            switch (view.getId()){
                case R.id.id_choose_area_tv:
                    //选择小区
                    Intent intent = new Intent(HouseNumberQueryActivity.this, SmallAreaChooseActivity.class);
                    startActivityForResult(intent,100);
                    break;
                case R.id.id_choose_loufan_tv:
                    //选择楼房、单元、房号
                    if(communityId == defValue) {
                        ToasUtils.showToastMessage("请先选择小区");
                        return;
                    }
                    // The building chooser receives the selected community under "communityid".
                    Intent intent2 = new Intent(HouseNumberQueryActivity.this,LouFanChooseActivity.class);
                    intent2.putExtra("communityid",communityId);
                    startActivityForResult(intent2,200);
                    break;
                case R.id.id_getcode_tv:
                    // The number is trimmed and must pass CallPhoneUtils.isPhone before any code
                    // is requested.
                    String mobile = numberEdit.getText().toString().trim();
                    if(!CallPhoneUtils.isPhone(mobile)) {
                        ToasUtils.showToastMessage("请输入正确的手机号");
                        return;
                    }
                    // The countdown timer is handed over together with the number.
                    GetSmsCodeUtils.getCode(mContext, countTime, mobile, "housesn");
                    break;
                case R.id.id_query_tv:
                    String phone = numberEdit.getText().toString().trim();
                    String smsCode = codeEdit.getText().toString().trim();
                    // The checks run in order (community, house, phone, code), and the first one
                    // that fails shows a toast and stops.
                    if (communityId == defValue) {
                        ToasUtils.showToastMessage("请先选择小区");
                        return;
                    }
                    if (houseId == defValue) {
                        ToasUtils.showToastMessage("请选择楼房/单元-房号");
                        return;
                    }
                    if (!CallPhoneUtils.isPhone(phone)) {
                        ToasUtils.showToastMessage("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(smsCode)) {
                        ToasUtils.showToastMessage("请输入验证码");
                        return;
                    }
                    query(phone, smsCode);
                    break;


            }
        }

        private void query(final String phone, final String smsCode) {
            closeSoftware();
            // The wait dialog is dismissed in both onSuccess and onError.
            WaitDialog.show(mContext,"查询中...");
            NetRequest.getStringPostRequest(Urls.URL_HOUSE_NUMBER_QUERY)
                    .tag(HouseNumberQueryActivity.this)
                    .params("houseid",houseId)
                    .params("mobile",phone)
                    .params("smscode",smsCode)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            WaitDialog.dismiss();
                            // JsonUtils.parasJson chooses the branch. On the success branch, msg
                            // is parsed again as a whole JSON object, and data.housesn is read
                            // from it.
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String msg) {
                                   try {
                                       JSONObject jsonObject = new JSONObject(msg);
                                       JSONObject dataObj = jsonObject.getJSONObject("data");
                                       final String housesn = dataObj.getString("housesn");
                                       // Because setCanCancel(false) is set, the copy button is
                                       // the only way to close the dialog.
                                       MessageDialog.show(mContext, "查询成功", housesn, "点击复制", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialogInterface, int i) {
                                               // Copies the number, returns it to the caller under
                                               // "housesn" with result code 200, then closes the
                                               // screen.
                                               ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                               cmb.setText(housesn);
                                               Intent intent = new Intent();
                                               intent.putExtra("housesn",housesn);
                                               setResult(200,intent);
                                               closeSoftware();
                                               finish();
                                           }
                                       }).setCanCancel(false);

                                   }catch (JSONException e){
                                       // A malformed success body is only logged, and the user
                                       // sees nothing more because the wait dialog is already
                                       // closed.
                                       e.printStackTrace();
                                   }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                // Any failure message from the server is shown to the user as
                                // given.
                                ToasUtils.showToastMessage(msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            WaitDialog.dismiss();
                            // A toast appears only when no network is available. Other HTTP errors
                            // show no message after the dialog closes.
                            boolean isNet = NetworkUtil.checkedNetWork(mContext);
                            if (!isNet){
                                ToasUtils.showToastMessage("网络不可用,请检查您的网络连接");
                            }
                        }
                    });
        }



        @Override
        protected String url() {
            // There is no list URL, refresh and load-more are both turned off below, and their
            // result hooks are empty.
            return null;
        }

        @Override
        protected boolean enableLoadMore() {
            return false;
        }

        @Override
        protected boolean enableRefresh() {
            return false;
        }

        @Override
        protected void loadMoreSuccess(String result) {

        }

        @Override
        protected void refreshScuuess(String result) {

        }

        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected int successLayoutId() {
            // This layout must contain every view id that the binding class looks up.
            return R.layout.activity_house_query;
        }

        @Override
        protected void reload() {

        }
    }
}
