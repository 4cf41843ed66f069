/*
 * Drives the region picker and the four-level bottom picker inside a Robolectric activity and
 * checks what each hands to its callback. The region tests load assets/region.json through
 * regions(), show the picker, move its three wheels straight to fixed indices, then click the
 * confirm button that withText finds by its visible label. The picked value is compared as Gson
 * JSON. The bottom-picker test builds a small organisation tree from inline JSON, clicks rows of
 * the os_list ListView, and checks the listener's four arguments and the city tab's title.
 */
package com.dravitro.liao.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.customview.wv.BN_ProvinceCity;
import com.dravitro.liao.customview.wv.WheelView;
import com.dravitro.liao.utils.BN_Orgian;
import com.dravitro.liao.utils.BottomDialog;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.PopCityPickerV4;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Job 72's pickers: the region wheels over assets/region.json and the four-level bottom picker. */
public class PickersTest extends AppTestBase {

    /**
     * Depth-first search over the view tree that returns the first shown TextView whose text
     * equals the given string, checking a node before its children. contentEquals compares any
     * CharSequence, so styled text still matches. isShown is false when the view or any ancestor
     * is hidden, so an invisible duplicate label is skipped. A null result makes the caller's
     * performClick throw, which fails the test.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Parses region.json as a province, then city, then list-of-counties map. LinkedHashMap keeps
     * the file's key order, so the wheel indices the tests set pick entries in the order they
     * appear in the file.
     */
    private static LinkedHashMap<String, LinkedHashMap<String, List<String>>> regions(Activity activity) throws Exception {
        return new Gson().fromJson(
                new InputStreamReader(activity.getAssets().open("region.json"), StandardCharsets.UTF_8),
                new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
                }.getType());
    }

    @Test
    public void cityPickerReturnsTheWheelsChoice() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BN_ProvinceCity> picked = new ArrayList<>();
        PopCityPickerV4 picker = new PopCityPickerV4(activity, regions(activity), "", "", "", true, picked::add);
        picker.show();
        // The picker is reached through the latest shown Dialog, because its wheels are looked up
        // by id in that dialog's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_provice)).setCurrentItem(1);
        ((WheelView) dialog.findViewById(R.id.wv_area)).setCurrentItem(2);
        // The confirm button is found by the localized string R.string.sure rather than by id, so
        // this works in whatever language the resources resolve to.
        withText(dialog.getWindow().getDecorView(), activity.getString(R.string.sure)).performClick();
        // The expected JSON fixes both the values and the field order that GsonUtils writes, and
        // the region data yields these names at the indices set above.
        assertEquals("{\"provinceName\":\"天津市\",\"cityName\":\"天津市\",\"areaName\":\"河西区\"}", GsonUtils.toJson(picked.get(0)));
        // Confirming also dismisses the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void anotherCityStartsAtItsFirstCounty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<BN_ProvinceCity> picked = new ArrayList<>();
        new PopCityPickerV4(activity, regions(activity), "", "", "", true, picked::add).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_provice)).setCurrentItem(5);
        ((WheelView) dialog.findViewById(R.id.wv_area)).setCurrentItem(10);
        ((WheelView) dialog.findViewById(R.id.wv_city)).setCurrentItem(2);
        // Here the province wheel is set first and the wv_city wheel last, and the expected county
        // follows from that final index.
        withText(dialog.getWindow().getDecorView(), activity.getString(R.string.sure)).performClick();
        assertEquals("{\"provinceName\":\"广东省\",\"cityName\":\"珠海市\",\"areaName\":\"香洲区\"}", GsonUtils.toJson(picked.get(0)));
    }

    @Test
    public void bottomPickerWalksDownToALeaf() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two roots. 总部 has children 研发部, which has a child of its own, and 市场部, which is a leaf.
        // 分部 has no children.
        List<BN_Orgian> tree = GsonUtils.jsonToList("[{\"id\":\"1\",\"name\":\"总部\",\"children\":["
                        + "{\"id\":\"11\",\"name\":\"研发部\",\"children\":[{\"id\":\"111\",\"name\":\"客户端组\"}]},"
                        + "{\"id\":\"12\",\"name\":\"市场部\"}]},{\"id\":\"2\",\"name\":\"分部\"}]",
                new TypeToken<List<BN_Orgian>>() {
                }.getType());
        List<String> picked = new ArrayList<>();
        BottomDialog dialog = new BottomDialog(activity, tree);
        dialog.setOnAddressSelectedListener((province, city, district, street) ->
                picked.add(province.getName() + "/" + city.getName() + "/" + (district == null) + "/" + (street == null)));
        dialog.show();
        ListView list = dialog.findViewById(R.id.os_list);
        // Clicking position 0 with no row view picks 总部, and the list is refilled with its two
        // children. The assertion below checks this.
        list.performItemClick(null, 0, 0);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is 市场部, a leaf. Picking it ends the walk, so the listener fires with district
        // and street null, giving "总部/市场部/true/true".
        list.performItemClick(null, 1, 1);
        assertEquals(List.of("总部/市场部/true/true"), picked);
        // The city tab shows the name picked at the second level.
        assertEquals("市场部", ((TextView) dialog.findViewById(R.id.os_tab_city)).getText().toString());
    }
}
