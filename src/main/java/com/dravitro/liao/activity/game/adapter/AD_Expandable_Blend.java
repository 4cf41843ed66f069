/*
 * Binds an ExpandableListView in which each group header comes from groupData and its children are
 * the matches in the childData list at the same index. Each child row shows two rows of three odds
 * cells. The first row is fed by the match's spf odds and pick list, and the second by its rqSpf
 * odds and pick list. A cell is highlighted when its index 0, 1 or 2 is in that row's pick list.
 * Tapping an enabled cell adds or removes its index in the pick list the row was bound with,
 * repaints the cell and posts an EventBus event so the bottom count is refreshed. Rows are
 * recycled through holder objects kept in each view's tag, so every bind resets colors, visibility
 * and enabled state before applying the current match.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Odds;
import com.dravitro.liao.bean.game.BN_RqSpf;
import com.dravitro.liao.bean.game.BN_Spf;
import com.dravitro.liao.bean.game.BN_Title;
import com.dravitro.liao.bean.game.MatchAllState;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps no selection state of its own; picks live in the lists read from each match and are
 * changed in place by the cell click handlers.
 */
public class AD_Expandable_Blend extends BaseExpandableListAdapter{

	/**
	 * Read by index in getGroupCount, getGroup and getGroupView; it must not be null, since
	 * getGroupCount calls size() on it directly.
	 */
	private List<BN_Title> groupData;//外层数据集
	/**
	 * Parallel to groupData: the list at index i holds the matches under header i. It may be null
	 * or empty, in which case every group reports zero children; setChildData can replace it
	 * later.
	 */
	private List<List<BN_ComplexMatch>> childData;//内层数据集
	/**
	 * Used to inflate rows and to resolve strings and colors.
	 */
	private Context mContext;

