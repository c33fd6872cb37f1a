/*
 * Fetches the goods detail for the id in the extra and lists only its comments. initData sets the
 * title, wires the empty view, then posts the request tagged with this activity. On a success
 * code, the "comments" string under "data" is parsed by Gson into a Comments list and shown
 * through GoodsCommentListAdapter. On a failure code the server message is shown as a toast.
 */
package com.soldavel.yncda.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.GoodsCommentListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Comments;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the comments of the goods whose id comes in the "id" extra (the comments of its detail).
 */
public class GoodsAllCommentsActivity extends BaseActivity {
    
    @Override
    protected int setContentViewId() {
        return R.layout.activity_goods_all_comments;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("全部评论");
        final ListView listView = findViewById(R.id.id_listview);
        // The list shows id_empty_tv until an adapter with items is set, so an empty comments
        // array keeps the empty text visible.
        listView.setEmptyView(findViewById(R.id.id_empty_tv));
        // Tagging the request with the activity lets OkGo cancel it by that tag; a missing "id"
        // extra sends 0.
        NetRequest.getStringPostRequest(Urls.URL_GOODS_DDETIAl).tag(this)
                .params("id", getIntent().getIntExtra("id", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), GoodsAllCommentsActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    // getString hands the comments array to Gson as JSON text, and
                                    // the TypeToken keeps the List<Comments> element type that
                                    // erasure would lose. A missing "data" or "comments" key
                                    // throws JSONException and leaves the empty view showing.
                                    List<Comments> comments = new Gson().fromJson(new JSONObject(json).getJSONObject("data").getString("comments"),
                                            new TypeToken<List<Comments>>() {
                                            }.getType());
                                    listView.setAdapter(new GoodsCommentListAdapter(GoodsAllCommentsActivity.this, comments, R.layout.item_comment));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void resultCodeFalse(String msg) {
                                ToasUtils.showToastMessage(msg);
                            }
                        });
                    }
                });
    }
}
