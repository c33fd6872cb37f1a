/*
 * Lets the user pick a room in two steps: initData loads the community's buildings into the left
 * list, tapping a building loads that building's rooms into the right list, and tapping a room
 * returns the choice and closes the screen. Both lists are filled by the same load method, which
 * gives a StringListAdapter the names and a parallel id list the ids, so one row position indexes
 * both. The right list fills only after a building tap, so buildingName is already set when a room
 * is picked and joined with it.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.StringListAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择楼房/单元-房号 in the community {communityid}: the buildings on the left, the rooms of the
 * tapped building on the right. A room returns "name" (building and room) and "id" (the room's)
 * with result code 200 and closes the screen.
 */
public class LouFanChooseActivity extends BaseActivity {
    /**
     * Each adapter pairs with the id list on its side, buildingAdapter with buildingIds and
     * roomAdapter with roomIds; load keeps each pair the same length and order.
     */
    private StringListAdapter buildingAdapter, roomAdapter;
    private List<Integer> buildingIds = new ArrayList<>(), roomIds = new ArrayList<>();
    /**
     * Set on each building tap and read when a room is picked to build the returned "name".
     */
    private String buildingName;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_loufan_choose;
    }

    @Override
    protected int setStatueBarColor() {
        return R.color.tab_area_color;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("选择楼房/单元-房号");
        ListView buildingLv = findViewById(R.id.id_building_lv);
        ListView roomLv = findViewById(R.id.id_room_lv);
        buildingLv.setAdapter(buildingAdapter = new StringListAdapter(this, new ArrayList<String>(), R.layout.item_city));
        roomLv.setAdapter(roomAdapter = new StringListAdapter(this, new ArrayList<String>(), R.layout.item_city));
        buildingLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                buildingAdapter.setCheckItem(position);
                buildingName = buildingAdapter.getItem(position);
                // The old building's rooms and ids are cleared at once, so the right list has no
                // rows to tap while the new request is running.
                roomIds.clear();
                roomAdapter.refreshData(new ArrayList<String>());
                // Rooms are requested by the tapped building's id; the reply replaces
                // roomAdapter's rows and roomIds.
                load(Urls.URL_HOUSE_NUMBER, "buildingid", buildingIds.get(position), roomAdapter, roomIds);
            }
        });
        roomLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // For example, building "3栋" and room "201" give "3栋 201".
                intent.putExtra("name", buildingName + " " + roomAdapter.getItem(position));
                // The position indexes roomIds just as it indexes the adapter rows, since load
                // adds each name and id in the same loop pass.
                intent.putExtra("id", roomIds.get(position));
                // The result code is 200, not RESULT_OK, so the caller has to test for 200.
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // If the "communityid" extra is missing, 0 is sent.
        load(Urls.URL_UNITY, "communityid", getIntent().getIntExtra("communityid", 0), buildingAdapter, buildingIds);
    }

    /**
     * Fills the list with the names of data.list and keeps their ids beside it.
     */
    private void load(String url, String key, int value, final StringListAdapter adapter, final List<Integer> ids) {
        // Posts key=value to url; the reply goes through JsonUtils.parasJson, which calls
        // resultCodeTrue or resultCodeFalse.
        NetRequest.getStringPostRequest(url).tag(this)
                .params(key, value)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonUtils.parasJson(response.body(), LouFanChooseActivity.this, new JsonUtils.IparasJsonListener() {
                            @Override
                            public void resultCodeTrue(String json) {
                                try {
                                    // Expects data.list to be an array of objects, each with
                                    // "name" and "id"; a reply without these throws JSONException,
                                    // which is caught below, and the adapter is not refreshed.
                                    JSONArray array = new JSONObject(json).getJSONObject("data").getJSONArray("list");
                                    List<String> names = new ArrayList<>();
                                    // The ids are cleared here and refilled in the same loop as
                                    // the names, so both lists stay aligned.
                                    ids.clear();
                                    for (int i = 0; i < array.length(); i++) {
                                        names.add(array.getJSONObject(i).getString("name"));
                                        ids.add(array.getJSONObject(i).getInt("id"));
                                    }
                                    // Resets the checked row to -1, so a position from the
                                    // previous data does not stay marked.
                                    adapter.setCheckItem(-1);
                                    adapter.refreshData(names);
                                    // On an empty list the rows and ids are emptied and a 暂无数据
                                    // toast is shown.
                                    if (names.isEmpty()) {
                                        ToasUtils.showToastMessage("暂无数据");
                                    }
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

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On an HTTP error a toast is chosen by the status code.
                        UIUtils.showErrorToast(LouFanChooseActivity.this, response.code());
                    }
                });
    }
}