	/**
	 * The lists are stored by reference, not copied, so changes to them appear once the adapter is
	 * notified.
	 */
	public AD_Expandable_Blend(Context context, List<BN_Title> groupData, List<List<BN_ComplexMatch>> childData) {
		this.mContext = context;
		this.groupData = groupData;
		this.childData = childData;
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null or empty childData yields 0 for every group, which lets headers render before any
		// children are supplied; otherwise the count is the size of that group's inner list.
		int count = 0;
		if(childData != null && childData.size() != 0)
		{
			count = childData.get(groupPosition).size();
		}
		return count;
	}
	@Override
	public Object getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Same guard as getChildrenCount: with no child data this returns null instead of reading
		// the lists.
		Object object = null;
		if(childData != null && childData.size() != 0)
		{
			object = childData.get(groupPosition).get(childPosition);
		}
		return object;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are the positions themselves; a child id is only its index within its own group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupHolder groupHolder;
		View root;
		// Inflation and view lookups happen only for a new header; a recycled convertView already
		// carries its GroupHolder in its tag.
		if (null == convertView) {
			groupHolder = new GroupHolder();
			root = LayoutInflater.from(mContext).inflate(R.layout.expend_list_title, null);
			groupHolder.tv_title = root.findViewById(R.id.tv_title);
			groupHolder.iv_arrow = root.findViewById(R.id.iv_arrow);
			groupHolder.iv_hot= root.findViewById(R.id.iv_hot);
			groupHolder.redLine=root.findViewById(R.id.view_red_line);
			root.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
			root = convertView;
		}
		// The arrow is set on every bind because a recycled header may still show the other state.
		if (isExpanded) {
			groupHolder.iv_arrow.setImageResource(R.drawable.img_arrow_above_5);
		} else {
			groupHolder.iv_arrow.setImageResource(R.drawable.img_arrow_above_6);
		}
		BN_Title b_Title = groupData.get(groupPosition);
		// A top group shows the hot icon, hides the red line and formats hot_game_title with its
		// child count. Other groups do the reverse and build the title as week, a space, date, a
		// space, then total_games formatted with the count.
		if(b_Title.isTop())
		{
			groupHolder.iv_hot.setVisibility(View.VISIBLE);
			groupHolder.redLine.setVisibility(View.GONE);
			groupHolder.tv_title.setText(mContext.getResources().getString(R.string.hot_game_title, getChildrenCount(groupPosition)));
		}
		else
		{
			groupHolder.iv_hot.setVisibility(View.GONE);
			groupHolder.redLine.setVisibility(View.VISIBLE);
			groupHolder.tv_title.setText(b_Title.getWeek()+" "+b_Title.getDate()+" "+mContext.getResources().getString(R.string.total_games, getChildrenCount(groupPosition)));
		}
		return root;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The match is read before the view is prepared, so childData must hold this group; the
		// list only asks for children that getChildrenCount reported.
		final BN_ComplexMatch match = childData.get(groupPosition).get(childPosition);
		final ChildHolder childHolder;
		View root;
		if (null == convertView) {
			childHolder = new ChildHolder();
			root = LayoutInflater.from(mContext).inflate(R.layout.expend_list_child_all, null);
			childHolder.ll_game_headinfo = root.findViewById(R.id.ll_game_headinfo);
			childHolder.iv_arrow = root.findViewById(R.id.iv_arrow);
			childHolder.tv_history_result = root.findViewById(R.id.tv_history_result);
			childHolder.tv_newstmajor_result = root.findViewById(R.id.tv_newstmajor_result);
			childHolder.tv_newestguest_result = root.findViewById(R.id.tv_newestguest_result);
			childHolder.tv_middlemajor_result = root.findViewById(R.id.tv_middlemajor_result);
			childHolder.tv_middlemiddle_result = root.findViewById(R.id.tv_middlemiddle_result);
			childHolder.tv_middleguest_result = root.findViewById(R.id.tv_middleguest_result);
			childHolder.ll_game_detail_data = root.findViewById(R.id.ll_game_detail_data);
			childHolder.rl_game_detail = root.findViewById(R.id.rl_game_detail);
			childHolder.iv_dan = root.findViewById(R.id.iv_dan);
			childHolder.tv_major_ranking = root.findViewById(R.id.tv_major_ranking);
			childHolder.tv_major_name = root.findViewById(R.id.tv_major_name);
			childHolder.tv_guest_name = root.findViewById(R.id.tv_guest_name);
			childHolder.tv_guest_ranking = root.findViewById(R.id.tv_guest_ranking);
			childHolder.tv_game_name = root.findViewById(R.id.tv_game_name);
			childHolder.tv_week = root.findViewById(R.id.tv_week);
			childHolder.tv_time_end = root.findViewById(R.id.tv_time_end);
			childHolder.ll_content = root.findViewById(R.id.ll_content);
			childHolder.tv_rang_qiu = root.findViewById(R.id.tv_rang_qiu);
			childHolder.tv_major_sp = root.findViewById(R.id.tv_major_sp);
			childHolder.tv_flat_sp = root.findViewById(R.id.tv_flat_sp);
			childHolder.tv_guest_sp = root.findViewById(R.id.tv_guest_sp);
			childHolder.tv_rang_qiu_2 = root.findViewById(R.id.tv_rang_qiu_2);
			childHolder.tv_major_sp_2 = root.findViewById(R.id.tv_major_sp_2);
			childHolder.tv_flat_sp_2 = root.findViewById(R.id.tv_flat_sp_2);
			childHolder.tv_guest_sp_2 = root.findViewById(R.id.tv_guest_sp_2);

			childHolder.ll_num_0 = root.findViewById(R.id.ll_num_0);
			childHolder.ll_num_1 = root.findViewById(R.id.ll_num_1);
			childHolder.ll_num_2 = root.findViewById(R.id.ll_num_2);
			childHolder.ll_num_3 = root.findViewById(R.id.ll_num_3);
			childHolder.ll_num_4 = root.findViewById(R.id.ll_num_4);
			childHolder.ll_num_5 = root.findViewById(R.id.ll_num_5);

			childHolder.tv_num_0 = root.findViewById(R.id.tv_num_0);
			childHolder.tv_num_1 = root.findViewById(R.id.tv_num_1);
			childHolder.tv_num_2 = root.findViewById(R.id.tv_num_2);
			childHolder.tv_num_3 = root.findViewById(R.id.tv_num_3);
			childHolder.tv_num_4 = root.findViewById(R.id.tv_num_4);
			childHolder.tv_num_5 = root.findViewById(R.id.tv_num_5);

			// Tags give each cell its index within its own row. Cells 0 to 2 and cells 3 to 5 both
			// carry 0, 1 and 2, the values stored in the spf and rqspf pick lists, and setNumClick
			// reads them back.
			childHolder.ll_num_0.setTag(0);
			childHolder.ll_num_1.setTag(1);
			childHolder.ll_num_2.setTag(2);
			childHolder.ll_num_3.setTag(0);
			childHolder.ll_num_4.setTag(1);
			childHolder.ll_num_5.setTag(2);

			childHolder.ll_spf = root.findViewById(R.id.ll_spf);
			childHolder.ll_rqspf = root.findViewById(R.id.ll_rqspf);
			childHolder.view_selected = root.findViewById(R.id.view_selected);
			childHolder.view_selected_2 = root.findViewById(R.id.view_selected_2);
			childHolder.tv_not_sale = root.findViewById(R.id.tv_not_sale);
			childHolder.tv_not_sale_2 = root.findViewById(R.id.tv_not_sale_2);

			// Keeping the holder in the tag lets a recycled row skip all the lookups above.
			root.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
			root = convertView;
		}

