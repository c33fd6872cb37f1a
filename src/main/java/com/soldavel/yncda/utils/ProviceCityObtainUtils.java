/*
 * Builds the three nested name lists that a three-level picker reads, from the region database,
 * for one fixed province. loadProvinceCityAreaData reads the province, then each of its cities,
 * then each city's areas, all through one DataBaseDao. It assigns the three static fields together
 * at the end, and they stay null until it has run once.
 */
package com.soldavel.yncda.utils;

import com.soldavel.yncda.db.DataBaseDao;
import com.soldavel.yncda.db.bean.Area;
import com.soldavel.yncda.db.bean.City;
import com.soldavel.yncda.db.bean.Province;

import java.util.ArrayList;

/**
 * 省市区三级选择的数据 (for OptionsPickerView.setPicker): the region data holds province 29, its
 * cities and their areas.
 */
public class ProviceCityObtainUtils {
    private static final int PROVINCE_ID = 29;

    public static ArrayList<String> provinces_names;
    public static ArrayList<ArrayList<String>> provin_citys_names;
    /**
     * Indexed as [province][city][area]; each inner list lines up by position with the city at the
     * same index in provin_citys_names.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> provin_citys_areas_names;

    public static void loadProvinceCityAreaData() {
        DataBaseDao dao = new DataBaseDao(UIUtils.getContext());
        ArrayList<String> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> citys = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

        // There is no null check; if the lookup returns null, the next line throws before any
        // static field is changed.
        Province province = dao.getProvinceByProvinceId(PROVINCE_ID);
        provinces.add(province.name);
        ArrayList<String> cityNames = new ArrayList<>();
        ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
        for (City city : dao.getAllCityByProvinceId(province.province_id)) {
            cityNames.add(city.name);
            ArrayList<String> areaNames = new ArrayList<>();
            for (Area area : dao.getAllAreaByCityId(city.city_id)) {
                areaNames.add(area.name);
            }
            cityAreas.add(areaNames);
        }
        citys.add(cityNames);
        areas.add(cityAreas);

        provinces_names = provinces;
        provin_citys_names = citys;
        provin_citys_areas_names = areas;
    }
}
