/*
 * Starts the app's shared destination screens. Each method builds an Intent, fills in the extras
 * its screen reads and calls startActivity on the given context. Most targets are named by class
 * name through screen, so a misspelt name only shows up at run time as an activity that cannot be
 * found. startActivity and startOrderActivity take a Class and a Bundle instead. Only startNews
 * adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, so the other methods need an Activity
 * context.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import britenex.ydniu.config.AppStr;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.SchemeDetails;

/**
 * The screens that several places open, with the extras those screens read.
 */
public class IntentUtils {

    /** An intent for one of the app's screens, named under britenex.ydniu. */
    private static Intent screen(Context context, String name) {
        // The context's package becomes the component's package and name supplies the rest of the
        // class name; for example "chart.MissChart" names britenex.ydniu.chart.MissChart.
        return new Intent().setClassName(context, "britenex.ydniu." + name);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * A won scheme's prize breakdown; buyScale is the part of the scheme this user holds,
     * winMoney the user's own prize when the caller knows it (0 otherwise).
     */
    public static void toWinDetails(Context context, SchemeDetails scheme, double buyScale, double winMoney) {
        // Some keys come from AppStr and others are literal strings; each must match what the
        // prize screen reads, and a key renamed here fails silently as a missing extra.
        Intent intent = screen(context, "member.PrizeDetails");
        intent.putExtra(AppStr.winMoneyKey, scheme.WinMoney);
        intent.putExtra(AppStr.schemeWinMoneyKey, winMoney);
        intent.putExtra(AppStr.centerAddMoneyKey, scheme.WinCenterBonus);
        intent.putExtra(AppStr.siteAddMoneyKey, scheme.WinSiteBonus);
        intent.putExtra("taxedMoney", scheme.EditWinMoneyTaxed);
        intent.putExtra("EditWinMoney", scheme.EditWinMoney);
        intent.putExtra("InitUserCopyBonus", scheme.InitUserCopyBonus);
        intent.putExtra("InitUserCoBuyBonus", scheme.InitUserCobuyBonus);
        // buyScale and winMoney are passed on unchanged; nothing in this method combines them with
        // the scheme's amounts.
        intent.putExtra("buyScale", buyScale);
        context.startActivity(intent);
    }

    /** The K3 pick screen of one province's lottery. */
    public static void startLotteryPage(Context context, int lotteryId, String lotteryName, String lotStr) {
        // The K3 and 11x5 starters send the same three extras and differ only in the screen they
        // open.
        Intent intent = screen(context, "lottery.Lottery_K3");
        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
        intent.putExtra(LotStr.playNameKey, lotteryName);
        intent.putExtra(LotStr.chartCodeKey, lotStr);
        context.startActivity(intent);
    }

    /** The 11x5 pick screen of one province's lottery. */
    public static void toSyx5Lottery(Context context, int lotteryId, String lotteryName, String lotStr) {
        Intent intent = screen(context, "lottery.Lottery_11x5");
        intent.putExtra(LotStr.lotteryIdCapKey, lotteryId);
        intent.putExtra(LotStr.playNameKey, lotteryName);
        intent.putExtra(LotStr.chartCodeKey, lotStr);
        context.startActivity(intent);
    }

    /**
     * The K3 bet list with bets given as "number|playCode|units" entries joined by ";".
     */
    public static void openBetting(Context context, String result, String lotName, int lotteryId) {
        // The two openBetting overloads that take a result string differ only in parameter order:
        // (String, String, int) opens K3List and (int, String, String) opens Pl33DList, so putting
        // the id first silently selects the other screen.
        Intent intent = screen(context, "lottery.lotteryList.K3List");
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", result);
        intent.putExtra(AppStr.lotNameKey, lotName);
        intent.putExtra(AppStr.lotteryIdKey, lotteryId);
        context.startActivity(intent);
    }

    /**
     * The 3D / PL3 bet list with bets given as "numbers|playCode|count" entries joined by ";".
     */
    public static void openBetting(Context context, int lotteryId, String result, String lotName) {
        Intent intent = screen(context, "lottery.lotteryList.Pl33DList");
        intent.putExtra("isSchemes", "1");
        intent.putExtra("result", result);
        intent.putExtra(AppStr.lotNameKey, lotName);
        intent.putExtra(AppStr.lotteryIdKey, lotteryId);
        context.startActivity(intent);
    }

    /**
     * The 11x5 bet list: the picked numbers of one play, their bet count and money, the play
     * index (LotStr.playNames), extra single bets (each one unit) and the prize of one bet.
     */
    public static void openBetting(Context context, String result, String investNum, String totalMoney, int playIndex,
                                   String lotName, int lotteryId, String lotStr, ArrayList<String> singleBets, int prize) {
        Intent intent = screen(context, "lottery.lotteryList.Syx5List");
        // Unlike the other two overloads, this one packs its extras into a Bundle under AppStr and
        // LotStr keys before attaching it to the intent.
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putString("InvestNum", investNum);
        bundle.putString("TotalMoney", totalMoney);
        bundle.putInt(AppStr.playType, playIndex);
        bundle.putString(AppStr.lotName, lotName);
        bundle.putInt(AppStr.lotteryId, lotteryId);
        bundle.putString(LotStr.lotSub, lotStr);
        bundle.putStringArrayList(AppStr.ballList, singleBets);
        bundle.putInt("prize", prize);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /** The 3D / PL3 chart of a play: direct picks (0) or the group picks. */
    public static void openLotteryTrend(Context context, int lotteryId, int play) {
        // Only play 0 opens the direct chart; every other value, negatives included, opens the
        // group chart, and play is also passed on as "type".
        Intent intent = screen(context, play == 0 ? "chart.Fc3DDirectly" : "chart.Fc3D_GroupSelected");
        intent.putExtra(AppStr.lotteryIdUpperKey, lotteryId);
        intent.putExtra("type", play);
        context.startActivity(intent);
    }

    /** Smart chase planning for the bets of a list screen. */
    public static void startSmartChase(Context context, int lotteryId, String multiple, int oneBoundsMoney, int playMoney,
                                       String lotteryName, String playName, int type, boolean hasChaseCount) {
        Intent intent = screen(context, "chase.ChaseList");
        // These literal keys must match the ones ChaseList reads, spelling included; hasChaseCount
        // goes as a boolean and the amounts as ints.
        intent.putExtra("Id", lotteryId);
        intent.putExtra("multiple", multiple);
        intent.putExtra("oneBoundsMoney", oneBoundsMoney);
        intent.putExtra("playMoney", playMoney);
        intent.putExtra("LotteryName", lotteryName);
        intent.putExtra("playName", playName);
        intent.putExtra("type", type);
        intent.putExtra("IsHasChasetCount", hasChaseCount);
        context.startActivity(intent);
    }

    /** The co-buy order screen for a bet slip. */
    public static void startOrderActivity(Context context, Class<?> cls, int issueId, String issueName, int lotteryId,
                                          String investNum, String money, String multiple, String lotteryNum, int playId) {
        // The literal keys must match what the order screen reads; issueId, lotteryId and playId
        // go as ints and every other value as a string.
        Bundle bundle = new Bundle();
        bundle.putInt("issueID", issueId);
        bundle.putString("IssueName", issueName);
        bundle.putInt("LotteryID", lotteryId);
        bundle.putString("InvestNum", investNum);
        bundle.putString("money", money);
        bundle.putString("multiple_", multiple);
        bundle.putString("lotteryNum", lotteryNum);
        bundle.putInt("playId", playId);
        startActivity(context, cls, bundle);
    }

    /** The lottery service agreement. */
    public static void openLotteryAgreement(Context context) {
        Intent intent = screen(context, "html.LocalHtml");
        intent.putExtra(LotStr.titleKey, "彩票服务协议");
        // The agreement is a page bundled with the app, loaded through the android_asset file
        // path.
        intent.putExtra(LotStr.pathKey, "file:///android_asset/agreement.html");
        context.startActivity(intent);
    }

    /** The expert news of one lottery. */
    public static void startNews(Context context, int lotteryId) {
        Intent intent = screen(context, "news.ExpertsRecommendActivity");
        intent.putExtra("lotteryId", lotteryId);
        // A non-Activity context, such as the application context, has no task to join, so Android
        // requires FLAG_ACTIVITY_NEW_TASK before it will start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The web miss page of a K3 / 11x5 lottery. */
    public static void openMissChart(Context context, String lotStr, String lotName) {
        Intent intent = screen(context, "chart.MissChart");
        // The chart code gets a trailing "/" here, as in openTrendChart, while lotStr itself is
        // passed elsewhere without it.
        intent.putExtra(LotStr.chartCodeKey, lotStr + "/");
        intent.putExtra(LotStr.chartNameKey, lotName);
        context.startActivity(intent);
    }

    /**
     * Switches between the charts of a lottery from a chart menu. type 0 is K3 (menu 0 basic,
     * 1 form, 2 sum, 3 combination); 1 (11x5) and 2 (12x5) use the 11x5 charts (menu 0 any-pick,
     * 1 front-two group, 2 front-three group, 3 front-one, 4 front-two direct, 5 front-three
     * direct). Choosing the chart already shown (currentChart) does nothing.
     */
    public static void openTrendChart(Context context, int type, int currentChart, int menuIndex, String lotStr, String lotName) {
        // Choosing the chart already open returns before any intent is built, so no duplicate of
        // the current screen is stacked.
        if (menuIndex == currentChart) {
            return;
        }
        // cls stays null for an index with no case, such as menuIndex 4 when type is 0, and then
        // nothing is started.
        String cls = null;
        if (type == 0) {
            switch (menuIndex) {
                case 0:
                    cls = "chart.K3BasicChart";
                    break;
                case 1:
                    cls = "chart.K3FormChart";
                    break;
                case 2:
                    cls = "chart.K3AndValueChart";
                    break;
                case 3:
                    cls = "chart.K3CombinationChart";
                    break;
            }
        } else {
            switch (menuIndex) {
                case 0:
                    cls = "chart.Syx5RxChart";
                    break;
                case 1:
                    cls = "chart.Syx5Zu2Chart";
                    break;
                case 2:
                    cls = "chart.Syx5Zu3Chart";
                    break;
                case 3:
                    cls = "chart.Syx5Q1Chart";
                    break;
                case 4:
                    cls = "chart.Syx5Q2Chart";
                    break;
                case 5:
                    cls = "chart.Syx5Q3Chart";
                    break;
            }
        }
        if (cls == null) {
            return;
        }
        Intent intent = screen(context, cls);
        // The chart receives lotStr twice: plain under lotStrKey and with a trailing "/" under
        // chartCodeKey, together with type so it knows which chart set it belongs to.
        intent.putExtra(AppStr.lotStrKey, lotStr);
        intent.putExtra(AppStr.lotNameKey, lotName);
        intent.putExtra(LotStr.chartCodeKey, lotStr + "/");
        intent.putExtra(AppStr.typeKey, type);
        context.startActivity(intent);
    }
}
