/*
 * Posts the "housingid" extra to the detail URL and fills the title, rent, description, picture
 * banner and info grid. Only after that succeeds does it request the recommended houses for the
 * same id. ContentView, a BaseStateLayout, owns these views and the phone number taken from the
 * detail answer, and reload repeats the detail request. A click on the call view dials that
 * number, and the other listened view posts to the collect URL and sets the heart icon from the
 * answer.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.HouseGridAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.House;
import com.soldavel.yncda.bean.HouseInfoItem;
import com.soldavel.yncda.common.CommonAdapter;
import com.soldavel.yncda.common.CommonViewHolder;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomGridView;
import com.soldavel.yncda.utils.CallPhoneUtils;
import com.soldavel.yncda.utils.GlideImageLoader;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源详情 of the house {housingid}: its pictures, rent and facts (HouseInfoItem), 收藏 and 电话咨询,
 * and other houses to rent (推荐房源) below.
 */
public class HouseDetailActivity extends BaseActivity {
    /**
     * Kept so that onDestroy can reach the banner.
     */
    private ContentView contentView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_house_detail;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("房源详情");
        ((FrameLayout) findViewById(R.id.id_content)).addView(contentView = new ContentView(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-play as the screen is destroyed.
        contentView.banner.stopAutoPlay();
    }

    class ContentView extends BaseStateLayout implements View.OnClickListener {
        Banner banner;
        ImageView loveIv;
        /**
         * Set from the detail answer's "mobile" field. Until a detail answer is parsed it is null,
         * and onClick hands it to CallPhoneUtils as is.
         */
        String mobile;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_house_detail;
        }

        @Override
        protected void initSuccessView() {
            banner = findViewById(R.id.banner);
            loveIv = findViewById(R.id.love_iv);
            // Only two views get this listener, so onClick's non-call branch is reached only from
            // the collect layout.
            findViewById(R.id.id_collect_ll).setOnClickListener(this);
            findViewById(R.id.id_call).setOnClickListener(this);
        }

        @Override
        protected void startLoadData() {
            requestNetData();
        }

        @Override
        protected void reload() {
            requestNetData();
        }

        private void requestNetData() {
            // Without the extra, housingid is sent as 0. The same value is used for the
            // recommendation and collect requests.
            NetRequest.getStringPostRequest(Urls.URL_HOUSE_DETAIL).tag(mContext)
                    .params("housingid", getIntent().getIntExtra("housingid", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A successful answer reaches resultCodeTrue with its JSON text, and a
                            // failed one reaches resultCodeFalse with a message.
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        // The UI is filled before the success view is shown. If
                                        // parsing throws, the exception is only printed: the
                                        // success view stays hidden and no recommendations are
                                        // requested.
                                        updateUi(new JSONObject(json).getJSONObject("data"));
                                        showSuccessView();
                                        // Recommendations are requested only after a detail answer
                                        // has been parsed.
                                        requestRecom();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    // The server's message becomes the error text of the state
                                    // layout.
                                    setErrorTextContent(msg);
                                }
                            });
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // The HTTP status code of the failed response is passed on to choose
                            // the error display.
                            showError(response.code());
                        }
                    });
        }

        /**
         * "data" is read twice: Gson maps it to House for the title, rent and subtitle, and the
         * JSONObject gives mobile, iscollect, thumbs and info directly. A rent of 1500 shows as
         * "1500元/月".
         */
        private void updateUi(JSONObject data) throws JSONException {
            Gson gson = new Gson();
            House house = gson.fromJson(data.toString(), House.class);
            ((TextView) findViewById(R.id.id_house_title_tv)).setText(house.title);
            ((TextView) findViewById(R.id.id_house_price_tv)).setText(house.rent + "元/月");
            ((TextView) findViewById(R.id.id_house_desc_tv)).setText(house.subtitle);
            mobile = data.getString("mobile");
            // An iscollect of 1 shows the filled heart, and any other number shows the empty one.
            loveIv.setImageResource(data.getInt("iscollect") == 1 ? R.mipmap.icon_love : R.mipmap.icon_no_love);
            // "thumbs" and "info" are read as JSON text and parsed again by Gson into typed lists.
            List<String> images = gson.fromJson(data.getString("thumbs"), new TypeToken<List<String>>() {
            }.getType());
            // The image loader and images are set before start(), which then begins showing and
            // auto-playing them.
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            banner.start();
            List<HouseInfoItem> items = gson.fromJson(data.getString("info"), new TypeToken<List<HouseInfoItem>>() {
            }.getType());
            ((CustomGridView) findViewById(R.id.id_house_info_grid)).setAdapter(new CommonAdapter<HouseInfoItem>(mContext, items, R.layout.item_house_info) {
                @Override
                public void convert(CommonViewHolder holder, HouseInfoItem item) {
                    holder.setTvText(R.id.id_item_title_tv, item.title).setTvText(R.id.id_item_value_tv, item.value);
                }
            });
        }

        /**
         * 推荐房源: a tap opens that house's detail.
         */
        private void requestRecom() {
            // A failure answer is ignored, and no error handler is added, so the recommended grid
            // is left unchanged.
            NetRequest.getStringPostRequest(Urls.URL_RECOMMEND).tag(mContext)
                    .params("housingid", getIntent().getIntExtra("housingid", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        // The houses are read from data.list.
                                        String list = new JSONObject(json).getJSONObject("data").getString("list");
                                        List<House> houses = new Gson().fromJson(list, new TypeToken<List<House>>() {
                                        }.getType());
                                        final HouseGridAdapter adapter = new HouseGridAdapter(mContext, houses, R.layout.item_house_grid);
                                        CustomGridView gridView = findViewById(R.id.id_house_recom_grid);
                                        gridView.setAdapter(adapter);
                                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                                                // Each tap opens another detail screen on top of
                                                // this one, with the tapped house's id as the extra.
                                                intent.putExtra("housingid", adapter.getItem(position).id);
                                                startActivity(intent);
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                }
                            });
                        }
                    });
        }

        /**
         * 电话咨询 calls the landlord; 收藏 collects or un-collects (the server answers the new state).
         */
        @Override
        public void onClick(View view) {
            // The call branch returns early, so a call never also posts a collect request.
            if (view.getId() == R.id.id_call) {
                CallPhoneUtils.callPhone(HouseDetailActivity.this, mobile);
                return;
            }
            // The icon changes only when the answer arrives, and then follows its iscollect value.
            // A failed answer leaves the icon as it was.
            NetRequest.getStringPostRequest(Urls.URL_HOUSE_COLLECT).tag(mContext)
                    .params("housingid", getIntent().getIntExtra("housingid", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject object = new JSONObject(json);
                                        boolean collected = object.getJSONObject("data").getInt("iscollect") == 1;
                                        loveIv.setImageResource(collected ? R.mipmap.icon_love : R.mipmap.icon_no_love);
                                        // The top-level "msg" of the answer is shown as a toast.
                                        ToasUtils.showToastMessage(object.getString("msg"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String msg) {
                                    // The failure message is shown as a toast, and the icon is
                                    // left unchanged.
                                    ToasUtils.showToastMessage(msg);
                                }
                            });
                        }
                    });
        }
    }
}
