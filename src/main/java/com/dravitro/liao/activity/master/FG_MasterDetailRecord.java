/*
 * Shows a master's prediction record as one tab: it reads the id from its arguments, requests the
 * detail through API_ServiceHome.diDetail, and on success fills the bound TextViews from the
 * returned BN_Statistics. onCreateView must inflate and bind the layout before initData runs,
 * because the response callback writes straight into the bound views. All ten result slots are
 * hidden first and then shown one by one from the characters of the latest-ten state string, each
 * styled by initWinStatus; an empty string shows the no-data text instead. A failed request only
 * shows a toast.
 */
package com.dravitro.liao.activity.master;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.di.BN_Di;
import com.dravitro.liao.bean.di.BN_Statistics;
import com.dravitro.liao.utils.Utils_DateFormat;

import java.util.Date;

public class FG_MasterDetailRecord extends FG_Tab {

	/**
	 * Id passed to diDetail; it is set only from the "masterId" argument, so it stays null when
	 * the fragment has no arguments.
	 */
	protected String masterId;
	@BindView(R.id.tv_last_updatetime)
	TextView tvLastUpdatetime;

	@BindView(R.id.tv_hint_rate)
	TextView tvHintRate;

	@BindView(R.id.tv_win_rate)
	TextView tvWinRate;

	@BindView(R.id.tv_recommend_hit)
	TextView tvRecommendHit;

	@BindView(R.id.tv_lastest_status_1)
	TextView tvLastestStatus1;

	@BindView(R.id.tv_lastest_status_2)
	TextView tvLastestStatus2;

	@BindView(R.id.tv_lastest_status_3)
	TextView tvLastestStatus3;

	/**
	 * Ten slots filled in order from the characters of the latest-ten state string, the first
	 * character going into this one.
	 */
	@BindView(R.id.tv_lastest_status_4_1)
	TextView tvLastestStatus41;
	@BindView(R.id.tv_lastest_status_4_2)
	TextView tvLastestStatus42;
	@BindView(R.id.tv_lastest_status_4_3)
	TextView tvLastestStatus43;
	@BindView(R.id.tv_lastest_status_4_4)
	TextView tvLastestStatus44;
	@BindView(R.id.tv_lastest_status_4_5)
	TextView tvLastestStatus45;
	@BindView(R.id.tv_lastest_status_4_6)
	TextView tvLastestStatus46;
	@BindView(R.id.tv_lastest_status_4_7)
	TextView tvLastestStatus47;
	@BindView(R.id.tv_lastest_status_4_8)
	TextView tvLastestStatus48;
	@BindView(R.id.tv_lastest_status_4_9)
	TextView tvLastestStatus49;
	@BindView(R.id.tv_lastest_status_4_10)
	TextView tvLastestStatus410;

	@BindView(R.id.tv_record_preview_1)
	TextView tvRecordPreview1;

	//最近10次预测数据
	@BindView(R.id.ll_newest_10_data)
	LinearLayout ll_newest_10_data;

	//最近10次预测数据 无数据
	@BindView(R.id.tv_lastest_status_nodata)
	TextView tv_lastest_status_nodata;

