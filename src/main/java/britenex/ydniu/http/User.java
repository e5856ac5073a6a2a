/*
 * Gives the app one static method per remote account operation. Each method names a dotted remote
 * procedure and passes its arguments to PostData.request in order, then hands back the AppCall
 * that comes back. Most names carry the User prefix; the two online-pay calls use OnlinePay.Ump
 * and the unread count uses Sms. The class has no fields, so the methods can be called in any
 * order, and any server-side requirement such as being logged in is not checked here. Only
 * isNeedPayword inspects the reply; every other method leaves error and null handling to its
 * caller.
 */
package britenex.ydniu.http;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.entity.AppCall;

/**
 * Has no fields, so every member is a static pass-through with nothing shared between calls.
 */
public class User
{

    /**
     * 是否需要支付密码
     */
    public static boolean isNeedPayword()
    {
        // Sent with no arguments. The reply is used only when it exists and its Error field equals
        // the empty string exactly, so a null Error also falls to the else branch.
        AppCall ret = PostData.request("User.IsNeedPayword");
        if (ret != null && "".equals(ret.Error))
        {
            // Result is cast straight to boolean with no type check, so this branch depends on the
            // reply carrying a boolean value.
            return ((boolean) ret.Result);
        }
        else
        {
            // When the call fails or reports an error, the answer comes from
            // SoftApplication.isPayPasswordNeeded() instead of the server, so a failed request still
            // yields a boolean and never throws from this branch.
            return SoftApplication.isPayPasswordNeeded();
        }
    }

    /**
     * 获取购买详情
     */
    public static AppCall getBuyDetails(int page, int pageSize, int lotteryId,
                                        int issueCount, int buyCount)
    {
        // Two fixed literals sit among the caller's values, so seven arguments go out in this
        // order: page, pageSize, lotteryId, "Month|3", issueCount, "InitTime desc", buyCount.
        // Moving either literal shifts every later position.
        return PostData.request("User.GetBuyDetails", page, pageSize, lotteryId,
                "Month|3", issueCount, "InitTime desc", buyCount);
    }

    public static AppCall regist(String userName, String pass, int type, String qq, String mobile, String invitCode)
    {

        // pass is sent twice, filling two consecutive positions with the same value, so six
        // parameters become seven remote arguments.
        return PostData.request("User.Regist", userName, pass, pass, type, qq, mobile, invitCode);
    }

    public static AppCall getPayList(int start, int limit, String beginTime, String endTime, int status, String filter)
    {

        return PostData.request("User.GetPayList", start, limit, beginTime, endTime, status, filter);
    }

    public static AppCall getDistillList(int start, int limit, String beginTime, String endTime)
    {

        return PostData.request("User.GetDistillList", start, limit, beginTime, endTime);
    }

    public static AppCall getEmailCheckUrl(String email)
    {

        return PostData.request("User.GetEmailCheckUrl", email);
    }

    public static AppCall getMobileCode(String mobile, String areaCodes, int type)
    {

        return PostData.request("User.GetMobileCode", mobile, areaCodes, type);
    }

    public static AppCall bindMobile(String mobile)
    {

        return PostData.request("User.BindMobile", mobile);
    }

    public static AppCall editIdentity(String identity, String name)
    {

        return PostData.request("User.EditIdentity", identity, name);
    }

    public static AppCall updateBankCard(String monumber, String compoo, String name, String bankType, String card, String banktype)
    {
        // bankType and banktype are separate parameters that differ only in letter case. They go
        // out as the fourth and sixth arguments, so swapping them at a call site still compiles
        // but changes what the server receives.
        return PostData.request("User.UpdateBankCard", monumber, compoo, name, bankType, card, banktype);
    }

    public static AppCall distillCheck(int money, String bankNumber, String bankNumberTo, String bankNumber2)
    {
        // Sends money as an int, followed by three bank strings in parameter order. distillApply
        // also takes an int money, but with a different set of strings.
        return PostData.request("User.DistillCheck", money, bankNumber, bankNumberTo, bankNumber2);
    }

    public static AppCall distillApply(int money, String bankNumber, String bankType, String pass)
    {

        return PostData.request("User.DistillApply", money, bankNumber, bankType, pass);
    }

    /**
     * 获取登录用户信息
     */
    public static AppCall getLogined()
    {
        return PostData.request("User.GetLogined");
    }

    @SuppressWarnings("unused")
    public static AppCall getChaseList(int pageIndex, int pageSize, int type, String caseNumber, int ssqcount, String beginTime, int control)
    {

        return PostData.request("User.GetChaseList", pageIndex, pageSize, type, caseNumber, ssqcount, beginTime, control);
    }

