/*
 * Holds feature flags and turns them into UI decisions. The static helpers all read the single
 * shared instance in SoftApplication.appVersionBean. They combine IsReqLogin, InSale and
 * HasLotteryRecord with the login state from UserInfo. A null instance gives the fallback answers:
 * show pay and record, start no news and force no login. isNeedLogin and isStartNews(Context, int)
 * also act, by opening the Login screen or a news page, while the other helpers only return an
 * answer.
 */
package britenex.ydniu.entity;

import android.content.Context;
import android.content.Intent;

import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.IntentUtils;
import britenex.ydniu.login.Login;

public class AppVersionBean {

    /**
     * These defaults hold until the setters or direct field writes change them.
     */
    public boolean InSale = true;
    public boolean IsRegVip = false;
    public boolean IsReqLogin = true;
    public boolean HasLotteryRecord = true;
    public boolean IsShowPay = true;
    public boolean IsShowRecord = true;


    /**
     * 需要登录时，在销售期且有投注记录返回true，否则按IsShowPay决定是否显示支付
     */
    public static boolean isShowPay() {
        // Example: IsReqLogin true, InSale true, HasLotteryRecord false and IsShowPay false give
        // false. With HasLotteryRecord true the result is true whatever IsShowPay says. With
        // IsReqLogin false the flags are ignored and the result is true.
        if (SoftApplication.appVersionBean!=null){
            if (SoftApplication.appVersionBean.isReqLogin()) {
                if (SoftApplication.appVersionBean.isInSale()) {
                    if (SoftApplication.appVersionBean.HasLotteryRecord) {
                        return true;
                    } else {
                        return SoftApplication.appVersionBean.IsShowPay;
                    }
                } else {
                    return SoftApplication.appVersionBean.IsShowPay;
                }
            } else {
                return true;
            }
        }else {
            return true;
        }
    }

    /**
     * 需要登录时，在销售期且有投注记录返回true，否则按IsShowRecord决定是否显示投注记录
     */

    public static boolean isShowRecord() {
        // Same decision tree as isShowPay, with IsShowRecord taking the place of IsShowPay.
        if (SoftApplication.appVersionBean!=null){
            if (SoftApplication.appVersionBean.isReqLogin()) {
                if (SoftApplication.appVersionBean.isInSale()) {
                    if (SoftApplication.appVersionBean.HasLotteryRecord) {
                        return true;
                    } else {
                        return SoftApplication.appVersionBean.IsShowRecord;
                    }
                } else {
                    return SoftApplication.appVersionBean.IsShowRecord;
                }
            } else {
                return true;
            }
        }else {
            return true;
        }
    }

    /**
     * 开启新闻
     */
    public static boolean isStartNews(Context context, int newsId) {
        // Opens the news page only for a logged-in user, only when login is required, and only
        // when the sale is off or there is no lottery record. The return value tells the caller
        // whether a page was started. HasLotteryRecord true gives false here, the opposite of its
        // effect in isShowPay.
        if (SoftApplication.appVersionBean!=null){
            if (SoftApplication.appVersionBean.isReqLogin()) {
                if (UserInfo.isLogin()) {
                    if (SoftApplication.appVersionBean.isInSale()) {
                        if (SoftApplication.appVersionBean.HasLotteryRecord) {
                            return false;
                        } else {
                            IntentUtils.startNews(context, newsId);
                            return true;
                        }
                    } else {
                        IntentUtils.startNews(context, newsId);
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Gives the same answer as isStartNews(Context, int) for the same state, but starts no page.
     */
    public static boolean isStartNews() {
        if (SoftApplication.appVersionBean!=null){
            if (SoftApplication.appVersionBean.isReqLogin()) {
                if (UserInfo.isLogin()) {
                    if (SoftApplication.appVersionBean.isInSale()) {
                        if (SoftApplication.appVersionBean.HasLotteryRecord) {
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * isNeedLogin runs first. When it opens the Login screen, short-circuit evaluation skips the
     * news check, so each call starts at most one screen.
     */
    public static boolean isStartNewsMain(Context context, int newsId) {
        return isNeedLogin(context) || isStartNews(context, newsId);
    }

    /**
     * 需要登陆
     */

    public static boolean isNeedLogin(Context context) {
        // Only a logged-out user is sent to Login, and only when the bean is non-null with
        // IsReqLogin true. A null bean never forces login.
        if (!UserInfo.isLogin()) {
            if (SoftApplication.appVersionBean != null && SoftApplication.appVersionBean.isReqLogin()) {
                context.startActivity(new Intent(context, Login.class));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }




    public boolean isInSale() {
        return InSale;
    }

    public void setInSale(boolean inSale) {
        InSale = inSale;
    }

    public boolean isRegVip() {
        return IsRegVip;
    }

    public void setRegVip(boolean regVip) {
        IsRegVip = regVip;
    }

    public boolean isReqLogin() {
        return IsReqLogin;
    }

    public void setReqLogin(boolean reqLogin) {
        IsReqLogin = reqLogin;
    }

    @Override
    public String toString() {
        return "AppVersionBean{" +
                "InSale=" + InSale +
                ", IsRegVip=" + IsRegVip +
                ", IsReqLogin=" + IsReqLogin +
                ", HasLotteryRecord=" + HasLotteryRecord +
                ", IsShowPay=" + IsShowPay +
                ", IsShowRecord=" + IsShowRecord +
                '}';
    }
}