		// The arrow is reset and the detail area collapsed because a recycled row may still show
		// another match's state.
		childHolder.iv_arrow.setImageResource(R.drawable.downbta);
		childHolder.ll_game_detail_data.setVisibility(View.GONE);
		BN_Match  b_Match=match.getMatch();
		childHolder.tv_major_name.setText(b_Match.getHomeTeam().getTeamName());
		childHolder.tv_guest_name.setText(b_Match.getAwayTeam().getTeamName());
		childHolder.tv_game_name.setText(b_Match.getLeague().getLeagueName());
		childHolder.tv_week.setText(b_Match.getWeekno() + " " + b_Match.getWeekno());
		childHolder.tv_time_end.setText(b_Match.getEndTime() + " " + mContext.getResources().getString(R.string.stop));
		// The first row's tv_rang_qiu is always 0; the second row takes its value from rqSpf
		// further down.
		childHolder.tv_rang_qiu.setText(String.valueOf(0));
		// All six cells start unhighlighted so highlights from a previously bound match do not
		// linger.
		setNumBg(false, childHolder.ll_num_0,childHolder.tv_num_0,childHolder.tv_major_sp);
		setNumBg(false, childHolder.ll_num_1,childHolder.tv_num_1,childHolder.tv_flat_sp);
		setNumBg(false, childHolder.ll_num_2,childHolder.tv_num_2,childHolder.tv_guest_sp);
		setNumBg(false, childHolder.ll_num_3,childHolder.tv_num_3,childHolder.tv_major_sp_2);
		setNumBg(false, childHolder.ll_num_4,childHolder.tv_num_4,childHolder.tv_flat_sp_2);
		setNumBg(false, childHolder.ll_num_5,childHolder.tv_num_5,childHolder.tv_guest_sp_2);