    public static AppCall getNewPayNumber(String txnAmt, String bankCard, String charge)
    {

        // Every argument goes out as a String here, including the amount. getUmpPayNumber sends
        // its amount as a double, so each remote call receives the type its wrapper declares.
        return PostData.request("User.GetNewPayNumber", txnAmt, bankCard, charge);
    }

    /**
     * 提交充值信息
     *
     * @param txnAmt 充值金额
     */
    public static AppCall getUmpPayNumber(double txnAmt)
    {

        // Uses the OnlinePay.Ump prefix rather than User, so it addresses a different remote name
        // space from the surrounding account calls.
        return PostData.request("OnlinePay.Ump.GetUmpPayNumber", txnAmt);
    }

    public static AppCall getRequestUrl(String txnAmt, String couponNo, String payChannelType)
    {
        // Shares the OnlinePay.Ump prefix with getUmpPayNumber, but takes the amount as a String
        // along with couponNo and payChannelType.
        return PostData.request("OnlinePay.Ump.GetRequestUrl", txnAmt, couponNo, payChannelType);
    }

    /**
     * 检测用户名是否存在
     */
    public static AppCall checkName(String userName, String mobile)
    {
        return PostData.request("User.CheckName", userName, mobile);
    }

    /**
     * 重获邮箱校验码
     */
    public static AppCall getEmailCheckCode(String uname, String password, int type)
    {
        return PostData.request("User.GetEmailCheckCode", uname, password, type);
    }

    public static AppCall checkMobileCheckCode(String checkCode)
    {

        return PostData.request("User.CheckMobileCheckCode", checkCode);
    }

    public static AppCall checkEmailCheckCode(String checkCode)
    {
        return PostData.request("User.CheckEmailCheckCode", checkCode);
    }

