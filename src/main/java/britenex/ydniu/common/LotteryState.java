/*
 * Maps numeric codes from payments, withdrawals, orders, chase plans, feedback and matches to
 * display text. It also maps weather names and lottery ids to icons, draw schedules and
 * number-entry patterns. Each text method is a standalone switch that returns an empty string for
 * an unlisted code, so callers can show the result directly. The weather lookup relies on
 * weatherIcons being index-aligned with the R.array.weather string resource.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;

/**
 * 彩票各类状态文字及图标
 */
public class LotteryState {

    /**
     * Index i must be the icon for the i-th string in R.array.weather, and that array must not
     * hold more than these 29 entries. The last entry, R.mipmap.no, is also the default when no
     * name matches.
     */
    public static int[] weatherIcons = new int[]{R.mipmap.xiaoxue, R.mipmap.xiaoxue
            , R.mipmap.daxue, R.mipmap.daxue, R.mipmap.xiaoyu, R.mipmap.xiaoyu, R.mipmap.xiaoyu
            , R.mipmap.zhongyu, R.mipmap.zhongyu, R.mipmap.zhongyu, R.mipmap.dayu, R.mipmap.dayu
            , R.mipmap.dalei, R.mipmap.dalei, R.mipmap.leiyu, R.mipmap.leiyu, R.mipmap.bowu
            , R.mipmap.wu, R.mipmap.wumai, R.mipmap.wumai, R.mipmap.wumai, R.mipmap.qing
            , R.mipmap.qing, R.mipmap.qing, R.mipmap.duoyun
            , R.mipmap.duoyun, R.mipmap.duoyun, R.mipmap.yin, R.mipmap.no};

    /**
     * Recharge status: 0 unpaid, 1 paid, 2 failed.
     */
    public static String getPayStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "未支付";
                break;
            case 1:
                statusText = "支付成功";
                break;
            case 2:
                statusText = "充值失败";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Withdrawal codes are not contiguous: 0 to 4 cover the normal flow, 10 means awaiting
     * payment, -1 is refused by the platform and -2 is cancelled by the user.
     */
    public static String getWithdrawStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "申请中";
                break;
            case 1:
                statusText = "付款成功";
                break;
            case 2:
                statusText = "原路返回";
                break;
            case 3:
                statusText = "处理中";
                break;
            case 4:
                statusText = "付款失败";
                break;
            case 10:
                statusText = "等待付款";
                break;
            case -1:
                statusText = "拒绝提款";
                break;
            case -2:
                statusText = "用户撤銷提款";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * 0 means not cancelled; 1 to 6 each name the reason an order was cancelled.
     */
    public static String getCancelStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "未撤单";
                break;
            case 1:
                statusText = "用户撤单";
                break;
            case 2:
                statusText = "方案异常撤单";
                break;
            case 3:
                statusText = "出票失败撤单";
                break;
            case 4:
                statusText = "限号撤单";
                break;
            case 5:
                statusText = "未满员撤单";
                break;
            case 6:
                statusText = "停售撤单";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Codes 0 and 1 both read as awaiting draw. There is no default branch, so any other code
     * gives empty text.
     */
    public static String getDrawStatusText(int drawStatus) {
        String statusText = "";
        switch (drawStatus) {
            case 0:
                statusText = "等待开奖";
                break;
            case 1:
                statusText = "等待开奖";
                break;
            case 2:
                statusText = "已开奖";
                break;
        }
        return statusText;
    }

    /**
     * For status 0 only, a progress strictly between 0 and 100 shows "participating" instead. For
     * example, progress 50 gives 参与中, while progress 0 or 100 keeps 等待开奖.
     */
    public static String getChaseStatusText(int chaseStatus, double progress) {
        String statusText = "";
        switch (chaseStatus) {
            case 0:
                statusText = "等待开奖";
                if(progress<100&&progress>0){
                    statusText="参与中";
                }
                break;
            case 1:
                statusText = "等待开奖";
                break;
            case 2:
                statusText = "已开奖";
                break;
        }
        return statusText;
    }

    /**
     * -1 means ticketing failed, 0 reserved and awaiting a ticket, 1 ticket issued.
     */
    public static String getTicketStatusText(int ticketId) {
        String statusText = "";
        switch (ticketId) {
            case -1:
                statusText = "出票失败";
                break;
            case 0:
                statusText = "预约中,等待出票";
                break;
            case 1:
                statusText = "预约成功,已出票";
                break;
        }
        return statusText;
    }

    /**
     * Purchase type: 1 proxy buy, 2 joint buy, 3 number chase, 4 chased joint buy.
     */
    public static String getBuyTypeText(int buyType) {
        String typeName = "";
        switch (buyType) {
            case 1:
                typeName = "代购";
                break;
            case 2:
                typeName = "合买";
                break;
            case 3:
                typeName = "追号";
                break;
            case 4:
                typeName = "追号合买";
                break;
            default:
                break;
        }
        return typeName;
    }


