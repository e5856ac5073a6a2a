/*
 * Holds one lottery's home-screen values, an id, an int count and a text value, through plain
 * getters and setters.
 */
package britenex.ydniu.entity;

public class LotHome {
    private int LotteryId;				//彩种Id
    private int Num;                    // 滚动提示/注数
    /**
     * Kept as a String, so no date or number parsing happens here.
     */
    private String EndTime;             // 奖池/时间

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
