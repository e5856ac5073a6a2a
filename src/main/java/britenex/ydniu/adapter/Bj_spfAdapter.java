/*
 * Backs an expandable list of football matches, grouped under MatchParent headers, where each
 * child row shows one match with three odds buttons (win, tie, lose) and a collapsible analysis
 * panel. setMatches replaces the groups, getChildView binds a row, and each odds button gets its
 * own listener instance. A click toggles a selection flag stored on the Match object itself, so
 * selections survive row recycling. It then calls refreshSelectionCount, which recomputes the
 * totals through DismountTicket_Zq and asks the hosting Lottery_Bj to refresh its hint. The
 * Context passed in must be a Lottery_Bj, because both the constructor and the refresh cast it.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_Bj;
import britenex.ydniu.matchData.FootBallDataByH5;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;


@SuppressWarnings("deprecation")
public class Bj_spfAdapter extends BaseExpandableListAdapter {
	/**
	 * Must be a Lottery_Bj activity; it is cast to that type in the constructor and in
	 * refreshSelectionCount, so any other Context throws ClassCastException.
	 */
	private Context context = null;
	/**
	 * The adapter's own list: setMatches empties it and copies the caller's elements in, so later
	 * changes to the caller's list do not reach it.
	 */
	private List<MatchParent> matches = new ArrayList<>();
	/**
	 * Counters moved up or down by one on each toggle in the listener class.
	 */
	private int winCount = 0, tieCount = 0, loseCount = 0;
	/**
	 * The first view receives the ticket result times two; the second receives the static
	 * DismountTicket_Zq.selectedCount.
	 */
	private TextView selectedCountView, limitView;
	/**
	 * Always two decimals with no forced leading digit: 1.5 formats as "1.50" and 0.5 as ".50".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("#.00");
	/**
	 * Replaced with a new instance on every refresh rather than reused.
	 */
	private DismountTicket_Zq ticket;
	/**
	 * Chooses the analysis loader in getChildView: 0 uses loadMatchWithViews with code 72, any
	 * other value uses showMatch.
	 */
	private int playType = 0;
	/**
	 * -1 hides no group, since group positions start at 0.
	 */
	private int hiddenGroup = -1;

	/**
	 * Count and limit are the two total views written by refreshSelectionCount; the cast writes
	 * playType into the activity's pendingCount.
	 */
	public Bj_spfAdapter(Context context, TextView Count, TextView limit) {
		this.context = context;
		this.selectedCountView = Count;
		this.limitView = limit;
		((Lottery_Bj) this.context).pendingCount = playType;
	}

	public void setMatches(List<MatchParent> matches) {
		this.matches.clear();
		this.matches.addAll(matches);
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return matches.get(groupPosition).getChildobj(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Final so the click listeners created below can use the same Match.
		final Match match = matches.get(groupPosition).getChildobj(childPosition);
		ViewHolder holder;
		// Inflation and view lookups run only for a fresh row; recycled rows reuse the cached
		// ViewHolder from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.bjdc_main_spf_list, null);
			holder = new ViewHolder();

			holder.titleView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_title));// 联赛名
			holder.timeView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_time));// 结束时间
			holder.winSpView = ((TextView) convertView.findViewById(R.id.main_txt_winSp));// 赔率1
			holder.letScoreView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_mainloseball));// 让分数
			holder.tieSpView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_tie));// 平盘
			holder.loseSpView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_lose));// 输
			holder.winLayout = ((LinearLayout) convertView.findViewById(R.id.bjdc_mainlist_layout_win));// 赢
			holder.tieLayout = ((LinearLayout) convertView.findViewById(R.id.bjdc_mainlist_layout_tie));// 平
			holder.loseLayout = ((LinearLayout) convertView.findViewById(R.id.bjdc_mainlist_layout_lose));// 输
			holder.homeTeamView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_mainteam));// 主队名
			holder.guestTeamView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_keteam));// 客队名
			holder.vsView = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_vs));// vs
			holder.noText = ((TextView) convertView.findViewById(R.id.bjdc_mainlist_txt_no));// 赛事编号
			holder.titleLayout = ((LinearLayout) convertView.findViewById(R.id.bjdc_mainlist_layout_titlebg));
			
			//用于数据分析相关的部件
			holder.historyLayout = (LinearLayout) convertView.findViewById(R.id.bj_sf_matchData);
			holder.historyFightView = (TextView) convertView.findViewById(R.id.match_history_fight);
			holder.recentFightView = (TextView) convertView.findViewById(R.id.match_near_fight);
			holder.oddsView = (TextView) convertView.findViewById(R.id.match_odds);
			holder.hostFightView = (TextView) convertView.findViewById(R.id.match_host_fight);
			holder.guestFightView = (TextView) convertView.findViewById(R.id.match_guest_fight);
			holder.hasDataLayout = convertView.findViewById(R.id.ll_has_data);
			holder.noDataView = convertView.findViewById(R.id.tv_no_data);

			// The arrow view is stored as the title's tag so the title click handler can reach it
			// through arg0.getTag() and rotate it.
			holder.titleLayout.setTag(convertView.findViewById(R.id.arrow));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//==========================数据分析==========================
		holder.historyFightView.setTag("Against" + childPosition);
		holder.recentFightView.setTag("Recent" + childPosition);
		holder.oddsView.setTag("Odds" + childPosition);
		holder.hostFightView.setTag("host" + childPosition);
		holder.guestFightView.setTag("guest" + childPosition);
		holder.noDataView.setTag("tv_no_data" + childPosition);
		holder.hasDataLayout.setTag("ll_has_data" + childPosition);
		holder.historyLayout.setTag("matchDetails" + childPosition);

		final TextView historyFight = holder.historyFightView.findViewWithTag("Against" + childPosition);
		final TextView recentFight = holder.recentFightView.findViewWithTag("Recent" + childPosition);
		final TextView odds = holder.oddsView.findViewWithTag("Odds" + childPosition);
		final TextView hostFight = holder.hostFightView.findViewWithTag("host" + childPosition);
		final TextView guestFight = holder.guestFightView.findViewWithTag("guest" + childPosition);
		final View hasData = holder.hasDataLayout.findViewWithTag("ll_has_data" + childPosition);
		final View noData = holder.noDataView.findViewWithTag("tv_no_data" + childPosition);
		final View historyLayout = holder.historyLayout.findViewWithTag("matchDetails" + childPosition);

		// Placeholders are reset before loading, so a recycled row does not keep showing the
		// previous match's analysis.
		historyFight.setText("");
		recentFight.setText("");
		odds.setText("正在加载...");
		hostFight.setText("");
		guestFight.setText("");
		hasData.setVisibility(View.VISIBLE);
		noData.setVisibility(View.GONE);

		// The views are handed to the loader together with the match id as a string; the callbacks
		// in both branches do nothing.
		if (playType == 0) {
            new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData matchItemData) {

                }
            }, 72, "" + match.getInfoId(), historyFight, recentFight, odds,
					hostFight, guestFight, hasData, noData);
		} else {


            // This branch passes the holder's layouts directly and then forces the data layout
            // visible and the empty view hidden.
            new Match_data().showMatch(new Match_data.CallbackData() {
                @Override
                public void onMatchLoaded(Match_ItemData matchItemData) {
                }
            }, String.valueOf(match.getInfoId()), historyFight, recentFight,
					odds, hostFight, guestFight, holder.hasDataLayout, holder.noDataView);
			holder.hasDataLayout.setVisibility(View.VISIBLE);
			holder.noDataView.setVisibility(View.GONE);
		}

		// Panel visibility follows the flag kept on Match, so an opened panel stays open when the
		// row is rebound.
		if (match.isHistoryShow()) {
			holder.historyLayout.setVisibility(View.VISIBLE);
		} else {
			holder.historyLayout.setVisibility(View.GONE);
		}
		// Tapping the open panel starts FootBallDataByH5 with the match id, lottery id and a fixed
		// position of 2.
		holder.historyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, FootBallDataByH5.class);
				intent.putExtra(AppStr.infoIdKey, String.valueOf(match.getInfoId()));
				intent.putExtra(AppStr.lotteryIdUpperKey, match.getLotteryId());
				intent.putExtra(AppStr.positionKey, 2);
				context.startActivity(intent);
			}
		});
		// Each tap toggles the flag. Opening reloads the analysis with code 72, then rotates the
		// arrow (0 when opening, 1 when closing) and shows or hides the panel.
		holder.titleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (!match.isHistoryShow()) {
					match.setIsHistoryShow(true);
					new Match_data().loadMatchWithViews(new Match_data.CallbackData() {
                        @Override
                        public void onMatchLoaded(Match_ItemData matchItemData) {

                        }
                    }, 72, "" + match.getInfoId(), historyFight,
							recentFight, odds, hostFight, guestFight, hasData, noData);
				} else {
					match.setIsHistoryShow(false);
				}

				if (match.isHistoryShow()) {// 显示
					AnimUtil.getInstance().rotate((View) arg0.getTag(), 0);
					historyLayout.setVisibility(View.VISIBLE);
				} else {// 不显示
					AnimUtil.getInstance().rotate((View) arg0.getTag(), 1);
					historyLayout.setVisibility(View.GONE);
				}
			}
		});
		//==========================数据分析==========================


		holder.timeView.setText(extractTime(match.getStopSellTime()));
		// When the match number is longer than 3 characters, its first three are dropped: "ABC012"
		// shows as the game name, a space, then "012". Shorter numbers are shown whole.
		String no = "";
		if (match.getMatchNumber().length() > 3) {
			no = match.getGameName() + " "
					+ match.getMatchNumber().substring(3, match.getMatchNumber().length());
		} else {
			no = match.getGameName() + " " + match.getMatchNumber();
		}
		holder.noText.setText(no);
		int ls = 0;
		// A null or empty let score counts as 0. Otherwise the parsed double is cast to int, which
		// truncates toward zero, so "-1.5" becomes -1 and "0.5" becomes 0.
		if (match.getLetScore() != null && !"".equals(match.getLetScore())) {
			ls = (int) Double.parseDouble(matches.get(groupPosition).getChildobj(childPosition).getLetScore());// 让球数
		}

		// 主队名
		holder.homeTeamView.setText(truncate(match.getHostName(), 6));

		TextPaint tp = holder.vsView.getPaint();

		// 让分数
		if (ls != 0) {
			if (ls < 0) {
				holder.letScoreView.setText("(" + ls + ")");
				holder.letScoreView.setTextColor(Color.rgb(0xff, 0, 0));
			} else {
				holder.letScoreView.setText("(+" + ls + ")");
				holder.letScoreView.setTextColor(Color.rgb(13, 179, 17));
			}
			tp.setFakeBoldText(true);
		} else {
			holder.letScoreView.setText("");
			holder.letScoreView.setText("");
		}

		holder.vsView.setText("VS");

		tp.setFakeBoldText(false);

		// 客队名
		holder.guestTeamView.setText(truncate(match.getGuestName(), 6));

		// The odds JSON is read under the key "4501". If parsing fails all three odds read as 0.
		String[] s1 = parseOddsArray(match.BetSps, 4501);

		// 主队赔率
		if (Double.parseDouble(s1[0]) > 0) {
			holder.winSpView.setText(decimalFormat.format(Double
					.parseDouble(s1[0])));
		} else {
			holder.winSpView.setText(Double.parseDouble(s1[0])+"");
		}
		// 平局赔率
		if (Double.parseDouble(truncate(s1[1], 4)) > 0) {
			holder.tieSpView.setText(decimalFormat.format(Double
					.parseDouble(truncate(s1[1], 4))));
		} else {
			holder.tieSpView.setText(Double.parseDouble(truncate(s1[1], 4))+"");
		}
		// 客队赔率
		if (Double.parseDouble(s1[2]) > 0) {
			holder.loseSpView.setText(decimalFormat.format(Double
					.parseDouble(s1[2])));
		} else {
			holder.loseSpView.setText(Double.parseDouble(s1[2])+"");
		}

		// All three are cleared before the Match flags are reapplied, because a recycled row keeps
		// the selected state of its previous match.
		holder.winLayout.setSelected(false);
		holder.tieLayout.setSelected(false);
		holder.loseLayout.setSelected(false);

		if (match.isWinSelected()) {
			holder.winLayout.setSelected(true);
			// A selected win button turns the let-score text white; the listener restores red or
			// green when the button is deselected.
			holder.letScoreView.setTextColor(Color.rgb(0xff, 0xff, 0xff));
		}

		if (match.isTieSelected()) {
			holder.tieLayout.setSelected(true);
		}

		if (match.isLoseSelected()) {
			holder.loseLayout.setSelected(true);
		}

		// A new listener is built on every bind, so it resolves the Match at the current group and
		// child position.
		holder.winLayout.setOnClickListener(new listener(holder.winLayout,
				groupPosition, childPosition, holder.letScoreView));
		holder.tieLayout.setOnClickListener(new listener(holder.tieLayout,
				groupPosition, childPosition, holder.letScoreView));
		holder.loseLayout.setOnClickListener(new listener(holder.loseLayout,
				groupPosition, childPosition, holder.letScoreView));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The row count comes from MatchParent, while the header text counts
		// getChildItems().size().
		return matches.get(groupPosition).getChildCount();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return matches.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return matches.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderParent parentHolder = null;
		if (convertView == null) {
			parentHolder = new ViewHolderParent();
			convertView = View.inflate(context, R.layout.jczq_explandlistview_groupitem, null);
			parentHolder.titleView = (TextView) convertView.findViewById(R.id.zq_content_001);
			parentHolder.iconView = (ImageView) convertView.findViewById(R.id.group_icon);
			convertView.setTag(parentHolder);
		} else {
			parentHolder = (ViewHolderParent) convertView.getTag();
		}

		// The header shows the group's text followed by the number of matches in the group.
		String timeArea = matches.get(groupPosition).getContext() + " 共"
				+ matches.get(groupPosition).getChildItems().size() + "场";
		parentHolder.titleView.setText(timeArea);
		if (isExpanded) {
			parentHolder.iconView.setImageResource(R.mipmap.jczq_expandedicon2);
			parentHolder.titleView.setTextColor(Color.rgb(103, 103, 103));
		} else {
			parentHolder.iconView.setImageResource(R.mipmap.expand_icon);
			parentHolder.titleView.setTextColor(Color.rgb(103, 103, 103));
		}
		// A hidden header is still counted by getGroupCount; only its view is set to GONE.
		if (hiddenGroup == groupPosition) {
			convertView.setVisibility(View.GONE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public void setHiddenGroup(int hiddenGroup) {
		this.hiddenGroup = hiddenGroup;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * No null check. For example, "ABCDEFGH" with length 6 returns "ABCDEF", and shorter text is
	 * returned unchanged.
	 */
	private String truncate(String text, int length) {
		return text.length() > length ? text.substring(0, length) : text;
	}

	private String extractTime(String timeStr) {
		// Characters 10 to 15 are taken: for a value shaped like yyyy-MM-dd HH:mm:ss this gives "
		// HH:mm" with a leading space. Strings shorter than 16 characters give "".
		return timeStr.length() >= 16 ? timeStr.substring(10, 16) : "";
	}

	class ViewHolderParent {
		public TextView titleView;
		public ImageView iconView;
	}

	class ViewHolder {
		LinearLayout winLayout, tieLayout, loseLayout, titleLayout;
		TextView titleView, timeView, winSpView, letScoreView, tieSpView,
				loseSpView, noText, homeTeamView, guestTeamView, vsView;
		
		LinearLayout historyLayout;// 数据分析

		TextView historyFightView;// 历史交锋
		TextView recentFightView;// 近期战绩
		TextView oddsView;// 两队赔率
		TextView hostFightView;// 主队近期交锋
		TextView guestFightView;// 客队近期交锋

		View hasDataLayout;// 有数据时的剧中父布局
		View noDataView;// 无数据时的剧中父布局
	}

	/**
	 * Runs after each toggle, once the Match flags are updated, so the count is computed from the
	 * current selections.
	 */
	private void refreshSelectionCount() {

		ticket = new DismountTicket_Zq();

		TextViewUtil.setText(selectedCountView, ""+ticket.calculateSingle(matches)*2);
		TextViewUtil.setText(limitView, ""+DismountTicket_Zq.selectedCount);

		((Lottery_Bj) context).refreshMatchHint();
	}

	// 解析赔率数据
	private String[] parseOddsArray(String odds, int matchId) {
		// The key is matchId turned into a string, and each array element is stored through
		// toString, so the result has as many entries as the JSON array. Any exception, such as
		// invalid JSON, a missing key or a non-array value, yields {"0","0","0"}.
		String[] s2 = null;
		try {
			JSONObject jsonObject = new JSONObject(odds);
			JSONArray jsonArray = jsonObject.getJSONArray(matchId + "");
			s2 = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				s2[i] = jsonArray.get(i).toString();

			}
		} catch (Exception e) {
			e.printStackTrace();
			s2 = new String[] { "0", "0", "0" };
		}
		return s2;
	}

	/**
	 * One instance per odds button; it holds that button and the Match resolved when it was
	 * created.
	 */
	class listener implements View.OnClickListener {
		private LinearLayout layout;
		private TextView letScoreView;

		private Match match = null;

		public listener(LinearLayout layout, int groupPosition,
				int childPosition, TextView letScoreView) {
			this.layout = layout;
			this.match = matches.get(groupPosition).getChildobj(childPosition);
			this.letScoreView = letScoreView;
		}

		@Override
		public void onClick(View v) {

			// Once the static selectedCount reaches 18, a match with nothing selected cannot gain
			// a selection. A match that already has one can still toggle any of its three buttons.
			if (DismountTicket_Zq.selectedCount >= 18 && !match.isWinSelected() && !match.isLoseSelected()
					&& !match.isTieSelected()) {
				ToastUtils.show(context, "最多选择18场比赛!");
			} else {
				// The clicked view is the odds layout itself, so its id decides which flag and
				// counter change.
				switch (v.getId()) {
				case R.id.bjdc_mainlist_layout_win:
					if (match.isWinSelected()) {
						winCount -= 1;
						match.setIsWinSelected(false);
						layout.setSelected(false);

						// On deselection the let-score color is restored from the raw value:
						// negative is red, and zero, positive or missing is green.
						if (match.getLetScore() != null
								&& !"".equals(match.getLetScore())) {
							if (Double.parseDouble(match.getLetScore() + "") < 0) {
								letScoreView.setTextColor(Color.rgb(0xff, 0, 0));
							} else {
								letScoreView.setTextColor(Color.rgb(13, 179, 17));
							}
						} else {
							letScoreView.setTextColor(Color.rgb(13, 179, 17));
						}
					} else {
						winCount += 1;
						match.setIsWinSelected(true);
						letScoreView.setTextColor(0xffffffff);
						layout.setSelected(true);
					}
					break;
				case R.id.bjdc_mainlist_layout_tie:
					if (match.isTieSelected()) {
						tieCount -= 1;
						match.setIsTieSelected(false);
						layout.setSelected(false);
					} else {
						tieCount += 1;
						match.setIsTieSelected(true);
						layout.setSelected(true);
					}
					break;
				case R.id.bjdc_mainlist_layout_lose:
					if (match.isLoseSelected()) {
						loseCount -= 1;
						match.setIsLoseSelected(false);
						layout.setSelected(false);
					} else {
						loseCount += 1;
						match.setIsLoseSelected(true);
						layout.setSelected(true);
					}
					break;
				}

				// Refreshes for every accepted click, whether it selected or deselected.
				refreshSelectionCount();
			}
		}
	}
}