		// Either odds object may be null, and each row's odds texts are written only when its odds
		// exist.
		BN_Odds odds = match.getOdds();
		BN_Spf spf = odds.getSpf();
		BN_RqSpf rqSpf = odds.getRqSpf();
		if (spf != null) {
			childHolder.tv_major_sp.setText(String.valueOf(spf.getH()));
			childHolder.tv_flat_sp.setText(String.valueOf(spf.getD()));
			childHolder.tv_guest_sp.setText(String.valueOf(spf.getA()));
		}
		setNumBg(false, childHolder.ll_num_0,childHolder.tv_num_0,childHolder.tv_major_sp);
		setNumBg(false, childHolder.ll_num_1,childHolder.tv_num_1,childHolder.tv_flat_sp);
		setNumBg(false, childHolder.ll_num_2,childHolder.tv_num_2,childHolder.tv_guest_sp);

		// Each pick turns on the matching cell of the first row: 0 the first, 1 the second, 2 the
		// third, and any other value is skipped. For picks [0, 2], cells 0 and 2 are lit and cell
		// 1 stays off.
		List<Integer> spfList= match.getSpfList();
		Iterator<Integer> spfIterator = spfList.iterator();
		while (true) {
					if (!spfIterator.hasNext()) {
						break;
					}
					Integer pick = spfIterator.next();
					if (pick == 0) {
						setNumBg(true, childHolder.ll_num_0, childHolder.tv_num_0, childHolder.tv_major_sp);
						continue;
					}
					if (pick == 1) {
						setNumBg(true, childHolder.ll_num_1, childHolder.tv_num_1, childHolder.tv_flat_sp);
						continue;
					}
					if (pick == 2) {
						setNumBg(true, childHolder.ll_num_2, childHolder.tv_num_2, childHolder.tv_guest_sp);
					}
				}
		if (rqSpf != null) {
			childHolder.tv_major_sp_2.setText(String.valueOf(rqSpf.getH()));
			childHolder.tv_flat_sp_2.setText(String.valueOf(rqSpf.getD()));
			childHolder.tv_guest_sp_2.setText(String.valueOf(rqSpf.getA()));
			childHolder.tv_rang_qiu_2.setText(rqSpf.getConcede());
		}
		// The second row is reset, then lit from rqspflist the same way: pick 0 lights cell 3,
		// pick 1 cell 4, pick 2 cell 5, and other values light nothing.
		setNumBg(false, childHolder.ll_num_3,childHolder.tv_num_3,childHolder.tv_major_sp_2);
		setNumBg(false, childHolder.ll_num_4,childHolder.tv_num_4,childHolder.tv_flat_sp_2);
		setNumBg(false, childHolder.ll_num_5,childHolder.tv_num_5,childHolder.tv_guest_sp_2);
		List<Integer> rqspflist= match.getRqspfList();
		Iterator<Integer> rqspfIterator = rqspflist.iterator();
		while(true)
		{
			if(!rqspfIterator.hasNext())
			{
				break;
			}
			Integer pick = rqspfIterator.next();
			if (pick == 0)
			{
				setNumBg(true, childHolder.ll_num_3,childHolder.tv_num_3,childHolder.tv_major_sp_2);
			}
			else
			{
				if (pick == 1)
				{
					setNumBg(true, childHolder.ll_num_4,childHolder.tv_num_4,childHolder.tv_flat_sp_2);
				}
				else
				{
					if (pick == 2)
					{
						setNumBg(true, childHolder.ll_num_5,childHolder.tv_num_5,childHolder.tv_guest_sp_2);
					}
				}
			}
		}

