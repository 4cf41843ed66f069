/*
 * Lets a user drill down through four nested levels of BN_Orgian nodes. A row of tabs shows the
 * pick at each level, and one list shows the level being chosen. The only state is the chosen
 * position per level plus the current level; the list for each level is recomputed from the data
 * source and the positions above it. Picking an item clears deeper picks and either moves down a
 * level or reports the final choice to the listeners. Tapping a tab returns to that level, and
 * getSelectedArea rebuilds the picks from saved names and positions.
 */
package com.dravitro.liao.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitro.liao.R;

import java.util.Arrays;
import java.util.List;

/**
 * 四级（省/市/区/街道）地区选择视图：上方页签显示各级已选的名称，下方列表是正在选择的一级。
 * 选中一项后若它有下一级就进入下一级，否则（或已选到第四级）选择完成并回调。点页签可回到那一级重选。
 */
public class OrgianSelector implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Sizes the tabs and selected arrays. Levels are indexed 0..3.
     */
    private static final int LEVEL_COUNT = 4;

    /**
     * 点了关闭
     */
    public interface OnDialogCloseListener {
        void onDialogClose();
    }

    /**
     * 选择完成时各级所选项在本级列表中的位置，未选的级别为 -1
     */
    public interface onSelectorAreaPositionListener {
        void onSelectorAreaPosition(int provincePosition, int cityPosition, int districtPosition, int streetPosition);
    }

    private final Context context;
    private final List<BN_Orgian> dataSource;
    private final View view;
    /**
     * Index i is the tab for level i, matching selected[i].
     */
    private final TextView[] tabs = new TextView[LEVEL_COUNT];
    private final View indicator;
    private final ItemAdapter adapter = new ItemAdapter();
    /**
     * 各级已选的位置，-1 表示未选
     */
    private final int[] selected = {-1, -1, -1, -1};
    /**
     * 正在选择的级别
     */
    private int level;

    private int textSelectedColor;
    private int textUnSelectedColor;
    /**
     * In sp, applied to both tabs and list rows.
     */
    private float textSize = 14;

    private OnOrgainSelectedListener onAddressSelectedListener;
    private OnDialogCloseListener onDialogCloseListener;
    private onSelectorAreaPositionListener onSelectorAreaPositionListener;

    public OrgianSelector(Context context, List<BN_Orgian> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
        textSelectedColor = context.getResources().getColor(R.color.color_06);
        textUnSelectedColor = context.getResources().getColor(R.color.color_01);

        // Inflated without a parent. The caller places getView() into its own dialog or container.
        view = LayoutInflater.from(context).inflate(R.layout.view_orgian_selector, null);
        tabs[0] = view.findViewById(R.id.os_tab_province);
        tabs[1] = view.findViewById(R.id.os_tab_city);
        tabs[2] = view.findViewById(R.id.os_tab_district);
        tabs[3] = view.findViewById(R.id.os_tab_street);
        // Each tab is matched back to its level in onClick by identity.
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        indicator = view.findViewById(R.id.os_indicator);
        view.findViewById(R.id.os_close).setOnClickListener(this);
        ListView listView = view.findViewById(R.id.os_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Starts at the top level with nothing chosen.
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    /**
     * 第 level 级的列表：第0级是数据源，其余是上一级所选项的下级；上一级未选时为 null
     */
    private List<BN_Orgian> levelList(int level) {
        // Walks down from the data source. For example, level 2 is
        // dataSource.get(selected[0]).getChildren().get(selected[1]).getChildren().
        if (level == 0) {
            return dataSource;
        }
        List<BN_Orgian> parent = levelList(level - 1);
        int pos = selected[level - 1];
        // Null when a level above has no pick or its position no longer fits the list. The adapter
        // then shows an empty list.
        if (parent == null || pos < 0 || pos >= parent.size()) {
            return null;
        }
        return parent.get(pos).getChildren();
    }

    private BN_Orgian selectedItem(int level) {
        // Null when this level has no pick or the pick is out of range.
        List<BN_Orgian> list = levelList(level);
        int pos = selected[level];
        return (list == null || pos < 0 || pos >= list.size()) ? null : list.get(pos);
    }

    private void showLevel(int level) {
        // Set before notifying, because the adapter reads level to choose its list.
        this.level = level;
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            BN_Orgian item = selectedItem(i);
            TextView tab = tabs[i];
            // A tab is visible up to the current level, or deeper if it still holds a pick. After
            // tapping back to level 1, tabs 2 and 3 keep showing the earlier picks until a new
            // pick clears them.
            tab.setVisibility(i <= level || item != null ? View.VISIBLE : View.GONE);
            // A level without a pick shows the generic "choose" string.
            tab.setText(item != null ? item.getName() : context.getString(R.string.orgian_selector_choose));
            tab.setTextColor(i == level ? textSelectedColor : textUnSelectedColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // 页签宽度在重新布局后才确定
        final TextView current = tabs[level];
        // The width and left offset are read after layout, so the indicator matches the tab's new
        // text.
        current.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = indicator.getLayoutParams();
                lp.width = current.getWidth();
                indicator.setLayoutParams(lp);
                indicator.setTranslationX(current.getLeft());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new pick at this level invalidates every deeper pick, since those lists belonged to
        // the old parent.
        selected[level] = position;
        for (int i = level + 1; i < LEVEL_COUNT; i++) {
            selected[i] = -1;
        }
        List<BN_Orgian> children = adapter.getItem(position).getChildren();
        // Moves down only when a next level exists and the item has children. Otherwise the choice
        // is final. For example, picking a level-0 item with no children reports (item, null,
        // null, null) and positions (pos, -1, -1, -1).
        if (level < LEVEL_COUNT - 1 && children != null && !children.isEmpty()) {
            showLevel(level + 1);
        } else {
            // Stays on this level but redraws, so the new pick is highlighted and its tab shows
            // its name.
            showLevel(level);
            if (onAddressSelectedListener != null) {
                onAddressSelectedListener.onOrgainSelected(selectedItem(0), selectedItem(1), selectedItem(2), selectedItem(3));
            }
            if (onSelectorAreaPositionListener != null) {
                onSelectorAreaPositionListener.onSelectorAreaPosition(selected[0], selected[1], selected[2], selected[3]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close only tells the listener. Hiding the view is the caller's job.
        if (v.getId() == R.id.os_close) {
            if (onDialogCloseListener != null) {
                onDialogCloseListener.onDialogClose();
            }
            return;
        }
        for (int i = 0; i < LEVEL_COUNT; i++) {
            if (v == tabs[i]) {
                // Returns to that level without clearing any picks, so the earlier choice stays
                // highlighted.
                showLevel(i);
                break;
            }
        }
    }

    /**
     * 恢复上次的选择：每级按位置取项，位置不对时按名称查找；某级找不到就停在那一级。
     */
    public void getSelectedArea(String provinceName, int provincePosition, String cityName, int cityPosition,
                                String districtName, int districtPosition, String streetName, int streetPosition) {
        String[] names = {provinceName, cityName, districtName, streetName};
        int[] positions = {provincePosition, cityPosition, districtPosition, streetPosition};
        // Starts from no picks, so nothing from the previous state leaks into the restore.
        Arrays.fill(selected, -1);
        int target = 0;
        for (int i = 0; i < LEVEL_COUNT; i++) {
            List<BN_Orgian> list = levelList(i);
            // Stops where a level has no list, because a parent was missing or had no children.
            if (list == null || list.isEmpty()) {
                break;
            }
            // Remembers the deepest level that has a list, which is the level shown at the end. If
            // a name is not found at level 2, the view opens on level 2 with nothing picked there.
            target = i;
            int pos = indexOf(list, names[i], positions[i]);
            if (pos < 0) {
                break;
            }
            selected[i] = pos;
        }
        showLevel(target);
    }

    private int indexOf(List<BN_Orgian> list, String name, int position) {
        boolean noName = name == null || name.length() == 0;
        // The saved position wins if it is in range and either no name was given or the name
        // matches there.
        if (position >= 0 && position < list.size() && (noName || name.equals(list.get(position).getName()))) {
            return position;
        }
        // Falls back to the first item with an equal name, in case the list order changed.
        if (!noName) {
            for (int i = 0; i < list.size(); i++) {
                if (name.equals(list.get(i).getName())) {
                    return i;
                }
            }
        }
        // An empty name with an out-of-range position gives -1, and the restore stops at that
        // level.
        return -1;
    }

    public void setOnAddressSelectedListener(OnOrgainSelectedListener listener) {
        this.onAddressSelectedListener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.onDialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        this.onSelectorAreaPositionListener = listener;
    }

    public void setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        // Redraws tabs and list so the new color shows at once. The next two setters do the same.
        showLevel(level);
    }

    public void setTextUnSelectedColor(int textUnSelectedColor) {
        this.textUnSelectedColor = textUnSelectedColor;
        showLevel(level);
    }

    /**
     * 单位 sp
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        showLevel(level);
    }

    public void setBackgroundColor(int backgroundColor) {
        view.setBackgroundColor(backgroundColor);
    }

    public void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        indicator.setBackgroundColor(indicatorBackgroundColor);
    }

    /**
     * 颜色字符串，如 "#E53935"
     */
    public void setIndicatorBackgroundColor(String indicatorBackgroundColor) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        indicator.setBackgroundColor(Color.parseColor(indicatorBackgroundColor));
    }

    /**
     * 当前级别的列表，本级已选项用选中色
     */
    private class ItemAdapter extends BaseAdapter {
        private List<BN_Orgian> list() {
            // Always the current level's list, so notifyDataSetChanged after a level change swaps
            // the whole content.
            return levelList(level);
        }

        @Override
        public int getCount() {
            List<BN_Orgian> list = list();
            return list == null ? 0 : list.size();
        }

        @Override
        public BN_Orgian getItem(int position) {
            // Called only for positions below getCount, which is 0 when the list is null.
            return list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_orgian_selector, parent, false));
            textView.setText(getItem(position).getName());
            // Highlights the row picked at this level, if any.
            textView.setTextColor(position == selected[level] ? textSelectedColor : textUnSelectedColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            return textView;
        }
    }
}