    /**
     * Plan progress: 0 running, 1 to 7 automatic or user or system stop reasons, 8 finished.
     */
    public static String getProgressStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "进行中";
                break;
            case 1:
                statusText = "中奖自动停止";
                break;
            case 2:
                statusText = "出号自动停止";
                break;
            case 3:
                statusText = "彩种停售自动停止";
                break;
            case 4:
                statusText = "未满员自动撤单";
                break;
            case 5:
                statusText = "用户撤销";
                break;
            case 6:
                statusText = "系统撤销";
                break;
            case 7:
                statusText = "限号撤单";
                break;
            case 8:
                statusText = "已完成";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Plan visibility: 0 public, 1 public after the cutoff, 2 public after the draw, 3 always
     * private.
     */
    public static String getSecrecyText(int buySecrecy) {
        String statusText = "";
        switch (buySecrecy) {
            case 0:
                statusText = "不保密";
                break;
            case 1:
                statusText = "截止后公开";
                break;
            case 2:
                statusText = "开奖后公开";
                break;
            case 3:
                statusText = "永久保密";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Groups raw type ids into 1 (72, 73, 93, 45) or 2 (74, 75); every other id gives 0.
     */
    public static int getGameTypeCode(int actualType) {
        int gameType = 0;
        switch (actualType) {
            case 72:
            case 73:
            case 93:
            case 45:
                gameType = 1;
                break;
            case 74:
            case 75:
                gameType = 2;
                break;
        }
        return gameType;
    }

    /**
     * Match status: -10 to -14 are cancellations, interruptions and postponements, and -1 is full
     * time. 0 means not started; 1, 2 and 3 are first half, half time and second half.
     */
    public static String getMatchStatusText(int status) {
        String statusText = "";
        switch (status) {
            case -14:
                statusText = "推迟";
                break;
            case -13:
                statusText = "中断";
                break;
            case -12:
                statusText = "腰斩";
                break;
            case -11:
                statusText = "待定";
                break;
            case -10:
                statusText = "取消";
                break;
            case -1:
                statusText = "完场";
                break;
            case 0:
                statusText = "未开赛";
                break;
            case 1:
                statusText = "上半场";
                break;
            case 2:
                statusText = "中场";
                break;
            case 3:
                statusText = "下半场";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Feedback categories 1 to 5, where 5 is the catch-all "other".
     */
    public static String getFeedbackTypeText(int type) {
        String statusText = "";
        switch (type) {
            case 1:
                statusText = "方案问题";
                break;
            case 2:
                statusText = "充值提款";
                break;
            case 3:
                statusText = "彩票选号";
                break;
            case 4:
                statusText = "比赛数据";
                break;
            case 5:
                statusText = "其他";
                break;
            default:
                break;
        }
        return statusText;
    }

    /**
     * Does a linear, exact and case-sensitive search of the weather string array. An unmatched or
     * null name returns R.mipmap.no.
     */
    public static int getWeatherIconRes(Context context, String weather) {
        int iconRes = R.mipmap.no;
        String[] weathers = context.getResources().getStringArray(R.array.weather);
        for (int i = 0; i < weathers.length; i++) {
            if (weathers[i].equals(weather)) {
                iconRes = weatherIcons[i];
                break;
            }
        }
        return iconRes;
    }

    /**
     * Draw schedule text by lottery id; every id not listed is shown as drawing once every ten
     * minutes.
     */
    public static String getDrawScheduleText(int lotteryId) {
        String schedule = "十分钟一期";
        switch (lotteryId) {
            case 5:
                schedule = "二,四,日(21:30)";
                break;
            case 6:
                schedule = "每天21:15开奖";
                break;
            case 39:
                schedule = "一,三,六(20:30)";
                break;
            case 63:
                schedule = "每天20:30开奖";
                break;
        }
        return schedule;
    }

    /**
     * Returns an entry pattern with one dash per number and " + " before a second group. For
     * example, id 39 gives five numbers plus two.
     */
    public static String getBetFormatPattern(int lotteryId, String title) {
        String formatStr = "-,-,-,-,-,- + -";
        switch (lotteryId) {
            case 5:
                formatStr = "-,-,-,-,-,- + -";
                break;
            case 6:
                formatStr = "-,-,-";
                break;
            case 39:
                formatStr = "-,-,-,-,- + -,-";
                break;
            case 62:
                formatStr = "-,-,-,-,-";
                break;
            case 63:
                formatStr = "-,-,-";
                break;
            // Unlisted ids choose by title: titles containing 快三 or 快3 get three slots and all
            // others get five. The title is read only here, so a null title throws only for
            // unlisted ids.
            default:
                if (title.contains("快三") || title.contains("快3")) {
                    formatStr = "-,-,-";
                } else if (title.contains("11选5")) {
                    formatStr = "-,-,-,-,-";
                } else {
                    formatStr = "-,-,-,-,-";
                }
                break;
        }
        return formatStr;
    }
}
