/*
 * Hosts a refresh and load-more list inside the content FrameLayout. initView adds a
 * ContentStateFrafeshView, a BaseRefreshLoadLayout whose overrides supply the success layout, the
 * request URL and the handlers for responses. The request carries no extra params. startLoadData
 * starts an automatic refresh and shows the success view.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.configure.Urls;
import com.lzy.okgo.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class DanceListActivity extends BaseActivity {

    @BindView(R.id.content)
    FrameLayout frameLayout;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_dance_list;
    }

    @Override
    protected void initView() {
        frameLayout.addView(new ContentStateFrafeshView(this));
    }

    /**
     * As a non-static inner class it holds a reference to the activity for as long as the view
     * lives.
     */
    class ContentStateFrafeshView extends BaseRefreshLoadLayout {

        public ContentStateFrafeshView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_recycleview;
        }

        @Override
        protected String url() {
            return Urls.URL_SHOP_CATEGORY;
        }

        @Override
        protected void params(PostRequest<String> request) {

        }

        @Override
        protected void refreshScuuess(String response) {
            try {
                JSONObject object = new JSONObject(response);
                JSONObject data = object.getJSONObject("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void loadMoreSuccess(String response) {

        }

        @Override
        protected void startLoadData() {
            // showSuccessView is called directly after autoRefresh, not from refreshScuuess once a
            // response has come back.
            autoRefresh();
            showSuccessView();
        }
    }
    @Override
    protected int setStatueBarColor() {
        return R.color.text_center_tab_selected;
    }
}
