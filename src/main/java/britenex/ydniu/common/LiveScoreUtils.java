/*
 * Parses a live score list from a server response and marks as focused every match whose id is
 * also stored locally for the same lottery. It also compares a fresh list with the previous one to
 * count new goals and red cards. While counting, it writes who scored and a goal time into the new
 * list's entries, so that list is changed in place. A last check compares a response signature
 * string with the one carried on the AppCall.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import britenex.ydniu.db.dao.LiveScoreInfoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.LiveScoreInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LiveScoreUtils {

    public static List<LiveScoreInfo> getLiveScoreList(AppCall appCall, LiveScoreInfoDao liveScoreInfoDao, int LotteryId) {
        List<LiveScoreInfo> liveScoreInfos= null;
        try {
            Gson gson = new Gson();
            // Result is serialised back to JSON and parsed with a TypeToken, so the generic
            // List<LiveScoreInfo> type is recovered at runtime despite erasure.
            String json = gson.toJson(appCall.Result);
            liveScoreInfos = gson.fromJson(json, new TypeToken<List<LiveScoreInfo>>() {
            }.getType());
            List<LiveScoreInfo> dbList = liveScoreInfoDao.queryByLotteryId(LotteryId);
            // Focus is marked only when both lists are non-empty. Each stored entry marks at most
            // the first parsed entry with the same id, so the nested loop costs stored × parsed
            // comparisons.
            if(dbList!=null&&dbList.size()>0&&liveScoreInfos!=null&&liveScoreInfos.size()>0){
                for (LiveScoreInfo info:dbList) {
                    for (LiveScoreInfo info1:liveScoreInfos) {
                        if(info.getId()==info1.getId()){
                            info1.setIsFocus(true);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null appCall or a parse or DAO error, returns null rather
            // than a partial list, so callers must handle null.
            ex.printStackTrace();
            liveScoreInfos = null;
        }
        return liveScoreInfos;
    }

    /**
     * Returns "goals,redCards" as one comma-joined string; if either list is null or empty it
     * returns "0,0". For each old entry it finds the new entry with the same id and compares their
     * current scores and card JSON. Example: old host 1 guest 0 and new host 2 guest 1 gives
     * goalCount 2, and whoGoal ends as 1 because the host check runs after the guest check.
     */
    public static String getScoreChangeSummary(List<LiveScoreInfo> newList, List<LiveScoreInfo> oldDataList){
        int goalCount = 0;
        int redCardCount = 0;
        if (newList != null && newList.size() != 0) {
            if (oldDataList != null && oldDataList.size() != 0) {
                for (LiveScoreInfo liveScoreInfo2 : oldDataList) {
                    for (LiveScoreInfo liveScoreInfo : newList) {
                        if (liveScoreInfo2.getId() == liveScoreInfo.getId()) {
                            int guestTeamScore2 = liveScoreInfo2.getScoreCurrentGuestTeam();
                            int hostTeamScore2 = liveScoreInfo2.getScoreCurrentHostTeam();
                            int guestTeamScore1 = liveScoreInfo.getScoreCurrentGuestTeam();
                            int hostTeamScore1 = liveScoreInfo.getScoreCurrentHostTeam();
                            if (guestTeamScore1 > guestTeamScore2) {
                                liveScoreInfo.setWhoGoal(2);
                                goalCount++;
                            }
                            if (hostTeamScore1 > hostTeamScore2) {
                                liveScoreInfo.setWhoGoal(1);
                                goalCount++;
                            }
                            if (guestTeamScore1 > guestTeamScore2 || hostTeamScore1 > hostTeamScore2) {
                                // The goal time is set 10000 ms ahead of now, and only once per
                                // match even if both teams scored.
                                liveScoreInfo.setGoalTime(new Date().getTime() + 10000);
                            }
                            String oldCard = liveScoreInfo2.getCards();
                            String newCard = liveScoreInfo.getCards();
                            // Cards holds JSON with Host and Guest objects, each with a Red count.
                            // An increase on a side counts once however large it is, so 0 to 2 red
                            // cards adds 1.
                            if (!TextUtils.isEmpty(oldCard) && !TextUtils.isEmpty(newCard)) {
                                try {
                                    JSONObject oldCardJsonObject = new JSONObject(oldCard);
                                    JSONObject newCardJsonObject = new JSONObject(newCard);
                                    JSONObject oldHost = oldCardJsonObject.getJSONObject("Host");
                                    JSONObject oldGuest = oldCardJsonObject.getJSONObject("Guest");
                                    JSONObject newHost = newCardJsonObject.getJSONObject("Host");
                                    JSONObject newGuest = newCardJsonObject.getJSONObject("Guest");
                                    if (newHost.getInt("Red") > oldHost.getInt("Red")) {
                                        redCardCount++;
                                    }
                                    if (newGuest.getInt("Red") > oldGuest.getInt("Red")) {
                                        redCardCount++;
                                    }
                                } catch (Exception ex) {
                                    // A malformed card string skips only the red-card count for
                                    // that match; goals already counted for it still stand.
                                    ex.printStackTrace();
                                }
                            }
                            // Scanning stops at the first matching id, so later duplicates of that
                            // id in newList are never compared.
                            break;
                        }
                    }
                }
                return goalCount + "," + redCardCount;
            } else {
                return "0,0";
            }
        } else {
            return "0,0";
        }
    }

    /**
     * 验证AppCall敏感参数是否被动过
     */
    public static boolean isResponseSignValid(AppCall appCall, String responseSign){
        // True only when responseSign is non-empty, appCall is non-null and the two strings are
        // exactly equal. A null ResponseSign on the AppCall gives false.
        return !TextUtils.isEmpty(responseSign) && appCall !=null &&responseSign.equals(appCall.ResponseSign);
    }

}
