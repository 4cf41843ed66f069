/*
 * RecyclerView adapter that shows a flat list of BN_MatchLisenceDetail entries as two row kinds.
 * Entries with a non-empty title become heading rows, and the rest become content rows that show
 * either their text or a no-data panel. getItemViewType picks the kind from the title,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the binding by
 * holder class. Both holder kinds report the clicked view and position to one shared
 * MyItemClickListener. setData swaps the backing list without notifying RecyclerView, so callers
 * follow it with notification().
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_MatchLisenceDetail;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AD_MatchLisenceList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View-type codes returned by getItemViewType and tested in onCreateViewHolder; any type other
	 * than VIEW_TYPE_TITLE gets the content layout.
	 */
	private static final int VIEW_TYPE_TITLE = 1;
	private static final int VIEW_TYPE_CONTENT = 2;
	private Context mContext;
	Fragment fragment;

	private List<BN_MatchLisenceDetail> data = new ArrayList<>();
	/**
	 * Handed to each holder when it is created, so setMyItemClickListener has to be called before
	 * rows are first built; holders that already exist keep the listener they got.
	 */
	private MyItemClickListener myItemClickListener;

	public AD_MatchLisenceList(Context context, Fragment fragment) {
		this.mContext = context;
		this.fragment = fragment;
	}

	public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
		this.myItemClickListener = myItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_TITLE) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_match_lisence, parent, false);
			return new OneViewholder(view, myItemClickListener);
		} else {
			View view = LayoutInflater.from(mContext).inflate(R.layout.item_match_lisence_content, parent, false);
			return new TwoViewholder(view, myItemClickListener);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The title alone decides the kind: a title of "A" gives VIEW_TYPE_TITLE whatever the
		// content, while a null or empty title gives VIEW_TYPE_CONTENT.
		if (!TextUtils.isEmpty(data.get(position).getTitle())) {
			return VIEW_TYPE_TITLE;
		} else {
			return VIEW_TYPE_CONTENT;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BN_MatchLisenceDetail detail = data.get(position);
		if (holder instanceof OneViewholder) {
			OneViewholder viewholder = (OneViewholder) holder;
			// The same colour value tints the hint bar background and the title text; both
			// setBackgroundColor and setTextColor take it as a colour int.
			viewholder.tv_title_hint.setBackgroundColor(detail.getColorRes());
			viewholder.tv_title.setTextColor(detail.getColorRes());
			viewholder.tv_title.setText(detail.getTitle());
		} else if (holder instanceof TwoViewholder) {
			TwoViewholder viewholder = (TwoViewholder) holder;
			// Null or empty content swaps the text block for the no-data panel; the text is still
			// set below, so a recycled holder never keeps an earlier entry's content.
			if (TextUtils.isEmpty(detail.getContent())) {
				viewholder.rl_no_data.setVisibility(View.VISIBLE);
				viewholder.ll_lisence_content.setVisibility(View.GONE);
			} else {
				viewholder.rl_no_data.setVisibility(View.GONE);
				viewholder.ll_lisence_content.setVisibility(View.VISIBLE);
			}
			viewholder.tv_content.setText(detail.getContent());
		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * When false, notification() skips notifyDataSetChanged; addItem and removeItem send their own
	 * notifications regardless of this flag.
	 */
	protected boolean refreshAll = true;

	public void notification() {
		if (refreshAll) {
			this.notifyDataSetChanged();
		}
	}

	public void addItem(BN_MatchLisenceDetail detail) {
		data.add(detail);
		// The new entry sits at the last index: with 3 entries, adding one notifies an insert at
		// index 3 and a range change starting at index 3.
		notifyItemInserted(data.size() - 1);
		notifyItemRangeChanged(data.size() - 1, data.size());
	}

	public void removeItem(int position) {
		// List.remove throws IndexOutOfBoundsException for a position outside 0 to size-1, before
		// any notification is sent.
		data.remove(position);
		notifyItemRemoved(position);
	}

	/**
	 * Returns the live backing list, so changes made through it only show after notification() or
	 * another notify call.
	 */
	public List<BN_MatchLisenceDetail> getData() {
		return data;
	}

	/**
	 * Keeps the given list itself and sends no change notification; call notification() afterwards
	 * to redraw.
	 */
	public void setData(List<BN_MatchLisenceDetail> data) {
		this.data = data;
	}

	public boolean isRefreshAll() {
		return refreshAll;
	}

	public void setRefreshAll(boolean refreshAll) {
		this.refreshAll = refreshAll;
	}

	class OneViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView tv_title_hint;
		private TextView tv_title;

		private MyItemClickListener mListener;

		public OneViewholder(View itemView, MyItemClickListener mListener) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.mListener = mListener;

			tv_title_hint = itemView.findViewById(R.id.tv_title_hint);
			tv_title = itemView.findViewById(R.id.tv_title);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// Reports the clicked row view with the holder's current position in the list,
				// which indexes into getData().
				mListener.onItemClick(v, getPosition());
			}
		}

	}

	class TwoViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private LinearLayout ll_lisence_content;
		private TextView tv_content;
		private RelativeLayout rl_no_data;

		private MyItemClickListener mListener;

		public TwoViewholder(View itemView, MyItemClickListener mListener) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.mListener = mListener;

			ll_lisence_content = (LinearLayout)itemView. findViewById(R.id.ll_lisence_content);
			tv_content = itemView.findViewById(R.id.tv_content);
			rl_no_data = itemView.findViewById(R.id.rl_no_data);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
			}
		}

	}
}
