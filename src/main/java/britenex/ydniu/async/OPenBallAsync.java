/*
 * Splits a scheme's bets into single-number entries in the background, in one of two modes chosen
 * by the constructor's listener type. With an OnBetNumListener, Computer2 only expands the bets
 * and passes the expanded list to onBetNum. With an OnGetDataListener, Computer also compares each
 * entry against the scheme's open number and returns text with one line per entry, each ending in
 * <br>. Both tasks read the copied bets list and add to the shared expandedBets field.
 */
package britenex.ydniu.async;

import android.os.AsyncTask;

import britenex.ydniu.async.interf.OnBetNumListener;
import britenex.ydniu.async.interf.OnGetDataListener;
import britenex.ydniu.common.OpenResult;
import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class OPenBallAsync {

	private OnBetNumListener betNumListener;
	private OnGetDataListener dataListener;

	private SchemeDetails scheme;// 方案详情 (需从外部传进去,以获取lotteryId以及openNumber)
	private List<SzcBetSimples> bets = new ArrayList<>();// 投注号码
	private List<SzcBetSimples> expandedBets = new ArrayList<>();// 拆分后的投注号码

	public OPenBallAsync(SchemeDetails scheme, List<SzcBetSimples> bets, OnBetNumListener l) {
		this.scheme = scheme;
		this.bets.clear();
		// The entries are copied into this object's own list, so later adds or removes on the
		// caller's list do not change what the task iterates.
		this.bets.addAll(bets);
		this.betNumListener = l;

		Computer2 computer2 = new Computer2();
		computer2.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
	}
	
	
	public OPenBallAsync(SchemeDetails scheme, List<SzcBetSimples> bets, OnGetDataListener l) {
		this.scheme = scheme;
		this.bets.clear();
		this.bets.addAll(bets);
		this.dataListener = l;

		// 开始运算
		Computer task = new Computer();
		task.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{""});
	}


	private class Computer2  extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return loadResult((String[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			deliverResult((String) o);
		}

		protected String loadResult(String... params) {
			List<SzcBetSimples> simplesList = new ArrayList<SzcBetSimples>();
			// Clearing here means each Computer2 run replaces the expanded list it delivers
			// instead of extending it.
			expandedBets.clear();

			// 含";"的号码拆分成多注，注数平分
			for (int i = 0; i < bets.size(); i++) {
				if (bets.get(i).BetNumber.contains(";")) {
					String[] tempBetNumbers = bets.get(i).BetNumber.split(";");
					for (String number : tempBetNumbers) {
						SzcBetSimples tempSimple = new SzcBetSimples();
						tempSimple.BetNumber = number;
						tempSimple.PlayTypeName = bets.get(i).PlayTypeName;
						// The bet count is split evenly with integer division: a count of 6 across
						// "a;b;c" gives 2 per entry, and a count of 5 across two numbers gives 2
						// each.
						tempSimple.BetCount = bets.get(i).BetCount / tempBetNumbers.length;
						tempSimple.BetTimes = bets.get(i).BetTimes;
						simplesList.add(tempSimple);
					}
				} else {
					simplesList.add(bets.get(i));
				}
			}
			expandedBets.addAll(simplesList);
			return "";
		}

		protected void deliverResult(String m) {
			super.onPostExecute(m);
			// The listener receives the expandedBets field itself, together with the empty string
			// that loadResult returns.
			betNumListener.onBetNum(expandedBets, m);
		}


	}

	/**
	 * 拆分号码并与开奖号码比对
	 * 
	 */
	private class Computer extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] params) {
			return loadResult((String[]) params);
		}

		@Override
		protected void onPostExecute(Object o) {
			deliverResult((String) o);
		}

		protected String loadResult(String... params) {
			List<SzcBetSimples> simplesList = new ArrayList<SzcBetSimples>();

			// 含";"的号码拆分成多注，注数平分
			for (int i = 0; i < bets.size(); i++) {
				if (bets.get(i).BetNumber.contains(";")) {
					String[] tempBetNumbers = bets.get(i).BetNumber.split(";");
					for (String number : tempBetNumbers) {
						SzcBetSimples tempSimple = new SzcBetSimples();
						tempSimple.BetNumber = number;
						tempSimple.PlayTypeName = bets.get(i).PlayTypeName;
						tempSimple.BetCount = bets.get(i).BetCount / tempBetNumbers.length;
						tempSimple.BetTimes = bets.get(i).BetTimes;
						simplesList.add(tempSimple);
					}
				} else {
					simplesList.add(bets.get(i));
				}
			}
			expandedBets.addAll(simplesList);

			String getSpan = "";
			for (SzcBetSimples simples : simplesList) {
				// Needs scheme with OpenNumber set; a null scheme throws on the
				// background thread.
				String matchResult = OpenResult.formatByPlayType(simples.PlayTypeName, simples.BetNumber,
						scheme.OpenNumber);
				// Each line reads: match result, play type, count followed by 注, times followed by
				// 倍, then <br>; for example, count 2 and times 3 give "... 2注 3倍 <br>".
				getSpan += matchResult + " " + simples.PlayTypeName + " " + simples.BetCount + "注" + " "
						+ simples.BetTimes + "倍" + " <br>";
			}
			return getSpan;

		}

		protected void deliverResult(String m) {
			super.onPostExecute(m);
			// dataListener is set only by the second constructor, which is the only place this
			// task is started.
			dataListener.onGetData(m);
		}

	}

}
