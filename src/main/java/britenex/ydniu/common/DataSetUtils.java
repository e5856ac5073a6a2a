/*
 * Builds fixed in-memory lists for pickers and menus: lottery kinds with their ids and labels,
 * play types for some lotteries, and member-centre menu entries. getLotteryKindsByType is the
 * dispatch point that maps a type code to one of the private list builders. Every call creates
 * fresh LotteryKinds or MemberAction objects in a new ArrayList, so changing a returned list does
 * not affect later calls. The member menus also read login state, a stored preference and
 * AppVersionBean.isShowRecord() to decide which entries appear and whether the messages entry is
 * flagged.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppVersionBean;
import britenex.ydniu.entity.LotteryKinds;
import britenex.ydniu.entity.MemberAction;
import britenex.ydniu.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @general: 创建数据
 * @description: 创建一些其它业务数据源
 */

public class DataSetUtils {

    /**
     * Package-private entry point that never returns null: each matched case returns a list built
     * by a private method, and any unmatched code, such as 5 or 39 from the kind lists, gets the
     * empty list created below.
     */
    static List<LotteryKinds> getLotteryKindsByType(int type) {
        // Only unmatched types keep this empty list; each matched case replaces it entirely.
        List<LotteryKinds> lotteryKinds = new ArrayList<>();
        switch (type) {
            case 0:
                lotteryKinds = getGeneralLotteryKinds();           //通用彩票类型
                break;
            case 1:
                lotteryKinds = getSimpleLotteryKinds();                  //简易通用彩票类型
                break;
            // 63 is the 排列3 id and 6 the 福彩3D id in the kind lists, and both reach the same
            // three-entry play list.
            case 63://排列3
            case 6:
                lotteryKinds = getSanDigitPlayKinds();       //排列3玩法

                break;
            // 45 matches the 北京单场 entry of the general list, and the play ids returned for it
            // carry 45 as a prefix, 4501 to 4505.
            case 45://北京单场
                lotteryKinds = getFootballLotteryKinds();   //北京单场玩法

                break;
            // This key is 11, while the 11选5 style kinds in the kind lists use ids 62, 78 and 110.
            case 11://十一运夺金
                lotteryKinds = getElevenSelectFivePlayKinds();    // 11选5
                break;
            default:
                break;

        }
        return lotteryKinds;

    }

