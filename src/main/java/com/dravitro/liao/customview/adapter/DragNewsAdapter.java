/*
 * Supplies channel cells for a draggable channel list and lets the user reorder them. getView
 * builds each cell from channelList, styling it by the channel's selected state. exchange moves
 * one channel to a drop position, sets the change flags and refreshes the view. setListDate
 * replaces the contents in place, and callers read back the live list and the change flag.
 */
package com.dravitro.liao.customview.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.news.BN_Channel;

import java.util.ArrayList;
import java.util.List;

public class DragNewsAdapter extends BaseAdapter {
	/**
	 * TAG
	 */
	private final static String TAG = "DragAdapter";
	/**
	 * 是否显示底部的ITEM
	 */
	private boolean isItemShow = false;
	private Context context;
	private boolean isChanged = false;// 是否有变化
	private boolean isListChanged = false;// 数据是否有变化
	/**
	 * 控制的postion
	 */
	private int holdPosition;
	/**
	 * 是否可见
	 */
	boolean isVisible = true;
	/**
	 * 列表数据
	 */
	public List<BN_Channel> channelList = new ArrayList<>();
	/**
	 * Reassigned on every getView call, so it only ever refers to the most recently built cell's
	 * label.
	 */
	TextView tv_category;

	public DragNewsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return channelList == null ? 0 : channelList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public BN_Channel getItem(int position) {
		// An empty list yields null; an out-of-range index on a non-empty list still throws.
		if (channelList != null && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BN_Channel channel = getItem(position);
		// A new cell is inflated on every call; convertView is never reused.
		final View view = LayoutInflater.from(context).inflate(R.layout
				.item_news_category_list, null);
		tv_category = view.findViewById(R.id.tv_category);

		// Selected channels get a rectangle built from color_06_26 and color_06 with color_06
		// text; all others use color_05 and color_04 with color_01 text.
		if (channel.isSelected()) {
			GradientDrawable drawable = Utils_Shape.getGradientDrawable(context, Utils_Shape
					.ShapeType.RECTANGLE, context.getResources()
					.getColor(R.color.color_06_26), context.getResources().getColor(R.color
					.color_06), 1, 18);
			tv_category.setBackgroundDrawable(drawable);
			tv_category.setTextColor(context.getResources().getColor(R.color.color_06));
		} else {
			GradientDrawable drawable = Utils_Shape.getGradientDrawable(context, Utils_Shape
					.ShapeType.RECTANGLE, context.getResources()
					.getColor(R.color.color_05), context.getResources().getColor(R.color
					.color_04), 1, 18);
			tv_category.setBackgroundDrawable(drawable);
			tv_category.setTextColor(context.getResources().getColor(R.color.color_01));
		}
		tv_category.setText(channel.getName());
		return view;
	}

	/**
	 * 添加列表 移动的方法
	 */
	public void exchange(int dragPosition, int dropPosition) {
		holdPosition = dropPosition;
		BN_Channel dragItem = getItem(dragPosition);
		Log.d(TAG, "startPostion=" + dragPosition + ";endPosition=" + dropPosition);
		try {
			// Insert first, then remove the old slot. For [A,B,C,D], drag 1 to 3 adds B at 4 and
			// removes index 1, giving [A,C,D,B]. Drag 3 to 1 adds D at 1 and removes index 4,
			// giving [A,D,B,C]. Equal positions fall to the else branch and leave the order
			// unchanged.
			if (dragPosition < dropPosition) {
				channelList.add(dropPosition + 1, dragItem);
				channelList.remove(dragPosition);
			} else {
				channelList.add(dropPosition, dragItem);
				channelList.remove(dragPosition + 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isChanged = true;
		isListChanged = true;
		notifyDataSetChanged();
	}

	/**
	 * 获取频道列表
	 */
	public List<BN_Channel> getChannnelLst() {
		// The adapter's own list is returned, so edits through it skip notifyDataSetChanged.
		return channelList;
	}

	/**
	 * 设置频道列表
	 */
	public void setListDate(List<BN_Channel> list) {
		// A null list is ignored. Otherwise the same list instance is refilled, so earlier
		// references stay valid.
		if (list != null) {
			channelList.clear();
			channelList.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * 获取是否可见
	 */
	public boolean isVisible() {
		return isVisible;
	}


	/**
	 * 是否改变
	 */
	public boolean isListChanged() {
		return isListChanged;
	}

	/**
	 * 设置是否可见
	 */
	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	/**
	 * 显示放下的ITEM
	 */
	public void setShowDropItem(boolean show) {
		isItemShow = show;
	}
}
