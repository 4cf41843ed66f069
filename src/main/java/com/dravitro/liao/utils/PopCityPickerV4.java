/*
 * Shows a province, city and county picker as three cascading wheels inside a dialog, fed by a
 * nested map of province to city to county list. The constructor builds the dialog, and
 * createDialog calls setListener, which fills all three wheels and wires the cancel and confirm
 * buttons. Later show() calls setListener again. The fields province, city and county are shared
 * by the wheel positioning, the cascade in onChanged and the confirm handler. The confirm handler
 * passes them to the ShowRegion callback as a BN_ProvinceCity and closes the dialog. The
 * initFinish flag keeps onChanged from resetting the lower wheels to their first item while show()
 * is still setting the wheels up.
 */
package com.dravitro.liao.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_CustomDialogConfig;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.dravitro.liao.R;
import com.dravitro.liao.customview.wv.AbstractWheelTextAdapter;
import com.dravitro.liao.customview.wv.BN_ProvinceCity;
import com.dravitro.liao.customview.wv.OnWheelChangedListener;
import com.dravitro.liao.customview.wv.WheelView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PopCityPickerV4 implements OnWheelChangedListener {
    /**
     * Keys are province names, each mapped to a map from city name to that city's county list; the
     * wheels list entries in the maps' iteration order.
     */
    LinkedHashMap<String, LinkedHashMap<String, List<String>>> data;
    /**
     * Assigned inside createDialog and again by the constructor from createDialog's return value.
     */
    NiftyDialogBuilder dialogBuilder;
    private Context context;

    public interface ShowRegion {
        void getRegion(BN_ProvinceCity provinceCity);
    }

    private static final String REGION_JSON = "region.json";
    private static final int PROVINCE = 1;
    private static final int CITY = 2;
    private static final int COUNTY = 3;

    ShowRegion mShowRegion;

    private WheelView wv_provice;
    private WheelView wv_city;
    private WheelView wv_area;

    /**
     * The current selection is held as full item strings. An empty value means nothing is chosen,
     * and getRegionCurPos then returns position 0.
     */
    String province = "";
    String city = "";
    String county = "";
    /**
     * False while show() rebuilds the wheels and true after it, so only later changes cause the
     * lower wheels to jump back to their first item.
     */
    boolean initFinish = false;

    /**
     * Passes an empty county and hides the county wheel.
     */
    public PopCityPickerV4(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>> datas, String province, String city, ShowRegion showRegion) {
        this(context, datas, province, city, "", false, showRegion);
    }

    public PopCityPickerV4(Context context, LinkedHashMap<String, LinkedHashMap<String, List<String>>> datas, String province, String city, String county, boolean showCounty, ShowRegion showRegion) {
        this.context = context;
        this.province = province;
        this.city = city;
        this.county = county;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_city_picker, null);
        view.setBackgroundColor(Color.argb(150, 72, 71, 72));
        wv_provice = view.findViewById(R.id.wv_provice);
        wv_city = view.findViewById(R.id.wv_city);
        wv_area = view.findViewById(R.id.wv_area);
        // Must be assigned before createDialog runs, because createDialog calls setListener, which
        // reads data to fill the wheels.
        data = datas;
        dialogBuilder = createDialog(Utils_CustomDialog.Dialog_Level.INFO, view);
        // This only changes visibility. The county wheel is still filled, and handleNewCity still
        // reads it, so a county can come back even when the wheel is hidden.
        wv_area.setVisibility((showCounty == true) ? View.VISIBLE : View.GONE);
        mShowRegion = showRegion;
    }

    /**
     * 创建dialog
     *
     * @param level       dialog的提示类型
     * @param mCustomView 自定义的view
     */
    public NiftyDialogBuilder createDialog(Utils_CustomDialog.Dialog_Level level, View mCustomView) {
        Utils_CustomDialogConfig dialogConfig = new Utils_CustomDialogConfig.Builder(context)
                .setDialogColorResId(R.color.color_04)
                .setDiviverColorResId(R.color.color_01)
                .setIconAlertResId(android.R.drawable.ic_dialog_alert)
                .setIconInfoResId(android.R.drawable.ic_dialog_info)
                .setMessageColorResId(R.color.color_06).setTitleColorResId(R.color.color_01).build();
        NiftyDialogBuilder.destory();


        dialogBuilder = NiftyDialogBuilder.getInstance(context);
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.withDialogColor(dialogConfig.getDialogColor());
        dialogBuilder.withTitle(null);
        dialogBuilder.withDuration(200);
        dialogBuilder.withTitleColor(dialogConfig.getTitleColor());
        dialogBuilder.withDividerColor(dialogConfig.getDiviverColor());
        dialogBuilder.withMessageColor(dialogConfig.getMessageColor());
        dialogBuilder.withMessage(null);
        // Fills the three wheels and sets the button handlers. It relies on the wheel fields and
        // data already being set by the constructor.
        setListener();

        if (mCustomView != null) {
            dialogBuilder.setCustomView(mCustomView, mCustomView.getContext());
        }
        // A null level leaves the icon unset. ALERT uses the alert icon, and INFO or any other
        // level uses the info icon.
        if (level != null) {
            switch (level) {
                case INFO:
                    dialogBuilder
                            .withIcon(dialogConfig.getIconInfo());
                    break;

                case ALERT:
                    dialogBuilder
                            .withIcon(dialogConfig.getIconAlert());
                    break;

                default:
                    dialogBuilder.withIcon(dialogConfig.getIconInfo());
                    break;
            }
        }
        return dialogBuilder;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Cleared before the wheels are rebuilt, so any onChanged call that arrives during setup
        // keeps the positions taken from the stored names.
        initFinish = false;
        // Rebuilds every adapter and positions each wheel from the stored names, so reopening the
        // picker shows the last confirmed or scrolled selection.
        this.setListener();
        dialogBuilder.show();
        // With no province given, every wheel sits at position 0, so the fields are filled with
        // the first entries the wheels show.
        if (TextUtils.isEmpty(province)) {
            province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            // A city list that is empty, or shorter than the wheel's position, leaves city
            // unchanged.
            if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
            }
            if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
            }
        }
        initFinish = true;
    }

    public void dismiss() {
        dialogBuilder.dismiss();
    }

    public boolean isShowing() {
        // Reports false when there is no builder.
        return dialogBuilder != null ? dialogBuilder.isShowing() : false;
    }

    /**
     * Wraps a list that may be null, for example when a city has no county entry; a null list
     * counts as zero items.
     */
    public class ProvinceCityAdapter extends AbstractWheelTextAdapter {
        private List<String> items = null;

        protected ProvinceCityAdapter(Context context, List<String> items) {
            super(context, R.layout.item_wheelview_city, 0);
            this.items = items;
            setItemTextResource(R.id.tv_item);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The size checks in show and onChanged depend on a null list giving 0 here.
            return items != null ? items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // 只显示分隔符之前的名称部分
            return items.get(index).split("_#QZSP#_")[0];
        }

        /**
         * Returns the full strings, not only the displayed part, so the stored fields and the
         * callback carry the whole item text.
         */
        public List<String> getItems() {
            return items;
        }
    }


    /**
     * 初始化省市区数据
     */
    private List<String> initRegionList(int regionLevel) {
        // Builds the list for a level from the current wheel state. PROVINCE returns every
        // province key. CITY returns the cities of the province under the province wheel, or of
        // the first province if that item is empty. COUNTY returns the county list of the selected
        // city, falling back to the province's first city. For COUNTY the result can be null when
        // the city has no entry. Example: for data {A:{A1:[x]}, B:{B1:[z]}} with the province
        // wheel on B, CITY gives [B1] and COUNTY gives [z].
        List<String> listRegion = new ArrayList<String>();
        if (regionLevel == PROVINCE) {
            listRegion.addAll(data.keySet());
        } else if (regionLevel == CITY) {
            // This local variable hides the field, so the list follows the wheel, not the stored
            // province.
            String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            if (TextUtils.isEmpty(province)) {
                List<String> listTmp = new ArrayList<String>();
                listTmp.addAll(data.keySet());
                if (listTmp.size() > 0) {
                    province = listTmp.get(0);
                }
            }
            LinkedHashMap<String, List<String>> linkedHashMap = data.get(province);
            if (linkedHashMap != null) {
                listRegion.addAll(linkedHashMap.keySet());
            }
        } else {
            String province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
            String city = null;
            // When the city wheel is empty or its position is past its count, city stays null and
            // the first city of the province is used instead.
            if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
            }
            if (TextUtils.isEmpty(city)) {
                LinkedHashMap<String, List<String>> linkedHashMap = data.get(province);
                List<String> listTmp = new ArrayList<String>();
                if (linkedHashMap != null) {
                    listTmp.addAll(linkedHashMap.keySet());
                }
                if (listTmp.size() > 0) {
                    city = listTmp.get(0);
                }
            }
            LinkedHashMap<String, List<String>> linkedHashMap = data.get(province);
            if (linkedHashMap != null) {
                listRegion = linkedHashMap.get(city);
            }
        }
        return listRegion;
    }

    /**
     * Installs a fresh adapter for the level, registers this picker for changes and positions the
     * wheel from the stored name.
     */
    private void initRegion(WheelView wv, int regionLevel) {
        List<String> listRegion = initRegionList(regionLevel);
        wv.setWheelBackground(R.drawable.wheel_bg_holo);
        wv.setWheelForeground(R.drawable.wheel_val_holo);
        ProvinceCityAdapter provinceCityAdapter = new ProvinceCityAdapter(context, listRegion);
        wv.setViewAdapter(provinceCityAdapter);
        wv.setCyclic(false);
        wv.addChangingListener(this);
        wv.setCurrentItem(getRegionCurPos(regionLevel));
    }


    private void setListener() {
        // The order matters: the city list reads the province wheel's adapter, and the county list
        // reads the city wheel's adapter, so each must be installed before the next.
        initRegion(wv_provice, PROVINCE);
        initRegion(wv_city, CITY);
        initRegion(wv_area, COUNTY);
        dialogBuilder.withButton1Text(context.getResources().getString(R.string.btn_cancel));
        // Cancel only closes the dialog, while confirm reports the selection and then closes it.
        dialogBuilder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialogBuilder.withButton2Text(context.getResources().getString(R.string.sure));
        dialogBuilder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNewCity();
            }
        });
    }

    /**
     * Reads the selection straight from the wheels and overwrites the fields. When the county
     * wheel has no items, county keeps its stored value, which onChanged clears to empty when a
     * cascade gives an empty list.
     */
    private void handleNewCity() {
        province = ((ProvinceCityAdapter) wv_provice.getViewAdapter()).getItems().get(wv_provice.getCurrentItem()).toString();
        city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
        if (((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().size() != 0) {
            county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
        }
        BN_ProvinceCity provinceCity = new BN_ProvinceCity();
        provinceCity.setCityName(city);
        provinceCity.setProvinceName(province);
        provinceCity.setAreaName(county);
        if (mShowRegion != null) {
            mShowRegion.getRegion(provinceCity);
        }
        // Closes only after the callback has received the selection.
        dismiss();
    }

    /**
     * 获取地区的当前位置
     *
     * @param regionLevel 地区等级
     */
    private int getRegionCurPos(int regionLevel) {
        // Empty names give 0. Otherwise the list is built from the stored fields, not the wheels,
        // and the index of the first entry that contains the name is returned; no match gives 0.
        // Because the match is by substring, the city "B1" against [B10, B1] gives 0.
        int defaultPos = 0;
        if (regionLevel == PROVINCE) {
            if (TextUtils.isEmpty(province)) {
                return defaultPos;
            }
        } else if (regionLevel == CITY) {
            if (TextUtils.isEmpty(city)) {
                return defaultPos;
            }
        } else {
            if (TextUtils.isEmpty(county)) {
                return defaultPos;
            }
        }
        List<String> listRegion = new ArrayList<String>();
        if (regionLevel == PROVINCE) {
            listRegion.addAll(data.keySet());
        } else if (regionLevel == CITY) {
            LinkedHashMap<String, List<String>> linkedHashMap = data.get(province);
            if (linkedHashMap != null) {
                listRegion.addAll(linkedHashMap.keySet());
            }
        } else {
            LinkedHashMap<String, List<String>> linkedHashMap = data.get(province);
            if (linkedHashMap != null) {
                listRegion = linkedHashMap.get(city);
            }
        }
        // A null county list or province entry falls through to the default position.
        if (listRegion != null) {
            for (int i = 0; i < listRegion.size(); i++) {
                if (listRegion.get(i).contains(regionLevel == PROVINCE ? province
                        : (regionLevel == CITY ? city : county))) {
                    return i;
                }
            }
        }
        return defaultPos;
    }

    /**
     * Tells the wheels apart by view id. Example with the data above: moving the province wheel
     * from A to B after setup gives the city wheel [B1] at 0 and the county wheel [z] at 0, so the
     * fields become B, B1 and z.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // 选中的省份名称
        if (wheel.getId() == wv_provice.getId()) {
            // newValue indexes the list of the adapter the wheel holds now.
            String newProvince = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (!TextUtils.isEmpty(newProvince)) {
                province = newProvince;
                List<String> listCity = initRegionList(CITY);
                ProvinceCityAdapter cityAdapter = new ProvinceCityAdapter(context, listCity);
                // During setup the position is left alone, so the position set by initRegion from
                // the stored city stays in place.
                wv_city.setViewAdapter(cityAdapter);
                if (initFinish) {
                    wv_city.setCurrentItem(0);
                }
                // Computed only after the new city adapter is installed, because the county list
                // reads the city wheel's current item.
                List<String> listCounty = initRegionList(COUNTY);
                ProvinceCityAdapter countyAdapter = new ProvinceCityAdapter(context, listCounty);
                wv_area.setViewAdapter(countyAdapter);
                if (initFinish) {
                    wv_area.setCurrentItem(0);
                }
                // Clears names with no matching list, so an old city or county does not outlive a
                // province that lacks it.
                if (listCity == null || listCity.size() == 0) {
                    city = "";
                }
                if (listCounty == null || listCounty.size() == 0) {
                    county = "";
                }

                // After setup the wheels were reset to 0, so the fields are copied from them to
                // stay in step.
                if (initFinish) {
                    if (wv_city.getViewAdapter().getItemsCount() != 0 && wv_city.getViewAdapter().getItemsCount() > wv_city.getCurrentItem()) {
                        city = ((ProvinceCityAdapter) wv_city.getViewAdapter()).getItems().get(wv_city.getCurrentItem()).toString();
                    }
                    if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                        county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
                    }
                }
            }
        } else if (wheel.getId() == wv_city.getId()) {
            String newCity = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (!TextUtils.isEmpty(newCity)) {
                city = newCity;
                // Only the county list depends on the city. After setup its position goes back to
                // the first county, as a province change does.
                List<String> listCounty = initRegionList(COUNTY);
                ProvinceCityAdapter countyAdapter = new ProvinceCityAdapter(context, listCounty);
                wv_area.setViewAdapter(countyAdapter);
                if (initFinish) {
                    wv_area.setCurrentItem(0);
                    if (wv_area.getViewAdapter().getItemsCount() != 0 && wv_area.getViewAdapter().getItemsCount() > wv_area.getCurrentItem()) {
                        county = ((ProvinceCityAdapter) wv_area.getViewAdapter()).getItems().get(wv_area.getCurrentItem()).toString();
                    }
                }
                // An empty or missing county list for the new city clears the stored county.
                if (listCounty == null || listCounty.size() == 0) {
                    county = "";
                }
            }
        } else if (wheel.getId() == wv_area.getId()) {
            // Only the county changes, because no other wheel depends on it.
            String newCounty = ((ProvinceCityAdapter) wheel.getViewAdapter()).getItems().get(newValue).toString();
            if (!TextUtils.isEmpty(newCounty)) {
                county = newCounty;
            }
        }
    }

}
