/*
 * Counts the bet combinations formed by football match selections. calculateTotal reads each
 * match's selected items and uses their "index" values to set a cap of 4, 6 or 8 matches per
 * combination. It then multiplies the per-match selection counts, or sums those products over
 * every subset of the capped size. calculateSingle counts win, tie and lose flags per match and
 * multiplies them. Both reset the static selectedCount, and calculateTotal also writes
 * Lottery_FootBall.displayMode.
 */
package britenex.ydniu.common;

import britenex.ydniu.entity.Match;
import britenex.ydniu.entity.MatchParent;
import britenex.ydniu.lottery.Lottery_FootBall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DismountTicket_Zq {
	/**
	 * Static, so every instance shares it and the most recent calculation decides its value.
	 */
	public static int selectedCount=0;
	/**
	 * maxCombine is the cap on how many matches go into one combination.
	 */
	private int total, maxCombine;

	private List<int[]> combinations=new ArrayList<int[]>();
	private List<Integer> selectCounts=new ArrayList<Integer>();
	public DismountTicket_Zq() {
		DismountTicket_Zq.selectedCount = 0;
	}

	public int calculateTotal(List<MatchParent> parents) {

		total = 0;

		DismountTicket_Zq.selectedCount = 0;
		selectCounts.clear();
		combinations.clear();
		// These flags are declared outside the match loops, so once any match sets one it stays
		// set for all later matches. The cap therefore follows the strictest category seen so far.
		boolean hasGreater5 = false;
		boolean hasLess15 = false;
		int currentCount=0;
		for (int i = 0; i < parents.size(); i++) {
			for (int j = 0; j < parents.get(i).getChildCount(); j++) {
				Match resultOne=parents.get(i).getChildobj(j);
				for(int k=0;k<resultOne.getSelectItem().size();k++)
				{
					Map<String,Object> mp=resultOne.getSelectItem().get(k);
					int idx=(Integer) mp.get("index");
					// Indexes 6–14 or above 22 lead to a cap of 4, indexes 15–22 to a cap of 6,
					// and any other index to a cap of 8. The break ends the scan of this match
					// once the strictest class is found.
					if((idx>5&&idx<=14)||idx>22)
					{
						hasGreater5=true;
						break;
					}
					else if(idx>=15&&idx<=22)
					{
						hasLess15=true;
					}
					else
					{
						maxCombine=8;
					}
				}
                currentCount = resultOne.getSelectItem().size();
                // Matches with nothing selected are skipped, so selectCounts only holds counts of
                // 1 or more.
                if (currentCount >= 1) {
                    DismountTicket_Zq.selectedCount++;
                    selectCounts.add(currentCount);
                }
                if (hasGreater5) {
                    maxCombine = 4;
                } else if (hasLess15) {
                    maxCombine = 6;
                } else {
                    maxCombine = 8;
                }
            }

		}
		if (DismountTicket_Zq.selectedCount >= 2) {
            Lottery_FootBall.displayMode = maxCombine;
			total = 0;
			// With 2 to 4 selected matches, the total is the plain product of counts. For example,
			// counts 2, 3 and 1 give 6.
			if (DismountTicket_Zq.selectedCount <= 4) {
				total = 1;
				for (int i = 0; i < selectCounts.size(); i++) {
					if (selectCounts.get(i) >= 1) {
						total *= selectCounts.get(i);
					}
				}
			} else {
				// With five or more matches, the products of every subset of the capped size are
				// summed. For example, a cap of 4 with counts 2,1,1,1,1 gives four subsets with
				// product 2 and one with product 1, so the total is 9.
				int[] temp = new int[selectCounts.size()];
				for (int i = 0; i < selectCounts.size(); i++) {
					temp[i] = selectCounts.get(i);
				}
				if (maxCombine == 8) {
					if (temp.length <= 8) {
						combinations = combine(temp, temp.length);
					} else {
						combinations = combine(temp, 8);
					}
				} else if (maxCombine == 6) {
					// Under a cap of 6, fewer than six matches form one combination of all of
					// them.
					if (temp.length < 6) {
						combinations = combine(temp, temp.length);
					} else {
						combinations = combine(temp, maxCombine);
					}
				} else {
					combinations = combine(temp, 4);
				}

				for (int i = 0; i < combinations.size(); i++) {
					int totals = 1;
					for (int j = 0; j < combinations.get(i).length; j++) {
						totals *= combinations.get(i)[j];
					}
					total +=totals;
				}

			}

		}else if(DismountTicket_Zq.selectedCount==1&&MatchUtils.isStopPlayFree(parents)){
			total=selectCounts.get(0);
		}
		return total;
	}

	/**
	 * Recursive: the combinations of size n are those of the first length−1 elements plus the size
	 * n−1 ones with the last element appended, and order is kept. For example, [a,b,c] with n=2
	 * gives [a,b], [a,c] and [b,c]. Callers pass an n no larger than the array length.
	 */
	private static ArrayList<int[]> combine(int[] intarray, int n) {
		ArrayList<int[]> al = new ArrayList<int[]>();
		if (n == 1) {
			for (int i = 0; i < intarray.length; i++) {
				al.add(new int[] { intarray[i] });
			}
		} else if (intarray.length == n) {
			al.add(intarray);
		} else {
			int[] a = new int[intarray.length - 1];
			for (int i = 0; i < a.length; i++) {
				a[i] = intarray[i];
			}
			al = combine(a, n);
			ArrayList<int[]> al1 = combine(a, n - 1);
			for (int k = 0; k < al1.size(); k++) {

				int[] b = new int[n];
				for (int j = 0; j < n - 1; j++) {
					b[j] = al1.get(k)[j];
				}
				b[n - 1] = intarray[intarray.length - 1];
				al.add(b);
			}
		}
		return al;
	}
	/*
	 * 获得从n个元素中取出r个元素的所有组合数
	 *
	 * @param values n个元素
	 *
	 * @param r 取出r个
	 */
	public static ArrayList<Integer[]> combine(Integer[] values, int r) {
		ArrayList<Integer[]> al = new ArrayList<Integer[]>();
		if (r == 1) {
			for (int i = 0; i < values.length; i++) {
				al.add(new Integer[] { values[i] });
			}
		} else if (values.length == r) {
			al.add(values);
		} else {
			Integer[] a = new Integer[values.length - 1];
			for (int i = 0; i < a.length; i++) {
				a[i] = values[i];
			}
			al = combine(a, r);
			ArrayList<Integer[]> al1 = combine(a, r - 1);
			for (int k = 0; k < al1.size(); k++) {
				Integer[] b = new Integer[r];
				for (int j = 0; j < r - 1; j++) {
					b[j] = al1.get(k)[j];
				}
				b[r - 1] = values[values.length - 1];
				al.add(b);
			}

		}
		return al;
	}

	/*
	 * 统计出所有选择的投注项
	 */
	private void countSelections(List<MatchParent> parents) {

		DismountTicket_Zq.selectedCount = 0;

		for (int i = 0; i < parents.size(); i++) {

			for (int j = 0; j < parents.get(i).getChildCount(); j++) {
				int count = 0;
				if (parents.get(i).getChildobj(j).isWinSelected()) {
					count++;
				}
				if (parents.get(i).getChildobj(j).isTieSelected()) {
					count++;
				}
				if (parents.get(i).getChildobj(j).isLoseSelected()) {
					count++;
				}
				selectCounts.add(count);

				if (count >= 1) {
					DismountTicket_Zq.selectedCount++;
				}

			}

		}

	}
	public int calculateSingle(List<MatchParent> parents) {
		DismountTicket_Zq.selectedCount = 0;
		total=0;
		selectCounts.clear();
		countSelections(parents);
		// Zero counts are skipped in the product. For example, matches with 2, 1 and 0 flags give
		// 2.
		if(DismountTicket_Zq.selectedCount>=1){
			total = 1;
			for (int i = 0; i < selectCounts.size(); i++) {
				if (selectCounts.get(i) >= 1) {
					total *= selectCounts.get(i);
				}
			}
		}
		return total;
	}

}
