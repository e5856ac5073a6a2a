/*
 * Static lookup tables turn integer lottery ids and play ids into several things: type codes,
 * display names, logo drawables, bundled HTML page URLs, sale codes, alias strings and
 * radio-button position codes. Each method is its own switch over an int key, with a fallback for
 * keys it does not list: 0, an empty string, the welfare logo, 100, or the bare asset folder URL.
 * Callers must treat those fallbacks as "not mapped". Only getLotteryName needs a Context, to
 * resolve string resources. Only getLotIdByChartCode reads data, through the DAO passed in. No
 * state is kept between calls.
 */
package britenex.ydniu.common;

import android.content.Context;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.db.dao.LotteryInSaleDao;
import britenex.ydniu.entity.LotteryGpInSale;

import java.util.List;

public class LotteryUtils {

    /**
     * Seven types get a code between 94 and 100: 5, 6, 39, 63, 1003, 1005 and 10012. Every other
     * type returns 0, including those with an empty case such as 2, 61 or 74. For example 39
     * yields 99 and 61 yields 0.
     */
    public static int getLotteryTypeCode(int lotType) {
        int id = 0;
        switch (lotType) {
            case 2:
                break;
            case 3:
                break;
            case 5:
                id = 100;
                break;
            case 6:
                id = 98;
                break;
            case 39:
                id = 99;
                break;
            case 61:
                break;
            case 62:
                break;
            case 63:
                id = 97;
                break;
            case 74:
                break;
            case 75:
                break;
            case 1001:
                break;
            case 1002:
                break;
            case 1003:
                id = 96;
                break;
            case 1005:
                id = 95;
                break;
            case 10012:
                id = 94;
                break;
        }
        return id;
    }


    /**
     * Resolves a lottery id to a name from string resources, so context must be non-null for any
     * listed id. Ids 83 to 86, 89, 90 and 121 use the name_ resources and the rest use lottery_
     * ones. Unlisted ids such as 1001 or 62 return an empty string, not null.
     */
    public static String getLotteryName(Context context, int lotteryId) {
        String lotteryName = "";
        switch (lotteryId) {
            case 5:
                lotteryName = context.getString(R.string.lottery_ssq);
                break;
            case 2:
                lotteryName = context.getString(R.string.lottery_ssjq);
                break;
            case 6:
                lotteryName = context.getString(R.string.lottery_fc3d);
                break;
            case 3:
                lotteryName = context.getString(R.string.lottery_qxc);
                break;
            case 39:
                lotteryName = context.getString(R.string.lottery_dlt);
                break;
            case 63:
                lotteryName = context.getString(R.string.lottery_pl3);
                break;
            case 72:
                lotteryName = context.getString(R.string.lottery_footBall);
                break;
            case 73:
                lotteryName = context.getString(R.string.lottery_basketball);
                break;
            case 45:
                lotteryName = context.getString(R.string.lottery_bd);
                break;
            case 75:
                lotteryName = context.getString(R.string.lottery_9c);
                break;
            case 74:
                lotteryName = context.getString(R.string.lottery_14c);
                break;
            case 64:
                lotteryName = context.getString(R.string.lottery_pl5);
                break;
            case 13:
                lotteryName = context.getString(R.string.lottery_qlc);
                break;
            case 15:
                lotteryName = context.getString(R.string.lottery_lcbq);
                break;
            case 86:
                lotteryName = context.getString(R.string.name_jsk3);
                break;
            case 83:
                lotteryName = context.getString(R.string.name_jxk3);
                break;
            case 84:
                lotteryName = context.getString(R.string.name_jlk3);
                break;
            case 85:
                lotteryName = context.getString(R.string.name_ahk3);
                break;
            case 89:
                lotteryName = context.getString(R.string.name_tbk3);
                break;
            case 90:
                lotteryName = context.getString(R.string.name_hbk3);
                break;
            case 88:
                lotteryName = context.getString(R.string.lottery_klc);
                break;
            case 121:
                lotteryName = context.getString(R.string.name_heb_k3);
                break;
        }
        return lotteryName;
    }