		// The concede text is parsed as a float, so it must be numeric whenever rqSpf exists. A
		// value above 0 such as "1" picks color_06, while 0 or a negative value such as "-1" picks
		// color_13.
		if(rqSpf != null)
		{
			if(Float.valueOf(rqSpf.getConcede()) > 0)
			{
				childHolder.tv_rang_qiu_2.setBackgroundColor(mContext.getResources().getColor(R.color.color_06));
			}else
			{
				childHolder.tv_rang_qiu_2.setBackgroundColor(mContext.getResources().getColor(R.color.color_13));
			}
		}
		childHolder.tv_rang_qiu_2.setTextColor(mContext.getResources().getColor(R.color.color_05));
		if(spf == null || match.getState() != MatchAllState.Selling)//如果spf不存在或未在售
		{
			childHolder.tv_not_sale.setText(mContext.getResources().getString(R.string.not_sale));
			childHolder.tv_not_sale.setTextColor(mContext.getResources().getColor(R.color.color_02));
			childHolder.tv_not_sale.setBackgroundColor(mContext.getResources().getColor(R.color.color_05));
			childHolder.tv_not_sale.setVisibility(View.VISIBLE);
			// Disabled cells do not deliver taps, so picks cannot change for a row whose odds are
			// missing or whose match is not Selling.
			childHolder.ll_num_0.setEnabled(false);
			childHolder.ll_num_1.setEnabled(false);
			childHolder.ll_num_2.setEnabled(false);
		}
		else
		{
			// Cells are re-enabled here because a recycled row may have been disabled for another
			// match.
			childHolder.tv_not_sale.setVisibility(View.GONE);
			childHolder.ll_num_0.setEnabled(true);
			childHolder.ll_num_1.setEnabled(true);
			childHolder.ll_num_2.setEnabled(true);
		}
		// The second row follows the same rule, keyed on rqSpf instead of spf.
		if(rqSpf == null || match.getState() != MatchAllState.Selling)
		{	childHolder.tv_not_sale_2.setText(mContext.getResources().getString(R.string.not_sale));
			childHolder.tv_not_sale_2.setTextColor(mContext.getResources().getColor(R.color.color_02));
			childHolder.tv_not_sale_2.setBackgroundColor(mContext.getResources().getColor(R.color.color_05));
			childHolder.tv_not_sale_2.setVisibility(View.VISIBLE);
			childHolder.ll_num_3.setEnabled(false);
			childHolder.ll_num_4.setEnabled(false);
			childHolder.ll_num_5.setEnabled(false);
		}
		else
		{
			childHolder.tv_not_sale_2.setVisibility(View.GONE);
			childHolder.ll_num_3.setEnabled(true);
			childHolder.ll_num_4.setEnabled(true);
			childHolder.ll_num_5.setEnabled(true);
		}
		// The dan marker and both selection views are hidden on every bind.
		childHolder.iv_dan.setVisibility(View.INVISIBLE);
		childHolder.view_selected_2.setVisibility(View.GONE);
		childHolder.view_selected.setVisibility(View.GONE);
//      玩法点击事件
		setNumClick(childHolder.ll_num_0 , childHolder.tv_num_0, childHolder.tv_major_sp, match,spfList);
		setNumClick(childHolder.ll_num_1 , childHolder.tv_num_1 , childHolder.tv_flat_sp, match,spfList);
		setNumClick(childHolder.ll_num_2 , childHolder.tv_num_2 , childHolder.tv_guest_sp, match,spfList);

