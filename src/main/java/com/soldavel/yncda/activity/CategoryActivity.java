/*
 * Shows a two-level category picker. A left list holds top categories fetched from one endpoint,
 * and a right grid with sticky headers holds the subcategories fetched for the selected top
 * category. The activity adds a ContentView to its content frame, and that layout's load and
 * reload hooks start the left request. When the left request succeeds, it selects the first row
 * and chains into the right request. Tapping a left row runs that chain for the row's id, and
 * tapping a grid item returns that subcategory's name and id to the caller with result code 200,
 * then closes the screen.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.MallLeftCateListAdapter;
import com.soldavel.yncda.adapter.MallRightCateGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MallCategoryBean;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.stickgridheaders.StickyGridHeadersGridView;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends BaseActivity {
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;
    @BindView(R.id.content)
    FrameLayout frameLayout;

    /**
     * The state layout owns both lists. It keeps the grid adapter in a field, so later right-hand
     * loads refresh the existing adapter instead of replacing it.
     */
    class ContentView extends BaseStateLayout {

        @BindView(R.id.id_pop_listview)
        ListView listView;
        @BindView(R.id.id_pop_gridview)
        StickyGridHeadersGridView stickyGridHeadersGridView;

        /**
         * Null until the first right-hand response with items arrives, then reused for every later
         * selection.
         */
        private MallRightCateGridAdapter mallRightCateGridAdapter;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.pop_mall_category;
        }

        @Override
        protected void startLoadData() {
            requestLeftListData(listView,stickyGridHeadersGridView);
        }

        @Override
        protected void reload() {
            // A retry reruns the whole chain, so it also checks the first left row again and
            // reloads that row's grid.
            requestLeftListData(listView,stickyGridHeadersGridView);
        }

        private void requestLeftListData(final ListView listView, final StickyGridHeadersGridView stickyGridHeadersGridView) {
            PostRequest<String> request = (PostRequest) NetRequest.getStringPostRequest(Urls.URL_SECOND_SHOP_ONE_CATE).tag(CategoryActivity.this);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The listener takes the body's two outcomes: resultCodeTrue parses the
                    // categories, and resultCodeFalse puts the text into the error state.
                    JsonUtils.parasJson(response.body(), CategoryActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String json) {
                            // The success state is shown before parsing. If the data turns out
                            // empty or malformed, the success view stays up with an empty list.
                            showSuccessView();
                            try {
                                // A missing or non-array "data" key throws JSONException, which is
                                // caught below and only logged.
                                JSONArray dataArray = new JSONObject(json).getJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    Gson gson = new Gson();
                                    final List<MallCategoryBean> mallCategoryBeans = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        // Each element is turned back into its JSON text, and Gson
                                        // maps that text onto a MallCategoryBean.
                                        mallCategoryBeans.add(gson.fromJson(dataArray.getString(i), MallCategoryBean.class));
                                    }
                                    if (mallCategoryBeans.size() > 0) {
                                        final MallLeftCateListAdapter mLeftCateListAdapter = new MallLeftCateListAdapter(CategoryActivity.this, mallCategoryBeans, R.layout.item_city);
                                        listView.setAdapter(mLeftCateListAdapter);
                                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                // Marks the tapped row through the adapter before
                                                // the right-hand request starts, and that request
                                                // answers asynchronously.
                                                mLeftCateListAdapter.setCheckItem(position);
                                                MallCategoryBean bigCateinfoBean = (MallCategoryBean) mLeftCateListAdapter.getItem(position);
                                                requestRightGridData(bigCateinfoBean.id,stickyGridHeadersGridView);
                                            }
                                        });
                                        // With no tap yet, row 0 is checked and its subcategories
                                        // are requested, so the grid opens on the first category's
                                        // items.
                                        mLeftCateListAdapter.setCheckItem(0);
                                        requestRightGridData(mallCategoryBeans.get(0).id,stickyGridHeadersGridView);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String json) {
                            setErrorTextContent(json);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    showError(response.code());
                }
            });

        }

        private void requestRightGridData(int id,final StickyGridHeadersGridView stickyGridHeadersGridView) {
            PostRequest<String> request = (PostRequest) NetRequest.getStringPostRequest(Urls.URL_SECOND_SHOP_TWO_CATE).tag(CategoryActivity.this);
            // The selected top category's id goes as parentid, and the response lists that
            // category's subgroups.
            request.params("parentid", id);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JsonUtils.parasJson(response.body(), CategoryActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String json) {
                            try {
                                JSONArray dataArray = new JSONObject(json).getJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    List<MallCategoryBean> mallCategoryBeans = new ArrayList<>();
                                    // Flattens the groups into one list for the sticky grid. Each
                                    // group's children become items that share groupId i (the
                                    // group's index) and groupName. A group with an empty children
                                    // array becomes a single item built from the group's own id,
                                    // name and thumb. For example, data
                                    // [{name:"A",children:[{id:7},{id:8}]},{name:"B",children:[],id:9}]
                                    // yields three items: 7 and 8 under group 0 "A", and 9 under
                                    // group 1 "B".
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject jsonObject=dataArray.getJSONObject(i);
                                        String name=jsonObject.getString("name");
                                        // A group without a children key, or a child missing id,
                                        // name or thumb, throws JSONException. That abandons the
                                        // whole response and leaves the grid as it was.
                                        JSONArray jsonArray = jsonObject.getJSONArray("children");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int j = 0; j <jsonArray.length() ; j++) {
                                                MallCategoryBean mallCategoryBean = new MallCategoryBean();
                                                mallCategoryBean.groupId = i;
                                                mallCategoryBean.groupName=name;
                                                mallCategoryBean.id = jsonArray.getJSONObject(j).getInt("id");
                                                mallCategoryBean.name = jsonArray.getJSONObject(j).getString("name");
                                                mallCategoryBean.thumb = jsonArray.getJSONObject(j).getString("thumb");
                                                mallCategoryBeans.add(mallCategoryBean);
                                            }
                                        } else {
                                            MallCategoryBean mallCategoryBean = new MallCategoryBean();
                                            mallCategoryBean.groupId = i;
                                            mallCategoryBean.groupName=name;
                                            mallCategoryBean.id = jsonObject.getInt("id");
                                            mallCategoryBean.name = jsonObject.getString("name");
                                            mallCategoryBean.thumb = jsonObject.getString("thumb");
                                            mallCategoryBeans.add(mallCategoryBean);
                                        }
                                    }
                                    if (mallCategoryBeans != null && mallCategoryBeans.size() > 0) {
                                        // The first response with items creates the adapter and
                                        // click listener once. Later responses hand their list to
                                        // the same adapter through refreshData.
                                        if (mallRightCateGridAdapter==null){
                                            mallRightCateGridAdapter = new MallRightCateGridAdapter(CategoryActivity.this, mallCategoryBeans, R.layout.item_shop_grid);
                                            stickyGridHeadersGridView.setAdapter(mallRightCateGridAdapter);
                                            stickyGridHeadersGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // Reads through the field rather than a captured
                                                    // list, so after refreshData a position maps into
                                                    // the current selection's items.
                                                    MallCategoryBean bean= (MallCategoryBean) mallRightCateGridAdapter.getItem(position);
                                                    Intent intent=new Intent();
                                                    intent.putExtra("category",bean.name);
                                                    intent.putExtra("id",bean.id);
                                                    // The caller gets the chosen subcategory's name
                                                    // under "category" and its id under "id", and must
                                                    // check for result code 200.
                                                    setResult(200,intent);
                                                    finish();
                                                }
                                            });
                                        }else {
                                            mallRightCateGridAdapter.refreshData(mallCategoryBeans);
                                        }
                                    }
                                } else {
                                    // An empty data array clears the previous selection's items
                                    // and shows a toast. Before the first load with items there is
                                    // no adapter, so only the toast appears.
                                    if (mallRightCateGridAdapter!=null){
                                        mallRightCateGridAdapter.clearAllData();
                                    }
                                    ToasUtils.showToastMessage("该分类暂无数据");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed result code on the right-hand request changes nothing, so the
                        // grid keeps the previous category's items.
                        @Override
                        public void resultCodeFalse(String json) {

                        }
                    });
                    }

                @Override
                public void onError(Response<String> response) {
                    // A network error here changes no view state, unlike the left request, whose
                    // failure shows the error state that reload() retries.
                    super.onError(response);
                }
            });
        }
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("商品分类");
        // The activity holds only the title and the frame. Loading and selection live entirely in
        // the added ContentView.
        frameLayout.addView(new ContentView(this));
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }
}