    /**
     * 获取彩种logo
     */
    public static int getLotteryLogoRes(int lotteryId, String lotteryName) {
        // The id decides the logo first, and the display name is matched only for ids with no
        // case. Ids 13, 28 and 61 skip the name match and keep this welfare logo. lotteryName may
        // be null only for ids that have a case, because the default branch calls contains on it.
        // For example id 62 always gets logo_11x5_2 whatever its name.
        int lotteryLogo = R.mipmap.logo_welfare;
        switch (lotteryId) {
            case 2:
            case 15:
                lotteryLogo = R.mipmap.logo_zcsf;
                break;
            case 75:
                lotteryLogo = R.mipmap.logo_zcsf;
                break;
            case 74:
                lotteryLogo = R.mipmap.logo_zcsf;
                break;
            case 72:
                lotteryLogo = R.mipmap.logo_football;
                break;
            case 5:
                lotteryLogo = R.mipmap.logo_ssq;
                break;
            case 39:
                lotteryLogo = R.mipmap.logo_dlt;
                break;
            case 45:
            case 93:
                lotteryLogo = R.mipmap.logo_single_market;
                break;
            case 73:
                lotteryLogo = R.mipmap.logo_basketball;
                break;
            case 63:
                lotteryLogo = R.mipmap.logo_pl3;
                break;
            case 3:
                lotteryLogo = R.mipmap.logo_sport;
                break;
            case 9:
            case 64:
                lotteryLogo = R.mipmap.logo_sport;
                break;
            case 70:
            case 78:
            case 87:
            case 95:
            case 102:
            case 110:
            case 111:
                lotteryLogo = R.mipmap.logo_11x5;
                break;
            case 62:
                lotteryLogo = R.mipmap.logo_11x5_2;
                break;
            case 136:
                lotteryLogo = R.mipmap.logo_euro;
                break;
            case 83:
            case 84:
            case 85:
            case 86:
            case 89:
            case 90:
                lotteryLogo = R.mipmap.logo_k3;
                break;
            case 6:
                lotteryLogo = R.mipmap.logo_fc3d;
                break;
            case 88:
                lotteryLogo = R.mipmap.logo_klc;
                break;
            case 13:
            case 28:
            case 61:
                // 使用默认logo，不按名称匹配
                break;
            default:
                // The "11" test runs before the 快三/快3 test, so a name containing both gets the
                // 11x5 logo.
                if (lotteryName.contains("11")) {
                    lotteryLogo = R.mipmap.logo_11x5;
                } else if (lotteryName.contains("快三") || lotteryName.contains("快3")) {
                    lotteryLogo = R.mipmap.logo_k3;
                }
                break;
        }
        return lotteryLogo;
    }

    /**
     * 通过玩法id获取玩法名称
     */
    public static String getPlayTypeName(int playTypeId) {
        // Only play ids 1 to 10 have labels; any other id, including 0 and negatives, returns an
        // empty string.
        String playTypeName = "";
        switch (playTypeId) {
            case 1:
                playTypeName = "和值";
                break;
            case 2:
                playTypeName = "二同号单选";
                break;
            case 3:
                playTypeName = "二同号复选";
                break;
            case 4:
                playTypeName = "二不同号";
                break;
            case 5:
                playTypeName = "胆拖二不同";
                break;
            case 6:
                playTypeName = "三同号单选";
                break;
            case 7:
                playTypeName = "三同号通选";
                break;
            case 8:
                playTypeName = "三连号通选";
                break;
            case 9:
                playTypeName = "三不同号";
                break;
            case 10:
                playTypeName = "胆拖三不同";
                break;
        }
        return playTypeName;
    }

    //根据彩种类型，查找彩种ID
    public static int getLotIdByChartCode(String gpInSale, String charCode, LotteryInSaleDao lotteryInSaleDao) {
        // Returns the lotId of the first in-sale entry of type gpInSale whose chart code equals
        // charCode. Because the loop stops at the first match, duplicates resolve to the earliest
        // entry in the DAO's list order. The result is 0 when the list is empty or nothing
        // matches. Every entry needs a non-null chart code, and the DAO is queried again on each
        // call.
        int lotId = 0;
        List<LotteryGpInSale> lotteryInSaleList = lotteryInSaleDao.queryByType(gpInSale);
        if (lotteryInSaleList.size() > 0) {
            for (LotteryGpInSale lot : lotteryInSaleList) {
                if (lot.getChartCode().equals(charCode)) {
                    lotId = lot.getLotId();
                    break;
                }
            }
        }
        return lotId;
    }

    /**
     * Eleven ids have their own sale code, and several share one: 70, 89 and 90 all give 78, while
     * 78 and 83 both give 84. Every other id gets 100.
     */
    public static int getSaleCode(int id) {
        int saleCode;
        switch (id) {
            case 70:
                saleCode = 78;
                break;
            case 78:
                saleCode = 84;
                break;
            case 83:
                saleCode = 84;
                break;//快三
            case 84:
                saleCode = 87;
                break;//吉林快三
            case 85:
                saleCode = 80;
                break;//安徽快三
            case 86:
                saleCode = 82;
                break;//江苏快三
            case 89:
                saleCode = 78;
                break;//广西快三
            case 90:
                saleCode = 78;
                break;//湖北快三
            case 62:
                saleCode = 87;
                break;//山东11选五
            case 87:
                saleCode = 90;
                break;
            case 88:
                saleCode = 80;
                break;
            default:
                saleCode = 100;
                break;

        }
        return saleCode;
    }

