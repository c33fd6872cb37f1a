/*
 * Shows the signed-in user's profile from saved preferences and handles edits to the avatar,
 * nickname, mobile and password, plus cache clearing and sign-out. A new avatar comes from the
 * camera, which writes to a file path kept across recreation, or from a one-photo picker. Both
 * results reach onActivityResult, which uploads the file and, on success, shows and stores the
 * returned URL. Nickname and mobile edits come back through request codes 101 and 102 and update
 * the labels. FragmentMine's static methods are called so the profile screen stays in step.
 */
package com.soldavel.yncda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.User;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CircleImageView;
import com.soldavel.yncda.fragment.FragmentMine;
import com.soldavel.yncda.utils.GlideCacheUtil;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PictureCompressUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息展示界面
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @BindView(R.id.avator_iv)
    CircleImageView circleImageView;
    @BindView(R.id.id_nickname_tv)
    TextView nickNameTv;
    @BindView(R.id.id_mobile_tv)
    TextView mobileTv;
    @BindView(R.id.id_cache_tv)
    TextView chacheSizeTv;
    /**
     * Directory part of the camera file path, set in paizhao.
     */
    private String path;
    /**
     * Full path the camera is told to write to; it is saved in the instance state so it survives
     * recreation while the camera is open.
     */
    private String image_from_sd_paizhao_or_xianche__path;


    @Override
    protected void initView() {

        mTitleTv.setText("个人资料");
        // Each of these lines reads the saved user from preferences again.
        GlideUtils.load(MySharedPreferences.getUser().avatar, circleImageView);
        nickNameTv.setText(MySharedPreferences.getUser().nickname);
        mobileTv.setText(MySharedPreferences.getUser().mobile);

        // The size text comes from GlideCacheUtil; clearing the cache later replaces it with a
        // fixed label.
        String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        chacheSizeTv.setText(cacheSize);

    }

    @OnClick({R.id.id_edit_photo,R.id.id_edit_nickname,R.id.id_edit_mobile,R.id.id_edit_pass,R.id.id_clear_cache,R.id.id_login_out})
    void click(View view) {
        switch (view.getId()) {

            case R.id.id_edit_photo:
                List<String> strings = new ArrayList<>();
                strings.add("拍照");
                strings.add("相册");
                // Menu index 0 opens the camera and 1 the gallery, matching the order the items
                // were added.
                BottomMenu.show(this, strings, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        switch (index) {
                            case 0:
                                //拍照
                                paizhao();
                                break;
                            case 1:
                                //相册
                                xc();
                                break;
                        }
                    }
                }, true).setTitle("图片选择方式");
                break;
            case R.id.id_edit_nickname:
                // Request codes 101 and 102 are matched in onActivityResult to refresh the labels;
                // the password screen is started without waiting for a result.
                startActivityForResult(new Intent(this,NickNameModifyActivity.class),101);
                break;
            case R.id.id_edit_mobile:
                startActivityForResult(new Intent(this,ModifyMobileActivity.class),102);
                break;
            case R.id.id_edit_pass:
                startActivity(new Intent(this,ModifyPasswordActivity.class));

                break;
            case R.id.id_clear_cache:
                clearImageChche();
                break;
            case R.id.id_login_out:

                // Signing out clears the login flag and overwrites the saved user with an empty
                // one before closing.
                if (MySharedPreferences.isLogin()){
                    MySharedPreferences.setLogin(false);
                    MySharedPreferences.saveUser(new User());
                    // The profile fragment is refreshed only while its isInstance flag is set.
                    if (FragmentMine.class!=null && FragmentMine.isInstance){
                        FragmentMine.refreshUiData();
                    }
                    finish();
                }else {
                    ToasUtils.showToastMessage("未登陆");
                }

                break;
        }
    }

    private void xc() {
        // Allows one photo and hides the camera tile, so the first returned path is the selection.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(this);
    }

    private void paizhao(){

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The photo sits at the root of external storage; with the pattern below its name is eight
        // date digits, an underscore, six time digits and .jpg.
        path = Environment.getExternalStorageDirectory().getPath() + "/";

        String formatName=new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";//设置照片名称格式

        image_from_sd_paizhao_or_xianche__path = path+formatName;

        File file = new File(image_from_sd_paizhao_or_xianche__path);


        Uri uri;
        // Below API 24 a plain file URI is passed. From 24 on, handing a file URI to another app
        // is refused, so a content URI from the FileProvider registered under the package name
        // plus .provider is used.
        if (Build.VERSION.SDK_INT < 24){
            uri=Uri.fromFile(file);
        }else {
            //7.0 及以上通过 FileProvider 提供文件地址
            uri= FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", file);
        }

        // The camera writes the full-size photo to the URI given under "output"; request code 100
        // is matched in the switch below.
        intent.putExtra("output",uri);
        startActivityForResult(intent,100);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_from_sd_paizhao_or_xianche__path", image_from_sd_paizhao_or_xianche__path);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target so case 100 can still find the photo if the activity was
        // recreated.
        image_from_sd_paizhao_or_xianche__path = savedInstanceState.getString("image_from_sd_paizhao_or_xianche__path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no network, every result is dropped after the toast, including nickname and mobile
        // edits.
        if (!NetworkUtil.checkedNetWork(this)){
            ToasUtils.showToastMessage("网络异常请连接后重试");
            return;
        }


        // With code 233 or 666 and an OK result, the first path under SELECTED_PHOTOS is uploaded;
        // a null intent or a null list skips the upload.
        if (resultCode ==RESULT_OK && (requestCode == 233 || requestCode == 666)) {

            List<String> newPaths = null;
            if(data != null) {
                newPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }

            if (newPaths!=null){
                modifyUserAvatar(newPaths.get(0));
            }

        }

        // The switch still runs after the branch above; codes 233 and 666 match no case in it.
        switch (requestCode){

            case 100:
                //拍照
                if (resultCode==RESULT_OK){
                    // Null when no capture was started in this instance and none was restored from
                    // saved state.
                    if (image_from_sd_paizhao_or_xianche__path!=null){
                        modifyUserAvatar(image_from_sd_paizhao_or_xianche__path);
                    }
                }
                break;
            case 101:
                //修改昵称回调
                if (resultCode==200){
                    String nickname = data.getStringExtra("nickname");
                    nickNameTv.setText(nickname);
                    //刷新个人中心数据
                    if (FragmentMine.class!=null){
                        FragmentMine.updateNickName(nickname);
                    }
                }

                break;
            case 102:
                //修改手机回调
                if (resultCode==200){
                    String mobile = data.getStringExtra("mobile");
                    mobileTv.setText(mobile);
                }

                break;
        }


    }

    /**
     * 修改头像请求
     * @param avatarPath
     */
    private void modifyUserAvatar(String avatarPath){

        // The wait dialog stays up until the request ends; both onSuccess and onError dismiss it.
        WaitDialog.show(this, "头像修改中...");

        // The image is compressed before upload, target avatar names the field to change, and the
        // tag ties the request to this activity.
        NetRequest.getStringPostRequest(Urls.URL_IMG_UPLOAD)
                .tag(this)
                .params("file", PictureCompressUtils.change(avatarPath))
                .params("target", "avatar")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        WaitDialog.dismiss();
                        JsonUtils.parasJson(response.body(), UserInfoActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // On success, the data field of the body holds the new avatar
                                    // URL.
                                    String avatarUrl = jsonObject.getString("data");
                                    // The URL is shown here, written to preferences under u_avatar
                                    // with a synchronous commit, and then passed to the profile
                                    // fragment.
                                    GlideUtils.load(avatarUrl,circleImageView);

                                    //更新本地保存的头像地址
                                    MySharedPreferences.edit.putString("u_avatar", avatarUrl).commit();

                                    //更新个人中心头像
                                    if (FragmentMine.class!=null){
                                        FragmentMine.updateAvatar(avatarUrl);
                                    }

                                } catch (JSONException e) {
                                    // If the body has no string data field, the flow ends here
                                    // with nothing shown to the user.
                                    e.printStackTrace();
                                }

                            }

                            // A rejected upload shows nothing.
                            @Override
                            public void resultCodeFalse(String bean) {

                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        WaitDialog.dismiss();
                    }
                });
    }

    private void clearImageChche() {
        SelectDialog.show(this, "提示", "确定要清除缓存吗?", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GlideCacheUtil.getInstance().clearImageAllCache(UserInfoActivity.this);
                // The label is set to a fixed zero value rather than measured again.
                chacheSizeTv.setText("0.0M");
            }
        }, "取消", null).setCanCancel(true);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }
}