    /**
     * 通用彩种列表
     */
    private static List<LotteryKinds> getGeneralLotteryKinds() {
        // Order is display order: an entry with id -1 first, then 13 specific kinds, 14 entries in
        // all.
        List<LotteryKinds> lotteryKinds = new ArrayList<>();
        LotteryKinds allLotteryKinds = new LotteryKinds();
        // -1 pairs with the label 全部彩种 and is the only negative id in this list and in the simple
        // list.
        allLotteryKinds.setLotteryId(-1);
        allLotteryKinds.setLotName("全部彩种");
        lotteryKinds.add(allLotteryKinds);
        LotteryKinds itemLottery = new LotteryKinds();
        // Ids 5, 39, 6 and 63 follow the -1 entry in this order in both the general and the simple
        // list.
        itemLottery.setLotteryId(5);
        itemLottery.setLotName("双色球");
        lotteryKinds.add(itemLottery);
        LotteryKinds itemLotterySix = new LotteryKinds();
        itemLotterySix.setLotteryId(39);
        itemLotterySix.setLotName("大乐透");
        lotteryKinds.add(itemLotterySix);
        LotteryKinds itemLotteryThree = new LotteryKinds();
        itemLotteryThree.setLotteryId(6);
        itemLotteryThree.setLotName("福彩3D");
        lotteryKinds.add(itemLotteryThree);
        LotteryKinds itemLotteryThrees = new LotteryKinds();
        itemLotteryThrees.setLotteryId(63);
        itemLotteryThrees.setLotName("排列3");
        lotteryKinds.add(itemLotteryThrees);
        // 72 and 73, together with the later 45, 74 and 75, are the sports kinds that the simple
        // list leaves out.
        LotteryKinds itemLotteryFootball = new LotteryKinds();
        itemLotteryFootball.setLotteryId(72);
        itemLotteryFootball.setLotName("竞彩足球");
        lotteryKinds.add(itemLotteryFootball);
        LotteryKinds itemLotteryBaskball = new LotteryKinds();
        itemLotteryBaskball.setLotteryId(73);
        itemLotteryBaskball.setLotName("竞彩篮球");

        lotteryKinds.add(itemLotteryBaskball);
        LotteryKinds itemLotteryFifthPlay = new LotteryKinds();
        itemLotteryFifthPlay.setLotteryId(62);
        itemLotteryFifthPlay.setLotName("11运夺金");
        lotteryKinds.add(itemLotteryFifthPlay);
        LotteryKinds itemLotteryFifthPlay1707 = new LotteryKinds();
        itemLotteryFifthPlay1707.setLotteryId(78);
        itemLotteryFifthPlay1707.setLotName("广东11选5");
        lotteryKinds.add(itemLotteryFifthPlay1707);

        LotteryKinds itemLotteryFifthPlay1711 = new LotteryKinds();
        itemLotteryFifthPlay1711.setLotteryId(110);
        itemLotteryFifthPlay1711.setLotName("欢乐11选5");
        lotteryKinds.add(itemLotteryFifthPlay1711);
        LotteryKinds itemLotteryPlay = new LotteryKinds();
        itemLotteryPlay.setLotteryId(45);
        itemLotteryPlay.setLotName("北京单场");
        lotteryKinds.add(itemLotteryPlay);
        LotteryKinds fourteenLotteryPlay = new LotteryKinds();
        fourteenLotteryPlay.setLotteryId(74);
        fourteenLotteryPlay.setLotName("14场");
        lotteryKinds.add(fourteenLotteryPlay);
        // 83 (江西快三) appears only in this list; the simple list carries 90 (湖北快三) instead.
        LotteryKinds KSLotteryPlay = new LotteryKinds();
        KSLotteryPlay.setLotteryId(83);
        KSLotteryPlay.setLotName("江西快三");
        lotteryKinds.add(KSLotteryPlay);
        LotteryKinds itemLotteryR9 = new LotteryKinds();
        itemLotteryR9.setLotteryId(75);
        itemLotteryR9.setLotName("任9");
        lotteryKinds.add(itemLotteryR9);

        return lotteryKinds;
    }

    //北京单场玩法
    private static List<LotteryKinds> getFootballLotteryKinds() {
        // Play ids run 4501 to 4505 and are added in that order, so list position i holds id 4501
        // + i.
        List<LotteryKinds> lotteryKinds = new ArrayList<>();
        LotteryKinds winKind = new LotteryKinds();
        winKind.setLotteryId(4501);
        winKind.setLotName("让球胜平负");
        LotteryKinds goalKind = new LotteryKinds();
        goalKind.setLotteryId(4502);
        goalKind.setLotName("总进球");
        LotteryKinds bcKind = new LotteryKinds();
        bcKind.setLotteryId(4503);
        bcKind.setLotName("上下单双");
        LotteryKinds scoreKind = new LotteryKinds();
        scoreKind.setLotteryId(4504);
        scoreKind.setLotName("比分");
        LotteryKinds htwinKind = new LotteryKinds();
        htwinKind.setLotteryId(4505);
        htwinKind.setLotName("半全场");
        lotteryKinds.add(winKind);
        lotteryKinds.add(goalKind);
        lotteryKinds.add(bcKind);
        lotteryKinds.add(scoreKind);
        lotteryKinds.add(htwinKind);

        return lotteryKinds;
    }

