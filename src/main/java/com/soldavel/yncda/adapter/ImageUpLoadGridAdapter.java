/*
 * Runs an image grid whose last cell is always an "add" placeholder, and uploads images picked
 * from the camera or gallery. Tapping the add cell opens a bottom menu; the camera or picker
 * reports back through the host activity, which must pass `onActivityResult` on to
 * `activityResult`. That call uploads the chosen files one at a time, and each one the server
 * accepts has its URL inserted just before the placeholder. `getUploadImgUrlArrays` then turns
 * every entry except the placeholder into a JSON array string.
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
import com.soldavel.yncda.activity.ImageDetailActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PictureCompressUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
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

public class ImageUpLoadGridAdapter extends BaseAdapter {

    private AppCompatActivity activity;
    /**
     * Holds uploaded image URLs followed by one placeholder entry kept last; every insertion goes
     * before it, and `getCount` and `bindData` treat the final index as the add cell.
     */
    public List<String> images = new ArrayList<>();
    private LayoutInflater inflater;
    private Gson gson;
    /**
     * Root directory of external storage, where camera photos are written.
     */
    private String path;
    /**
     * Full path of the latest camera file; `activityResult` reads it back for request code 100,
     * because the camera writes to this path instead of returning it.
     */
    private String image_from_sd_paizhao_or_xianche__path;

    /**
     * Seeds the placeholder so the list is never empty: a size of 1 means no images yet, and the
     * grid still shows one add cell.
     */
    public ImageUpLoadGridAdapter(AppCompatActivity activity) {
        images.add("占位图");
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        gson = new Gson();
    }

    /**
     * 选择上传图片方式
     */
    private BottomMenu bottomMenu;
    /**
     * Menu index 0 launches the camera, and index 1 opens the gallery picker.
     */
    private void showAlert() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        bottomMenu = BottomMenu.show(activity, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index){
                    case 0:paizhao();//拍照
                        break;
                    case 1:xc();//相册
                        break;
                }
            }
        },true).setTitle("图片选择方式");
    }


    @Override
    public int getCount() {
        // The count includes the placeholder, so two uploaded images give a count of 3.
        return images.size();//默认最后一个为占位符
    }

    //外部添加数据
    public void addGridData(List<String> list){
        // Inserting at size()-1 keeps the placeholder last: [a, placeholder] plus [b, c] becomes
        // [a, b, c, placeholder].
        images.addAll(images.size()-1,list);
        notifyDataSetChanged();
    }

    //添加一个
    public void addGridItemImg(String url){
        // Same rule for a single URL: it goes just before the placeholder.
        images.add(images.size()-1,url);
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Stops at size()-1 to leave out the placeholder; with no uploaded images the result is "[]".
     */
    public String getUploadImgUrlArrays(){
        List<String> uploadList = new ArrayList<>();
        for (int i = 0; i < images.size()-1; i++) {
            uploadList.add(images.get(i));
        }
        //转成json字符串
        return gson.toJsonTree(uploadList, new TypeToken<List<String>>() {}.getType())
                .getAsJsonArray().toString();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_img_upload, null);
            holder.uploadImg = (ImageView) convertView.findViewById(R.id.id_item_f_s_upload_iv);

            holder.closeImg = (ImageView) convertView.findViewById(R.id.id_item_f_s_colse_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All binding and click handling for a cell is redone here on each call, because the
        // recycled `convertView` may have served another position.
        holder.bindData(position);

        return convertView;
    }

    /**
     * Sets the maximum number of photos the gallery picker lets the user select in one go.
     */
    protected int uploadImgeCount() {
        return 50;
    }

    class ViewHolder {
        ImageView closeImg;
        ImageView uploadImg;
        public void bindData(final int position) {
            if (position == images.size() - 1){//最后一个只能加
                // The placeholder string is passed to Glide; `error()` supplies the add icon when
                // that entry cannot be loaded as an image.
                Glide.with(activity).load(images.get(position)).error(R.mipmap.icon_add).into(uploadImg);
                closeImg.setVisibility(View.GONE);
                uploadImg.setScaleType(ImageView.ScaleType.FIT_XY);
            }else{
                GlideUtils.load(images.get(position),uploadImg);
                // The remove button shows only on real images, so the placeholder cannot be
                // removed from the grid.
                closeImg.setVisibility(View.VISIBLE);
                uploadImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            // The listener captures this bind's position and is replaced on every bind, so after a
            // removal shifts later images down, redrawing gives each cell the right index again.
            closeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//移除该图片
                    images.remove(position);
                    notifyDataSetChanged();
                }
            });

            uploadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares against the list size at click time to tell the add cell from an
                    // image cell.
                    if (position == images.size() - 1){
                        showAlert();
                    }else{
                        //大图显示
                        ArrayList<String> urlList = new ArrayList<String>();
                        // The viewer's list leaves out the placeholder; position still indexes it
                        // correctly, because any clicked image cell lies below size()-1.
                        for (int i = 0; i < images.size() - 1; i++) {
                            urlList.add(images.get(i));
                        }
                        Intent intent = new Intent(activity, ImageDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("images", urlList);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                    }
                }
            });
        }
    }

    /**
     * 拍照
     */
    private void paizhao() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name comes from the current time in the pattern `yyyyMMdd_HHmmss` plus ".jpg",
        // under the external storage root.
        path = Environment.getExternalStorageDirectory().getPath() + "/";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = dateFormat.format(new Date()) + ".jpg";

        image_from_sd_paizhao_or_xianche__path = path + filename;
        File photoFile = new File(image_from_sd_paizhao_or_xianche__path);

        Uri uri;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            uri = Uri.fromFile(photoFile);
        }else{
            uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName()+".provider", photoFile);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        // Request code 100 is the one `activityResult` matches for camera results.
        activity.startActivityForResult(openCameraIntent, 100);
    }

    /**
     * 相册选择
     */
    private void xc(){
        //相册添加
        PhotoPicker.builder()
                .setPhotoCount(uploadImgeCount())
                .setShowCamera(false)
                .setPreviewEnabled(true)
                .start(activity);
    }

    /**
     * Must be called from the host activity's `onActivityResult`. With no network it shows a toast
     * and returns before looking at any result, so the picked or captured images are not uploaded.
     */
    public void activityResult(int requestCode, int resultCode, Intent data){
        if (!NetworkUtil.checkedNetWork(activity)){
            ToasUtils.showToastMessage("网络异常请连接后重试");
            return;
        }

        // Gallery picks arrive under request code 233 or 666, with the chosen paths in the
        // "SELECTED_PHOTOS" extra; a null intent or list is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            ArrayList<String> list = null;
            if (data != null) {
                list = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (list != null) {
                upload(list);
            }
        }
        // For camera results the stored path is uploaded, because the intent's data is not read
        // here.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            //拍照结果
            ArrayList<String> list = new ArrayList<>();
            if (image_from_sd_paizhao_or_xianche__path != null){
                list.add(image_from_sd_paizhao_or_xianche__path);
                upload(list);
            }
        }
    }

    /**
     * `imgList` and `index` carry the batch across the chained callbacks: `index` is the position
     * in `imgList` being uploaded.
     */
    private List<String> imgList;
    private int index;

    /**
     *
     * @param imgList 进行多图片上传操作
     */
    private void upload(List<String> imgList){
        // Empty or null input does nothing. Otherwise the wait dialog opens and the first file is
        // sent; each later file is started from the previous `onSuccess`.
        if (imgList != null && imgList.size() > 0){
            WaitDialog.show(activity, "图片上传中...");
            this.imgList = imgList;
            uploadImg(imgList.get(0));
        }
    }

    public void uploadImg(final String s){
        // Compresses the file first, then posts it as the "file" parameter, tagged with the source
        // path.
        File file = PictureCompressUtils.change(s);
        ((PostRequest) ((PostRequest) NetRequest.getStringPostRequest(Urls.URL_IMG_UPLOAD).tag(s))
                .params("file",file))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.v("TAG","上传结果："+response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            // A status of 1 is treated as success, and the "data" string is added
                            // as the image's URL before the placeholder.
                            if (1 == status) {
                                String data = jsonObject.getString("data");
                                addGridItemImg(data);
                                OkGo.getInstance().cancelTag(s);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The index moves on whether the status was 1 or the JSON failed to parse,
                        // so a rejected file is skipped and the batch goes on.
                        index++;
                        if (index < imgList.size()) {
                            uploadImg(imgList.get(index));
                        }else{
                            // After the last file the dialog closes and the index returns to 0,
                            // ready for the next batch.
                            WaitDialog.dismiss();
                            index = 0;
                            Log.v("TAG","图片上传完成");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // An error ends the whole batch: later files in `imgList` are not sent,
                        // and the index is reset.
                        super.onError(response);
                        WaitDialog.dismiss();
                        index = 0;
                    }
                });
    }

}
