/*
 * Binds a two-level list of football matches, grouped under headings, and lets the user build bets
 * on each match. Each child row shows win/tie/lose and handicap win/tie/lose buttons, a bile check
 * and a button that opens a dialog with half-full, total-goals and exact-score options. Every pick
 * is kept as an {index, title, sp} map in the match's select list. Row clicks go through Listener
 * and dialog clicks through ClickListen; both use toggleSelection, then refreshTotal recounts the
 * stake and the selected-match count. The odds arrays, the dialog views and the pending dialog
 * list are adapter fields shared by all rows, so parseOdds must run for a match before its odds
 * are shown or read.
 */
package britenex.ydniu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.common.AnimUtil;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.common.DismountTicket_Zq;
import britenex.ydniu.common.Match_data;
import britenex.ydniu.common.Match_data.CallbackData;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.common.FormatterUtils;
import britenex.ydniu.common.ToastUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.entity.Match_ItemData;
import britenex.ydniu.lottery.Lottery_FootBall;
import britenex.ydniu.matchData.FootBallDataByH5;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FootBallAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Backing list of groups. setData replaces its contents, and every position lookup in the
	 * adapter and its listeners indexes into it.
	 */
	private List<MatchParent> matches = new ArrayList<MatchParent>();
	/**
	 * Holder of the most recently bound child row. It is an adapter field, so after getChildView
	 * returns it refers to that last row, not to any particular one.
	 */
	ViewHolder holder;

	private TextView moneyText;
	private TextView countText;

	/**
	 * Number of matches marked as bile, counted across all rows. The bile case in Listener caps it
	 * at 7 and keeps it below the selected-match count.
	 */
	private int bileCount = 0;
	/**
	 * Mode passed to setData. When it is 1, the dg stop list also decides whether the win/tie/lose
	 * and handicap options are enabled, both in rows and in the dialog.
	 */
	private int selectMode = 0;
	/**
	 * Odds strings of the match last passed to parseOdds, in feed order, or null when that play is
	 * absent. Row binding, applyOdds and ClickListen all read these same arrays.
	 */
	private String[] spfOdds;
	private String[] letSpfOdds;
	private String[] scoreOdds;
	private String[] totalGoalsOdds;
	private String[] halfFullOdds;
	/**
	 * Dialog built by Listener_More. A new one is made only when none exists or the previous one
	 * is not showing.
	 */
	private Dialog dialog = null;
	private View dialogView = null;
	/**
	 * Pending picks for the match open in the dialog. The confirm button copies this list into the
	 * match, and both dialog buttons clear it.
	 */
	private List<Map<String, Object>> dialogSelection = new ArrayList<Map<String, Object>>();
	/**
	 * Scratch copy of the current row's select list, refilled at the start of each getChildView
	 * call.
	 */
	private List<Map<String, Object>> rowSelection = new ArrayList<Map<String, Object>>();
	/**
	 * Stop-play id lists of the match open in the dialog. Listener_More sets them just before
	 * showMixDialog reads them.
	 */
	private String ggStopPlayIds = "";
	private String dgStopPlayIds = "";

	// 比分
	private LinearLayout scoreLayout01, scoreLayout02, scoreLayout03,
			scoreLayout04, scoreLayout05, scoreLayout06, scoreLayout07,
			scoreLayout08, scoreLayout09, scoreLayout10, scoreLayout11,
			scoreLayout12, scoreLayout13, scoreLayout14, scoreLayout15,
			scoreLayout16, scoreLayout17, scoreLayout18, scoreLayout19,
			scoreLayout20, scoreLayout21, scoreLayout22, scoreLayout23,
			scoreLayout24, scoreLayout25, scoreLayout26, scoreLayout27,
			scoreLayout28, scoreLayout29, scoreLayout30, scoreLayout31;
	// 总进球
	private LinearLayout totalGoals0Layout, totalGoals1Layout,
			totalGoals2Layout, totalGoals3Layout, totalGoals4Layout,
			totalGoals5Layout, totalGoals6Layout, totalGoals7Layout;
	/**
	 * Handicap text view of the open dialog, reassigned on every showMixDialog call. markSelected
	 * and ClickListen whiten or recolour it.
	 */
	private TextView letScoreText;
	// 半全场
	private LinearLayout bqcSsLayout, bqcSpLayout, bqcSfLayout, bqcPsLayout,
			bqcPpLayout, bqcPfLayout, bqcFsLayout, bqcFpLayout, bqcFfLayout;
	// 让球胜平负
	private LinearLayout rqSpfWinLayout, rqSpfTieLayout, rqSpfLoseLayout;
	// 胜平负
	private LinearLayout spfWinLayout, spfTieLayout, spfLoseLayout;

	/**
	 * Keeps the two summary TextViews that refreshTotal rewrites. It also keeps the context, which
	 * inflates views and is later cast to Lottery_FootBall.
	 */
	public FootBallAdapter(Context context, TextView countText,
			TextView moneyText) {
		this.moneyText = moneyText;
		this.countText = countText;
		this.context = context;
		// The instance is not kept. Only what its constructor does has any effect.
		new DismountTicket_Zq();
	}

	/**
	 * Replaces the groups with the given list's elements and sets the mode.
	 * notifyDataSetInvalidated then rebuilds all rows. Later changes to reMatch itself do not
	 * reach the adapter, but the MatchParent objects are shared with the caller.
	 */
	public void setData(List<MatchParent> reMatch, int stateSwitch) {
		this.selectMode = stateSwitch;
		matches.clear();
		matches.addAll(reMatch);
		this.notifyDataSetInvalidated();
	}

	public Object getChild(int groupPosition, int childPosition) {
		return this.matches.get(groupPosition).getChildCount();
	}

	/**
	 * Child ids are their positions, which hasStableIds reports as stable.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Binds one match row. It reuses or inflates the row layout and starts loading the match data.
	 * It fills names, ranks, handicap and odds, enables or disables each play from the stop lists,
	 * and restores the selected state from the match's select list. Listeners are set on every
	 * bind, so a recycled view always acts on the match now at this position.
	 */
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// 得到第groupPosition行第childPosition个child的信息
		final MatchParent matchList = matches.get(groupPosition);
		// The select list is copied into rowSelection before any view work; the restore loop near
		// the end walks this copy.
		final Match match = matchList.getChildobj(childPosition);
		rowSelection.clear();
		rowSelection.addAll(matches.get(groupPosition)
				.getChildobj(childPosition).getSelectItem());
		// Views are looked up once per inflated row and cached in the holder, which is stored as
		// the view's tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.jczq_jyht_listitem, null);
			holder = new ViewHolder();
			holder.spfWinBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_spf_s);
			holder.spfTieBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_spf_p);
			holder.spfLoseBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_spf_f);
			holder.rqSpfWinBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_rqspf_s);
			holder.rqSpfTieBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_rqspf_p);
			holder.rqSpfLoseBtn = (LinearLayout) convertView
					.findViewById(R.id.jyht_rqspf_f);
			holder.bileCheck = (CheckedTextView) convertView
					.findViewById(R.id.jyht_dt);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.zq_match_txt_title);
			holder.matchNoText = (TextView) convertView
					.findViewById(R.id.zq_match_txt_no);
			holder.matchTimeText = (TextView) convertView
					.findViewById(R.id.zq_match_txt_time);
			holder.guestNameText = (TextView) convertView
					.findViewById(R.id.jczq_txt_guestTeam);
			holder.hostNameText = (TextView) convertView
					.findViewById(R.id.jczq_txt_mianTeam);
			holder.vsText = (TextView) convertView.findViewById(R.id.jczq_txt_vs);
			holder.winOddsText = (TextView) convertView
					.findViewById(R.id.jczq_txt_winSp);
			holder.tieOddsText = (TextView) convertView
					.findViewById(R.id.jczq_txt_tieSp);
			holder.loseOddsText = (TextView) convertView
					.findViewById(R.id.jczq_txt_loseSp);
			holder.rqLoseOddsText = (TextView) convertView
					.findViewById(R.id.zq_txt_rqLoseSp);
			holder.rqWinOddsText = (TextView) convertView
					.findViewById(R.id.jczq_txt_rqwinSp);
			holder.rqTieOddsText = (TextView) convertView
					.findViewById(R.id.jczq_txt_rqtieSp);
			holder.letScoreText = (TextView) convertView
					.findViewById(R.id.jczq_mianlose_ball);
			holder.selectLayout = (LinearLayout) convertView
					.findViewById(R.id.jczq_select_layout);
			holder.selectCountText = (TextView) convertView
					.findViewById(R.id.jczq_select_count);
			holder.selectText = (TextView) convertView
					.findViewById(R.id.jczq_select_txt);
			holder.tips2Text = (TextView) convertView
					.findViewById(R.id.jc_ht_tips2);
			holder.tips1Text = (TextView) convertView
					.findViewById(R.id.jc_ht_tips1);
			holder.guestRankText = (TextView) convertView
					.findViewById(R.id.jczq_txt_guestRank);
			holder.hostRankText = (TextView) convertView
					.findViewById(R.id.jczq_txt_hostRank);
			holder.matchMsgLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_match_msg);
			holder.matchDataLayout = (LinearLayout) convertView
					.findViewById(R.id.jczq_ht_matchdata);
			// 数据TextView
			holder.historyFightText = (TextView) convertView
					.findViewById(R.id.match_history_fight);
			holder.nearFightText = (TextView) convertView
					.findViewById(R.id.match_near_fight);
			holder.oddsText = (TextView) convertView
					.findViewById(R.id.match_odds);
			holder.hostFightText = (TextView) convertView
					.findViewById(R.id.match_host_fight);
			holder.guestFightText = (TextView) convertView
					.findViewById(R.id.match_guest_fight);
			holder.isdgImage = (ImageView) convertView
					.findViewById(R.id.jczq_mix_isdg);

			// hasDataView and noDataView are plain Views. Which one is visible is decided by the
			// match-data loader, or by the scrolling branch below.
			holder.hasDataView = convertView.findViewById(R.id.ll_has_data);
			holder.noDataView = convertView.findViewById(R.id.tv_no_data);
			ImageView arrowImage = (ImageView) convertView
					.findViewById(R.id.arrow);

			// The arrow image is kept in the message layout's tag, so its click listener can
			// rotate it through v.getTag().
			holder.matchMsgLayout.setTag(arrowImage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each data view is tagged with a name plus the child position. findViewWithTag checks the
		// view itself first, so each lookup below returns the holder view that was just tagged.
		holder.historyFightText.setTag("Against" + childPosition);
		holder.nearFightText.setTag("Recent" + childPosition);
		holder.oddsText.setTag("Odds" + childPosition);
		holder.hostFightText.setTag("host" + childPosition);
		holder.guestFightText.setTag("guest" + childPosition);
		holder.noDataView.setTag("tv_no_data" + childPosition);
		holder.hasDataView.setTag("ll_has_data" + childPosition);
		holder.matchDataLayout.setTag("matchDetails" + childPosition);

		final TextView historyFightViewTag = (TextView) holder.historyFightText
				.findViewWithTag("Against" + childPosition);
		final TextView nearFightViewTag = (TextView) holder.nearFightText
				.findViewWithTag("Recent" + childPosition);
		final TextView oddsViewTag = (TextView) holder.oddsText
				.findViewWithTag("Odds" + childPosition);
		final TextView hostFightViewTag = (TextView) holder.hostFightText
				.findViewWithTag("host" + childPosition);
		final TextView guestFightViewTag = (TextView) holder.guestFightText
				.findViewWithTag("guest" + childPosition);
		final View hasDataViewTag = (View) holder.hasDataView
				.findViewWithTag("ll_has_data" + childPosition);
		final View noDataViewTag = (View) holder.noDataView
				.findViewWithTag("tv_no_data" + childPosition);
		final View detailsView = (View) holder.matchDataLayout
				.findViewWithTag("matchDetails" + childPosition);

		// Clears text left over from the match this recycled view showed before, and shows a
		// loading text until data arrives.
		historyFightViewTag.setText("");
		nearFightViewTag.setText("");
		oddsViewTag.setText("正在加载...");
		hostFightViewTag.setText("");
		guestFightViewTag.setText("");

		// While Lottery_FootBall reports scroll state 0, the row starts loadMatchWithViews.
		// Otherwise it calls showMatch and forces the data panel visible and the no-data view
		// gone.
		if (Lottery_FootBall.scrollState == 0) {
			Match_data matchData = new Match_data();
			matchData.loadMatchWithViews(new CallbackData() {
				@Override
				public void onMatchLoaded(Match_ItemData matchData) {
				}
			}, 72, String.valueOf(match.getInfoId()), historyFightViewTag,
					nearFightViewTag, oddsViewTag, hostFightViewTag,
					guestFightViewTag, hasDataViewTag, noDataViewTag);
		} else {
			Match_data matchData = new Match_data();
			matchData.showMatch(new CallbackData() {
				@Override
				public void onMatchLoaded(Match_ItemData matchData) {
				}
			}, String.valueOf(match.getInfoId()), historyFightViewTag,
					nearFightViewTag, oddsViewTag, hostFightViewTag,
					guestFightViewTag, holder.hasDataView, holder.noDataView);
			holder.hasDataView.setVisibility(View.VISIBLE);
			holder.noDataView.setVisibility(View.GONE);
		}

		// Toggles the match's history flag; turning it on also starts a load into the tagged
		// views. The details panel visibility and the arrow rotation then follow the new flag.
		holder.matchMsgLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (match.isHistoryShow()) {
					match.setIsHistoryShow(false);
				} else {
					match.setIsHistoryShow(true);
					Match_data matchData = new Match_data();
					matchData.loadMatchWithViews(new CallbackData() {

						@Override
						public void onMatchLoaded(Match_ItemData matchData) {
						}
					}, 72, match.getInfoId() + "", historyFightViewTag,
							nearFightViewTag, oddsViewTag, hostFightViewTag,
							guestFightViewTag, hasDataViewTag, noDataViewTag);
				}

				if (match.isHistoryShow()) {
					detailsView.setVisibility(View.VISIBLE);
					AnimUtil.getInstance().rotate((View) v.getTag(), 0);
				} else {
					detailsView.setVisibility(View.GONE);
					AnimUtil.getInstance().rotate((View) v.getTag(), 1);
				}
			}
		});

		// Opens FootBallDataByH5 for this match, passing the info id as text, the lottery id and
		// position 2.
		holder.matchDataLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, FootBallDataByH5.class);
				intent.putExtra(AppStr.infoIdKey, match.getInfoId() + "");
				intent.putExtra(AppStr.lotteryIdUpperKey, match.getLotteryId());
				intent.putExtra(AppStr.positionKey, 2);
				context.startActivity(intent);
			}
		});

		// Restores the details panel from the flag kept on the match, because the recycled view
		// may come from a row that was open.
		if (match.isHistoryShow()) {
			holder.matchDataLayout.setVisibility(View.VISIBLE);
		} else {
			holder.matchDataLayout.setVisibility(View.GONE);
		}

		// With N picks, the count button shows 已选, a line break, N and 项, and is drawn selected.
		// With no picks it shows the more-plays string.
		if (matches.get(groupPosition).getChildobj(childPosition)
				.getSelectItem().size() > 0) {
			TextViewUtil.setText(holder.selectCountText, "已选\n"
					+ matches.get(groupPosition).getChildobj(childPosition)
							.getSelectItem().size() + "项");
			holder.selectCountText.setSelected(true);
		} else {
			holder.selectCountText.setText(context
					.getString(R.string.jczq_more_plays));
			holder.selectCountText.setSelected(false);
		}

		// The single-play image starts hidden. It is shown if either 7206 or 7201 is absent from
		// the dg stop list.
		holder.isdgImage.setVisibility(View.GONE);
		// Prefixing an empty string turns a null list into the text null, so the contains checks
		// below never get null. This local hides the field of the same name.
		String dgStopPlayIds = ""
				+ matches.get(groupPosition).getChildobj(childPosition)
						.getDgStopPlayIds();
		// 7206 in the dg stop list gives the plain backgrounds for the win/tie/lose buttons and
		// first tip; otherwise the single-play backgrounds are used.
		if (dgStopPlayIds.contains("7206")) {// 停售
			holder.spfWinBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.spfLoseBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.spfTieBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.tips1Text.setBackgroundResource(R.drawable.text_tipbg1);
		} else {
			holder.isdgImage.setVisibility(View.VISIBLE);
			holder.spfWinBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.spfLoseBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.spfTieBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.tips1Text.setBackgroundResource(R.drawable.text_tips1_isdg);
		}
		// Same choice for the handicap buttons and the second tip, keyed on 7201.
		if (dgStopPlayIds.contains("7201")) {// 停售
			holder.rqSpfWinBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.rqSpfLoseBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.rqSpfTieBtn
					.setBackgroundResource(R.drawable.white_ff66_selector);
			holder.tips2Text.setBackgroundResource(R.drawable.text_tipbg2);
		} else {
			holder.isdgImage.setVisibility(View.VISIBLE);
			holder.rqSpfWinBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.rqSpfLoseBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.rqSpfTieBtn
					.setBackgroundResource(R.drawable.jc_spf_isdg_selector);
			holder.tips2Text.setBackgroundResource(R.drawable.text_tips2_isdg);
		}

		holder.titleText.setText(match.getGameName());
		holder.matchNoText.setText(match.getMatchNumber());
		// Shows only the clock part of the stop-sell time, as formatStopSellTime cuts it.
		holder.matchTimeText.setText(formatStopSellTime(match.getStopSellTime()));

		// The handicap is parsed as a double and truncated toward zero, so -1.0 gives -1 and 0.5
		// gives 0. letScore must parse as a number, because a NumberFormatException is not caught
		// in this method.
		int letScores = (int) Double.parseDouble(matches.get(groupPosition)
				.getChildobj(childPosition).getLetScore());
		String hostRank = matches.get(groupPosition)
				.getChildobj(childPosition).getHostRank();
		String guestRank = matches.get(groupPosition)
				.getChildobj(childPosition).getGuestRank();
		// Ranks are wrapped in brackets, so 5 becomes [5]. A null or empty rank clears the text.
		if (hostRank != null && !hostRank.equals("")) {
			TextViewUtil.setText(holder.hostRankText, "[" + hostRank + "]");
		} else {
			holder.hostRankText.setText("");
		}
		holder.hostNameText.setText(matches.get(groupPosition)
				.getChildobj(childPosition).getHostName());
		holder.vsText.setText(context.getString(R.string.vs));
		if (guestRank != null && !guestRank.equals("")) {
			TextViewUtil.setText(holder.guestRankText, "[" + guestRank + "]");
		} else {
			holder.guestRankText.setText("");
		}
		holder.guestNameText.setText(matches.get(groupPosition)
				.getChildobj(childPosition).getGuestName());
		// A zero handicap clears letScoreText; only non-zero values rewrite text and colour.
		if (letScores != 0) {
			// Negative handicaps keep their sign and turn red, so -1 gives (-1). Positive ones
			// gain a plus and turn green, so 2 gives (+2).
			if (letScores < 0) {
				TextViewUtil.setText(holder.letScoreText, "(" + letScores + ")");
				holder.letScoreText.setTextColor(Color.rgb(255, 0, 0));
			} else {
				TextViewUtil.setText(holder.letScoreText, "(+" + letScores + ")");
				holder.letScoreText.setTextColor(Color.rgb(13, 179, 17));
			}
		} else {
			holder.letScoreText.setText("");
		}

		// 赋值
		applyOdds(match);

		// spfOdds was just refreshed by applyOdds for this match. Java binds && tighter than ||,
		// so this reads: no parsed odds, or a gg stop list naming 7206. Either way the three odds
		// show 停售 and the buttons are disabled; any older listeners stay, but disabled views do
		// not get clicks.
		if (spfOdds == null || match.getGgStopPlayIds() != null
				&& match.getGgStopPlayIds().contains("7206")) {
			holder.winOddsText.setText("停售");
			holder.tieOddsText.setText("停售");
			holder.loseOddsText.setText("停售");
			holder.winOddsText.setEnabled(false);
			holder.tieOddsText.setEnabled(false);
			holder.loseOddsText.setEnabled(false);
			holder.spfWinBtn.setEnabled(false);
			holder.spfTieBtn.setEnabled(false);
			holder.spfLoseBtn.setEnabled(false);
		} else {
			// Each listener created here binds one button and its odds text to this group and
			// child position, together with the row's bile check, count view and handicap text.
			if (spfOdds != null) {
				holder.winOddsText.setText(spfOdds[0]);
				holder.tieOddsText.setText(spfOdds[1]);
				holder.loseOddsText.setText(spfOdds[2]);
			}
			holder.spfWinBtn.setEnabled(true);
			holder.spfTieBtn.setEnabled(true);
			holder.spfLoseBtn.setEnabled(true);
			holder.winOddsText.setEnabled(true);
			holder.tieOddsText.setEnabled(true);
			holder.loseOddsText.setEnabled(true);
			holder.spfWinBtn.setOnClickListener(new Listener(holder.spfWinBtn,
					holder.winOddsText, groupPosition, childPosition,
					holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
			holder.spfTieBtn.setOnClickListener(new Listener(holder.spfTieBtn,
					holder.tieOddsText, groupPosition, childPosition,
					holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
			holder.spfLoseBtn.setOnClickListener(new Listener(
					holder.spfLoseBtn, holder.loseOddsText, groupPosition,
					childPosition, holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
		}
		// Handicap counterpart of the block above, keyed on 7201. Its stop text carries a trailing
		// space.
		if (letSpfOdds == null || match.getGgStopPlayIds() != null
				&& match.getGgStopPlayIds().contains("7201")) {
			holder.rqWinOddsText.setText("停售 ");
			holder.rqTieOddsText.setText("停售 ");
			holder.rqLoseOddsText.setText("停售 ");
			holder.rqWinOddsText.setEnabled(false);
			holder.rqTieOddsText.setEnabled(false);
			holder.rqLoseOddsText.setEnabled(false);
			holder.rqSpfWinBtn.setEnabled(false);
			holder.rqSpfTieBtn.setEnabled(false);
			holder.rqSpfLoseBtn.setEnabled(false);
		} else {
			if (letSpfOdds != null) {
				holder.rqWinOddsText.setText(letSpfOdds[0]);
				holder.rqTieOddsText.setText(letSpfOdds[1]);
				holder.rqLoseOddsText.setText(letSpfOdds[2]);
			}
			holder.rqSpfWinBtn.setEnabled(true);
			holder.rqSpfTieBtn.setEnabled(true);
			holder.rqSpfLoseBtn.setEnabled(true);
			holder.rqWinOddsText.setEnabled(true);
			holder.rqTieOddsText.setEnabled(true);
			holder.rqLoseOddsText.setEnabled(true);
			holder.rqSpfWinBtn.setOnClickListener(new Listener(
					holder.rqSpfWinBtn, holder.rqWinOddsText, groupPosition,
					childPosition, holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
			holder.rqSpfTieBtn.setOnClickListener(new Listener(
					holder.rqSpfTieBtn, holder.rqTieOddsText, groupPosition,
					childPosition, holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
			holder.rqSpfLoseBtn.setOnClickListener(new Listener(
					holder.rqSpfLoseBtn, holder.rqLoseOddsText, groupPosition,
					childPosition, holder.bileCheck, holder.selectCountText,
					holder.letScoreText));
		}

		// Runs after the gg checks, so in mode 1 the dg stop list alone sets the enabled state of
		// both button rows, including buttons the gg check disabled.
		if (selectMode == 1) {
			if (dgStopPlayIds.contains("7201")) {// 停售
				holder.rqSpfWinBtn.setEnabled(false);
				holder.rqSpfTieBtn.setEnabled(false);
				holder.rqSpfLoseBtn.setEnabled(false);
			} else {
				holder.rqSpfWinBtn.setEnabled(true);
				holder.rqSpfTieBtn.setEnabled(true);
				holder.rqSpfLoseBtn.setEnabled(true);
			}
			if (dgStopPlayIds.contains("7206")) {// 停售
				holder.spfWinBtn.setEnabled(false);
				holder.spfTieBtn.setEnabled(false);
				holder.spfLoseBtn.setEnabled(false);
			} else {
				holder.spfWinBtn.setEnabled(true);
				holder.spfTieBtn.setEnabled(true);
				holder.spfLoseBtn.setEnabled(true);
			}
		}

		// A bile match is checked, but its enabled state is left as the recycled view had it. A
		// non-bile match is unchecked and enabled.
		if (match.isBile()) {
			holder.bileCheck.setChecked(true);
		} else {
			holder.bileCheck.setChecked(false);
			holder.bileCheck.setEnabled(true);
		}

		// Every button is cleared before the loop, because a recycled view may still show the
		// picks of another match.
		holder.spfWinBtn.setSelected(false);
		holder.spfTieBtn.setSelected(false);
		holder.spfLoseBtn.setSelected(false);
		holder.rqSpfWinBtn.setSelected(false);
		holder.rqSpfTieBtn.setSelected(false);
		holder.rqSpfLoseBtn.setSelected(false);
		// Each saved index from 0 to 5 reselects its button and sets the matching flag on the
		// match. Dialog-only indexes, 6 and up, fall to default. The loop only sets flags to true.
		// Index 3 also whitens the handicap text.
		for (int i = 0; i < rowSelection.size(); i++) {
			// The index is read as an Integer, the type buildSelectionMap stores.
			int indexNum = (Integer) rowSelection.get(i).get("index");
			switch (indexNum) {
			case 0:
				match.setIsWinSelected(true);
				holder.spfWinBtn.setSelected(true);
				break;
			case 1:
				match.setIsTieSelected(true);
				holder.spfTieBtn.setSelected(true);
				break;
			case 2:
				match.setIsLoseSelected(true);
				holder.spfLoseBtn.setSelected(true);
				break;
			case 3:
				match.setIsLetWinSelected(true);
				holder.rqSpfWinBtn.setSelected(true);
				holder.letScoreText.setTextColor(Color.WHITE);
				break;
			case 4:
				match.setIsLetTieSelected(true);
				holder.rqSpfTieBtn.setSelected(true);
				break;
			case 5:
				match.setIsLetLoseSelected(true);
				holder.rqSpfLoseBtn.setSelected(true);
				break;
			default:
				break;
			}
		}

		// The more-plays button gets a new Listener_More bound to this position. Its summary view
		// is selectText and its count view is selectCountText.
		holder.selectLayout.setOnClickListener(new Listener_More(groupPosition,
				childPosition, holder.selectText, holder.selectCountText));

		return convertView;
	}

	/**
	 * 设置选项
	 */
	private void updateSelectSummary(Match input, TextView countTextView) {
		// Joins the titles of the match's picks with commas, writes the count text, and stores the
		// joined text with setSelectShow. For picks 胜 and 让负 the stored text is 胜,让负, and the
		// count view shows 已选, a line break, 2 and 项. An empty list stores an empty string and
		// restores 更多选项.
		StringBuilder builder = new StringBuilder();
		if (input.getSelectItem().size() > 0) {
			for (int i = 0; i < input.getSelectItem().size(); i++) {
				builder.append(((Map) input.getSelectItem().get(i)).get("title")
						.toString());
				if (i != input.getSelectItem().size() - 1) {
					builder.append(",");
				}
			}
		}
		if (input.getSelectItem().size() > 0) {
			TextViewUtil.setText(countTextView,
					"已选\n" + input.getSelectItem().size() + "项");
			countTextView.setSelected(true);
		} else {
			countTextView.setText("更多选项");
			countTextView.setSelected(false);
		}
		input.setSelectShow(builder.toString());
	}

	/**
	 * Uses the group's own child count; getChildView and both listeners then fetch matches with
	 * getChildobj at these positions.
	 */
	public int getChildrenCount(int groupPosition) {
		return matches.get(groupPosition).getChildCount();
	}

	public Object getGroup(int groupPosition) {
		return matches.get(groupPosition);
	}

	public int getGroupCount() {
		return matches.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Binds a group header. The title joins the weekday from FormatterUtils, the group's context
	 * text and 共N场, where N is the number of child items. The icon shows the expanded or collapsed
	 * state. Header views are reused through the ViewHolderParent stored as the tag.
	 */
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderParent parentHolder = null;
		if (convertView == null) {
			parentHolder = new ViewHolderParent();
			convertView = View.inflate(context,
					R.layout.jczq_explandlistview_groupitem, null);
			parentHolder.groupTitleText = (TextView) convertView
					.findViewById(R.id.zq_content_001);
			parentHolder.groupIcon = (ImageView) convertView
					.findViewById(R.id.group_icon);
			convertView.setTag(parentHolder);
		} else {
			parentHolder = (ViewHolderParent) convertView.getTag();
		}
		String tips = FormatterUtils.getWeekDay(matches.get(groupPosition)
				.getContext())
				+ "    "
				+ matches.get(groupPosition).getContext()
				+ "   共"
				+ matches.get(groupPosition).getChildItems().size() + "场";
		parentHolder.groupTitleText.setText(tips);
		if (isExpanded) {
			parentHolder.groupIcon.setImageResource(R.mipmap.expand_icon);
		} else {
			parentHolder.groupIcon.setImageResource(R.mipmap.jczq_expandedicon2);
		}
		// Sets the header visible on every bind, whatever state the reused view had.
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}

	/**
	 * Reports stable ids even though getGroupId and getChildId return positions, so an id names a
	 * place in the list rather than a match.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Click handler for one row's win/tie/lose or handicap button. It captures the Match when
	 * built, so it stays tied to that match object. It shares the adapter's bileCount and calls
	 * refreshTotal.
	 */
	private class Listener implements OnClickListener {
		private CheckedTextView bileCheckBox;
		private Match match = null;
		TextView summaryText;
		TextView oddsText;
		private LinearLayout spfLayout;
		int childCount;
		TextView letScoreText;

		Listener(LinearLayout spfLayout, TextView oddsText, int groupPostion,
				int childPosition, CheckedTextView bileCheckBox,
				TextView summaryText, TextView letScoreText) {
			this.spfLayout = spfLayout;
			this.oddsText = oddsText;
			this.bileCheckBox = bileCheckBox;
			this.summaryText = summaryText;
			this.letScoreText = letScoreText;
			childCount = matches.get(groupPostion).getChildCount();
			match = matches.get(groupPostion).getChildobj(childPosition);
		}

		/**
		 * A match with no picks yet cannot gain one once DismountTicket_Zq.selectedCount is 15 or
		 * more. Matches that already have picks can still change. Otherwise the clicked view's id
		 * picks the play, toggles it in the match's select list, and copies the button's new
		 * selected state into the match flag.
		 */
		public void onClick(View v) {
			if (DismountTicket_Zq.selectedCount >= 15
					&& this.match.getSelectItem().size() == 0) {
				ToastUtils.show(context, "最多选择15场比赛!");
			} else {
				switch (v.getId()) {
				case R.id.jyht_spf_s: // 胜
					// The odds come from the comma-joined text applyOdds stored on the match.
					// Splitting 1.50,3.20,5.00 gives 1.50 for win and 3.20 for tie.
					toggleSelection(this.match.getSelectItem(), 0, "胜",
							match.getSpfSP().split(",")[0], spfLayout);
					match.setIsWinSelected(spfLayout.isSelected());
					break;
				case R.id.jyht_spf_p: // 平
					toggleSelection(this.match.getSelectItem(), 1, "平",
							match.getSpfSP().split(",")[1], spfLayout);
					match.setIsTieSelected(spfLayout.isSelected());
					break;
				case R.id.jyht_spf_f:// 负
					toggleSelection(this.match.getSelectItem(), 2, "负",
							match.getSpfSP().split(",")[2], spfLayout);
					match.setIsLoseSelected(spfLayout.isSelected());
					break;
				case R.id.jyht_rqspf_s:// 让胜
					toggleSelection(this.match.getSelectItem(), 3, "让胜",
							match.getLetSpfSp().split(",")[0], spfLayout);
					match.setIsLetWinSelected(spfLayout.isSelected());
					// A picked handicap win turns the handicap text white. When unpicked, the text
					// goes back to green for a plus sign or red for a minus sign, the colours
					// getChildView uses. An empty text matches neither and keeps its colour.
					if (spfLayout.isSelected()) {
						letScoreText.setTextColor(Color.WHITE);
					} else if (letScoreText.getText().toString().contains("+")) {
						letScoreText.setTextColor(Color.rgb(13, 179, 17));// 绿
					} else if (letScoreText.getText().toString().contains("-")) {
						letScoreText.setTextColor(Color.rgb(255, 0, 0));// 红
					}
					break;
				case R.id.jyht_rqspf_p:// 让平
					toggleSelection(this.match.getSelectItem(), 4, "让平",
							match.getLetSpfSp().split(",")[1], spfLayout);
					match.setIsLetTieSelected(spfLayout.isSelected());

					break;
				case R.id.jyht_rqspf_f:// 让负
					toggleSelection(this.match.getSelectItem(), 5, "让负",
							match.getLetSpfSp().split(",")[2], spfLayout);
					match.setIsLetLoseSelected(spfLayout.isSelected());
					break;
				case R.id.jyht_dt:// 设胆
					// The check runs before the toggle and at 7 only refuses setting a new bile.
					if (bileCount >= 7 && !match.isBile()) {
						Toast.makeText(context, "最多设胆7场", Toast.LENGTH_LONG)
								.show();
						return;
					}
					// Unsetting always succeeds and lowers the count. Setting raises the count
					// first, then backs out if the count reaches the selected-match count, so at
					// least one selected match stays non-bile. With 3 matches selected and 2
					// biles, a third bile raises the count to 3, which equals 3, so it is refused.
					if (match.isBile()) {
						bileCount = bileCount - 1;
						match.setIsBile(false);
					} else {
						bileCount = bileCount + 1;
						if (bileCount >= DismountTicket_Zq.selectedCount) {
							bileCount = bileCount - 1;
							Toast.makeText(context, "不能全部为胆！", Toast.LENGTH_LONG)
									.show();
							return;
						}
						match.setIsBile(true);
					}
					break;
				default:
					break;
				}
				// After a click that passes the limit check, a match with picks and no bile gets
				// an enabled bile check. A match with no picks gets its check cleared and
				// disabled, and its bile flag reset. A bile match with picks falls through
				// unchanged.
				if ((match.isWinSelected() || match.isTieSelected()
						|| match.isLoseSelected() || match.isLetWinSelected()
						|| match.isLetLoseSelected() || match
						.isLetTieSelected())
						&& !match.isBile()) {
					bileCheckBox.setEnabled(true);
					match.setIsBile(false);
				} else if (!match.isWinSelected() && !match.isTieSelected()
						&& !match.isLoseSelected() && !match.isLetWinSelected()
						&& !match.isLetLoseSelected()
						&& !match.isLetTieSelected()) {
					bileCheckBox.setChecked(false);
					bileCheckBox.setEnabled(false); // 设置选为胆不可用
					match.setIsBile(false);// 取消可用状态时，清除胆状态设置
				}
				// 设置选择项
				updateSelectSummary(match, this.summaryText);
				// updateSelectSummary runs first so the match's display text is current;
				// refreshTotal then recomputes the stake and count from all matches.
				refreshTotal();
			}
		}
	}

	/**
	 * Cached child-row views; one instance lives in the tag of each inflated row.
	 */
	class ViewHolder {
		TextView selectText, historyFightText, nearFightText, oddsText,
				hostFightText, guestFightText;
		LinearLayout matchMsgLayout, matchDataLayout;
		ImageView isdgImage;
		View hasDataView, noDataView;
		LinearLayout spfWinBtn, spfTieBtn, spfLoseBtn;
		LinearLayout rqSpfWinBtn, rqSpfTieBtn, rqSpfLoseBtn;
		TextView tips1Text, tips2Text, hostNameText, guestNameText, vsText,
				winOddsText, tieOddsText, loseOddsText, rqWinOddsText,
				rqTieOddsText, rqLoseOddsText;
		CheckedTextView bileCheck;
		TextView titleText, matchNoText, matchTimeText, letScoreText,
				selectCountText;
		LinearLayout selectLayout;
		TextView hostRankText, guestRankText;
	}

	/**
	 * Cached group-header views, stored in the header's tag.
	 */
	private class ViewHolderParent {
		TextView groupTitleText;
		ImageView groupIcon;
	}

	/**
	 * Opens the mixed-play dialog for one match. The match is captured when getChildView builds
	 * this listener.
	 */
	private class Listener_More implements OnClickListener {
		private Match match = null;
		int childIndex;
		int groupIndex;
		TextView countText, summaryText;

		Listener_More(int groupIndex, int childIndex, TextView summaryText,
				TextView countText) {
			this.childIndex = childIndex;
			this.groupIndex = groupIndex;
			this.countText = countText;
			this.summaryText = summaryText;
			match = matches.get(groupIndex).getChildobj(childIndex);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.jczq_select_layout:
				// A new dialog is built only if none exists or the last one is closed, so a second
				// tap while it shows does nothing. The steps run in order: load odds and picks,
				// set the stop lists, build dialogView, then attach it, size it to 0.9 through
				// DialogUtils and show it.
				if (dialog == null || dialog.isShowing() == false) {
					dialog = new Dialog(context, R.style.Dialog);
					loadDialogSelection(this.match, groupIndex, childIndex);// 加载已选择项

					// These fields are read by showMixDialog, so they are set before it is called.
					// A null gg id list becomes the text "null" for its contains() calls.
					ggStopPlayIds = "" + match.getGgStopPlayIds();
					dgStopPlayIds = match.getDgStopPlayIds();
					showMixDialog(groupIndex, childIndex, countText,
							summaryText);
					dialog.setContentView(dialogView);
					DialogUtils.setDialogWidth(context, 0.9, dialog);
					dialog.show();
				}
				break;
			default:
				break;
			}
		}
	}

	// 格式化停售时间
	private String formatStopSellTime(String stopSellTime) {
		// Returns characters 11 to 15 followed by 截止 when the text is longer than 16 characters.
		// For a value shaped yyyy-MM-dd HH:mm:ss, that part is HH:mm. A value of 16 characters or
		// fewer gives an empty string, and a null value throws.
		String stopSale = "";
		if (stopSellTime.length() > 16) {
			stopSale = stopSellTime.substring(11, 16) + "截止";
		}
		return stopSale;
	}

	// 初始化赔率
	private void parseOdds(Match match) {
		// The odds arrays are adapter fields shared by all rows. They are cleared first, so a
		// play that is missing or fails to parse is left null (shown as stopped), never with the
		// previous match's values; the exception is only printed.
		spfOdds = letSpfOdds = scoreOdds = totalGoalsOdds = halfFullOdds = null;
		// The pattern #.00 always prints two decimals and no leading zero, so 1.5 becomes 1.50 and
		// 0.85 becomes .85. Keys 7206 and 7201 feed the win/tie/lose and handicap rows, 7202 the
		// scores, 7203 total goals and 7204 half-full. An exception ends the whole parse. Arrays
		// finished before it keep their values, the one being filled keeps only its earlier
		// entries, and later ones stay null.
		try {
			DecimalFormat df = new DecimalFormat("#.00");
			// getBetSps must hold a JSON object. optJSONArray returns null for an absent key or a
			// value that is not an array, which leaves that play null.
			JSONObject obj = new JSONObject(match.getBetSps());
			JSONArray spf = obj.optJSONArray("7206");
			JSONArray rqspf = obj.optJSONArray("7201");

			JSONArray score = obj.optJSONArray("7202");
			JSONArray totalGoals = obj.optJSONArray("7203");
			JSONArray halfFull = obj.optJSONArray("7204");
			spfOdds = spf == null ? null : new String[spf.length()];
			for (int i = 0; spf != null && i < spf.length(); i++) {
				spfOdds[i] = df.format(spf.getDouble(i));
			}
			letSpfOdds = rqspf == null ? null : new String[rqspf.length()];
			for (int i = 0; rqspf != null && i < rqspf.length(); i++) {
				letSpfOdds[i] = df.format(rqspf.getDouble(i));
			}
			scoreOdds = score == null ? null : new String[score.length()];
			for (int i = 0; score != null && i < score.length(); i++) {
				// Score, total-goal and half-full entries go through format(Object), which accepts
				// any Number. A string entry throws and ends the parse.
				scoreOdds[i] = df.format(score.get(i));
			}
			totalGoalsOdds = totalGoals == null ? null : new String[totalGoals.length()];
			for (int i = 0; totalGoals != null && i < totalGoals.length(); i++) {
				totalGoalsOdds[i] = df.format(totalGoals.get(i));
			}
			halfFullOdds = halfFull == null ? null : new String[halfFull.length()];
			for (int i = 0; halfFull != null && i < halfFull.length(); i++) {
				halfFullOdds[i] = df.format(halfFull.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 赋值
	private void applyOdds(Match match) {
		// Parses this match's odds into the shared arrays. It then stores the first three
		// win/tie/lose and handicap odds on the match as comma-joined text, so 1.50, 3.20 and 5.00
		// give 1.50,3.20,5.00. A null or short spfOdds throws before either setter runs, and the
		// match keeps its old text. A failing handicap array skips only the second setter.
		try {
			// 获取赔率
			parseOdds(match);
			match.setSpfSP(spfOdds[0] + "," + spfOdds[1] + "," + spfOdds[2]);
			match.setLetSpfSp(letSpfOdds[0] + "," + letSpfOdds[1] + ","
					+ letSpfOdds[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* ***************************混合投注 dialog*************************** */
	private void loadDialogSelection(Match match, int groupIndex, int childIndex) {
		// Prepares dialog state for one match. It empties the pending list and reparses the shared
		// odds arrays for this match, so the dialog shows and records its odds. It then copies the
		// match's saved pick maps into the pending list, so the dialog starts from them.
		dialogSelection.clear();
		try {
			// 获取赔率
			parseOdds(match);
			dialogSelection.addAll(matches.get(groupIndex)
					.getChildobj(childIndex).getSelectItem());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new dialog view for one match and stores it in dialogView. It marks which plays
	 * still allow single betting and writes the handicap and every odds value or 停售. It wires
	 * ClickListen on open options, marks saved picks, and sets up the confirm and cancel buttons.
	 * loadDialogSelection and the two stop-list fields must already be set for the same match.
	 */
	private void showMixDialog(final int groupIndex, final int childIndex,
			final TextView countText, final TextView summaryText) {
		dialogView = View.inflate(context, R.layout.dialog_jczq_hhtz, null);
		TextView teamNameText = (TextView) dialogView
				.findViewById(R.id.jczq_hhtz_txt_team);
		Button confirmBtnLeft = (Button) dialogView
				.findViewById(R.id.dialog_jczq_hhtz_btn_confirm);
		Button confirmBtnRight = (Button) dialogView
				.findViewById(R.id.dialog_jczq_hhtz_btn_cancel);
		letScoreText = (TextView) dialogView.findViewById(R.id.hhtz_spf_rq);

		final ImageView spfDgStopPlaysImage = (ImageView) dialogView
				.findViewById(R.id.hasdgplays_spf);
		final ImageView rqSpfDgStopPlaysImage = (ImageView) dialogView
				.findViewById(R.id.hasdgplays_rqspf);
		final ImageView bqcDgStopPlaysImage = (ImageView) dialogView
				.findViewById(R.id.hasdgplays_bqc);
		final ImageView bfDgStopPlaysImage = (ImageView) dialogView
				.findViewById(R.id.hasdgplays_bf);
		final ImageView zjqDgStopPlaysImage = (ImageView) dialogView
				.findViewById(R.id.hasdgplays_zjq);
		ImageView hasDgPlaysImage;

		// A local copy of the dg stop list with null turned into the text null. It is read
		// straight from the match, apart from the field of the same name.
		String dgStopPlayIds = ""
				+ matches.get(groupIndex).getChildobj(childIndex)
						.getDgStopPlayIds();

		/* 比分 */
		if (dgStopPlayIds.contains("7202")) {// 停售
			// For each play, the small image is hidden when the dg stop list names it and shown
			// otherwise. hasDgPlaysImage only aliases the image being set.
			hasDgPlaysImage = bfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.GONE);
		} else {
			hasDgPlaysImage = bfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.VISIBLE);
		}

		/* 胜平负 */
		if (dgStopPlayIds.contains("7206")) {// 停售
			hasDgPlaysImage = spfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.GONE);
		} else {
			hasDgPlaysImage = spfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.VISIBLE);
		}
		/* 让球胜平负 */
		if (dgStopPlayIds.contains("7201")) {// 停售
			hasDgPlaysImage = rqSpfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.GONE);
		} else {
			hasDgPlaysImage = rqSpfDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.VISIBLE);
		}
		/* 总进球 */
		if (dgStopPlayIds.contains("7203")) {// 停售
			hasDgPlaysImage = zjqDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.GONE);
		} else {
			hasDgPlaysImage = zjqDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.VISIBLE);
		}
		/* 半全场 */
		if (dgStopPlayIds.contains("7204")) {// 停售
			hasDgPlaysImage = bqcDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.GONE);
		} else {
			hasDgPlaysImage = bqcDgStopPlaysImage;
			hasDgPlaysImage.setVisibility(View.VISIBLE);
		}

		// 让球数
		int letScores = (int) Double.parseDouble(matches.get(groupIndex)
				.getChildobj(childIndex).getLetScore());
		// Positive handicaps show as (+N) in green and negative ones as (N) in red. A zero leaves
		// the text as the freshly inflated layout defines it.
		if (letScores > 0) {
			TextViewUtil.setText(letScoreText, "(+" + letScores + ")");
			letScoreText.setTextColor(Color.rgb(13, 179, 17));
		} else if (letScores < 0) {
			TextViewUtil.setText(letScoreText, "(" + letScores + ")");
			letScoreText.setTextColor(Color.rgb(255, 0, 0));
		}

		// 胜平负
		TextView spfWinText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_win);
		TextView spfTieText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_tie);
		TextView spfLoseText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_lose);
		// 让球胜平负
		TextView rqSpfWinText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_rqwin);
		TextView rqSpfTieText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_rqtie);
		TextView rqSpfLoseText = (TextView) dialogView
				.findViewById(R.id.hhtz_spf_rqlose);
		// 半全场
		TextView bqcSsText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_ss);
		TextView bqcSpText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_sp);
		TextView bqcSfText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_sf);
		TextView bqcPsText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_ps);
		TextView bqcPpText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_pp);
		TextView bqcPfText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_pf);
		TextView bqcFsText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_fs);
		TextView bqcFpText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_fp);
		TextView bqcFfText = (TextView) dialogView
				.findViewById(R.id.hhtz_bqc_ff);
		// 总进球
		TextView totalGoals0ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_0);
		TextView totalGoals1ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_1);
		TextView totalGoals2ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_2);
		TextView totalGoals3ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_3);
		TextView totalGoals4ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_4);
		TextView totalGoals5ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_5);
		TextView totalGoals6ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_6);
		TextView totalGoals7ImageView = (TextView) dialogView
				.findViewById(R.id.hhtz_zjq_7);
		// 比分
		TextView scoreText01 = (TextView) dialogView.findViewById(R.id.hhtz_bf_01);
		TextView scoreText02 = (TextView) dialogView.findViewById(R.id.hhtz_bf_02);
		TextView scoreText03 = (TextView) dialogView.findViewById(R.id.hhtz_bf_03);
		TextView scoreText04 = (TextView) dialogView.findViewById(R.id.hhtz_bf_04);
		TextView scoreText05 = (TextView) dialogView.findViewById(R.id.hhtz_bf_05);
		TextView scoreText06 = (TextView) dialogView.findViewById(R.id.hhtz_bf_06);
		TextView scoreText07 = (TextView) dialogView.findViewById(R.id.hhtz_bf_07);
		TextView scoreText08 = (TextView) dialogView.findViewById(R.id.hhtz_bf_08);
		TextView scoreText09 = (TextView) dialogView.findViewById(R.id.hhtz_bf_09);
		TextView scoreText10 = (TextView) dialogView.findViewById(R.id.hhtz_bf_10);
		TextView scoreText11 = (TextView) dialogView.findViewById(R.id.hhtz_bf_11);
		TextView scoreText12 = (TextView) dialogView.findViewById(R.id.hhtz_bf_12);
		TextView scoreText13 = (TextView) dialogView.findViewById(R.id.hhtz_bf_13);
		TextView scoreText14 = (TextView) dialogView.findViewById(R.id.hhtz_bf_14);
		TextView scoreText15 = (TextView) dialogView.findViewById(R.id.hhtz_bf_15);
		TextView scoreText16 = (TextView) dialogView.findViewById(R.id.hhtz_bf_16);
		TextView scoreText17 = (TextView) dialogView.findViewById(R.id.hhtz_bf_17);
		TextView scoreText18 = (TextView) dialogView.findViewById(R.id.hhtz_bf_18);
		TextView scoreText19 = (TextView) dialogView.findViewById(R.id.hhtz_bf_19);
		TextView scoreText20 = (TextView) dialogView.findViewById(R.id.hhtz_bf_20);
		TextView scoreText21 = (TextView) dialogView.findViewById(R.id.hhtz_bf_21);
		TextView scoreText22 = (TextView) dialogView.findViewById(R.id.hhtz_bf_22);
		TextView scoreText23 = (TextView) dialogView.findViewById(R.id.hhtz_bf_23);
		TextView scoreText24 = (TextView) dialogView.findViewById(R.id.hhtz_bf_24);
		TextView scoreText25 = (TextView) dialogView.findViewById(R.id.hhtz_bf_25);
		TextView scoreText26 = (TextView) dialogView.findViewById(R.id.hhtz_bf_26);
		TextView scoreText27 = (TextView) dialogView.findViewById(R.id.hhtz_bf_27);
		TextView scoreText28 = (TextView) dialogView.findViewById(R.id.hhtz_bf_28);
		TextView scoreText29 = (TextView) dialogView.findViewById(R.id.hhtz_bf_29);
		TextView scoreText30 = (TextView) dialogView.findViewById(R.id.hhtz_bf_30);
		TextView scoreText31 = (TextView) dialogView.findViewById(R.id.hhtz_bf_31);

		// 胜平负
		spfWinLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_win);
		spfTieLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_tie);
		spfLoseLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_lose);
		// 让球胜平负
		rqSpfWinLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_rqwin);
		rqSpfTieLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_rqtie);
		rqSpfLoseLayout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_spf_rqlose);
		// 半全场
		bqcSsLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_ss);
		bqcSpLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_sp);
		bqcSfLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_sf);
		bqcPsLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_ps);
		bqcPpLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_pp);

		bqcPfLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_pf);
		bqcFsLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_fs);
		bqcFpLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_fp);
		bqcFfLayout = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bqc_ff);

		// 总进球
		totalGoals0Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_0);
		totalGoals1Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_1);
		totalGoals2Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_2);
		totalGoals3Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_3);
		totalGoals4Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_4);
		totalGoals5Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_5);
		totalGoals6Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_6);
		totalGoals7Layout = (LinearLayout) dialogView
				.findViewById(R.id.ll_hhtz_zjq_7);
		// 比分
		scoreLayout01 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_01);
		scoreLayout02 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_02);
		scoreLayout03 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_03);
		scoreLayout04 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_04);
		scoreLayout05 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_05);
		scoreLayout06 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_06);
		scoreLayout07 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_07);
		scoreLayout08 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_08);
		scoreLayout09 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_09);
		scoreLayout10 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_10);
		scoreLayout11 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_11);
		scoreLayout12 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_12);
		scoreLayout13 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_13);
		scoreLayout14 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_14);
		scoreLayout15 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_15);
		scoreLayout16 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_16);
		scoreLayout17 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_17);
		scoreLayout18 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_18);
		scoreLayout19 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_19);
		scoreLayout20 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_20);
		scoreLayout21 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_21);
		scoreLayout22 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_22);
		scoreLayout23 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_23);
		scoreLayout24 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_24);
		scoreLayout25 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_25);
		scoreLayout26 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_26);
		scoreLayout27 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_27);
		scoreLayout28 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_28);
		scoreLayout29 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_29);
		scoreLayout30 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_30);
		scoreLayout31 = (LinearLayout) dialogView.findViewById(R.id.ll_hhtz_bf_31);

		// 是否停售
		if (spfOdds == null || ggStopPlayIds.contains("7206")) {
			// With no parsed odds, or 7206 in the gg stop list, the three texts read 停售 in red.
			// The layouts get no listener and keep the enabled state they were inflated with.
			spfWinText.setText("停售");
			spfTieText.setText("停售");
			spfLoseText.setText("停售");
			spfWinText.setTextColor(Color.RED);
			spfTieText.setTextColor(Color.RED);
			spfLoseText.setTextColor(Color.RED);
		} else {
			// Otherwise the odds are shown. In mode 1, a dg stop on 7206 disables the layouts
			// instead of wiring ClickListen.
			spfWinText.setText(spfOdds[0]);
			spfTieText.setText(spfOdds[1]);
			spfLoseText.setText(spfOdds[2]);

			if (selectMode == 1 && this.dgStopPlayIds.contains("7206")) {
				spfWinLayout.setEnabled(false);
				spfTieLayout.setEnabled(false);
				spfLoseLayout.setEnabled(false);
			} else {
				spfWinLayout.setOnClickListener(new ClickListen());
				spfTieLayout.setOnClickListener(new ClickListen());
				spfLoseLayout.setOnClickListener(new ClickListen());
			}
		}
		// 是否停售
		if (letSpfOdds == null || ggStopPlayIds.contains("7201")) {
			// Handicap row, following the same rules keyed on 7201.
			rqSpfWinText.setText("停售");
			rqSpfTieText.setText("停售");
			rqSpfLoseText.setText("停售");
			rqSpfWinText.setTextColor(Color.RED);
			rqSpfTieText.setTextColor(Color.RED);
			rqSpfLoseText.setTextColor(Color.RED);
		} else {
			rqSpfWinText.setText(letSpfOdds[0]);
			rqSpfTieText.setText(letSpfOdds[1]);
			rqSpfLoseText.setText(letSpfOdds[2]);

			if (selectMode == 1 && this.dgStopPlayIds.contains("7201")) {
				rqSpfWinLayout.setEnabled(false);
				rqSpfTieLayout.setEnabled(false);
				rqSpfLoseLayout.setEnabled(false);
			} else {
				rqSpfWinLayout.setOnClickListener(new ClickListen());
				rqSpfTieLayout.setOnClickListener(new ClickListen());
				rqSpfLoseLayout.setOnClickListener(new ClickListen());
			}
		}

		// Half-full uses nine odds in the order 胜胜, 胜平, 胜负, 平胜, 平平, 平负, 负胜, 负平, 负负, matching
		// indexes 6 to 14 in ClickListen. A stop disables all nine, and mode 1 is not checked
		// here. The array must hold at least nine entries.
		if (halfFullOdds == null || ggStopPlayIds.contains("7204")) {
			bqcSsText.setText("停售");
			bqcSpText.setText("停售");
			bqcSfText.setText("停售");
			bqcPsText.setText("停售");
			bqcPpText.setText("停售");
			bqcPfText.setText("停售");
			bqcFsText.setText("停售");
			bqcFpText.setText("停售");
			bqcFfText.setText("停售");
			bqcSsLayout.setEnabled(false);
			bqcSpLayout.setEnabled(false);
			bqcSfLayout.setEnabled(false);
			bqcPsLayout.setEnabled(false);
			bqcPpLayout.setEnabled(false);
			bqcPfLayout.setEnabled(false);
			bqcFsLayout.setEnabled(false);
			bqcFpLayout.setEnabled(false);
			bqcFfLayout.setEnabled(false);
		} else {
			bqcSsText.setText(halfFullOdds[0]);
			bqcSpText.setText(halfFullOdds[1]);
			bqcSfText.setText(halfFullOdds[2]);
			bqcPsText.setText(halfFullOdds[3]);
			bqcPpText.setText(halfFullOdds[4]);
			bqcPfText.setText(halfFullOdds[5]);
			bqcFsText.setText(halfFullOdds[6]);
			bqcFpText.setText(halfFullOdds[7]);
			bqcFfText.setText(halfFullOdds[8]);
			bqcSsLayout.setOnClickListener(new ClickListen());
			bqcSpLayout.setOnClickListener(new ClickListen());
			bqcSfLayout.setOnClickListener(new ClickListen());
			bqcPsLayout.setOnClickListener(new ClickListen());
			bqcPpLayout.setOnClickListener(new ClickListen());
			bqcPfLayout.setOnClickListener(new ClickListen());
			bqcFsLayout.setOnClickListener(new ClickListen());
			bqcFpLayout.setOnClickListener(new ClickListen());
			bqcFfLayout.setOnClickListener(new ClickListen());
		}

		// 是否停售
		if (totalGoalsOdds == null || ggStopPlayIds.contains("7203")) {
			// A total-goals stop disables all eight layouts and shows the stop_sale text.
			// Listeners are still attached further down, but disabled views do not get clicks.
			totalGoals0Layout.setEnabled(false);
			totalGoals1Layout.setEnabled(false);
			totalGoals2Layout.setEnabled(false);
			totalGoals3Layout.setEnabled(false);
			totalGoals4Layout.setEnabled(false);
			totalGoals5Layout.setEnabled(false);
			totalGoals6Layout.setEnabled(false);
			totalGoals7Layout.setEnabled(false);
			totalGoals0ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals1ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals2ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals3ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals4ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals5ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals6ImageView.setText(context.getString(R.string.stop_sale));
			totalGoals7ImageView.setText(context.getString(R.string.stop_sale));
		} else {
			// Eight total-goal odds for 0 to 7+ goals, matching indexes 15 to 22. The array must
			// hold at least eight entries.
			totalGoals0ImageView.setText(totalGoalsOdds[0]);
			totalGoals1ImageView.setText(totalGoalsOdds[1]);
			totalGoals2ImageView.setText(totalGoalsOdds[2]);
			totalGoals3ImageView.setText(totalGoalsOdds[3]);
			totalGoals4ImageView.setText(totalGoalsOdds[4]);
			totalGoals5ImageView.setText(totalGoalsOdds[5]);
			totalGoals6ImageView.setText(totalGoalsOdds[6]);
			totalGoals7ImageView.setText(totalGoalsOdds[7]);
		}
		// 比分
		if (scoreOdds == null || ggStopPlayIds.contains("7202")) {
			// Both arrays list the 31 score texts and layouts in the same order, so one loop can
			// stop them all.
			TextView[] scoreTexts = { scoreText01, scoreText02, scoreText03,
					scoreText04, scoreText05, scoreText06, scoreText07,
					scoreText08, scoreText09, scoreText10, scoreText11,
					scoreText12, scoreText13, scoreText14, scoreText15,
					scoreText16, scoreText17, scoreText18, scoreText19,
					scoreText20, scoreText21, scoreText22, scoreText23,
					scoreText24, scoreText25, scoreText26, scoreText27,
					scoreText28, scoreText29, scoreText30, scoreText31 };
			LinearLayout[] scoreLayouts = { scoreLayout01, scoreLayout02,
					scoreLayout03, scoreLayout04, scoreLayout05, scoreLayout06,
					scoreLayout07, scoreLayout08, scoreLayout09, scoreLayout10,
					scoreLayout11, scoreLayout12, scoreLayout13, scoreLayout14,
					scoreLayout15, scoreLayout16, scoreLayout17, scoreLayout18,
					scoreLayout19, scoreLayout20, scoreLayout21, scoreLayout22,
					scoreLayout23, scoreLayout24, scoreLayout25, scoreLayout26,
					scoreLayout27, scoreLayout28, scoreLayout29, scoreLayout30,
					scoreLayout31 };
			for (int i = 0; i < scoreTexts.length; i++) {
				scoreTexts[i].setText(context.getString(R.string.stop_sale));
				scoreLayouts[i].setEnabled(false);
			}
		} else {
			// Score texts 01 to 31 take scoreOdds[0] to [30] in the order ClickListen uses for
			// indexes 23 to 53. Win scores come first, then draws, then loss scores, and each
			// group ends with an "other" bucket.
			scoreText01.setText(scoreOdds[0]);
			scoreText02.setText(scoreOdds[1]);
			scoreText03.setText(scoreOdds[2]);
			scoreText04.setText(scoreOdds[3]);
			scoreText05.setText(scoreOdds[4]);
			scoreText06.setText(scoreOdds[5]);
			scoreText07.setText(scoreOdds[6]);
			scoreText08.setText(scoreOdds[7]);
			scoreText09.setText(scoreOdds[8]);
			scoreText10.setText(scoreOdds[9]);
			scoreText11.setText(scoreOdds[10]);
			scoreText12.setText(scoreOdds[11]);
			scoreText13.setText(scoreOdds[12]);
			scoreText14.setText(scoreOdds[13]);
			scoreText15.setText(scoreOdds[14]);
			scoreText16.setText(scoreOdds[15]);
			scoreText17.setText(scoreOdds[16]);
			scoreText18.setText(scoreOdds[17]);
			scoreText19.setText(scoreOdds[18]);
			scoreText20.setText(scoreOdds[19]);
			scoreText21.setText(scoreOdds[20]);
			scoreText22.setText(scoreOdds[21]);
			scoreText23.setText(scoreOdds[22]);
			scoreText24.setText(scoreOdds[23]);
			scoreText25.setText(scoreOdds[24]);
			scoreText26.setText(scoreOdds[25]);
			scoreText27.setText(scoreOdds[26]);
			scoreText28.setText(scoreOdds[27]);
			scoreText29.setText(scoreOdds[28]);
			scoreText30.setText(scoreOdds[29]);
			scoreText31.setText(scoreOdds[30]);
		}
		// 标记已选项
		if (dialogSelection.size() > 0) {
			// Saved picks are marked only after all odds are set. The index is parsed from its
			// text, so both Integer and String values work.
			for (int i = 0; i < dialogSelection.size(); i++) {
				int indexNum = Integer.parseInt(dialogSelection.get(i)
						.get("index").toString());
				markSelected(indexNum);
			}
		}

		// Total-goal and score layouts always get listeners here, even when stopped. Disabled ones
		// still get no clicks.
		totalGoals0Layout.setOnClickListener(new ClickListen());
		totalGoals1Layout.setOnClickListener(new ClickListen());
		totalGoals2Layout.setOnClickListener(new ClickListen());
		totalGoals3Layout.setOnClickListener(new ClickListen());
		totalGoals4Layout.setOnClickListener(new ClickListen());
		totalGoals5Layout.setOnClickListener(new ClickListen());
		totalGoals6Layout.setOnClickListener(new ClickListen());
		totalGoals7Layout.setOnClickListener(new ClickListen());
		scoreLayout01.setOnClickListener(new ClickListen());
		scoreLayout02.setOnClickListener(new ClickListen());
		scoreLayout03.setOnClickListener(new ClickListen());
		scoreLayout04.setOnClickListener(new ClickListen());
		scoreLayout05.setOnClickListener(new ClickListen());
		scoreLayout06.setOnClickListener(new ClickListen());
		scoreLayout07.setOnClickListener(new ClickListen());
		scoreLayout08.setOnClickListener(new ClickListen());
		scoreLayout09.setOnClickListener(new ClickListen());
		scoreLayout10.setOnClickListener(new ClickListen());
		scoreLayout11.setOnClickListener(new ClickListen());
		scoreLayout12.setOnClickListener(new ClickListen());
		scoreLayout13.setOnClickListener(new ClickListen());
		scoreLayout14.setOnClickListener(new ClickListen());
		scoreLayout15.setOnClickListener(new ClickListen());
		scoreLayout16.setOnClickListener(new ClickListen());
		scoreLayout17.setOnClickListener(new ClickListen());
		scoreLayout18.setOnClickListener(new ClickListen());
		scoreLayout19.setOnClickListener(new ClickListen());
		scoreLayout20.setOnClickListener(new ClickListen());
		scoreLayout21.setOnClickListener(new ClickListen());
		scoreLayout22.setOnClickListener(new ClickListen());
		scoreLayout23.setOnClickListener(new ClickListen());
		scoreLayout24.setOnClickListener(new ClickListen());
		scoreLayout25.setOnClickListener(new ClickListen());
		scoreLayout26.setOnClickListener(new ClickListen());
		scoreLayout27.setOnClickListener(new ClickListen());
		scoreLayout28.setOnClickListener(new ClickListen());
		scoreLayout29.setOnClickListener(new ClickListen());
		scoreLayout30.setOnClickListener(new ClickListen());
		scoreLayout31.setOnClickListener(new ClickListen());

		// Heading text: the host name with (主), then vs, then the guest name with (客).
		TextViewUtil.setText(teamNameText,
				matches.get(groupIndex).getChildobj(childIndex).getHostName()
						+ "(主) vs "
						+ matches.get(groupIndex).getChildobj(childIndex)
								.getGuestName() + "(客)");

		// Saves the pending picks on the match as a new list, so clearing dialogSelection at the
		// end does not empty it. With picks, it stores the comma-joined titles, sets the count
		// text, and writes a summary cut to 17 characters plus ..., so a 20-character join shows
		// its first 17. With no picks, it resets the count and display texts. The stake is then
		// recalculated, the list redrawn and the dialog closed.
		confirmBtnLeft
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
						list.addAll(dialogSelection);
						matches.get(groupIndex).getChildobj(childIndex)
								.setSelectItem(list);
						StringBuilder builder = new StringBuilder();
						if (dialogSelection.size() > 0) {
							for (int i = 0; i < dialogSelection.size(); i++) {
								builder.append(dialogSelection.get(i)
										.get("title").toString());
								if (i != dialogSelection.size() - 1) {
									builder.append(",");
								}
							}

							matches.get(groupIndex).getChildobj(childIndex)
									.setSelectShow(builder.toString());

							TextViewUtil.setText(countText, "已选\n"
									+ dialogSelection.size() + "项");
							countText.setSelected(true);
							String builderString = builder.toString();
							if (builder.length() > 17) {
								builderString = builder.toString()
										.substring(0, 17) + "...";
							}
							summaryText.setText(builderString);
						} else {
							countText.setText("更多选项");
							countText.setSelected(false);
							matches.get(groupIndex).getChildobj(childIndex)
									.setSelectShow("");
						}
						refreshTotal();
						notifyDataSetChanged();
						dialog.dismiss();
						dialogSelection.clear();
					}
				});
		// Cancel drops the pending picks and closes the dialog. The match keeps the picks it had
		// before the dialog opened.
		confirmBtnRight
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						if (dialog != null) {
							dialogSelection.clear();
							dialog.dismiss();
						}
					}
				});

	}

	/**
	 * Maps a pick index to its dialog layout and marks it selected: 0 to 5 win/tie/lose and
	 * handicap, 6 to 14 half-full, 15 to 22 total goals, 23 to 53 scores 01 to 31. Index 3 also
	 * turns the handicap text white. Unknown indexes are ignored. The layout fields must already
	 * point into the current dialogView.
	 */
	private void markSelected(int indexNum) {
		switch (indexNum) {
		case 0:
			spfWinLayout.setSelected(true);
			break;
		case 1:
			spfTieLayout.setSelected(true);
			break;
		case 2:
			spfLoseLayout.setSelected(true);
			break;
		case 3:
			rqSpfWinLayout.setSelected(true);
			letScoreText.setTextColor(Color.WHITE);
			break;
		case 4:
			rqSpfTieLayout.setSelected(true);
			break;
		case 5:
			rqSpfLoseLayout.setSelected(true);
			break;
		case 6:
			bqcSsLayout.setSelected(true);
			break;
		case 7:
			bqcSpLayout.setSelected(true);
			break;
		case 8:
			bqcSfLayout.setSelected(true);
			break;
		case 9:
			bqcPsLayout.setSelected(true);
			break;
		case 10:
			bqcPpLayout.setSelected(true);
			break;
		case 11:
			bqcPfLayout.setSelected(true);
			break;
		case 12:
			bqcFsLayout.setSelected(true);
			break;
		case 13:
			bqcFpLayout.setSelected(true);
			break;
		case 14:
			bqcFfLayout.setSelected(true);
			break;
		case 15:
			totalGoals0Layout.setSelected(true);
			break;
		case 16:
			totalGoals1Layout.setSelected(true);
			break;
		case 17:
			totalGoals2Layout.setSelected(true);
			break;
		case 18:
			totalGoals3Layout.setSelected(true);
			break;
		case 19:
			totalGoals4Layout.setSelected(true);
			break;
		case 20:
			totalGoals5Layout.setSelected(true);
			break;
		case 21:
			totalGoals6Layout.setSelected(true);
			break;
		case 22:
			totalGoals7Layout.setSelected(true);
			break;
		case 23:
			scoreLayout01.setSelected(true);
			break;
		case 24:
			scoreLayout02.setSelected(true);
			break;
		case 25:
			scoreLayout03.setSelected(true);
			break;
		case 26:
			scoreLayout04.setSelected(true);
			break;
		case 27:
			scoreLayout05.setSelected(true);
			break;
		case 28:
			scoreLayout06.setSelected(true);
			break;
		case 29:
			scoreLayout07.setSelected(true);
			break;
		case 30:
			scoreLayout08.setSelected(true);
			break;
		case 31:
			scoreLayout09.setSelected(true);
			break;
		case 32:
			scoreLayout10.setSelected(true);
			break;
		case 33:
			scoreLayout11.setSelected(true);
			break;
		case 34:
			scoreLayout12.setSelected(true);
			break;
		case 35:
			scoreLayout13.setSelected(true);
			break;
		case 36:
			scoreLayout14.setSelected(true);
			break;
		case 37:
			scoreLayout15.setSelected(true);
			break;
		case 38:
			scoreLayout16.setSelected(true);
			break;
		case 39:
			scoreLayout17.setSelected(true);
			break;
		case 40:
			scoreLayout18.setSelected(true);
			break;
		case 41:
			scoreLayout19.setSelected(true);
			break;
		case 42:
			scoreLayout20.setSelected(true);
			break;
		case 43:
			scoreLayout21.setSelected(true);
			break;
		case 44:
			scoreLayout22.setSelected(true);
			break;
		case 45:
			scoreLayout23.setSelected(true);
			break;
		case 46:
			scoreLayout24.setSelected(true);
			break;
		case 47:
			scoreLayout25.setSelected(true);
			break;
		case 48:
			scoreLayout26.setSelected(true);
			break;
		case 49:
			scoreLayout27.setSelected(true);
			break;
		case 50:
			scoreLayout28.setSelected(true);
			break;
		case 51:
			scoreLayout29.setSelected(true);
			break;
		case 52:
			scoreLayout30.setSelected(true);
			break;
		case 53:
			scoreLayout31.setSelected(true);
			break;
		default:
			break;
		}
	}

	/**
	 * dialog点击事件
	 */
	private class ClickListen implements OnClickListener {
		/**
		 * Handles taps on dialog options. It refuses a first pick for this match once 15 or more
		 * matches are selected, the same rule as Listener but judged on the pending dialog list.
		 * Each layout id maps to a fixed index, title and odds entry. The odds are read at tap
		 * time from the shared arrays last filled by parseOdds.
		 */
		@Override
		public void onClick(View v) {
			if (DismountTicket_Zq.selectedCount >= 15
					&& dialogSelection.size() == 0) {
				ToastUtils.show(context, "最多选择15场比赛!");
			} else {
				switch (v.getId()) {
				case R.id.ll_hhtz_spf_win:
					toggleSelection(dialogSelection, 0, "胜", spfOdds[0],
							spfWinLayout);
					break;
				case R.id.ll_hhtz_spf_tie:
					toggleSelection(dialogSelection, 1, "平", spfOdds[1],
							spfTieLayout);
					break;
				case R.id.ll_hhtz_spf_lose:
					toggleSelection(dialogSelection, 2, "负", spfOdds[2],
							spfLoseLayout);
					break;
				// Handicap win also recolours the dialog's handicap text: white when picked,
				// otherwise green or red by its sign, as in Listener.
				case R.id.ll_hhtz_spf_rqwin:
					toggleSelection(dialogSelection, 3, "让胜", letSpfOdds[0],
							rqSpfWinLayout);
					if (rqSpfWinLayout.isSelected()) {
						letScoreText.setTextColor(Color.WHITE);
					} else if (letScoreText.getText().toString().contains("+")) {
						letScoreText.setTextColor(Color.rgb(13, 179, 17));
					} else if (letScoreText.getText().toString().contains("-")) {
						letScoreText.setTextColor(Color.rgb(255, 0, 0));
					}
					break;
				case R.id.ll_hhtz_spf_rqtie:
					toggleSelection(dialogSelection, 4, "让平", letSpfOdds[1],
							rqSpfTieLayout);
					break;
				case R.id.ll_hhtz_spf_rqlose:
					toggleSelection(dialogSelection, 5, "让负", letSpfOdds[2],
							rqSpfLoseLayout);
					break;
				case R.id.ll_hhtz_bqc_ss:
					toggleSelection(dialogSelection, 6, "胜胜", halfFullOdds[0],
							bqcSsLayout);
					break;
				case R.id.ll_hhtz_bqc_sp:
					toggleSelection(dialogSelection, 7, "胜平", halfFullOdds[1],
							bqcSpLayout);
					break;
				case R.id.ll_hhtz_bqc_sf:
					toggleSelection(dialogSelection, 8, "胜负", halfFullOdds[2],
							bqcSfLayout);
					break;
				case R.id.ll_hhtz_bqc_ps:
					toggleSelection(dialogSelection, 9, "平胜", halfFullOdds[3],
							bqcPsLayout);
					break;
				case R.id.ll_hhtz_bqc_pp:
					toggleSelection(dialogSelection, 10, "平平",
							halfFullOdds[4], bqcPpLayout);
					break;
				case R.id.ll_hhtz_bqc_pf:
					toggleSelection(dialogSelection, 11, "平负",
							halfFullOdds[5], bqcPfLayout);
					break;
				case R.id.ll_hhtz_bqc_fs:
					toggleSelection(dialogSelection, 12, "负胜",
							halfFullOdds[6], bqcFsLayout);
					break;
				case R.id.ll_hhtz_bqc_fp:
					toggleSelection(dialogSelection, 13, "负平",
							halfFullOdds[7], bqcFpLayout);
					break;
				case R.id.ll_hhtz_bqc_ff:
					toggleSelection(dialogSelection, 14, "负负",
							halfFullOdds[8], bqcFfLayout);
					break;
				case R.id.ll_hhtz_zjq_0:
					toggleSelection(dialogSelection, 15, "0球",
							totalGoalsOdds[0], totalGoals0Layout);
					break;
				case R.id.ll_hhtz_zjq_1:
					toggleSelection(dialogSelection, 16, "1球",
							totalGoalsOdds[1], totalGoals1Layout);
					break;
				case R.id.ll_hhtz_zjq_2:
					toggleSelection(dialogSelection, 17, "2球",
							totalGoalsOdds[2], totalGoals2Layout);
					break;
				case R.id.ll_hhtz_zjq_3:
					toggleSelection(dialogSelection, 18, "3球",
							totalGoalsOdds[3], totalGoals3Layout);
					break;
				case R.id.ll_hhtz_zjq_4:
					toggleSelection(dialogSelection, 19, "4球",
							totalGoalsOdds[4], totalGoals4Layout);
					break;
				case R.id.ll_hhtz_zjq_5:
					toggleSelection(dialogSelection, 20, "5球",
							totalGoalsOdds[5], totalGoals5Layout);
					break;
				case R.id.ll_hhtz_zjq_6:
					toggleSelection(dialogSelection, 21, "6球",
							totalGoalsOdds[6], totalGoals6Layout);
					break;
				case R.id.ll_hhtz_zjq_7:
					toggleSelection(dialogSelection, 22, "7+球",
							totalGoalsOdds[7], totalGoals7Layout);
					break;
				case R.id.ll_hhtz_bf_01:
					toggleSelection(dialogSelection, 23, "1:0", scoreOdds[0],
							scoreLayout01);
					break;
				case R.id.ll_hhtz_bf_02:
					toggleSelection(dialogSelection, 24, "2:0", scoreOdds[1],
							scoreLayout02);
					break;
				case R.id.ll_hhtz_bf_03:
					toggleSelection(dialogSelection, 25, "2:1", scoreOdds[2],
							scoreLayout03);
					break;
				case R.id.ll_hhtz_bf_04:
					toggleSelection(dialogSelection, 26, "3:0", scoreOdds[3],
							scoreLayout04);
					break;
				case R.id.ll_hhtz_bf_05:
					toggleSelection(dialogSelection, 27, "3:1", scoreOdds[4],
							scoreLayout05);
					break;
				case R.id.ll_hhtz_bf_06:
					toggleSelection(dialogSelection, 28, "3:2", scoreOdds[5],
							scoreLayout06);
					break;
				case R.id.ll_hhtz_bf_07:
					toggleSelection(dialogSelection, 29, "4:0", scoreOdds[6],
							scoreLayout07);
					break;
				case R.id.ll_hhtz_bf_08:
					toggleSelection(dialogSelection, 30, "4:1", scoreOdds[7],
							scoreLayout08);
					break;
				case R.id.ll_hhtz_bf_09:
					toggleSelection(dialogSelection, 31, "4:2", scoreOdds[8],
							scoreLayout09);
					break;
				case R.id.ll_hhtz_bf_10:
					toggleSelection(dialogSelection, 32, "5:0", scoreOdds[9],
							scoreLayout10);
					break;
				case R.id.ll_hhtz_bf_11:
					toggleSelection(dialogSelection, 33, "5:1", scoreOdds[10],
							scoreLayout11);
					break;
				case R.id.ll_hhtz_bf_12:
					toggleSelection(dialogSelection, 34, "5:2", scoreOdds[11],
							scoreLayout12);
					break;
				case R.id.ll_hhtz_bf_13:
					toggleSelection(dialogSelection, 35, "胜其他",
							scoreOdds[12], scoreLayout13);
					break;
				case R.id.ll_hhtz_bf_14:
					toggleSelection(dialogSelection, 36, "0:0", scoreOdds[13],
							scoreLayout14);
					break;
				case R.id.ll_hhtz_bf_15:
					toggleSelection(dialogSelection, 37, "1:1", scoreOdds[14],
							scoreLayout15);
					break;
				case R.id.ll_hhtz_bf_16:
					toggleSelection(dialogSelection, 38, "2:2", scoreOdds[15],
							scoreLayout16);
					break;
				case R.id.ll_hhtz_bf_17:
					toggleSelection(dialogSelection, 39, "3:3", scoreOdds[16],
							scoreLayout17);
					break;
				case R.id.ll_hhtz_bf_18:
					toggleSelection(dialogSelection, 40, "平其他",
							scoreOdds[17], scoreLayout18);
					break;
				case R.id.ll_hhtz_bf_19:
					toggleSelection(dialogSelection, 41, "0:1", scoreOdds[18],
							scoreLayout19);
					break;
				case R.id.ll_hhtz_bf_20:
					toggleSelection(dialogSelection, 42, "0:2", scoreOdds[19],
							scoreLayout20);
					break;
				case R.id.ll_hhtz_bf_21:
					toggleSelection(dialogSelection, 43, "1:2", scoreOdds[20],
							scoreLayout21);
					break;
				case R.id.ll_hhtz_bf_22:
					toggleSelection(dialogSelection, 44, "0:3", scoreOdds[21],
							scoreLayout22);
					break;
				case R.id.ll_hhtz_bf_23:
					toggleSelection(dialogSelection, 45, "1:3", scoreOdds[22],
							scoreLayout23);
					break;
				case R.id.ll_hhtz_bf_24:
					toggleSelection(dialogSelection, 46, "2:3", scoreOdds[23],
							scoreLayout24);
					break;
				case R.id.ll_hhtz_bf_25:
					toggleSelection(dialogSelection, 47, "0:4", scoreOdds[24],
							scoreLayout25);
					break;
				case R.id.ll_hhtz_bf_26:
					toggleSelection(dialogSelection, 48, "1:4", scoreOdds[25],
							scoreLayout26);
					break;
				case R.id.ll_hhtz_bf_27:
					toggleSelection(dialogSelection, 49, "2:4", scoreOdds[26],
							scoreLayout27);
					break;
				case R.id.ll_hhtz_bf_28:
					toggleSelection(dialogSelection, 50, "0:5", scoreOdds[27],
							scoreLayout28);
					break;
				case R.id.ll_hhtz_bf_29:
					toggleSelection(dialogSelection, 51, "1:5", scoreOdds[28],
							scoreLayout29);
					break;
				case R.id.ll_hhtz_bf_30:
					toggleSelection(dialogSelection, 52, "2:5", scoreOdds[29],
							scoreLayout30);
					break;
				case R.id.ll_hhtz_bf_31:
					toggleSelection(dialogSelection, 53, "负其他",
							scoreOdds[30], scoreLayout31);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * 总投注额
	 */
	private void refreshTotal() {
		// Recomputes totals from all groups. calculateTotal's result times 2 is shown as the
		// stake, so 6 gives 12. selectedCount is read after calculateTotal runs and shown as the
		// match count. The context must be a Lottery_FootBall, which is then asked to refresh its
		// bottom view.
		DismountTicket_Zq ticket = new DismountTicket_Zq();
		int money = ticket.calculateTotal(matches) * 2;
		moneyText.setText(String.valueOf(money));
		countText.setText(String.valueOf(DismountTicket_Zq.selectedCount));
		((Lottery_FootBall) context).refreshBottomView();
	}

	/**
	 * 创建单个选择项Map
	 */
	private Map<String, Object> buildSelectionMap(int index, String title,
			String sp) {
		// Builds one pick with the option index under index, its display title under title and its
		// odds text under sp. Every select list in this adapter holds maps of this shape.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("index", index);
		map.put("title", title);
		map.put("sp", sp);
		return map;
	}

	/**
	 * Removes the pick with the same index if present and unselects the view; otherwise it appends
	 * the pick and selects the view. Tapping 胜 twice adds {0, 胜, odds} and then removes it,
	 * leaving the list as before. Only the index decides a match, so a saved pick is removed even
	 * if its odds text differs from the current one.
	 */
	private void toggleSelection(List<Map<String, Object>> targetList,
			int optionIndex, String label, String odds, View view) {
		Map<String, Object> item = buildSelectionMap(optionIndex, label, odds);
		if (removeMatching(targetList, item)) {
			view.setSelected(false);
		} else {
			targetList.add(item);
			view.setSelected(true);
		}
	}

	/**
	 * Scans from the end and removes the first entry whose AppStr.indexKey value equals the
	 * item's. Values are compared as text, so Integer 3 and String 3 match. It returns true only
	 * if it removed an entry, and removes at most one per call.
	 */
	private boolean removeMatching(List<Map<String, Object>> targetList,
			Map<String, Object> item) {
		for (int i = targetList.size() - 1; i >= 0; i--) {
			if (item.get(AppStr.indexKey).toString()
					.equals(targetList.get(i).get(AppStr.indexKey).toString())) {
				targetList.remove(i);
				return true;
			}
		}
		return false;
	}

}