    /**
     * 简易彩种列表
     */
    private static List<LotteryKinds> getSimpleLotteryKinds() {
        // Nine entries: the general list's ids minus 72, 73, 45, 74, 83 and 75, in the same
        // relative order, plus 90 at the end.
        List<LotteryKinds> lotteryKinds = new ArrayList<>();

        LotteryKinds allLotteryKinds = new LotteryKinds();
        allLotteryKinds.setLotteryId(-1);
        allLotteryKinds.setLotName("全部彩种");
        lotteryKinds.add(allLotteryKinds);
        LotteryKinds itemLottery = new LotteryKinds();
        itemLottery.setLotteryId(5);
        itemLottery.setLotName("双色球");
        lotteryKinds.add(itemLottery);
        LotteryKinds itemLotterySix = new LotteryKinds();
        itemLotterySix.setLotteryId(39);
        itemLotterySix.setLotName("大乐透");
        lotteryKinds.add(itemLotterySix);
        LotteryKinds itemLotteryThree = new LotteryKinds();
        itemLotteryThree.setLotteryId(6);
        itemLotteryThree.setLotName("福彩3D");
        lotteryKinds.add(itemLotteryThree);
        LotteryKinds itemLotteryThrees = new LotteryKinds();
        itemLotteryThrees.setLotteryId(63);
        itemLotteryThrees.setLotName("排列3");
        lotteryKinds.add(itemLotteryThrees);
        LotteryKinds itemLotteryFifthPlay = new LotteryKinds();
        itemLotteryFifthPlay.setLotteryId(62);
        itemLotteryFifthPlay.setLotName("11运夺金");
        lotteryKinds.add(itemLotteryFifthPlay);
        LotteryKinds itemLotteryFifthPlay1707 = new LotteryKinds();
        itemLotteryFifthPlay1707.setLotteryId(78);
        itemLotteryFifthPlay1707.setLotName("广东11选5");
        lotteryKinds.add(itemLotteryFifthPlay1707);

        LotteryKinds itemLotteryFifthPlay1711 = new LotteryKinds();
        itemLotteryFifthPlay1711.setLotteryId(110);
        itemLotteryFifthPlay1711.setLotName("欢乐11选5");
        lotteryKinds.add(itemLotteryFifthPlay1711);

        LotteryKinds thriLotteryKS = new LotteryKinds();
        thriLotteryKS.setLotteryId(90);
        thriLotteryKS.setLotName("湖北快三");
        lotteryKinds.add(thriLotteryKS);

        return lotteryKinds;
    }

    /**
     * 会员菜单项，type为1时不含账户明细和安全中心
     */
    public static List<MemberAction> getMemberActions(Context context, int type) {
        // All eight actions are built on every call, but only those passing the visibility checks
        // below are added; ids 1–8 stay fixed, so an id is not a list position.
        List<MemberAction> memberActions = new ArrayList<>();
        MemberAction membActionAccount = new MemberAction();
        membActionAccount.setName("账户明细");
        membActionAccount.setId(1);
        membActionAccount.setDrawableId(R.mipmap.member_account);
        // State 0 is the unflagged default; only the messages entry can receive state 1.
        membActionAccount.setState(0);
        MemberAction membActionBetRecord = new MemberAction();
        membActionBetRecord.setName("投注记录");
        membActionBetRecord.setDrawableId(R.mipmap.member_betrecord);
        membActionBetRecord.setState(0);
        membActionBetRecord.setId(2);
        MemberAction membActionZhuiHao = new MemberAction();
        membActionZhuiHao.setName("追号记录");
        membActionZhuiHao.setDrawableId(R.mipmap.member_chase);
        membActionZhuiHao.setState(0);
        membActionZhuiHao.setId(3);
        MemberAction membActionBindPhoneNo = new MemberAction();
        membActionBindPhoneNo.setName("安全中心");
        membActionBindPhoneNo.setDrawableId(R.mipmap.member_bind);
        membActionBindPhoneNo.setState(0);
        membActionBindPhoneNo.setId(4);
        MemberAction membActionDs = new MemberAction();
        membActionDs.setName("红包");
        membActionDs.setDrawableId(R.mipmap.member_ds);
        membActionDs.setState(0);
        membActionDs.setId(5);

        //已登录且标记为1时显示红点提示
        MemberAction membActionNews = new MemberAction();
        membActionNews.setName("信息/建议");
        membActionNews.setDrawableId(R.mipmap.member_msg);
        // Both login and a stored value of exactly "1" are required; the literal-first equals also
        // yields false when the stored value is null, giving state 0.
        if (UserInfo.isLogin() && "1".equals(PreferencesUtil.getString(context, AppStr.readSmsSiteCountKey))) {
            membActionNews.setState(1);
        } else {
            membActionNews.setState(0);
        }
        membActionNews.setId(6);
        MemberAction membActionDs1611 = new MemberAction();
        membActionDs1611.setName("我的定制");
        membActionDs1611.setDrawableId(R.mipmap.member_sugges);
        membActionDs1611.setState(0);
        membActionDs1611.setId(7);
        MemberAction membActionContactNo = new MemberAction();
        membActionContactNo.setName("联系客服");
        membActionContactNo.setDrawableId(R.mipmap.member_contactno);
        membActionContactNo.setState(0);
        membActionContactNo.setId(8);
        // Resulting size: 8 entries when records are shown and type is not 1, 6 when shown with
        // type 1, 5 when hidden with another type, and 4 when hidden with type 1.
        if (AppVersionBean.isShowRecord()) {
            // Type 1 drops the account entry (id 1) even when records are shown.
            if (type !=1){
                memberActions.add(membActionAccount);
            }
            memberActions.add(membActionBetRecord);
            memberActions.add(membActionZhuiHao);
        }
        // The security entry (id 4) depends only on type, not on isShowRecord.
        if (type !=1){
            memberActions.add(membActionBindPhoneNo);
        }
        // Ids 5 to 8 are added in every case, last and in id order.
        memberActions.add(membActionDs);
        memberActions.add(membActionNews);
        memberActions.add(membActionDs1611);
        memberActions.add(membActionContactNo);
        return memberActions;
    }

