/*
 * RecyclerView adapter for expert plans: each BN_DetailPlan row uses the item_expert_plan layout
 * and the single OneViewholder type. The holder's refreshItemData draws the expert's record tags
 * into a wrapping layout, loads the avatar, and hands the tags and the plan's matches to new
 * nested AD_Expert_Tag and AD_MatchContent adapters. It also sets the summary, publish time and a
 * won or lost badge. Taps on the row, or on any nested match row, both reach the
 * MyItemClickListener given to the constructor, with the row's adapter position. setData swaps the
 * list without notifying, and notification() refreshes only while refreshAll is true.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.fragment.customview.FixGridLayout;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_PlanMatch;
import com.dravitro.liao.bean.plan.PlanState;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AD_MatchPlanList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context mContext;
	Fragment fragment;

	private List<BN_DetailPlan> data = new ArrayList<>();
	private MyItemClickListener myItemClickListener;

	public AD_MatchPlanList(Context context, Fragment fragment, MyItemClickListener myItemClickListener) {
		this.mContext = context;
		this.fragment = fragment;
		this.myItemClickListener = myItemClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_expert_plan, parent, false);
		return new OneViewholder(view, myItemClickListener);
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BN_DetailPlan detail = data.get(position);
		// The cast holds because onCreateViewHolder only ever builds OneViewholder instances and
		// getItemViewType keeps the default single type.
		OneViewholder viewholder = (OneViewholder) holder;
		viewholder.refreshItemData(detail);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * When false, notification() skips notifyDataSetChanged; addItem and removeItem notify
	 * regardless of this flag.
	 */
	protected boolean refreshAll = true;

	public void notification() {
		if (refreshAll) {
			this.notifyDataSetChanged();
		}
	}

	public void addItem(BN_DetailPlan plan) {
		data.add(plan);
		// With 3 plans, adding one notifies an insert at index 3 and a range change starting at
		// index 3.
		notifyItemInserted(data.size() - 1);
		notifyItemRangeChanged(data.size() - 1, data.size());
	}

	public void removeItem(int position) {
		// List.remove throws IndexOutOfBoundsException for a position outside 0 to size-1, before
		// any notification is sent.
		data.remove(position);
		notifyItemRemoved(position);
	}

	public List<BN_DetailPlan> getData() {
		return data;
	}

	/**
	 * Keeps the given list itself and sends no change notification; call notification()
	 * afterwards.
	 */
	public void setData(List<BN_DetailPlan> data) {
		this.data = data;
	}

	public boolean isRefreshAll() {
		return refreshAll;
	}

	public void setRefreshAll(boolean refreshAll) {
		this.refreshAll = refreshAll;
	}

	class OneViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
		protected MyListView lv_match;
		protected LinearLayout ll_tags;
		protected ImageView iv_status;
		protected TextView tv_push_time;
		protected ImageView iv_expert;
		protected TextView tv_nickname;
		protected MyGridView gv_tags;
		protected TextView tv_plan_desc;
		protected TextView tv_plan_start_time;
		protected FixGridLayout fgv_tags;

		private MyItemClickListener mListener;
		protected LinearLayout ll_match;
		protected AD_MatchContent mADMatchContent;
		protected AD_Expert_Tag mADExpertTag;
		/**
		 * Rebinds every view of a possibly recycled holder, so each call resets what an earlier
		 * plan set. It needs non-null getDi() and getPlan(), a non-null tag list and at least one
		 * match.
		 */
		protected void refreshItemData(BN_DetailPlan detail) {
			List<String> tags = detail.getDi().getRecordTagArray();

			// Clears the tag views left by the plan previously bound to this holder before adding
			// the new ones.
			fgv_tags.removeAllViews();
			for (String tag : tags) {
				// Inflated with a null parent, so the params built below are the only layout
				// params each tag view gets.
				View view = LayoutInflater.from(mContext).inflate(R.layout.item_expert_tags, null);
				TextView tv_tag = view.findViewById(R.id.tv_tag);
				tv_tag.setBackgroundDrawable(Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
						mContext.getResources().getColor(R.color.color_06), mContext.getResources().getColor(R.color.color_06),
						1f, 2f));
				tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_05));
				tv_tag.setText(tag);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The right gap is 8 times the value from Utils_Screen.getDensityDpi, truncated to
				// int; a value of 2.75 gives 22.
				params.rightMargin = (int) (8 * Utils_Screen.getDensityDpi(mContext));
				params.gravity = Gravity.CENTER;
				fgv_tags.addView(view, params);
			}

			GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
					mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_04), 1f, 0f);
			ll_match.setBackgroundDrawable(gradientDrawable);

			// New nested adapters are created on every bind, replacing the ones set on the list
			// and grid views by the previous bind.
			mADMatchContent = new AD_MatchContent(mContext);
			lv_match.setAdapter(mADMatchContent);
			mADExpertTag = new AD_Expert_Tag(mContext);
			gv_tags.setAdapter(mADExpertTag);

			ImageLoaderFactory.getInstance().obtainImageLoader()
					.loadCircleImage(mContext, detail.getDi().getAvatar(), iv_expert, R.drawable.icon_default_avator);
			tv_nickname.setText(detail.getDi().getNickname());
			// The same tag list feeds both the wrapping tag layout above and the gv_tags grid.
			mADExpertTag.setDatas(tags);
			List<BN_PlanMatch> matches = detail.getPlan().getMatches();
			mADMatchContent.setDatas(matches);
			tv_plan_desc.setText(detail.getPlan().getSummary());
			// Appends a fixed Chinese suffix to the publish time; a null time shows as the text
			// "null" followed by the suffix.
			tv_push_time.setText(detail.getPlan().getPublishTime() + "发布");
			// Reads matches.get(0), so the plan needs at least one match; the view is then hidden,
			// so this text is set but not shown.
			tv_plan_start_time.setText("比赛开始时间:" + detail.getPlan().getMatches().get(0).getMatch().getBeginTime());
			tv_plan_start_time.setVisibility(View.GONE);
			// Only the lost and won states show a badge image; any other state hides the view, so
			// a recycled row does not keep a previous badge.
			if (detail.getPlan().getState() == PlanState.lost) {
				iv_status.setVisibility(View.VISIBLE);
				iv_status.setImageResource(R.drawable.bq5a);
			} else if (detail.getPlan().getState() == PlanState.won) {
				iv_status.setVisibility(View.VISIBLE);
				iv_status.setImageResource(R.drawable.bq5);
			} else {
				iv_status.setVisibility(View.GONE);
			}
		}

		/**
		 * Looks up each child view once per holder; refreshItemData only sets their content on
		 * later binds.
		 */
		public OneViewholder(View itemView, MyItemClickListener mListener) {
			super(itemView);
			itemView.setOnClickListener(this);
			this.mListener = mListener;
			
			fgv_tags = itemView.findViewById(R.id.fgv_tags);

			ll_match = itemView.findViewById(R.id.ll_match);
			lv_match = itemView.findViewById(R.id.lv_match);
			ll_tags = itemView.findViewById(R.id.ll_tags);
			iv_status = itemView.findViewById(R.id.iv_status);
			tv_push_time = itemView.findViewById(R.id.tv_push_time);
			iv_expert = itemView.findViewById(R.id.iv_expert);
			tv_nickname = itemView.findViewById(R.id.tv_nickname);
			gv_tags = itemView.findViewById(R.id.gv_tags);
			tv_plan_desc = itemView.findViewById(R.id.tv_plan_desc);
			tv_plan_start_time = itemView.findViewById(R.id.tv_plan_start_time);

			// A tap on any match row counts as a tap on the whole plan item
			lv_match.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (mListener != null) {
						// Passes the whole row view and the plan's adapter position, not the
						// tapped match row, so listeners get the same arguments as for a tap on
						// the row itself.
						mListener.onItemClick(itemView, getPosition());
					}
				}
			});
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getPosition());
			}

		}

	}
}
