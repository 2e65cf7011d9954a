/*
 * Shows a three-level address picker built from a province list whose entries hold their cities in
 * children, and each city its districts in children. onCreate fills the province wheel, then
 * updateCities and updateDistricts cascade, each rebuilding the wheel below from the item now
 * selected above. city() and district() clamp the lower wheels' positions to the current list
 * length, so an index left over from a longer list still gives a valid entry. With no listener or
 * no provinces, confirm only closes.
 */
package com.misaza.yiding.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.Addressbean;
import com.misaza.yiding.ui.widget.wheel.OnWheelChangedListener;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * 省市区选择器: three wheels; turning the province wheel refills the cities, turning the city wheel
 * refills the districts. "确定" reports the three codes ("" for a level that has no entries) and
 * the names joined with spaces, e.g. "广东省 广州市 天河区", then closes.
 */
public class AddressPickerDialog extends PickerDialog {

    public interface OnTimePickListener {
        void onClick(String provinceCode, String cityCode, String districtCode, String displayText);
    }

    /**
     * Never null: a null list passed in becomes an empty one, which cities() and the confirm
     * handler test for.
     */
    private final ArrayList<Addressbean> provinces;
    private OnTimePickListener listener;

    private WheelView wvProvince;
    private WheelView wvCity;
    private WheelView wvDistrict;

    public AddressPickerDialog(Context context, ArrayList<Addressbean> provinces) {
        super(context);
        this.provinces = provinces == null ? new ArrayList<Addressbean>() : provinces;
    }

    public void setTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setSheet sets the content view, so it must come before the findViewById calls below.
        setSheet(R.layout.dialog_address_picker);
        wvProvince = (WheelView) findViewById(R.id.wv_province);
        wvCity = (WheelView) findViewById(R.id.wv_city);
        wvDistrict = (WheelView) findViewById(R.id.wv_district);

        ArrayList<String> names = new ArrayList<>();
        for (Addressbean province : provinces) {
            names.add(province.region_name);
        }
        wvProvince.setViewAdapter(new WheelView.TextAdapter(getContext(), names));
        // Fills the city and district wheels for the first province before any scroll, so all
        // three wheels start populated.
        updateCities();
        // Each item change on the province wheel rebuilds the cities, and updateCities in turn
        // rebuilds the districts.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !provinces.isEmpty()) {
                    Addressbean province = provinces.get(wvProvince.getCurrentItem());
                    Addressbean.CityBean city = city();
                    Addressbean.CityBean.DistrctBean district = district();
                    // Example: province 广东省 with city 广州市 that has no districts gives the text
                    // "广东省 广州市" and reports "" as the district code.
                    StringBuilder text = new StringBuilder(province.region_name);
                    if (city != null) {
                        text.append(" ").append(city.city_name);
                    }
                    if (district != null) {
                        text.append(" ").append(district.district_name);
                    }
                    listener.onClick(province.region_code,
                            city == null ? "" : city.city_code,
                            district == null ? "" : district.district_code,
                            text.toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Returns a fresh empty list when there are no provinces or the selected province has null
     * children, so callers can loop without null checks.
     */
    private ArrayList<Addressbean.CityBean> cities() {
        if (provinces.isEmpty() || provinces.get(wvProvince.getCurrentItem()).children == null) {
            return new ArrayList<>();
        }
        return provinces.get(wvProvince.getCurrentItem()).children;
    }

    private Addressbean.CityBean city() {
        ArrayList<Addressbean.CityBean> cities = cities();
        // If the city wheel still sits at index 5 after switching to a province with 3 cities,
        // min(5, 2) picks the last city, index 2.
        return cities.isEmpty() ? null : cities.get(Math.min(wvCity.getCurrentItem(), cities.size() - 1));
    }

    private Addressbean.CityBean.DistrctBean district() {
        Addressbean.CityBean city = city();
        // Null when there is no city or it has no districts; confirm then leaves the district out
        // of the text and reports "".
        if (city == null || city.children == null || city.children.isEmpty()) {
            return null;
        }
        return city.children.get(Math.min(wvDistrict.getCurrentItem(), city.children.size() - 1));
    }

    private void updateCities() {
        ArrayList<String> names = new ArrayList<>();
        for (Addressbean.CityBean city : cities()) {
            names.add(city.city_name);
        }
        // A new adapter replaces the old one each time; updateDistricts must follow because the
        // selected city may now differ.
        wvCity.setViewAdapter(new WheelView.TextAdapter(getContext(), names));
        updateDistricts();
    }

    private void updateDistricts() {
        ArrayList<String> names = new ArrayList<>();
        Addressbean.CityBean city = city();
        if (city != null && city.children != null) {
            for (Addressbean.CityBean.DistrctBean district : city.children) {
                names.add(district.district_name);
            }
        }
        wvDistrict.setViewAdapter(new WheelView.TextAdapter(getContext(), names));
    }
}
