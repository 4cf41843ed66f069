/*
 * The base adapter that WheelView asks for item views. Subclasses supply getItemsCount and
 * getItemText, and getItem inflates or reuses a view and fills in its text. The inflater is built
 * once, from the constructor's context.
 */
package com.dravitro.liao.customview.wv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * WheelView 的文字项适配器：每项由 itemResource 布局生成，文字写进其中 id 为 itemTextResource 的 TextView
 * （id 为 0 时布局本身就是 TextView）。
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    /**
     * 0 means the inflated root is itself the TextView.
     */
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * index 越界时返回 null
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // WheelView treats this null as a blank slot past either end of the list.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // With attachToRoot false, the parent only supplies layout params. The caller adds the
            // view itself.
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        // When the id is 0, the layout root must be a TextView, or the cast throws.
        TextView textView = itemTextResourceId == 0 ? (TextView) convertView
                : convertView.findViewById(itemTextResourceId);
        textView.setText(getItemText(index));
        return convertView;
    }
}
