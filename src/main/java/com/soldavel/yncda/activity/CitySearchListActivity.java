/*
 * Shows a store search screen: a drop-down menu with three filter tabs (region, category,
 * popularity) sits above a refreshable store list, and a search bar opens a history search screen
 * whose keyword feeds the list. Each popup writes its choice into activity fields (provincecode,
 * citycode, areacode, cate, hotTye, keyword), and ContentView.params reads those same fields on
 * every request, so a choice only takes effect when a reload follows it. Region choices come from
 * a local database, categories from a network request, and popularity order from a fixed two-item
 * list. Category and popularity picks, the region confirm text and a returned search keyword all
 * call clickReload.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.AreaListAdapter;
import com.soldavel.yncda.adapter.CategoryListAdapter;
import com.soldavel.yncda.adapter.CityListAdapter;
import com.soldavel.yncda.adapter.ProvinceListAdapter;
import com.soldavel.yncda.adapter.StoreListAdapter;
import com.soldavel.yncda.adapter.StringListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseRefreshLoadLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.MyLocationBean;
import com.soldavel.yncda.bean.Store;
import com.soldavel.yncda.bean.StoreCategory;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.MyTextView;
import com.soldavel.yncda.custom.dropmenu.DropDownMenu;
import com.soldavel.yncda.db.DataBaseDao;
import com.soldavel.yncda.db.bean.Area;
import com.soldavel.yncda.db.bean.City;
import com.soldavel.yncda.db.bean.Province;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市 搜搜 列表 页面
 */

public class CitySearchListActivity extends BaseActivity {

	@BindView(R.id.id_search_tv)
	TextView searchTv;

	@BindView(R.id.dropDownMenu)
	DropDownMenu dropDownMenu;

	/**
	 * Tab titles in popup order: region, category, popularity. Index 1 is replaced by the category
	 * title from the launching intent when one is given.
	 */
	private String headers[] = { "地区", "类型", "热度" };
	/**
	 * Filled in initDropMenu in the same order as headers.
	 */
	private List<View> popupViews = new ArrayList<>();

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
		// Must run first, because it may overwrite headers[1] and it sets cate, and both are read
		// when the menu is built and by the first request.
		getCategoryNameAndId();