    /**
     * 会员菜单项
     */
    public static List<MemberAction> getMemberActionsSimple(Context context) {
        // Same eight ids and icons as getMemberActions, but ids 2 and 5 carry the labels 购彩记录 and
        // 红包记录, and there is no type filter.
        List<MemberAction> memberActions = new ArrayList<>();
        MemberAction membActionAccount = new MemberAction();
        membActionAccount.setName("账户明细");
        membActionAccount.setId(1);
        membActionAccount.setDrawableId(R.mipmap.member_account);
        membActionAccount.setState(0);
        MemberAction membActionBetRecord = new MemberAction();
        membActionBetRecord.setName("购彩记录");
        membActionBetRecord.setDrawableId(R.mipmap.member_betrecord);
        membActionBetRecord.setState(0);
        membActionBetRecord.setId(2);
        MemberAction membActionZhuiHao = new MemberAction();
        membActionZhuiHao.setName("追号记录");
        membActionZhuiHao.setDrawableId(R.mipmap.member_chase);
        membActionZhuiHao.setState(0);
        membActionZhuiHao.setId(3);
        MemberAction membActionBindPhoneNo = new MemberAction();
        membActionBindPhoneNo.setName("安全中心");
        membActionBindPhoneNo.setDrawableId(R.mipmap.member_bind);
        membActionBindPhoneNo.setState(0);
        membActionBindPhoneNo.setId(4);
        MemberAction membActionDs = new MemberAction();
        membActionDs.setName("红包记录");
        membActionDs.setDrawableId(R.mipmap.member_ds);
        membActionDs.setState(0);
        membActionDs.setId(5);

        //已登录且标记为1时显示红点提示
        MemberAction membActionNews = new MemberAction();
        membActionNews.setName("信息/建议");
        membActionNews.setDrawableId(R.mipmap.member_msg);
        // Same login and preference rule as getMemberActions: only a logged-in user with a stored
        // "1" gets state 1.
        if (UserInfo.isLogin() && "1".equals(PreferencesUtil.getString(context, AppStr.readSmsSiteCountKey))) {
            membActionNews.setState(1);
        } else {
            membActionNews.setState(0);
        }
        membActionNews.setId(6);
        MemberAction membActionDs1611 = new MemberAction();
        membActionDs1611.setName("我的定制");
        membActionDs1611.setDrawableId(R.mipmap.member_sugges);
        membActionDs1611.setState(0);
        membActionDs1611.setId(7);
        MemberAction membActionContactNo = new MemberAction();
        membActionContactNo.setName("联系客服");
        membActionContactNo.setDrawableId(R.mipmap.member_contactno);
        membActionContactNo.setState(0);
        membActionContactNo.setId(8);
        // Only isShowRecord changes the result here: 8 entries when it is true, 5 entries (ids
        // 4–8) when false.
        if (AppVersionBean.isShowRecord()) {
            memberActions.add(membActionAccount);
            memberActions.add(membActionBetRecord);
            memberActions.add(membActionZhuiHao);
        }
        memberActions.add(membActionBindPhoneNo);
        memberActions.add(membActionDs);
        memberActions.add(membActionNews);
        memberActions.add(membActionDs1611);
        memberActions.add(membActionContactNo);
        return memberActions;
    }

