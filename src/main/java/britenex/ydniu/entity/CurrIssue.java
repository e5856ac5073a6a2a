/*
 * Describes the current issue of one lottery, with its times kept as text, and offers a static
 * fetch of it.
 */
package britenex.ydniu.entity;

import britenex.ydniu.http.Lottery;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 描述： 当前期号
 */

public class CurrIssue {
    public int Id;
    public String Name;
    public String IsInSale;
    public String SaleEndTime;
    public String CenterStartTime;
    public String CenterEndTime;
    public String NowTime;
    public String Error;

    public static CurrIssue getCurrIssue(int lotteryId){
        try {
            AppCall appCall = Lottery.getCurrIssue(lotteryId);
            // Success requires a non-null call, an empty Error and a non-null Result; any other
            // outcome, or any exception, ends in null. Gson then binds the result to the public
            // fields by their exact key names, such as Id.
            if (appCall != null && "".equals(appCall.Error) && appCall.Result != null) {
                JSONObject json = new JSONObject(new Gson().toJson(appCall.Result));
                return new Gson().fromJson(json.toString(), CurrIssue.class);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