		// Listeners are installed again on every bind, so a recycled row never acts on the match
		// it showed before. Each row passes its own pick list, so a tap on cell 3 toggles index 0
		// in rqspflist, not in spfList.
		setNumClick(childHolder.ll_num_3, childHolder.tv_num_3 , childHolder.tv_major_sp_2, match,rqspflist);
		setNumClick(childHolder.ll_num_4, childHolder.tv_num_4 , childHolder.tv_flat_sp_2, match,rqspflist);
		setNumClick(childHolder.ll_num_5, childHolder.tv_num_5 , childHolder.tv_guest_sp_2, match,rqspflist);
		// Setting a listener makes these areas clickable, so taps on them are handled here and do
		// nothing.
		childHolder.ll_game_headinfo.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				return;
			}
		});
		childHolder.rl_game_detail.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}
		});
		return root;
	}

	/**
	 * Paints one cell on or off. On uses background color_23 with color_05 for both texts. Off
	 * uses background color_05, with color_01 for the number and color_03 for the odds text. Only
	 * colors change; the pick lists are untouched.
	 */
	private void setNumBg(boolean isOn,LinearLayout ll_num,TextView tv_num,TextView tv_sp)
	{
		if (isOn) {
			ll_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_23));
			tv_num.setTextColor(mContext.getResources().getColor(R.color.color_05));
			tv_sp.setTextColor(mContext.getResources().getColor(R.color.color_05));
		}else
		{
			ll_num.setBackgroundColor(mContext.getResources().getColor(R.color.color_05));
			tv_num.setTextColor(mContext.getResources().getColor(R.color.color_01));
			tv_sp.setTextColor(mContext.getResources().getColor(R.color.color_03));
		}
	}

	/**
	 * Installs the toggle on one cell; selectedPoss is the pick list shared by that row's three
	 * cells, so each tap sees the others' changes.
	 */
	private void setNumClick(final LinearLayout ll_num, final TextView tv_num, final TextView tv_sp, final BN_ComplexMatch match, final List<Integer> selectedPoss) {
		ll_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag set when the row was inflated gives the index to toggle.
				int pos = (int) ll_num.getTag();
				boolean containsOjbect = false;
				// The Integer element is unboxed against the int tag, so values are compared, and
				// remove(i) removes by list index, at the place pos was found. With picks [2, 0]
				// and a tap on tag 0, i is 1 and the list becomes [2]; a second tap appends 0,
				// giving [2, 0].
				for(int i = 0; i < selectedPoss.size(); i++)
				{
					if(selectedPoss.get(i) == pos) {
						selectedPoss.remove(i);
						setNumBg(false, ll_num, tv_num, tv_sp);
						containsOjbect = true;
						break;
					}
				}
				if(!containsOjbect){
					selectedPoss.add(pos);
					setNumBg(true, ll_num, tv_num, tv_sp);
				}else{
					setNumBg(false, ll_num, tv_num, tv_sp);
				}
				// Posted after every toggle, add or remove, so the bottom count can be recomputed.
				EventBus.getDefault().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT));
			}
		});
	}

	 /**
	  * Caches the views of one child row; getChildView creates it once per inflated row and keeps
	  * it in the row's tag.
	  */
	 class ChildHolder {
		public ImageView iv_arrow;
		public TextView tv_history_result,tv_newstmajor_result,tv_newestguest_result,
				tv_middlemajor_result,tv_middlemiddle_result,tv_middleguest_result,
				tv_major_ranking,tv_major_name,tv_guest_name,tv_guest_ranking,tv_game_name,
				tv_week,tv_time_end,tv_rang_qiu,tv_major_sp,tv_flat_sp,tv_guest_sp,
				tv_rang_qiu_2,tv_major_sp_2,tv_flat_sp_2,tv_guest_sp_2,
				tv_num_0,tv_num_1,tv_num_2,tv_num_3,tv_num_4,tv_num_5,
				view_selected,view_selected_2,tv_not_sale,tv_not_sale_2;

		public LinearLayout ll_game_detail_data,ll_content,ll_rqspf,ll_spf,ll_game_headinfo;

		public LinearLayout ll_num_0,ll_num_1,ll_num_2,ll_num_3,ll_num_4,ll_num_5;

		public ImageView iv_dan;

		public RelativeLayout rl_game_detail;

	}

	 /**
	  * Same caching for a group header, read back in getGroupView.
	  */
	 class GroupHolder {
		  public TextView tv_title;
		  public ImageView iv_arrow;
	      public ImageView iv_hot;
	      public View redLine;
	}

	/**
	 * Returns the adapter's own list, so edits to it change what the rows show.
	 */
	public List<List<BN_ComplexMatch>> getChildData() {
		return childData;
	}

	/**
	 * Replaces the children without notifying the list; the new lists must follow groupData's
	 * order, and the caller must notify the adapter for the list to redraw.
	 */
	public void setChildData(List<List<BN_ComplexMatch>> childData) {
		this.childData = childData;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
