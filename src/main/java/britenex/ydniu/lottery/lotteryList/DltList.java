/*
 * Configures the inherited SSQ list for lottery 39, with its own pick screen, play ids and number
 * ranges, and sends bet counting to Dlt_DismountTicket instead of the parent's counter.
 */
package britenex.ydniu.lottery.lotteryList;

import britenex.ydniu.common.Dlt_DismountTicket;
import britenex.ydniu.lottery.Lottery_Dlt;

// 大乐透投注单: the SSQ list for lottery 39 — 5 of 35 front and 2 of 12 back numbers, counted by Dlt_DismountTicket
public class DltList extends SsqList {

	public DltList() {
		lotteryId = 39;
		lotName = "大乐透";
		pickScreen = Lottery_Dlt.class;
		endTimeKey = "EndTime";
		playIds = new int[] { 3901, 3902 };
		redMax = 35;
		redPick = 5;
		blueMax = 12;
		bluePick = 2;
	}

	/**
	 * Each call makes a fresh Dlt_DismountTicket and passes tuo, blue and dan through unchanged,
	 * so the bet count is exactly what countCombinations returns.
	 */
	@Override
	protected long countBets(int tuo, int blue, int dan) {
		return new Dlt_DismountTicket().countCombinations(tuo, blue, dan);
	}
}