    //卖的玩法
    public static String getPlayName(int id) {
        // Reads a label from LotStr.frontNames by a fixed index. Ids 15, 1, 3, 5, 7, 9, 11, 13,
        // 19, 20, 16 and 17 take indices 0 to 11 in that order, and ids 2, 4, 6, 8, 10, 12, 18 and
        // 21 take 12 to 19. frontNames must therefore hold at least 20 entries. For example id 7
        // reads index 4 and id 8 reads index 15; unlisted ids such as 14 return an empty string.
        String name = "";
        switch (id) {
            case 15:
                name = LotStr.frontNames[0];
                break;
            case 1:
                name = LotStr.frontNames[1];
                break;
            case 2:
                name = LotStr.frontNames[12];
                break;
            case 3:
                name = LotStr.frontNames[2];
                break;
            case 4:
                name = LotStr.frontNames[13];
                break;
            case 5:
                name = LotStr.frontNames[3];
                break;
            case 6:
                name = LotStr.frontNames[14];
                break;
            case 7:
                name = LotStr.frontNames[4];
                break;
            case 8:
                name = LotStr.frontNames[15];
                break;
            case 9:
                name = LotStr.frontNames[5];
                break;
            case 10:
                name = LotStr.frontNames[16];
                break;
            case 11:
                name = LotStr.frontNames[6];
                break;
            case 12:
                name = LotStr.frontNames[17];
                break;
            case 13:
                name = LotStr.frontNames[7];
                break;
            case 18:
                name = LotStr.frontNames[18];
                break;
            case 19:
                name = LotStr.frontNames[8];
                break;
            case 20:
                name = LotStr.frontNames[9];
                break;
            case 16:
                name = LotStr.frontNames[10];
                break;
            case 17:
                name = LotStr.frontNames[11];
                break;
            case 21:
                name = LotStr.frontNames[19];
                break;
        }
        return name;
    }

    /**
     * Page URLs point into the app's bundled assets folder, and ids 63 and 6 share the same page.
     * An id without a case returns only the folder prefix with no page name, so an unmapped id
     * shows up as a result ending in a slash.
     */
    public static String getLotteryHtmlUrl(int lotId) {
        String url = "file:///android_asset/";

        switch (lotId) {
            case 63:
                url += "fc3d.html";
                break;
            case 6:
                url += "fc3d.html";
                break;
            case 5:
                url += "ssq.html";
                break;
            case 39:
                url += "dlt.html";
                break;
            case 45:
                url += "bj_dc.html";
                break;
            case 72:
                url += "football.html";
                break;
            case 73:
                url += "basketball.html";
                break;
            case 74:
                url += "rx14c.html";
                break;
            case 75:
                url += "rx9c.html";
                break;
            case 1001:
                url += "k3.html";
                break;
            case 1002:
                url += "11x5.html";
                break;
            case 1003:
                url += "12x5.html";
                break;
        }
        return url;
    }

    /**
     * The result is radioButtonId*100 plus an offset picked by grid position 0 to 9. Each offset
     * from 1 to 10 is used once, in the order 1, 7, 6, 3, 2, 9, 4, 8, 5, 10, so each position gets
     * distinct low two digits. For example position 2 with radioButtonId 3 gives 306. Positions
     * outside 0 to 9 return 0.
     */
    public static int getPositionCode(int position, int radioButtonId) {
        int positionCode = 0;
        switch (position) {
            case 0:
                positionCode = radioButtonId * 100 + 1;
                break;
            case 1:
                positionCode = radioButtonId * 100 + 7;
                break;
            case 2:
                positionCode = radioButtonId * 100 + 6;
                break;
            case 3:
                positionCode = radioButtonId * 100 + 3;
                break;
            case 4:
                positionCode = radioButtonId * 100 + 2;
                break;
            case 5:
                positionCode = radioButtonId * 100 + 9;
                break;
            case 6:
                positionCode = radioButtonId * 100 + 4;
                break;
            case 7:
                positionCode = radioButtonId * 100 + 8;
                break;
            case 8:
                positionCode = radioButtonId * 100 + 5;
                break;
            case 9:
                positionCode = radioButtonId * 100 + 10;
                break;
        }
        return positionCode;
    }

    //11选5，快三type别名,彩种(62山东11选5;70江西11选5;78广东11选5)
    public static String getLotteryAlias(int lotId) {
        // Ids 83, 84, 86, 89, 90 and 121 get a k3 alias, and ids 62, 70, 78, 98, 110 and 111 get a
        // syx5 alias. Every other id, including 85, returns an empty string.
        String aliasLot = "";
        switch (lotId) {
            case 83://快三
                aliasLot = "k3jx";
                break;

            case 62://山东11选5
                aliasLot = "syx5sd";
                break;

            case 70://江西11选5
                aliasLot = "syx5jx";
                break;

            case 78://广东11选5
                aliasLot = "syx5gd";
                break;

            case 98:
                aliasLot = "syx5hub";
                break;

            case 84:
                aliasLot = "k3jl";
                break;
            case 86:
                aliasLot = "k3js";
                break;
            case 89:
                aliasLot = "k3gx";
                break;
            case 90:
                aliasLot = "k3hb";
                break;
            case 121:
                aliasLot = "k3heb";
                break;
            case 110:
                aliasLot = "syx5xj";
                break;
            case 111:
                aliasLot = "syx5zj";
                break;
        }
        return aliasLot;
    }
}