	/**
	 * Packs the id under the "masterId" key, the same key onCreateView reads back; set the result
	 * as the fragment's arguments before the fragment is shown.
	 */
	public static Bundle createBundle(String id){
		Bundle bundle = new Bundle();
		bundle.putString("masterId", id);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {


		super.onCreateView(inflater, container, savedInstanceState);
		// Inflate and bind first so the @BindView fields exist before initView and the request
		// callback use them.
		final View view = addChildView(bindView(R.layout.fg_master_detail_record, container), "");

		Bundle bundle = getArguments();
		if(bundle != null){
			masterId = bundle.getString("masterId");
		}

		initView();
		initData();
		

		return view;
	}

	private void initData() {
		API_ServiceHome.diDetail(getActivity(), masterId, new ProgressSubscriber<BN_Di>(getActivity()) {
			@Override
			protected void _onNext(BN_Di bn_di) {

				//Di
				bn_di.getDi();
				//统计
				BN_Statistics statistic = bn_di.getStatistics();
				
				// The update time shown is today's date on the device, formatted with YYYYMMDD,
				// not a time taken from the response.
				tvLastUpdatetime.setText(getResources().getString(R.string.update_time_str, Utils_DateFormat.dateFormat(new Date(), Utils_DateFormat.YYYYMMDD)));
				/**
				 * 推荐比赛中奖率=最近7天内正确场数/最近7天内总场数
				 */
				tvHintRate.setText(statistic.getLatest7dayWonRate());
				// On success the win-rate view and the first status line are hidden; the seven-day
				// rate is shown through the other views.
				tvWinRate.setVisibility(View.GONE);

				tvRecommendHit.setText(String.valueOf(statistic.getLatest10pWonCount()));

				tvLastestStatus1.setVisibility(View.GONE);

				//最近7天正确率
				tvLastestStatus2.setText(statistic.getLatest7dayWonRate());

				//最近7天内，共预测比赛多少场，参中，红黑表示
				String recentSeven = getResources().getString(R.string.record_7day_2, statistic.getLatest7dayCount(), statistic.getLatest7dayWonCount());
				SpannableStringBuilder style=new SpannableStringBuilder(recentSeven);
				// Colors a slice of the formatted text by character offsets: the slice starts one
				// past the digit length of the seven-day count and spans two characters plus the
				// digits of the won count. For a count of 12 and a won count of 7, start is 2+1=3
				// and end is 2+2+1+1=6, so characters 3 to 5 are colored; the offsets depend on
				// where the record_7day_2 text places the two numbers.
				int start = String.valueOf(statistic.getLatest7dayCount()).length()+1;
				int end = String.valueOf(statistic.getLatest7dayCount()).length() + 2+1+String.valueOf(statistic.getLatest7dayWonCount()).length();
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)),start, end ,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				tvLastestStatus3.setText(style);

				// Hiding all ten slots before the loop means a state string shorter than ten
				// leaves the unused slots hidden; initWinStatus makes each filled slot visible
				// again.
				tvLastestStatus41.setVisibility(View.GONE);
				tvLastestStatus42.setVisibility(View.GONE);
				tvLastestStatus43.setVisibility(View.GONE);
				tvLastestStatus44.setVisibility(View.GONE);
				tvLastestStatus45.setVisibility(View.GONE);
				tvLastestStatus46.setVisibility(View.GONE);
				tvLastestStatus47.setVisibility(View.GONE);
				tvLastestStatus48.setVisibility(View.GONE);
				tvLastestStatus49.setVisibility(View.GONE);
				tvLastestStatus410.setVisibility(View.GONE);

				//最近10条预测数据，是否命中
				String strWinState = statistic.getLatest10pState();
				// An empty or null state shows the no-data text in place of the row of slots.
				if(!TextUtils.isEmpty(strWinState)){
					ll_newest_10_data.setVisibility(View.VISIBLE);
					tv_lastest_status_nodata.setVisibility(View.GONE);
					//最近10条中奖场次
					for (int i = 0 ; i < strWinState.length(); i++) {
						// One character per slot: index 0 goes to the first view and so on up to
						// index 9, and characters past the tenth match no branch and are ignored.
						// For "wlw" the first and third slots get the hit style, the second gets
						// the miss style, and slots four to ten stay hidden.
						String result = strWinState.substring(i, i + 1);
						if(i == 0){
							initWinStatus(tvLastestStatus41, result);
						}else if(1 == i){
							initWinStatus(tvLastestStatus42, result);
						}else if(2 == i){
							initWinStatus(tvLastestStatus43, result);
						}else if(3 == i){
							initWinStatus(tvLastestStatus44, result);
						}else if(4 == i){
							initWinStatus(tvLastestStatus45, result);
						}else if(5 == i){
							initWinStatus(tvLastestStatus46, result);
						}else if(6 == i){
							initWinStatus(tvLastestStatus47, result);
						}else if(7 == i){
							initWinStatus(tvLastestStatus48, result);
						}else if(8 == i){
							initWinStatus(tvLastestStatus49, result);
						}else if(9 == i){
							initWinStatus(tvLastestStatus410, result);
						}
					}
				}else{
					ll_newest_10_data.setVisibility(View.GONE);
					tv_lastest_status_nodata.setVisibility(View.VISIBLE);
				}


				tvRecordPreview1.setText(statistic.getLatest10pWonState());

			}

			@Override
			protected void _onError(BN_Exception t) {
				// An error only shows its description as a toast; the views keep whatever they
				// showed before.
				ToastUtil.toast(SApplication.getContext(), t.getErrorDesc());
			}
		}, false , mLifeCycleEvents);
	}

	/**
	 * Styles one slot: exactly "w" gives the red_status text on a color_06 background, and any
	 * other value gives black_status on color_03. Both cases use color_05 text and leave the slot
	 * visible.
	 */
	protected void initWinStatus(TextView statusView, String result) {
		if("w".equals(result)){
			//参中
			statusView.setText(getResources().getString(R.string.red_status));

			//功能：设置文字颜色
			statusView.setTextColor(getResources().getColor(R.color.color_05));

			statusView.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
					getResources().getColor(R.color.color_06),
					getResources().getColor(R.color.color_06),0,9));
		}else {
			//未中
			statusView.setText(getResources().getString(R.string.black_status));

			//功能：设置文字颜色
			statusView.setTextColor(getResources().getColor(R.color.color_05));

			statusView.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),
					Utils_Shape.ShapeType.RECTANGLE,
					getResources().getColor(R.color.color_03),
					getResources().getColor(R.color.color_03),0,9));
		}

		statusView.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the inherited head view, so this tab shows no header of its own.
	 */
	private void initView() {
		mHeadViewRelativeLayout.setVisibility(View.GONE);
	}
}