    /**
     * 福彩3D，排列3，玩法
     */
    private static List<LotteryKinds> getSanDigitPlayKinds() {
        // Play ids 1, 4 and 7 are not contiguous; whatever uses them must match these exact values
        // rather than list positions.
        List<LotteryKinds> lotteryTypes = new ArrayList<>();
        LotteryKinds lotteryTypeDirect = new LotteryKinds();    //直选
        lotteryTypeDirect.setLotName("直选");
        lotteryTypeDirect.setLotteryId(1);
        LotteryKinds lotteryTypeGroupSanLiu = new LotteryKinds();  //组3
        lotteryTypeGroupSanLiu.setLotName("组三");
        lotteryTypeGroupSanLiu.setLotteryId(4);
        LotteryKinds lotteryTypeGroupLiu = new LotteryKinds();  //组6
        lotteryTypeGroupLiu.setLotName("组六");
        lotteryTypeGroupLiu.setLotteryId(7);


        // Order is 直选, 组三, 组六; both 6 and 63 in getLotteryKindsByType receive a fresh copy of this
        // list.
        lotteryTypes.add(lotteryTypeDirect);
        lotteryTypes.add(lotteryTypeGroupSanLiu);
        lotteryTypes.add(lotteryTypeGroupLiu);


        return lotteryTypes;
    }

