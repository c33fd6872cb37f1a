/*
 * Shows a grid of teacher qualification images for the merchant in the "merchid" extra. initData
 * posts that id, and on a success code parasJson reads "list" under "data". Each entry becomes a
 * Qualifications through GsonUtils, and its thumb is added to a parallel list. The grid adapter
 * gets the objects, and a tap opens ImageDetailActivity with the whole thumb list and the tapped
 * position. An empty list or a failed code leaves the grid without an adapter.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.GridImageAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Qualifications;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridImagesActivity extends BaseActivity {

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @Override
    protected void initView() {
        mTitleTv.setText("教师资质");
    }

    @Override
    protected void initData() {
        PostRequest requestStringPostRequest = (PostRequest) NetRequest.getStringPostRequest(Urls.URL_TEACHER_ZZ)
                .params("merchid", getIntent().getIntExtra("merchid", 0));
        requestStringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), GridImagesActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String s) {
                        parasJson(s);
                    }

                    @Override
                    public void resultCodeFalse(String s) {

                    }
                });
            }
        });
    }

    private void parasJson(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONObject data = object.getJSONObject("data");
            JSONArray list = data.getJSONArray("list");
            // getJSONArray throws instead of returning null, so a missing list ends in the catch
            // block; an empty list sets neither the adapter nor the click listener.
            if (list != null && list.length() > 0) {
                List<Qualifications> qualifications = new ArrayList<>();
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // list.getString(i) gives each entry to Gson as JSON text.
                    Qualifications qua = GsonUtils.getInstance().fromJson(list.getString(i), Qualifications.class);
                    qualifications.add(qua);
                    // imgs is filled in the same order as qualifications, so grid position i
                    // matches image i.
                    imgs.add(qua.thumb);
                }
                gridView.setAdapter(new GridImageAdapter(this, qualifications, R.layout.item_teacher_zhizhi));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                        // The whole imgs list goes along with every tap; tapping the third cell
                        // sends position 2, which ImageDetailActivity can use as an index into
                        // that list.
                        Intent intent = new Intent(GridImagesActivity.this,ImageDetailActivity.class);
                        intent.putExtra("images",imgs);
                        intent.putExtra("position", i);
                        startActivity(intent);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_grid_images;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }
}
