/*
 * Lists houses filtered by region, room counts, price range and a search keyword, with the filters
 * picked in a three-tab drop-down menu over a pull-to-refresh list. The popup builders write each
 * choice into fields of the activity, and each popup's confirm button closes the menu and calls
 * ContentView.clickReload. ContentView is an inner class, so its params() reads those same fields
 * whenever it builds a request, and refreshScuuess and loadMoreSuccess turn the response's
 * data.list into House rows. A keyword comes back from the history search screen through
 * onActivityResult, which also triggers a reload.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.AreaListAdapter;
import com.soldavel.yncda.adapter.CityListAdapter;
import com.soldavel.yncda.adapter.HouseListAdapter;
import com.soldavel.yncda.adapter.ProvinceListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.bean.House;
import com.soldavel.yncda.bean.MyLocationBean;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;
import com.soldavel.yncda.db.DataBaseDao;
import com.soldavel.yncda.db.bean.Area;
import com.soldavel.yncda.db.bean.City;
import com.soldavel.yncda.db.bean.Province;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmallAreaSearchListActivity extends BaseActivity {
    @BindView(R.id.id_search_tv)
    TextView searchTv;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Matched by index to popupViews, so the three titles must stay in the order initDropMenu adds
     * the popups.
     */
    private String[] headers = {"地区", "户型", "价格"};
    private List<View> popupViews = new ArrayList<>();
    private CityListAdapter cityListAdapter;
    private AreaListAdapter areaListAdapter;
    private City selectCity;
    private Area selectArea;

    /**
     * Region codes sent with every request. They start at 0, and picking a higher level resets the
     * lower ones to 0.
     */
    private int provincecode;
    private int citycode;
    private int areacode;
    private Province selectProvince;
    /**
     * Room, hall and toilet counts from the layout popup. The minus buttons stop at 0, the plus
     * buttons have no upper limit, and all three are sent even when 0.
     */
    private int room;
    private int hall;
    private int toilet;
    /**
     * A value of 0.0 means no bound, and params() leaves it out. Leaving the max field empty
     * resets priceend to 0.0.
     */
    private double pricestart;
    private double priceend;
    /**
     * Set from the search screen's result. It is sent with every request until the next search
     * result replaces it.
     */
    private String keyword;
    /**
     * Created once in initDropMenu; the confirm handlers and onActivityResult check it for null
     * before reloading.
     */
    private ContentView contentView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_common_dropdown;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        initDropMenu();
    }

    private void initDropMenu() {
        // popupViews must hold all three views before setDropDownMenu pairs them with headers. The
        // confirm listeners built in these calls read contentView through the field only when
        // tapped, so it may be created afterwards.
        popupViews.add(popProvinceCityAreaView());
        popupViews.add(popHuxingView());
        popupViews.add(popPriceView());
        contentView = new ContentView(this);
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * 区
     *
     * @return view
     */
    private View popProvinceCityAreaView() {
        // Builds the three-level region picker. It lists only the province with id 29; that
        // province's cities and the areas of its first city fill the other two lists at start.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_diqu, null, false);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        ListView provinceListView = contentView.findViewById(R.id.id_city_lv1);
        ListView cityListView = contentView.findViewById(R.id.id_city_lv2);
        ListView areaListView = contentView.findViewById(R.id.id_city_lv3);
        TextView tv = contentView.findViewById(R.id.id_select_city_name_tv);
        MyTextView qrTV = contentView.findViewById(R.id.id_qr_tv);
        // Confirm does not read the lists; the codes were already stored by the row taps, so it
        // only closes the menu and reloads.
        qrTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.closeMenu();
                if (SmallAreaSearchListActivity.this.contentView != null) {
                    SmallAreaSearchListActivity.this.contentView.clickReload();
                }
            }
        });

        final DataBaseDao dao = new DataBaseDao(this);
        final List<Province> provinces = new ArrayList<>();
        // The province is preselected here, but provincecode is not set from it, so requests send
        // provincecode 0 until the province row is tapped.
        final Province dProvince = dao.getProvinceByProvinceId(29);
        provinces.add(dProvince);
        selectProvince = dProvince;
        final ProvinceListAdapter provinceListAdapter = new ProvinceListAdapter(this, provinces, R.layout.item_city);
        provinceListView.setAdapter(provinceListAdapter);
        // Tapping the province clears the city and area checks, zeroes citycode and areacode, and
        // reloads the cities plus the areas of the first city. It needs the province to have at
        // least one city, since allCity.get(0) throws on an empty list. selectCity becomes the
        // first city, but citycode stays 0 and the label shows only the province.
        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceListAdapter.setCheckItem(position);
                // Both adapters are assigned further down in this method; this listener runs only
                // on a tap, after they exist.
                cityListAdapter.setCheckItem(-1);
                areaListAdapter.setCheckItem(-1);
                selectProvince = (Province) provinceListAdapter.getItem(position);
                provincecode = selectProvince.code;
                citycode = 0;
                areacode = 0;
                List<City> allCity = dao.getAllCityByProvinceId(selectProvince.province_id);
                selectCity = allCity.get(0);
                cityListAdapter.refreshData(allCity);
                List<Area> allArea = dao.getAllAreaByCityId(allCity.get(0).city_id);
                areaListAdapter.refreshData(allArea);
                tv.setText(selectProvince.name);
            }
        });
        cityListAdapter = new CityListAdapter(this, dao.getAllCityByProvinceId(dProvince.province_id), R.layout.item_city);
        cityListView.setAdapter(cityListAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a city clears the area check mark and resets areacode until another
                // area is tapped.
                cityListAdapter.setCheckItem(position);
                areaListAdapter.setCheckItem(-1);
                areacode = 0;
                selectCity = (City) cityListAdapter.getItem(position);
                citycode = selectCity.code;
                List<Area> allArea = dao.getAllAreaByCityId(selectCity.city_id);
                areaListAdapter.refreshData(allArea);
                tv.setText(selectProvince.name + " / " + selectCity.name);
            }
        });
        // selectCity starts as the first city, so the area list and the area listener's label have
        // a city before any city tap, while citycode stays 0.
        selectCity = dao.getAllCityByProvinceId(dProvince.province_id).get(0);
        areaListAdapter = new AreaListAdapter(this, dao.getAllAreaByCityId(selectCity.city_id), R.layout.item_city);
        areaListView.setAdapter(areaListAdapter);
        // An area tap sets only areacode and the label. Example: open the menu and tap an area of
        // the preset first city, and the request sends provincecode 0, citycode 0 and that area's
        // code.
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaListAdapter.setCheckItem(position);
                selectArea = (Area) areaListAdapter.getItem(position);
                areacode = selectArea.code;
                tv.setText(selectProvince.name + " / " + selectCity.name + " / " + selectArea.name);
            }
        });
        return contentView;
    }

    /**
     * 户型
     *
     * @return view
     */
    private View popHuxingView() {
        // Three minus, count and plus rows change the room, hall and toilet fields at once; each
        // count text is then rewritten from its field.
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_huxin, null, false);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        TextView roomReduceTv = contentView.findViewById(R.id.id_room_reduce_tv);
        TextView roomCountTv = contentView.findViewById(R.id.id_room_count_tv);
        TextView roomAddTv = contentView.findViewById(R.id.id_room_add_tv);
        roomReduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With room at 0, a minus tap returns before changing the count or its text.
                if (room == 0) {
                    return;
                }
                room--;
                roomCountTv.setText(room + "");
            }
        });
        roomAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                room++;
                roomCountTv.setText(room + "");
            }
        });
        // Despite the ids, the guard row changes hall.
        TextView guardReduceTv = contentView.findViewById(R.id.id_guard_reduce_tv);
        final TextView guardCountTv = contentView.findViewById(R.id.id_guard_count_tv);
        TextView guardAddTv = contentView.findViewById(R.id.id_guard_add_tv);
        guardReduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hall == 0) {
                    return;
                }
                hall--;
                guardCountTv.setText(hall + "");
            }
        });
        guardAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hall++;
                guardCountTv.setText(hall + "");
            }
        });
        // Despite the ids, the hall row changes toilet.
        TextView hallReduceTv = contentView.findViewById(R.id.id_hall_reduce_tv);
        final TextView hallCountTv = contentView.findViewById(R.id.id_hall_count_tv);
        TextView hallAddTv = contentView.findViewById(R.id.id_hall_add_tv);
        hallReduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toilet == 0) {
                    return;
                }
                toilet--;
                hallCountTv.setText(toilet + "");
            }
        });
        hallAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toilet++;
                hallCountTv.setText(toilet + "");
            }
        });
        MyTextView qrTV = contentView.findViewById(R.id.id_qr_tv);
        // The counts were already stored on each tap, so confirm only closes the menu and reloads.
        qrTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dropDownMenu.closeMenu();
                //调用ContentView的请求
                if (SmallAreaSearchListActivity.this.contentView != null) {
                    SmallAreaSearchListActivity.this.contentView.clickReload();
                }
            }
        });
        return contentView;
    }

    private View popPriceView() {
        // Unlike the other popups, prices reach the fields only when confirm is tapped, not as the
        // text is typed.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_price, null, false);
        final EditText minPriceEdit = contentView.findViewById(R.id.id_one_price_edit);
        final EditText maxPriceEdit = contentView.findViewById(R.id.id_two_price_edit);
        MyTextView qrTV = contentView.findViewById(R.id.id_qr_tv);
        qrTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The minimum price is required and the maximum is optional. Non-numeric text
                // shows a toast and keeps the previous prices.
                String minPrice = minPriceEdit.getText().toString().trim();
                String maxPrice = maxPriceEdit.getText().toString().trim();
                if (TextUtils.isEmpty(minPrice)) {
                    ToasUtils.showToastMessage("请输入最低金额");
                    return;
                }
                double start;
                double end;
                try {
                    start = Double.parseDouble(minPrice);
                    // Example: min "0" and max "500" give start 0.0 and end 500.0, so params()
                    // sends priceend but leaves pricestart out. An empty max gives 0.0.
                    end = TextUtils.isEmpty(maxPrice) ? 0.0 : Double.parseDouble(maxPrice);
                } catch (NumberFormatException e) {
                    ToasUtils.showToastMessage("请输入最低金额");
                    return;
                }
                // Both fields are assigned only after both parses succeed, so an invalid max also
                // leaves the old min in place.
                pricestart = start;
                priceend = end;
                dropDownMenu.closeMenu();
                closeSoftware();
                if (SmallAreaSearchListActivity.this.contentView != null) {
                    SmallAreaSearchListActivity.this.contentView.clickReload();
                }
            }
        });
        return contentView;
    }

    /**
     * Pull-to-refresh house list shown under the drop-down menu. Being a non-static inner class,
     * it reads the activity's filter fields whenever params() runs, so a reload uses the latest
     * choices.
     */
    class ContentView extends BaseRefreshLoadLayout {
        @Override
        protected String url() {
            return Urls.URL_ZFZX;
        }

        @Override
        protected void params(PostRequest<String> postRequest) {
            postRequest.params("provincecode", provincecode)
                    .params("citycode", citycode)
                    .params("areacode", areacode)
                    .params("room", room)
                    .params("hall", hall)
                    .params("toilet", toilet);
            if (pricestart != 0.0) {
                postRequest.params("pricestart", pricestart);
            }
            if (priceend != 0.0) {
                postRequest.params("priceend", priceend);
            }
            MyLocationBean bean = MySharedPreferences.getCurrentLocationInfo();
            if (bean.lat != null) {
                postRequest.params("lat", bean.lat);
            }
            if (bean.lng != null) {
                postRequest.params("lng", bean.lng);
            }
            // The keyword is kept, so later refreshes and load-more pages send it too.
            if (keyword != null) {
                postRequest.params("keyword", keyword);
            }
        }

        /**
         * Created on the first non-empty refresh and reused afterwards; loadMoreSuccess drops any
         * page that arrives while it is null.
         */
        private HouseListAdapter adapter;

        @BindView(R.id.id_listview)
        ListView listView;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int successLayoutId() {
            return R.layout.layout_listview;
        }

        /**
         * Replaces the rows with the parsed data.list. The first non-empty result creates the
         * adapter and its click listener; later ones swap the adapter's data. An empty list clears
         * the rows and shows the empty state. A response without data or list throws
         * JSONException, which shows the empty state without clearing the adapter.
         */
        @Override
        protected void refreshScuuess(String data) {
            try {
                JSONObject object = new JSONObject(data);
                JSONObject dataJ = object.getJSONObject("data");
                JSONArray array = dataJ.getJSONArray("list");
                if (array != null & array.length() > 0) {
                    Gson gson = new Gson();
                    List<House> lists = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is read back as a JSON string and mapped by Gson to a
                        // House.
                        House bean = gson.fromJson(array.getString(i), House.class);
                        lists.add(bean);
                    }
                    if (adapter == null) {
                        adapter = new HouseListAdapter(mContext, lists, R.layout.item_house_list);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent it = new Intent(mContext, HouseDetailActivity.class);
                                // The row is read from the adapter at click time, so it follows
                                // data that refreshData has replaced. Its id goes to
                                // HouseDetailActivity as housingid.
                                it.putExtra("housingid", ((House) adapter.getItem(i)).id);
                                mContext.startActivity(it);
                            }
                        });
                    } else {
                        adapter.refreshData(lists);
                    }
                } else {
                    if (adapter != null) {
                        adapter.clearData();
                    }
                    showEmpty();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showEmpty();
            }
        }

        @Override
        protected void loadMoreSuccess(String data) {
            try {
                JSONObject object = new JSONObject(data);
                JSONObject dataJ = object.getJSONObject("data");
                JSONArray array = dataJ.getJSONArray("list");
                if (array != null & array.length() > 0) {
                    Gson gson = new Gson();
                    List<House> lists = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        House bean = gson.fromJson(array.getString(i), House.class);
                        lists.add(bean);
                    }
                    if (adapter != null) {
                        adapter.addData(lists);
                    }
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void startLoadData() {
            // Switches to the success layout before the first refresh starts.
            showSuccessView();
            autoRefresh();
        }

        /**
         * Used for every filter and keyword change; each call fetches again with the current field
         * values.
         */
        protected void clickReload() {
            autoRefresh();
        }
    }

    @OnClick(R.id.id_search_linear)
    void click(View view) {
        // Request code 100 and Constant.FLAGE_XQ are what onActivityResult checks when the search
        // screen returns.
        Intent intent = new Intent(this, HistorySearchActivity.class);
        intent.putExtra("flage", Constant.FLAGE_XQ);
        startActivityForResult(intent, 100);
        overridePendingTransition(R.anim.anim_open_search, R.anim.translate_none);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 100 changes the keyword; other results keep the old
        // keyword and list.
        if (requestCode == 100 && resultCode == 200) {
            // The extra replaces the keyword even when it is absent, which makes it null so
            // params() stops sending it.
            keyword = data.getStringExtra("keyword");
            if (dropDownMenu.isShowing()) {
                dropDownMenu.closeMenu();
            }
            if (this.contentView != null) {
                this.contentView.clickReload();
            }
            // An empty or null keyword brings back the hint text in gray; otherwise the keyword is
            // shown in the darker color.
            if (TextUtils.isEmpty(keyword)) {
                searchTv.setText("请输入搜索关键字");
                searchTv.setTextColor(getResources().getColor(R.color.tv_gray_color));
            } else {
                searchTv.setText(keyword);
                searchTv.setTextColor(getResources().getColor(R.color.tv_b_gray_color));
            }
        }
    }
}
