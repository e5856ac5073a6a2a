/*
 * Wraps the home-screen remote calls. Each passes a fixed method name and any arguments to
 * PostData.request and returns its AppCall.
 */
package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Index {
    public static AppCall getRollBroadcast() {
        // Calls without arguments send only the method name.
        return PostData.request("Index.GetRollBroadcast");
    }

    //  返回TopUser
    public static AppCall getTopUser() {
        return PostData.request("Index.GetTopUser");
    }

    public static AppCall getLot() {
        return PostData.request("Index.GetLot");
    }

    ///  获取指定期号最新的资讯
    public static AppCall getNews(int qihao) {
        return PostData.request("Index.GetNews", qihao);
    }

    // 搜索用户
    public static AppCall searchUser(String nickName, int pageIndex) {
        return PostData.request("Index.SearchUser", nickName, pageIndex);
    }

    /// 通过比赛Id获取比赛视图
    public static AppCall getMatchPreview(String id) {
        return PostData.request("Index.MatchPreview", id);
    }

    /// 通过比赛id，获取比赛预览视图
    public static AppCall getMatchPreviewView(int lotteryId, boolean isViewData) {
        // Unlike getMatchPreview, which takes a string id, this takes an int lottery id and a
        // flag, both passed as given.
        return PostData.request("Index.MatchPreviewView", lotteryId, isViewData);
    }
}