    /**
     * -- 11选5玩法，
     * 前一:15
     * 任选二：1
     * 任选三：3
     * 任选四：5
     * 任选五：7
     * 任选六：9
     * 任选七：11
     * 任选八：13
     * 前三直选：19
     * 前三组选：20
     * 前二直选：16
     * 前二组选：17
     * 任选二胆拖：2
     * 任选三胆拖：4
     */
    private static List<LotteryKinds> getElevenSelectFivePlayKinds() {

        // Twenty play kinds are built, each with a fixed id that does not equal its list position.
        List<LotteryKinds> lotteryTypes = new ArrayList<>();
        LotteryKinds lotteryQy = new LotteryKinds();  //前一
        lotteryQy.setLotName("前一");
        lotteryQy.setLotteryId(15);
        LotteryKinds lotteryTwo = new LotteryKinds();  //任选二
        lotteryTwo.setLotName("任选二");
        lotteryTwo.setLotteryId(1);
        LotteryKinds lotteryThree = new LotteryKinds();  //任选三
        lotteryThree.setLotName("任选三");
        lotteryThree.setLotteryId(3);
        LotteryKinds lotteryFour = new LotteryKinds();  //任选四
        lotteryFour.setLotName("任选四");
        lotteryFour.setLotteryId(5);
        LotteryKinds lotteryFive = new LotteryKinds();  //任选五
        lotteryFive.setLotName("任选五");
        lotteryFive.setLotteryId(7);
        LotteryKinds lotterySix = new LotteryKinds();  //任选六
        lotterySix.setLotName("任选六");
        lotterySix.setLotteryId(9);
        LotteryKinds lotterySeven = new LotteryKinds();  //任选七
        lotterySeven.setLotName("任选七");
        lotterySeven.setLotteryId(11);
        LotteryKinds lotteryEight = new LotteryKinds();  //任选八
        lotteryEight.setLotName("任选八");
        lotteryEight.setLotteryId(13);
        LotteryKinds lotteryQsz = new LotteryKinds();  //前三直选
        lotteryQsz.setLotName("前三直选");
        lotteryQsz.setLotteryId(19);
        LotteryKinds lotteryQsz1 = new LotteryKinds();  //前三组选
        lotteryQsz1.setLotName("前三组选");
        lotteryQsz1.setLotteryId(20);
        LotteryKinds lotteryTwozhixuan = new LotteryKinds();  //前二直选
        lotteryTwozhixuan.setLotName("前二直选");
        lotteryTwozhixuan.setLotteryId(16);
        LotteryKinds lotteryTwozuxuan = new LotteryKinds();  //前二组选
        lotteryTwozuxuan.setLotName("前二组选");
        lotteryTwozuxuan.setLotteryId(17);

        // Each 任选N for N from 2 to 7 has an odd id and its 胆拖 variant takes the next even id, for
        // example 任选二 1 and 任选二胆拖 2; 任选八 (13) has no 胆拖 entry. The two 组选 drag plays follow their
        // plain plays: 18 after 前二组选 17 and 21 after 前三组选 20.
        LotteryKinds lotteryThreetwo = new LotteryKinds();  //任选二胆拖
        lotteryThreetwo.setLotName("任选二胆拖");
        lotteryThreetwo.setLotteryId(2);
        LotteryKinds lotteryThreethree = new LotteryKinds();  //任选三胆拖
        lotteryThreethree.setLotName("任选三胆拖");
        lotteryThreethree.setLotteryId(4);
        LotteryKinds lotteryThreefour = new LotteryKinds();  //任选四胆拖
        lotteryThreefour.setLotName("任选四胆拖");
        lotteryThreefour.setLotteryId(6);
        LotteryKinds lotteryThreefive = new LotteryKinds();  //任选五胆拖
        lotteryThreefive.setLotName("任选五胆拖");
        lotteryThreefive.setLotteryId(8);
        LotteryKinds lotteryThreesix = new LotteryKinds();  //任选六胆拖
        lotteryThreesix.setLotName("任选六胆拖");
        lotteryThreesix.setLotteryId(10);
        LotteryKinds lotteryThreeseven = new LotteryKinds();  //任选七胆拖
        lotteryThreeseven.setLotName("任选七胆拖");
        lotteryThreeseven.setLotteryId(12);
        LotteryKinds lotteryQdthree = new LotteryKinds();  //组选二胆拖
        lotteryQdthree.setLotName("组选二胆拖");
        lotteryQdthree.setLotteryId(18);
        LotteryKinds lotteryQdfour = new LotteryKinds();  //组选三胆拖
        lotteryQdfour.setLotName("组选三胆拖");
        lotteryQdfour.setLotteryId(21);

        // Display order differs from id order: 前一 (15) comes first, then 任选二 to 任选八, then the 前三
        // and 前二 plays, then all drag plays.
        lotteryTypes.add(lotteryQy);
        lotteryTypes.add(lotteryTwo);
        lotteryTypes.add(lotteryThree);
        lotteryTypes.add(lotteryFour);
        lotteryTypes.add(lotteryFive);
        lotteryTypes.add(lotterySix);
        lotteryTypes.add(lotterySeven);
        lotteryTypes.add(lotteryEight);

        // The 前三 plays (19, 20) are listed before the 前二 plays (16, 17) even though their ids are
        // higher.
        lotteryTypes.add(lotteryQsz);
        lotteryTypes.add(lotteryQsz1);
        lotteryTypes.add(lotteryTwozhixuan);
        lotteryTypes.add(lotteryTwozuxuan);

        lotteryTypes.add(lotteryThreetwo);
        lotteryTypes.add(lotteryThreethree);
        lotteryTypes.add(lotteryThreefour);
        lotteryTypes.add(lotteryThreefive);
        lotteryTypes.add(lotteryThreesix);
        lotteryTypes.add(lotteryThreeseven);
        // The 组选 drag plays (18, 21) close the list after the six 任选 drag plays.
        lotteryTypes.add(lotteryQdthree);
        lotteryTypes.add(lotteryQdfour);
        return lotteryTypes;
    }

}
