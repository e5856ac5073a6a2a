/*
 * Holds a lottery kind's id, name and sort rank, with helpers that give a rank for an id and order
 * a list by rank. A caller can store the rank from getLotterySort with setSortId and then call
 * sortList, which puts the highest rank first.
 */
package britenex.ydniu.entity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LotteryKinds {

    private int LotteryId;      //彩种编号
    private String LotName;     //彩种名称
    private int SortId;             //排序

    public int getSortId() {
        return SortId;
    }

    public void setSortId(int sortId) {
        SortId = sortId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotName() {
        return LotName;
    }

    public void setLotName(String lotName) {
        LotName = lotName;
    }

    /***
     * 使用Collections类对List集合按SortId降序排序
     */
    public static void sortList(List<LotteryKinds> kindsList) {
        // The list is sorted in place in descending SortId order: compare returns -1 when the
        // first item has the larger SortId. Example: SortIds 91, 100, 95 become 100, 95, 91.
        // Collections.sort is stable, so items with equal SortIds keep their input order. The
        // Comparator is raw, so every element must be a LotteryKinds or the cast throws
        // ClassCastException.
        Collections.sort(kindsList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                LotteryKinds kinds1 = (LotteryKinds) o1;
                LotteryKinds kinds2 = (LotteryKinds) o2;
                return compareBySortId(kinds1, kinds2);
            }

            public int compareBySortId(LotteryKinds kinds1, LotteryKinds kinds2) {
                if (kinds1.getSortId() > kinds2.getSortId()) {
                    return -1;
                } else if (kinds1.getSortId() < kinds2.getSortId()) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * Returns a fixed rank for each id listed in the switch, and 0 for any other id. Unlisted ids
     * therefore sort after all listed ones. Example: id 39 gives 98 and id 6 gives 97, so after
     * sortList kind 39 comes before kind 6.
     */
    public static int getLotterySort(int id) {
        int sort = 0;
        switch (id) {
            case 0:
                sort = 100;
                break;
            case 5:
                sort = 99;
                break;
            case 72:
                sort = 95;
                break;
            case 73:
                sort = 94;
                break;
            case 74:
                sort = 92;
                break;
            case 75:
                sort = 91;
                break;
            case 6:
                sort = 97;
                break;
            case 39:
                sort = 98;
                break;
            case 45:
                sort = 93;
                break;
            case 63:
                sort = 96;
                break;
        }

        return sort;
    }
}