		initDropMenu();
	}

	private void getCategoryNameAndId() {
		// Category id sent as cate, which is 0 when the intent carries no id extra.
		cate = getIntent().getIntExtra("id", 0);
		String categoryname = getIntent().getStringExtra("title");
		if(categoryname != null){
			headers[1] = categoryname;
		}
	}

	private void initDropMenu() {
		popupViews.add(popProvinceCityAreaView());
		popupViews.add(popCategoryListView());
		popupViews.add(popHotView());

		// Created after the popups, whose listeners check contentView for null before reloading.
		contentView = new ContentView(this);

		dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

	}

	//分类
	private int cate; // 分类id

	//分类 view
	private View popCategoryListView() {
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null, false);
		popView.setBackgroundColor(getResources().getColor(R.color.white));
		final ListView categoryListView = (ListView)popView.findViewById(R.id.listview);

		getCategoryListData(categoryListView);

		return popView;
	}

	//获取类目数据
	private void getCategoryListData(final ListView categoryListView) {
		PostRequest<String> stringPostRequest = NetRequest.getStringPostRequest(Urls.URL_STORE_CATEGORY);
		// One-element array, so the anonymous click listener can reach the adapter that is only
		// created later inside the response callback.
		final CategoryListAdapter[] cateAdapter = new CategoryListAdapter[1];
		// Asynchronous, so the category popup stays empty until the response arrives.
		// resultCodeFalse and onError add no handling of their own.
		stringPostRequest.tag(this).execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				JsonUtils.parasJson(response.body(), CitySearchListActivity.this, new JsonUtils.IparasJsonListener() {
					@Override
					public void resultCodeTrue(String jsonStr) {
						try {
							JSONObject jsonObject = new JSONObject(jsonStr);
							JSONArray data  = jsonObject.getJSONArray("data");
							// An empty data array leaves the popup list without an adapter or a
							// click listener.
							if(data != null && data.length() > 0){
								Gson gson = new Gson();
								List<StoreCategory> categoryList = new ArrayList<>();
								for(int i = 0; i < data.length(); i++){
									// Each array element is turned back into a JSON string with
									// getString and parsed by Gson into a StoreCategory.
									StoreCategory category = gson.fromJson(data.getString(i), StoreCategory.class);
									categoryList.add(category);
								}

								cateAdapter[0] = new CategoryListAdapter(CitySearchListActivity.this, categoryList, R.layout.item_city);
								categoryListView.setAdapter(cateAdapter[0]);

								//监听事件
								categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										// The tapped category id replaces cate, which the reload
										// below then sends.
										cate = cateAdapter[0].getItem(position).id;
										cateAdapter[0].setCheckItem(position);
										dropDownMenu.setTabText(cateAdapter[0].getItem(position).catename);
										dropDownMenu.closeMenu();
										if(contentView != null){
											contentView.clickReload();
										}
									}
								});
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void resultCodeFalse(String tip) {

					}
				});
			}

			@Override
			public void onError(Response<String> response) {
				super.onError(response);
			}
		});
	}

	//热度 view
	private String hotTye = "desc";
	/**
	 * Builds the popularity popup. Row 0 sets hotTye to desc and row 1 to asc. hotTye starts as
	 * desc, and a tap also updates the tab text, closes the menu and reloads.
	 */
	private View popHotView() {
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_listview, null, false);
		popView.setBackgroundColor(getResources().getColor(R.color.white));
		final ListView listView = (ListView)popView.findViewById(R.id.listview);

		final List<String> hotTyeList = new ArrayList<>();
		hotTyeList.add("高到低");
		hotTyeList.add("低到高");
		final StringListAdapter adapter = new StringListAdapter(this, hotTyeList, R.layout.item_city);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//0 降序desc   1 asc
				if(position == 0){
					hotTye = "desc";
				}
				else if(position == 1){
					hotTye = "asc";
				}

				adapter.setCheckItem(position);
				dropDownMenu.setTabText(adapter.getItem(position));
				dropDownMenu.closeMenu();
				if(contentView != null){
					contentView.clickReload();
				}
			}
		});

		return popView;
	}

	//城市等view
	private int provincecode, citycode, areacode;
	private City selectCity;
	private Area selectArea;
	private Province selectProvince;
	private CityListAdapter cityListAdapter;
	private AreaListAdapter areaListAdapter;

	/**
	 * Builds the three-column region popup. The province column holds a single province loaded by
	 * id 29. The city and area columns start with that province's cities and with the areas of its
	 * first city. Column taps only change the codes and the summary text; the list reloads when
	 * the confirm text is tapped.
	 */
	private View popProvinceCityAreaView(){
		View popView = LayoutInflater.from(this).inflate(R.layout.pop_diqu, null, false);
		popView.setBackgroundColor(getResources().getColor(R.color.white));
		final ListView lv1 = (ListView) popView.findViewById(R.id.id_city_lv1);
		final ListView lv2 = (ListView) popView.findViewById(R.id.id_city_lv2);
		final ListView lv3 = (ListView) popView.findViewById(R.id.id_city_lv3);
		final TextView selecetCityNameTv = (TextView) popView.findViewById(R.id.id_select_city_name_tv);
		MyTextView qrTv = (MyTextView) popView.findViewById(R.id.id_qr_tv);
		// Confirm applies whatever codes the column taps have set so far.
		qrTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dropDownMenu.closeMenu();
				if(contentView != null){
					contentView.clickReload();
				}
			}
		});

		//设置数据
		final DataBaseDao dataBaseDao = new DataBaseDao(this);
		final List<Province> allProvince = new ArrayList<>();
		// This province is also the initial selectProvince, so the summary text built on a city
		// tap has a province name before any province tap.
		Province province29 = dataBaseDao.getProvinceByProvinceId(29);
		allProvince.add(province29);
		selectProvince = province29;
		final ProvinceListAdapter province29Adapter = new ProvinceListAdapter(this, allProvince, R.layout.item_city);
		lv1.setAdapter(province29Adapter);
		//设置监听器
		lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clears the check marks in the lower two columns. Both adapters are assigned
				// further down in this method, before any tap can arrive.
				province29Adapter.setCheckItem(position);
				cityListAdapter.setCheckItem(-1); //取消第二个的选择
				areaListAdapter.setCheckItem(-1); //取消第三个的选择

				selectProvince = province29Adapter.getItem(position);
				provincecode = selectProvince.code;
				// A new province resets the city and area codes to 0, so requests filter by
				// province only until a city is tapped. selectCity still moves to the first city
				// so that the area column shows its areas.
				citycode = 0;
				areacode = 0;
				List<City> cityList = dataBaseDao.getAllCityByProvinceId(selectProvince.province_id);
				selectCity = cityList.get(0);
				cityListAdapter.refreshData(cityList);
				//默认选中第一个， 并获取其地区
				List<Area> areaList = dataBaseDao.getAllAreaByCityId(cityList.get(0).city_id);
				areaListAdapter.refreshData(areaList);
				selecetCityNameTv.setText(selectProvince.name);
			}
		});

		//2  市
		List<City> allCity = dataBaseDao.getAllCityByProvinceId(province29.province_id);
		cityListAdapter = new CityListAdapter(this, allCity, R.layout.item_city);
		lv2.setAdapter(cityListAdapter);
		lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityListAdapter.setCheckItem(position);
				areaListAdapter.setCheckItem(-1); //取消第三个的选择

				selectCity = cityListAdapter.getItem(position);
				// Picking a city resets areacode. For example, tapping a city and then an area
				// sends both codes, but tapping another city afterwards sends areacode 0 again.
				citycode = selectCity.code;
				areacode = 0;
				//获取其地区
				List<Area> areaList = dataBaseDao.getAllAreaByCityId(selectCity.city_id);
				areaListAdapter.refreshData(areaList);
				selecetCityNameTv.setText(selectProvince.name + " / " + selectCity.name);
			}
		});

		//3  地区
		List<City> cityListOfProvince = dataBaseDao.getAllCityByProvinceId(province29.province_id);
		// The same query as for the city column, run again to take its first city for the initial
		// area column.
		selectCity = cityListOfProvince.get(0);
		List<Area> areaList = dataBaseDao.getAllAreaByCityId(selectCity.city_id);
		areaListAdapter = new AreaListAdapter(this, areaList, R.layout.item_city);
		lv3.setAdapter(areaListAdapter);
		lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				areaListAdapter.setCheckItem(position);

				selectArea = areaListAdapter.getItem(position);
				// Sets only areacode and the summary; the list does not reload until confirm is
				// tapped.
				areacode = selectArea.code;
				selecetCityNameTv.setText(selectProvince.name + " / " + selectCity.name + " / " + selectArea.name);
			}
		});

		return popView;
	}

	/**
	 * Opens the history search screen with request code 100, and the chosen keyword comes back in
	 * onActivityResult.
	 */
	@OnClick(R.id.id_search_linear)
	void click(View view){
		Intent intent = new Intent(this, HistorySearchActivity.class);
		intent.putExtra("flage", Constant.FLAGE_TC);
		startActivityForResult(intent, 100);
		overridePendingTransition(R.anim.anim_open_search, R.anim.translate_none);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 for request 100 is handled. Any other result leaves keyword and the
		// list unchanged.
		if(requestCode == 100 && resultCode == 200){//历史搜索页面 选取并点击搜索的关键字

			// Stored even when it is empty, and params sends it whenever it is non-null.
			keyword = data.getStringExtra("keyword");

			if(dropDownMenu.isShowing()){
				dropDownMenu.closeMenu();
			}
			if(contentView != null){
				contentView.clickReload();
			}
			// An empty keyword restores the gray placeholder text; otherwise the bar shows the
			// keyword.
			if(TextUtils.isEmpty(keyword)){
				searchTv.setText("请输入搜索关键字");
				searchTv.setTextColor(getResources().getColor(R.color.tv_gray_color));
			}
			else {
				searchTv.setText(keyword);
				searchTv.setTextColor(getResources().getColor(R.color.tv_b_gray_color));
			}

		}
	}

	private String keyword;
	/**
	 * The list area under the drop-down menu. It overrides the base layout's hooks: url and params
	 * describe the request, and refreshScuuess and loadMoreSuccess take the JSON it returns.
	 */
	class ContentView extends BaseRefreshLoadLayout {


		public ContentView(@NonNull Context context) {
			super(context);
		}

		@Override
		protected int successLayoutId() {
			return R.layout.layout_listview;
		}

		@Override
		protected String url() {
			return Urls.URL_SEARCH_LIST;
		}

		@BindView(R.id.id_listview)
		ListView listView;
		private StoreListAdapter adapter;
		@Override
		protected void params(PostRequest<String> request) {
			request.params("provincecode", provincecode)
					.params("citycode", citycode)
					.params("areacode", areacode)
					.params("cate", cate)
					.params("order", "collectcount") // collectcount热度
					.params("by", hotTye); // 0 降序desc   1 asc

			// lat and lng are added only when the stored location has them.
			MyLocationBean currentLocationInfo = MySharedPreferences.getCurrentLocationInfo();
			if(currentLocationInfo.lat != null){
				request.params("lat", currentLocationInfo.lat);
			}
			if(currentLocationInfo.lng != null){
				request.params("lng", currentLocationInfo.lng);
			}
			if(keyword != null){
				request.params("keyword", keyword);
				// Kept after it is added, so later refreshes and load-more pages are sent with it
				// too.
				}

		}

		@Override
		protected void refreshScuuess(String json) {
			// Expects data.list. An empty list clears any old rows and shows the empty view. A
			// JSON error shows the empty view but leaves the old rows in the adapter.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray colloectArray  = data.getJSONArray("list");
				if(colloectArray != null && colloectArray.length() > 0){
					Gson gson = new Gson();
					List<Store> colloectList = new ArrayList<>();
					for(int i = 0; i < colloectArray.length(); i++){
						Store store = gson.fromJson(colloectArray.getString(i), Store.class);
						colloectList.add(store);
					}
					// The first non-empty page creates the adapter and the row click listener
					// once; later refreshes replace the rows in that same adapter.
					if(adapter == null){
						adapter = new StoreListAdapter(CitySearchListActivity.this, colloectList, R.layout.item_store_list);
						listView.setAdapter(adapter);

						listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(CitySearchListActivity.this, StoreDetailActivity.class);
								// Opens the store detail screen for the id of the tapped row.
								intent.putExtra("id", adapter.getItem(position).id);
								mContext.startActivity(intent);
							}
						});
					}else {
						adapter.refreshData(colloectList);
					}

				}else {
					if(adapter != null){
						adapter.clearData();
					}
					showEmpty();
				}


			}catch (JSONException e) {
				e.printStackTrace();
				showEmpty();
			}
		}

		@Override
		protected void loadMoreSuccess(String json) {

			// Appends the next page of the same shape. An empty list marks that there is no more
			// data. A page that arrives before any refresh has created the adapter is dropped.
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONObject data = jsonObject.getJSONObject("data");
				JSONArray dataArray = data.getJSONArray("list");
				if(dataArray != null && dataArray.length() > 0){

					Gson gson = new Gson();
					List<Store> list = new ArrayList<>();
					for(int i = 0; i < dataArray.length(); i++){
						Store storeBean = gson.fromJson(dataArray.getString(i), Store.class);
						list.add(storeBean);
					}
					if(adapter != null){
						adapter.addData(list);
					}
				}else {
					finishLoadMoreWithNoMoreData();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void startLoadData() {
			// Shows the list layout and then starts a refresh.
			showSuccessView();
			autoRefresh();
		}

		/**
		 * Entry point for filter and search changes. It restarts from a refresh rather than
		 * loading more.
		 */
		protected void clickReload(){
			autoRefresh();
		}
	}

}