    /**
     * 重置登录密码
     */
    public static AppCall resetLoginPass(String certificate, int type, String oldPassword, String newPassword)
    {
        return PostData.request("User.ResetLoginPass", certificate, type, oldPassword, newPassword);
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param strength    新密码强度
     */
    public static AppCall updateLoginPass(String oldPassword, String newPassword, String strength)
    {

        return PostData.request("User.UpdateLoginPass", oldPassword, newPassword, strength);
    }

    /**
     * 获取用户消息列表
     */
    public static AppCall getMessageList(int start, int limit, boolean IsUnRead, boolean IsAsc)
    {
        // The two booleans are sent in the order IsUnRead, IsAsc. Swapping them compiles but
        // changes the query.
        return PostData.request("User.GetMessageList", start, limit, IsUnRead, IsAsc);
    }

    /**
     * 获取用户消息
     */
    public static AppCall getMessageById(int id)
    {
        return PostData.request("User.GetMessageById", id);
    }

    /**
     * 更新用户消息读取状态
     */
    public static AppCall updateMessageById(int id, int status)
    {
        return PostData.request("User.UpdateMessageById", id, status);
    }

    /**
     * 用户登录
     */
    public static AppCall login(String uname, String password, String v,
                                String kindloginendtime)
    {
        // Credentials are forwarded exactly as given, with no hashing or trimming in this method.
        // v and kindloginendtime follow as the third and fourth arguments.
        return PostData.request("User.Login", uname, password, v, kindloginendtime);
    }

    public static AppCall suggestAdd(int typeId, String content, String imgs, String mob)
    {
        return PostData.request("User.SuggestAdd", typeId, content, imgs, mob);
    }

    public static AppCall getMySuggest(int page, int pageSize, int sta, String bDate, String eDate)
    {
        return PostData.request("User.GetMySuggest", page, pageSize, sta, bDate, eDate);
    }

    public static AppCall getSuggestById(int id)
    {
        return PostData.request("User.GetSuggestById", id);
    }

    public static AppCall distillHandle(int distillId, int type, String password)
    {
        return PostData.request("User.DistillHandle", distillId, type, password);
    }

    public static AppCall editImgFace(String base64)
    {
        return PostData.request("User.EditImgFace", base64);
    }

    public static AppCall editImgFaceUnCheckLogin(String uname, String base64)
    {
        // Unlike editImgFace, it also sends uname ahead of the image string, naming the account
        // explicitly.
        return PostData.request("User.EditImgFaceUnCheckLogin", uname, base64);
    }

    public static AppCall mobileRegist(String mobile, String code,
                                       String jh_UserName, String pwd, int jh_Sex, String retime, String recode)
    {
        return PostData.request("User.MobileRegist", mobile, code, jh_UserName, pwd, jh_Sex, retime, recode);
    }

    public static AppCall getAccountDetails(int page, int pageSize,
                                            String bTime, String eTime)
    {
        return PostData.request("User.GetAccountDetails", page, pageSize, bTime, eTime);
    }

    public static AppCall findUName(String tel, String email)
    {
        return PostData.request("User.FindUName", tel, email);
    }

    public static AppCall getUReadSmsSiteCount()
    {
        // The only call under the Sms prefix, and it takes no arguments.
        return PostData.request("Sms.GetUReadSmsSiteCount");
    }

    public static AppCall getRecommendSetting(int gameid)
    {
        // The remote name drops the Get that the Java method name carries, so the two names do not
        // match one to one.
        return PostData.request("User.RecommendSetting", gameid);
    }

    public static AppCall mobileRegist2(String mobile, String code,
                                        String jh_UserName, String pwd, String sHeight, int jh_Sex, String retime, String recode)
    {
        // Matches mobileRegist except that sHeight is inserted as the fifth argument, ahead of
        // jh_Sex. That gives eight positional arguments instead of seven.
        return PostData.request("User.MobileRegist2", mobile, code, jh_UserName, pwd, sHeight, jh_Sex, retime, recode);
    }

    public static AppCall checkNickName(String name)
    {
        return PostData.request("User.CheckNickName", name);
    }

    public static AppCall editNickName(String nickname, String code)
    {
        return PostData.request("User.EditNickName", nickname, code);
    }

    public static AppCall modifyName(String name)
    {
        return PostData.request("User.ModifyName", name);
    }

    public static AppCall getLoginedUserInfo()
    {
        // Uses a different remote name from getLogined's User.GetLogined, although both send no
        // arguments.
        return PostData.request("User.GetLoginedUserInfo");
    }

    /**
     * 退出登录
     */
    public static AppCall logout()
    {
        // Only sends the request; this method changes no local state.
        return PostData.request("User.Logout");
    }

    /**
     * 获取跟随热度方案列表
     */
    public static AppCall getFollowHot(int page, int pageSize)
    {
        return PostData.request("User.GetFollowHot", page, pageSize);
    }

    /**
     * 获取保存热度方案列表
     */
    public static AppCall getKeepHot(int page, int pageSize)
    {
        return PostData.request("User.GetKeepHot", page, pageSize);
    }

    /**
     * 获取收藏热度方案列表
     */
    public static AppCall getStarHot(int page, int pageSize)
    {
        return PostData.request("User.GetStarHot", page, pageSize);
    }

    public static AppCall getUserCobuy(String orderId)
    {
        return PostData.request("User.GetUserCobuy", orderId);
    }

    /**
     * 跟单更新
     */
    public static AppCall followUpdate(String key, int uid, int hmTop, int lnTop, int stopBuyCaseNumber, int rb)
    {
        // Six arguments go out in declared order: key first, then five ints. Because the ints
        // share one type, a misordered call still compiles.
        return PostData.request("User.FollowUpdate", key, uid, hmTop, lnTop, stopBuyCaseNumber, rb);
    }

    public static AppCall getMyFollow(int page, int pageSize)
    {
        return PostData.request("User.GetMyFollow", page, pageSize);
    }

    public static AppCall getFollowMe(int page, int pageSize)
    {
        return PostData.request("User.GetFollowMe", page, pageSize);
    }

    public static AppCall followUse(int iid, boolean is)
    {
        return PostData.request("User.FollowUse", iid, is);
    }

    /**
     * 设置支付密码显示类型
     */
    public static AppCall updatePaywordShowType(String payword, int showType)
    {
        return PostData.request("User.UpdatePaywordShowType", payword, showType);
    }

    /**
     * 设置支付密码
     */
    public static AppCall updatePayword(String Id, String oldPayword,
                                        String payword, int showType)
    {
        // Sends the old and new pay passwords in one request, in the order Id, oldPayword,
        // payword, showType.
        return PostData.request("User.UpdatePayword", Id, oldPayword, payword, showType);
    }

    public static AppCall reward(String order, double reward, String payword)
    {
        // reward is a double, so the amount is sent as a floating-point value rather than the int
        // used by the distill calls.
        return PostData.request("User.Reward", order, reward, payword);
    }

    public static AppCall deleteFollow(String followId)
    {
        return PostData.request("User.DeleteFollow", followId);
    }

}
