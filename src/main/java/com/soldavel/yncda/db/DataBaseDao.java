/*
 * Reads the bundled region JSON once in the constructor and keeps its provinces array in memory.
 * Each lookup scans that array in order and copies the matching fields into new Province, City or
 * Area objects. A read or parse failure is rethrown as IllegalStateException, so a constructed
 * instance always holds a parsed array.
 */
package com.soldavel.yncda.db;

import android.content.Context;

import com.soldavel.yncda.db.bean.Area;
import com.soldavel.yncda.db.bean.City;
import com.soldavel.yncda.db.bean.Province;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据，来自随应用打包的 assets/region.json：
 * {"provinces":[{"province_id","code","name","cities":[{"city_id","code","name","areas":[{"code","name"}]}]}]}
 */
public class DataBaseDao {

    private final JSONArray provinces;

    public DataBaseDao(Context context) {
        // try-with-resources closes the asset stream even when reading or parsing fails.
        try (InputStream in = context.getAssets().open("region.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded as UTF-8 only after the whole file is read, so a multi-byte
            // character split across two chunks stays intact.
            provinces = new JSONObject(out.toString("UTF-8")).getJSONArray("provinces");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region.json 读取失败", e);
        }
    }

    /** 没有该编号的省时返回 null */
    public Province getProvinceByProvinceId(int provinceId) {
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject p = provinces.optJSONObject(i);
            // optInt returns 0 when the key is missing, so searching for id 0 also matches a
            // province that has no province_id.
            if (p.optInt("province_id") == provinceId) {
                Province province = new Province();
                province.province_id = provinceId;
                // Missing fields become 0 or an empty string, following optInt and optString.
                province.code = p.optInt("code");
                province.name = p.optString("name");
                return province;
            }
        }
        return null;
    }

    public List<City> getAllCityByProvinceId(int provinceId) {
        List<City> list = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            JSONObject p = provinces.optJSONObject(i);
            // The loop does not stop at the first match, so provinces sharing an id add their
            // cities to one list; an unknown id gives an empty list.
            if (p.optInt("province_id") != provinceId) continue;
            JSONArray cities = p.optJSONArray("cities");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject c = cities.optJSONObject(j);
                City city = new City();
                city.city_id = c.optInt("city_id");
                city.code = c.optInt("code");
                city.name = c.optString("name");
                list.add(city);
            }
        }
        return list;
    }

    public List<Area> getAllAreaByCityId(int cityId) {
        List<Area> list = new ArrayList<>();
        for (int i = 0; i < provinces.length(); i++) {
            // Every province is searched because only a city id is given; cities with the same id
            // in different provinces all add their areas.
            JSONArray cities = provinces.optJSONObject(i).optJSONArray("cities");
            for (int j = 0; j < cities.length(); j++) {
                JSONObject c = cities.optJSONObject(j);
                if (c.optInt("city_id") != cityId) continue;
                JSONArray areas = c.optJSONArray("areas");
                for (int k = 0; k < areas.length(); k++) {
                    Area area = new Area();
                    area.code = areas.optJSONObject(k).optInt("code");
                    area.name = areas.optJSONObject(k).optString("name");
                    list.add(area);
                }
            }
        }
        return list;
    }
}
