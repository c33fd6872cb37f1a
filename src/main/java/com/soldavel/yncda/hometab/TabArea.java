/*
 * The community home tab, a state layout that builds a fixed grid of five function shortcuts and
 * then posts to the community URL. A successful response fills the banner, up to two notice rows
 * and a grid of houses, then switches to the success view. An HTTP error shows the error view with
 * the response code. Pull-to-refresh and reload repeat only the request, since the shortcut grid
 * never changes. Tapping a shortcut plays two scale animations one after the other, and only then
 * opens the screen chosen by the tapped position.
 */
package com.soldavel.yncda.hometab;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.HouseDetailActivity;
import com.soldavel.yncda.activity.JiaoFeiActivity;
import com.soldavel.yncda.activity.NewsListActivity;
import com.soldavel.yncda.activity.SamllAreaRepairActivity;
import com.soldavel.yncda.activity.SmallAreaSearchListActivity;
import com.soldavel.yncda.adapter.CityGridViewAdapter;
import com.soldavel.yncda.adapter.HouseGridAdapter;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.bean.BannerBean;
import com.soldavel.yncda.bean.FunctionItemBean;
import com.soldavel.yncda.bean.House;
import com.soldavel.yncda.bean.Notice;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.CustomBanner;
import com.soldavel.yncda.custom.CustomGridView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabArea extends BaseStateLayout {
    @BindView(R.id.id_area_refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.id_area_banner)
    CustomBanner customBanner;
    @BindView(R.id.id_area_item_grid)
    CustomGridView itemCustomGridView;
    @BindView(R.id.id_area_room_grid)
    CustomGridView roomCustomGridView;
    @BindView(R.id.id_gg_tv)
    TextView typeNameTv1;
    @BindView(R.id.id_tz_tv)
    TextView typeNameTv2;
    @BindView(R.id.id_area_ggao_tv)
    TextView typeContent1;
    @BindView(R.id.id_area_notify_tv)
    TextView typeContent2;

    /**
     * Field initializers run after the super constructor, so mContext must already be set by
     * BaseStateLayout by this point. Both animations are shared by every grid item.
     */
    Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale1);
    Animation animation2 = AnimationUtils.loadAnimation(mContext, R.anim.anim_item_scale2);

    public TabArea(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int layoutId() {
        return R.layout.tab_area;
    }

    @Override
    protected void startLoadData() {
        // The static shortcut grid is built once here, which is why reload and refresh call only
        // requestNetData.
        initItemGrid();
        requestNetData();
    }

    @Override
    protected void reload() {
        requestNetData();
    }

    @Override
    protected void initSuccessView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestNetData();
            }
        });
        // The whole page comes from a single response, so load-more is turned off and only
        // pull-to-refresh stays.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    private void requestNetData() {
        // The request is tagged with this layout so it can be cancelled by tag through OkGo.
        OkGo.<String>post(Urls.URL_COMMUNITY).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The refresh is finished on both success and error so the pull-to-refresh
                        // indicator always stops.
                        smartRefreshLayout.finishRefresh();
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Views are filled only when status is 1. With any other status
                            // nothing is updated, but the success view is still shown below.
                            if (obj.getInt("status") == 1) {
                                JSONObject json = obj.getJSONObject("data");

                                // All three arrays are read before any view is touched. If any of
                                // the keys is missing, getJSONArray throws and no section is
                                // updated.
                                JSONArray bannerArray = json.getJSONArray("banner");
                                JSONArray noticeArray = json.getJSONArray("notice");
                                JSONArray houseArray = json.getJSONArray("housing");
                                Gson gson = new Gson();
                                //banner
                                if (bannerArray != null && bannerArray.length() > 0) {
                                    List<BannerBean> bannerBeans = new ArrayList<>();
                                    for (int i = 0; i < bannerArray.length(); i++)
                                        bannerBeans.add(gson.fromJson(bannerArray.getString(i), BannerBean.class));
                                    customBanner.refreshBanner(bannerBeans);
                                }
                                //notice
                                if (noticeArray != null && noticeArray.length() > 0) {
                                    for (int i = 0; i < noticeArray.length(); i++) {
                                        Notice notice = gson.fromJson(noticeArray.getString(i), Notice.class);
                                        // Only the first two notices are shown. For example, with
                                        // three notices the third is parsed and ignored, and with
                                        // one notice the second row keeps its earlier text.
                                        if (i == 0) {
                                            typeNameTv1.setText(notice.catename);
                                            typeContent1.setText(notice.title);
                                        } else if (i == 1) {
                                            typeNameTv2.setText(notice.catename);
                                            typeContent2.setText(notice.title);
                                        }
                                    }
                                }
                                //房屋
                                if (houseArray != null && houseArray.length() > 0) {
                                    List<House> houses = new ArrayList<>();
                                    for (int i = 0; i < houseArray.length(); i++)
                                        houses.add(gson.fromJson(houseArray.getString(i), House.class));
                                    // The house grid gets a new adapter and click listener on
                                    // every successful response.
                                    initRoomGridView(houses);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, and the success view is still shown
                            // with whatever was set before.
                            e.printStackTrace();
                        }
                        showSuccessView();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        smartRefreshLayout.finishRefresh();
                        // The error view is given the HTTP status code of the failed response.
                        showError(response.code());
                    }
                });
    }

    private void initItemGrid() {
        List<FunctionItemBean> itemBeans = new ArrayList<>();
        // The order of this list must match the cases in enterAty, because a click passes on its
        // grid position. For example, position 4 is the repair entry.
        itemBeans.add(new FunctionItemBean(R.mipmap.xq_jiaowuyefei, "缴物业费"));
        itemBeans.add(new FunctionItemBean(R.mipmap.xq_jiaoshuifei, "缴水费"));
        itemBeans.add(new FunctionItemBean(R.mipmap.xq_jiaodianfei, "缴电费"));
        itemBeans.add(new FunctionItemBean(R.mipmap.xq_fangwuzhongjie, "租房中心"));
        itemBeans.add(new FunctionItemBean(R.mipmap.xq_xiaoqubaoxiu, "小区报修"));
        itemCustomGridView.setAdapter(new CityGridViewAdapter(mContext, itemBeans, R.layout.item_xq_grid));
        itemCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listeners are set again on every click. Because both Animation objects are
                // shared, each click replaces the view and position captured by the previous
                // click.
                view.startAnimation(animation1);
                animation1.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When the first scale animation ends, the second one plays on the same
                        // view.
                        view.startAnimation(animation2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animation2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The screen opens only after the second animation has finished.
                        enterAty(position);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }

    private void enterAty(int position) {
        Intent intent;
        // Positions 0 to 2 open the same payment activity with type 0, 1 or 2 and a matching
        // title. Position 3 opens the search list and position 4 the repair screen. Any other
        // position does nothing.
        switch (position) {
            case 0:
                intent = new Intent(mContext, JiaoFeiActivity.class);
                intent.putExtra("title", "缴物业费");
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                break;
            case 1:
                intent = new Intent(mContext, JiaoFeiActivity.class);
                intent.putExtra("title", "缴水费");
                intent.putExtra("type", 1);
                mContext.startActivity(intent);
                break;
            case 2:
                intent = new Intent(mContext, JiaoFeiActivity.class);
                intent.putExtra("title", "缴电费");
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
                break;
            case 3:
                startActivity(SmallAreaSearchListActivity.class);
                break;
            case 4:
                startActivity(SamllAreaRepairActivity.class);
                break;
        }
    }

    private void initRoomGridView(List<House> houses) {
        HouseGridAdapter houseGridAdapter = new HouseGridAdapter(mContext, houses, R.layout.item_house_grid);
        roomCustomGridView.setAdapter(houseGridAdapter);
        roomCustomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item at the clicked position is cast to House, and its id is passed
                // under the "housingid" key.
                House house = (House) houseGridAdapter.getItem(position);
                Intent intent = new Intent(mContext, HouseDetailActivity.class);
                intent.putExtra("housingid", house.id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Bound to two views by the generated TabArea_ViewBinding, which routes both views here. The
     * switch on the view id chooses the action.
     */
    @OnClick({R.id.id_small_gg_tz_ll, R.id.id_more_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.id_small_gg_tz_ll:
                Intent intent = new Intent(mContext, NewsListActivity.class);
                intent.putExtra("title", "小区公告");
                intent.putExtra("url", Urls.URL_NEWS);
                mContext.startActivity(intent);
                break;
            case R.id.id_more_tv:
                startActivity(SmallAreaSearchListActivity.class);
                break;
        }
    }

    public void removeBannerCallback() {
        customBanner.removeCallBack();
    }
}
