/*
 * Shows match results in a RecyclerView, one row per LiveScoreInfo, each with its prize results
 * and odds, and opens a match data page when a row is tapped. The constructor fixes lotteryType,
 * which chooses both the column headings the holder writes when it is created and the JSON keys
 * that bindOddsPair reads from each match's results string. setScoreInfos replaces the rows and
 * redraws, and onBindViewHolder fills each position. Type 73 puts the guest before the host
 * throughout.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.LiveScoreInfo;
import britenex.ydniu.matchData.FootBallDataByH5;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LotteryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context                  context;
	private List<LiveScoreInfo> scoreInfos = new ArrayList<>();
	/**
	 * JSON keys into a match's results object, read by bind index: index 0 feeds the first odds
	 * pair, index 1 the second, and so on. For type 72, index 0 is 7206. Any type other than 72 or
	 * 45 gets four keys, in the order 7301, 7302, 7304, 7303.
	 */
	private List<Integer> columnIds = new ArrayList<>();

	/**
	 * Copies the given list into the adapter's own list, so later changes to the caller's list
	 * only show after another call; a null argument makes addAll throw.
	 */
	public void setScoreInfos(List<LiveScoreInfo> scoreInfos) {
		this.scoreInfos.clear();
		this.scoreInfos.addAll(scoreInfos);
		notifyDataSetChanged();
	}

	private int lotteryType;//玩法id


	public LotteryDetailAdapter(Context context, int lotteryType) {
		this.context = context;
		this.lotteryType = lotteryType;
		if (lotteryType == 72) {
			columnIds.clear();
			columnIds.add(7206);
			columnIds.add(7201);
			columnIds.add(7202);
			columnIds.add(7203);
			columnIds.add(7204);

		} else if (lotteryType == 45) {
			columnIds.clear();
			columnIds.add(4501);
			columnIds.add(4502);
			columnIds.add(4503);
			columnIds.add(4504);
			columnIds.add(4505);
		} else {
			columnIds.add(7301);
			columnIds.add(7302);
			columnIds.add(7304);
			columnIds.add(7303);

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.item_lottery_detail, null);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		final LiveScoreInfo info = scoreInfos.get(position);

		// The match name is followed by the zero-padded match number; for example, "7" becomes
		// "007".
		viewHolder.tv_match_name.setText(info.getGameName() + formatMatchNumber(info.MatchNumber));

		TextView tv_host_name = viewHolder.tv_host_name;
		TextView tv_guest_name = viewHolder.tv_guest_name;

		// For type 73 the two local references are swapped, so the host's name and rank go into
		// the guest view and the guest's into the host view.
		if (lotteryType == 73) {
			tv_guest_name = viewHolder.tv_host_name;
			tv_host_name = viewHolder.tv_guest_name;
		}

		// A non-empty rank is shown in grey brackets, before the host's name and after the
		// guest's, and each name is cut to four characters.
		if (!TextUtils.isEmpty(info.getHostRank()))
			tv_host_name.setText(Html.fromHtml("<font color='#BABABA'>[" + info.getHostRank() + "]</font>" + truncateTeamName(info.getHostTeamName())));
		else
			tv_host_name.setText(truncateTeamName(info.getHostTeamName()));
		if (!TextUtils.isEmpty(info.getGuestRank()))
			tv_guest_name.setText(Html.fromHtml(truncateTeamName(info.getGuestTeamName()) + "<font color='#BABABA'>[" + info.getGuestRank() + "]</font>"));
		else
			tv_guest_name.setText(truncateTeamName(info.getGuestTeamName()));

		viewHolder.tv_bf_result.setText(lotteryType == 73 ?
							info.getScoreCurrentGuestTeam() + ":" + info.getScoreCurrentHostTeam() :
							info.getScoreCurrentHostTeam() + ":" + info.getScoreCurrentGuestTeam());

		if (lotteryType == 73) {
			viewHolder.tv_rq_state.setText("让分(" + info.getLetScore() + ")");
			viewHolder.tv02.setText("大小分(" + (info.getScoreCurrentGuestTeam() + info.getScoreCurrentHostTeam()) + ")");
		} else if (lotteryType == 45) {
			// For type 45 the let score goes into tv01, replacing the heading the holder set; an
			// empty score leaves the bare label.
			if(info.getLetScore().length()>0){

				viewHolder.tv01.setText("让球(" + info.getLetScore() + ")");
			}else{
				viewHolder.tv01.setText("让球");
			}
		} else {
			viewHolder.tv_rq_state.setText("让球(" + info.getLetScore() + ")");
		}


		String results = info.getResults();
		// Without a results string all ten views are blanked. Otherwise bindOddsPair clears and
		// refills each pair it is called for, so a recycled row does not keep another match's
		// values there.
		if (!TextUtils.isEmpty(results)) {
			try {
				JSONObject object = new JSONObject(results);
				bindOddsPair(viewHolder.tv_spf_result, viewHolder.tv_spf_odds, object, 0);//胜平负
				bindOddsPair(viewHolder.tv_rq_spf_result, viewHolder.tv_rq_spf_odds, object, 1);//让球胜平负
				bindOddsPair(viewHolder.tv_bf_num, viewHolder.tv_bf_odds, object, 2);//比分
				// For types other than 73, the fourth and fifth keys feed the goal views and the
				// bcq views. Type 73 reads its fourth key into the bcq views and leaves the goal
				// views untouched.
				if (lotteryType != 73){
					bindOddsPair(viewHolder.tv_bcq_result, viewHolder.tv_bcq_odds, object, 4);//半场全场
					bindOddsPair(viewHolder.tv_goal_num, viewHolder.tv_goal_odds, object, 3);//总进球数
				}else {
					bindOddsPair(viewHolder.tv_bcq_result, viewHolder.tv_bcq_odds, object, 3);
				}


			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			viewHolder.tv_spf_result.setText("");
			viewHolder.tv_spf_odds.setText("");
			viewHolder.tv_rq_spf_result.setText("");
			viewHolder.tv_rq_spf_odds.setText("");
			viewHolder.tv_bf_num.setText("");
			viewHolder.tv_bf_odds.setText("");
			viewHolder.tv_goal_num.setText("");
			viewHolder.tv_goal_odds.setText("");
			viewHolder.tv_bcq_result.setText("");
			viewHolder.tv_bcq_odds.setText("");
		}

		// Every "分" character is removed from the bcq result text, whichever key filled it.
		String bcqText = viewHolder.tv_bcq_result.getText().toString();
		if (!TextUtils.isEmpty(bcqText) && bcqText.contains("分")) {
			String trimmedText = bcqText.replace("分", "");
			viewHolder.tv_bcq_result.setText(trimmedText);
		}

		// A new listener is set on each bind so the click carries this row's info. The scores
		// extra is "-:-" while the match state equals "未"; otherwise it is the score in the same
		// order as tv_bf_result.
		viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context, FootBallDataByH5.class);
				intent.putExtra("InfoId", "" + info.getInfoId());
				intent.putExtra(AppStr.lotteryIdUpperKey, lotteryType);

				intent.putExtra("scores", lotteryType == 73 ?
							("未".equals(info.getMatchState()) ? "-:-" : info.getScoreCurrentGuestTeam() + ":" + info.getScoreCurrentHostTeam()) :
							("未".equals(info.getMatchState()) ? "-:-" : info.getScoreCurrentHostTeam() + ":" + info.getScoreCurrentGuestTeam()));
				intent.putExtra("state", info.getStartMinute());

				context.startActivity(intent);
			}
		});
	}


	/**
	 * Clears both views first, then reads the array under the key at columnIds[index]: element 0
	 * goes to resultView and element 1 to oddsView, and later elements do not reach the views. A
	 * missing key, a non-array value or an index past the key list throws inside the try, which
	 * leaves both views empty. Example: ["3","1.85"] shows "3" and "1.85".
	 */
	private void bindOddsPair(TextView resultView, TextView oddsView, JSONObject json, int index) {
		resultView.setText("");
		oddsView.setText("");
		try {
			JSONArray jsonArray = json.getJSONArray("" + String.valueOf(columnIds.get(index)));
			StringBuilder builder = new StringBuilder();
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int j = 0; j < jsonArray.length(); j++) {
					builder.append(jsonArray.getString(j));
					if (j == 0) {
						resultView.setText(jsonArray.getString(j));
					} else if (j == 1) {
						oddsView.setText(jsonArray.getString(j));
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 格式化比赛次序
	public String formatMatchNumber(String p) {
		// Pads numbers below three digits: 7 gives "007", 42 gives "042", and 123 is returned as
		// given. A value that is not an integer throws NumberFormatException, and onBindViewHolder
		// does not catch it.
		int i = Integer.parseInt(p);
		if (i < 10) {
			p = "00" + i;
		} else if (i < 100) {
			p = "0" + i;
		}
		return p;
	}

	public String truncateTeamName(String p) {
		// Null or empty becomes "", and anything longer than four characters keeps its first four;
		// for example, "ABCDEF" gives "ABCD".
		if (TextUtils.isEmpty(p)) {
			p = "";
		} else if (p.length() > 4) {
			p = p.substring(0, 4);
		}
		return p;
	}


	@Override
	public int getItemCount() {
		return scoreInfos == null ? 0 : scoreInfos.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_guest_name)
		TextView tv_guest_name;
		@Bind(R.id.tv_host_name)
		TextView tv_host_name;
		@Bind(R.id.tv_spf_result)
		TextView tv_spf_result;
		@Bind(R.id.tv_spf_odds)
		TextView tv_spf_odds;
		@Bind(R.id.tv_rq_spf_result)
		TextView tv_rq_spf_result;
		@Bind(R.id.tv_rq_spf_odds)
		TextView tv_rq_spf_odds;
		@Bind(R.id.tv_bf_num)
		TextView tv_bf_num;
		@Bind(R.id.tv_bf_odds)
		TextView tv_bf_odds;
		@Bind(R.id.tv_match_name)
		TextView tv_match_name;
		@Bind(R.id.tv_bcq_result)
		TextView tv_bcq_result;
		@Bind(R.id.tv_bcq_odds)
		TextView tv_bcq_odds;
		@Bind(R.id.tv_goal_num)
		TextView tv_goal_num;
		@Bind(R.id.tv_goal_odds)
		TextView tv_goal_odds;
		@Bind(R.id.tv_bf_result)
		TextView tv_bf_result;
		@Bind(R.id.tv_rq_state)
		TextView tv_rq_state;
		@Bind(R.id.tv_01)
		TextView tv01;
		@Bind(R.id.tv_02)
		TextView tv02;
		@Bind(R.id.tv_03)
		TextView tv03;
		@Bind(R.id.tv_04)
		TextView tv04;
		@Bind(R.id.rl_05) View rl_05;
		@Bind(R.id.ll_05) View ll_05;

		View rootView;

		/**
		 * Reads the adapter's lotteryType and context, so the headings are set once per holder,
		 * and onBindViewHolder later overwrites some of them per row, such as tv_rq_state and
		 * tv01. The 05 views are shown for types 72 and 45 and hidden for any other type.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			rootView = itemView;
			if (lotteryType == 72) {
				tv01.setText(context.getString(R.string.bf_spf));
				tv_rq_state.setText(context.getString(R.string.bf_spf));
				tv02.setText(context.getString(R.string.jczq_bf));
				tv03.setText(context.getString(R.string.bf_bcq));
				tv04.setText(context.getString(R.string.jczq_jq));
				rl_05.setVisibility(View.VISIBLE);
				ll_05.setVisibility(View.VISIBLE);
			} else if (lotteryType == 45) {
				tv_rq_state.setText(context.getString(R.string.jczq_jq));
				tv04.setText(context.getString(R.string.jczq_bf));
				tv01.setText(context.getString(R.string.match_rq));
				tv02.setText(context.getString(R.string.One_single_double));
				tv03.setText(context.getString(R.string.jczq_bqc));
				rl_05.setVisibility(View.VISIBLE);
				ll_05.setVisibility(View.VISIBLE);
			} else { //篮球
				tv01.setText("胜负");
				tv_rq_state.setText("让分");
				tv02.setText("大小分");
				tv03.setText("胜分差");
				tv04.setText("");
				rl_05.setVisibility(View.GONE);
				ll_05.setVisibility(View.GONE);
			}
		}
	}
}
