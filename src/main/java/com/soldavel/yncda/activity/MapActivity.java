/*
 * Fetches the schools from Urls.URL_MAP and places each one as a tappable label inside a
 * FrameLayout, at a spot scaled from its latitude and longitude. initData parses data.list into
 * Merch objects with Gson, then posts showSchools to the frame so it runs once the frame's width
 * and height are known. showSchools first finds the bounding box of all coordinates, then turns
 * each point into left and top margins; part handles a box with no width or height.
 */
package com.soldavel.yncda.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.soldavel.yncda.R;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Merch;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GsonUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近学校 on a map (index/map). A map is drawn by a map renderer, which this build has not: a plain
 * stand-in takes its place, a frame where each school is a dot with its name and distance, placed by
 * its latitude and longitude (north up). Tapping a school opens its page.
 */
public class MapActivity extends BaseActivity {
    private FrameLayout mapView;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("附近学校");
        mapView = findViewById(R.id.id_map_fl);
    }

    @Override
    protected void initData() {
        NetRequest.getStringPostRequest(Urls.URL_MAP).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JsonUtils.parasJson(response.body(), MapActivity.this, new JsonUtils.IparasJsonListener() {
                    @Override
                    public void resultCodeTrue(String json) {
                        try {
                            // data.list is taken as a JSON string and parsed by Gson; the
                            // TypeToken keeps the List<Merch> element type.
                            final List<Merch> list = GsonUtils.getInstance().fromJson(new JSONObject(json).getJSONObject("data").getString("list"),
                                    new TypeToken<List<Merch>>() {}.getType());
                            // Posting waits until after the frame is laid out; before that,
                            // getWidth and getHeight would return 0.
                            mapView.post(new Runnable() {
                                @Override
                                public void run() {
                                    showSchools(list);
                                }
                            });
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
                UIUtils.showErrorToast(MapActivity.this, response.code());
            }
        });
    }

    private void showSchools(List<Merch> list) {
        // The starting values are the opposite ends of the valid ranges, so the first school sets
        // both the min and the max.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Merch m : list) {
            // lat and lng are strings; Double.parseDouble throws NumberFormatException on a
            // non-numeric value and NullPointerException on null.
            minLat = Math.min(minLat, Double.parseDouble(m.lat));
            maxLat = Math.max(maxLat, Double.parseDouble(m.lat));
            minLng = Math.min(minLng, Double.parseDouble(m.lng));
            maxLng = Math.max(maxLng, Double.parseDouble(m.lng));
        }
        // Margins range over the frame minus 120dp across and 60dp down, so a label at the largest
        // margin still has that much room for itself.
        int width = mapView.getWidth() - UIUtils.dp2px(120), height = mapView.getHeight() - UIUtils.dp2px(60);
        for (final Merch m : list) {
            TextView point = new TextView(this);
            point.setText(m.merchname + "\n" + m.distance + "m");
            point.setTextSize(12);
            point.setGravity(Gravity.CENTER_HORIZONTAL);
            point.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.school_map_dot, 0, 0);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The left margin grows with longitude, east to the right. For example, with a span of
            // 0.02, a school 0.005 east of minLng and a usable width of 600px, the margin is 600 ×
            // 0.25 = 150px.
            lp.leftMargin = (int) (width * part(Double.parseDouble(m.lng) - minLng, maxLng - minLng));
            // Uses maxLat minus lat, so the northernmost school gets a top margin of 0 and schools
            // further south sit lower.
            lp.topMargin = (int) (height * part(maxLat - Double.parseDouble(m.lat), maxLat - minLat));
            point.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MapActivity.this, SchoolDetailTwoActivity.class);
                    // Passes the school's id as "id" to SchoolDetailTwoActivity.
                    intent.putExtra("id", m.id);
                    startActivity(intent);
                }
            });
            mapView.addView(point, lp);
        }
    }

    /** Where a value lies in its span, from 0 to 1 (the middle when all are the same). */
    private static double part(double value, double span) {
        // With one school, or all schools on one line, the span is 0; 0.5 then centres them and
        // avoids dividing by zero.
        return span > 0 ? value / span : 0.5;
    }
}
