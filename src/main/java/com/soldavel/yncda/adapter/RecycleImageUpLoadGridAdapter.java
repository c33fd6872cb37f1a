/*
 * Manages a grid of uploaded image strings, keeping a placeholder as the last entry of images; the
 * grid shows it as an add button with no delete icon. showAlert offers camera or album, and the
 * activity must forward its results to activityResult, which passes the chosen local paths to
 * upload. upload sends the paths one at a time, starting each request from the previous request's
 * success callback, and inserts each returned data string before the placeholder. After the last
 * path it closes the wait dialog and hands images to the listener. The fields index and imgList
 * hold the state of the running batch.
 */
package com.soldavel.yncda.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PictureCompressUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class RecycleImageUpLoadGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The constructor adds one placeholder, and every insert uses position size()-1, so the
     * placeholder always stays last.
     */
    public List<String> images = new ArrayList<String>();
    /**
     * Position in imgList of the image currently uploading; it is reset to 0 when a batch finishes
     * or fails.
     */
    private int index;
    private Gson gson;
    private List<String> imgList;
    private AppCompatActivity activity;
    private BottomMenu bottomMenu;

    /**
     * Absolute path the camera was told to write to, read back in activityResult for request code
     * 100.
     */
    private String image_from_sd_paizhao_or_xianche__path;
    private String path;
    private IimgUploadCompleteListener iimgUploadCompleteListener;


    //回调通知
    public interface IimgUploadCompleteListener {
        /**
         * Receives the whole images list, including the trailing placeholder.
         */
        void uploadDone(List<String> imgLists);
        /**
         * Called after the entry has already been removed from images and the grid redrawn.
         */
        void remove(int position);
    }


    public RecycleImageUpLoadGridAdapter(AppCompatActivity activity,IimgUploadCompleteListener iimgUploadCompleteListener) {
        images.add("占位图");
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        gson = new Gson();
        this.iimgUploadCompleteListener = iimgUploadCompleteListener;
    }

    // 在activity中调用
    public void showAlert() {
        List<String> listAci = new ArrayList<>();
        listAci.add("拍照");
        listAci.add("相册");
        // Menu index 0 is the first entry (camera) and index 1 is the album.
        bottomMenu = BottomMenu.show(activity, listAci, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {

                switch (index) {
                    case 0:
                        paizhao();
                        break;
                    case 1:
                        xc();
                        break;
                    default:
                        break;
                }
            }
        }, true).setTitle("图片选择方式");
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void addGridData(List<String> arrayList) {
        // Inserting at size()-1 puts new items before the placeholder; for example, [a, P] plus
        // [b, c] becomes [a, b, c, P].
        images.addAll(images.size() - 1, arrayList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public void addGridItemImg(String img) {
        this.images.add(images.size() - 1, img);
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    //将list转换成json格式
    public String getUploadImgUrlArrays() {
        //最后一张是默认图片不应该上传，所以过滤掉最后一张
        List<String> uploadList = new ArrayList<>();
        // The loop stops one short of the end to drop the placeholder; with only the placeholder
        // present, the result is "[]".
        for (int i = 0; i < images.size() -1; i++) {
            uploadList.add(images.get(i));
        }

        JsonElement jsonElement = gson.toJsonTree(uploadList, new TypeToken<List<String>>() {
        }.getType());
        JsonArray jsonArray = jsonElement.getAsJsonArray();
        // The result is a JSON array string such as ["u1","u2"].
        String str = jsonArray.toString();//将json数组转换成string数据
        return str;
    }

    class ViewHolder {
        ImageView uploadImg;
        ImageView closeImg;

        public void bindData(final int position) {
            // The last position is always the placeholder, so it shows Glide's error drawable as
            // the add icon, uses FIT_XY and hides the delete button.
            if (position == images.size() - 1) {
                //最后一张是默认的图片
                Glide.with(activity).load(images.get(position)).error(R.mipmap.icon_add).into(uploadImg);
                closeImg.setVisibility(View.GONE);//如果是最后一张不允许删除
                uploadImg.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                //加载图片
                GlideUtils.load(images.get(position),uploadImg);
                closeImg.setVisibility(View.VISIBLE);
                uploadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            //删除图片
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler captures the position from this bind, removes that entry,
                    // redraws and then reports the same index to the listener.
                    images.remove(position);
                    notifyDataSetChanged();
                    if(iimgUploadCompleteListener != null){
                        iimgUploadCompleteListener.remove(position);
                    }
                }
            });
        }

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row views are inflated once and reused; the ViewHolder is stored as the tag so recycled
        // views skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_img_upload, null);
            holder = new ViewHolder();
            holder.uploadImg = (ImageView) convertView.findViewById(R.id.id_item_f_s_upload_iv);
            holder.closeImg = (ImageView) convertView.findViewById(R.id.id_item_f_s_colse_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    private void paizhao() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //      拍摄的照片存储位置
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss"); // 格式化时间
        String filename = dateFormat.format(new Date()) + ".jpg"; // 照片命名
        image_from_sd_paizhao_or_xianche__path = path + filename;  //该照片的绝对路径
        File out = new File(image_from_sd_paizhao_or_xianche__path);
        Uri uri;
        // 适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT < 24)
            uri = Uri.fromFile(out);
        else
            uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri); // 将拍取的照片保存到指定URI
        // activityResult checks request code 100 to recognise this camera result.
        activity.startActivityForResult(intent, 100);
    }

    private void xc() {
        // Opens PhotoPicker for up to 50 photos with no camera tile; its result arrives through
        // activityResult.
        PhotoPicker.builder()
                .setPhotoCount(50)//可以选择50张图片
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(activity);
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // With no network, no result is handled at all, including a photo that was just taken.
        if (!NetworkUtil.checkedNetWork(activity)) {
            ToasUtils.showToastMessage("网络异常请连接后重试");
            return;
        }

        // 233：相册选择返回，666：图片预览返回
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            List<String> photos = null;
            if (data != null) {
                photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (null != photos) {
                upload(photos);
            }
        }
        // The camera result carries no path because the output went to the URI, so the path stored
        // by paizhao is used.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> bitmaplist = new ArrayList<String>();
            if (null != image_from_sd_paizhao_or_xianche__path) {
                bitmaplist.add(image_from_sd_paizhao_or_xianche__path);
                upload(bitmaplist);
            }
        }
    }

    private void upload(List<String> imageFileList) {
        // A null or empty list does nothing, so the wait dialog appears only when at least one
        // request will be sent.
        if (imageFileList != null && imageFileList.size() > 0) {
            WaitDialog.show(activity, "图片上传中...");
            // The list is kept in a field so the success callback can find the next path; index is
            // expected to be 0 at this point.
            imgList = imageFileList;
            uploadImg(imageFileList.get(0));
        }
    }


    public void uploadImg(final String imgPath) {
        // PictureCompressUtils converts the image to a file, which is posted as the "file"
        // parameter; the request is tagged with its path.
        File file = PictureCompressUtils.change(imgPath);
        PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_IMG_UPLOAD).tag(imgPath);
        stringPostRequest.params("file", file).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.v("TAG", "上传结果：" + response.body());
                try {
                    JSONObject jsAll = new JSONObject(response.body());
                    int status = jsAll.getInt("status");
                    // Only status 1 adds the returned data string to the grid; any other status or
                    // unparsable JSON skips the image but still moves on to the next one.
                    if (1 == status) {
                        String item_data = jsAll.getString("data");
                        addGridItemImg(item_data);
                        OkGo.getInstance().cancelTag(imgPath);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, with 3 paths, the first success uploads index 1, then index 2, and
                // after the third success index reaches 3 and the batch ends.
                index++;
                if(index < imgList.size()){
                    uploadImg(imgList.get(index));
                }else {
                    WaitDialog.dismiss();
                    index = 0;
                    Log.v("TAG", "图片上传完成");
                    //提供给外部调用图片上传完成
                    if(iimgUploadCompleteListener != null){
                        iimgUploadCompleteListener.uploadDone(images);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // An error ends the batch: the dialog closes, index resets, the remaining paths
                // are not sent and the listener is not called.
                super.onError(response);
                WaitDialog.dismiss();
                index = 0;
            }
        });
    }

}
