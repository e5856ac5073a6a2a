package britenex.ydniu.http;

import britenex.ydniu.entity.AppCall;

public class Index {
    public static AppCall getRollBroadcast() {
        return PostData.post("Index.GetRollBroadcast");
    }

    //  返回TopUser
    public static AppCall getTopUser() {
        return PostData.post("Index.GetTopUser");
    }

    public static AppCall getLot() {
        return PostData.post("Index.GetLot");
    }

    ///  获取指定期号最新的资讯
    public static AppCall getNews(int qihao) {
        return PostData.post("Index.GetNews", qihao);
    }

    // 搜索用户
    public static AppCall searchUser(String nickName, int pageIndex) {
        return PostData.post("Index.SearchUser", nickName, pageIndex);
    }

    /// 通过比赛Id获取比赛视图
    public static AppCall getMatchPreview(String id) {
        return PostData.post("Index.MatchPreview", id);
    }

    /// 通过比赛id，获取比赛预览视图
    public static AppCall getMatchPreviewView(int lotteryId, boolean isViewData) {
        return PostData.post("Index.MatchPreviewView", lotteryId, isViewData);
    }
}
