/*
 * Holds a user's profile and account figures in public fields, each stored by ORMLite in
 * tb_UserInfo. Login state is read from the shared SoftApplication.userInfo instance, not from any
 * object passed in. clearData blanks a subset of fields in place so that, when applied to that
 * shared instance, the user reads as logged out. getName picks the name to display, preferring the
 * nickname.
 */
package britenex.ydniu.entity;

import android.text.TextUtils;

import britenex.ydniu.SoftApplication;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/*用户信息*/
@DatabaseTable(tableName = "tb_UserInfo")
public class UserInfo {

    /**
     * No field here is declared as id or generatedId, so ORMLite has no key to update or delete
     * rows by id in this table.
     */
    @DatabaseField
    public int Id; //用户Id
    @DatabaseField
    public int AdminId; //用户接受的管理员Id
    @DatabaseField
    public int AppId; //站点Id
    @DatabaseField
    public String Code; //编码
    @DatabaseField
    public String FaceImageCode; //头像
    @DatabaseField
    public String Name; //用户名
    @DatabaseField
    public String Password; //密码
    @DatabaseField
    public String NickName; //昵称
    @DatabaseField
    public String Mobile; //手机号码
    @DatabaseField
    public String Email; //邮箱
    @DatabaseField
    public String QQ; //QQ
    @DatabaseField
    public boolean IsEmailValid; //邮箱是否验证过
    @DatabaseField
    public boolean IsMobileValid; //手机号码是否验证过
    @DatabaseField
    public String LastLoginIp; //最后登录ip
    @DatabaseField
    public String LastLoginTime; //最后登录时间
    @DatabaseField
    public String PassLevel; //安全等级
    @DatabaseField
    public int SumWinCount; //总中奖次数
    @DatabaseField
    public double SumWinMoney; //总中奖金额
    @DatabaseField
    public int SumCopyCount; //总合买次数
    @DatabaseField
    public double SumCopyMoney; //总跟单金额
    @DatabaseField
    public int Sex;//性别
    @DatabaseField
    public int ShowLevel;//显示的等级 1:安全度等级 2:信誉度等级
    @DatabaseField
    public String UserLevel;//等级
    @DatabaseField
    public String UserExploit;//战功
    @DatabaseField
    public double UserStar;//推荐星级
    @DatabaseField
    public String AlipayId;//支付宝Id
    @DatabaseField
    public int CountSchemeNotFinished;//我的方案未结束数
    @DatabaseField
    public int CountSmsNotRead; //短信未读信息个数
    @DatabaseField
    public int Score; //分数
    @DatabaseField
    public String IsSmsWhenWin; //是否中奖后发信息
    @DatabaseField
    public boolean NickNameState;
    @DatabaseField
    public boolean IsVip;//是否是钻石会员
    @DatabaseField
    public String IsSmsWhenChaseEnd; //是否追号结束短信提示
    @DatabaseField
    public String Birthday;//生日
    @DatabaseField
    public String RealName;//真实姓名
    @DatabaseField
    public String Phome;//电话
    @DatabaseField
    public String Address;//地址
    @DatabaseField
    public String IdCard;//身份证
    @DatabaseField
    public String BankTypeName;
    @DatabaseField
    public String BankProvinceName;
    @DatabaseField
    public String BankCityName;
    @DatabaseField
    public String BankBranchName;//支行名
    @DatabaseField
    public String BankCard;//卡号
    @DatabaseField
    public String PaywordTypeId;//密码类型
    @DatabaseField
    public String Payword;//支付密码
    @DatabaseField
    public String IsCobuyPrintImmediately; //合买立即出票
    /**
     * A short, so any value written here must fit in 16 bits.
     */
    @DatabaseField
    public short UserType;//用户类型(0:普通用户 1:合作彩民 2:合作庄家)
    @DatabaseField
    public double Balance;//余额
    @DatabaseField
    public double Freeze;//冻结金额
    @DatabaseField
    public double Bonus;//奖金
    @DatabaseField
    public double RewardMoney;
    @DatabaseField
    public int CountFollowed;//被跟单次数
    @DatabaseField
    public int CountMyCare;//我关注数
    @DatabaseField
    public int CountCareMe;//关注我数
    @DatabaseField
    public int CanCareLevel;//可关注等级
    @DatabaseField
    public String PowerGroupId;
    @DatabaseField
    public String PowerPageIds;//权限页面id
    @DatabaseField
    public int CountLogin;//登录数
    @DatabaseField
    public String RegTime;//注册时间
    // 购买VIP用的金币
    @DatabaseField
    public double Gold;


    /**
     * Counts as logged in only when the shared instance exists and its Name is neither null nor
     * empty. A user with only NickName set counts as logged out, and clearing the shared instance
     * makes this return false.
     */
    public static boolean isLogin() {
        return SoftApplication.userInfo != null && SoftApplication.userInfo.Name != null && !"".equals(SoftApplication.userInfo.Name);
    }


    /**
     * Resets identity, balance and counter fields in place. Fields such as Id, Mobile, Email,
     * Password, Bonus and Gold keep their values. A null argument throws NullPointerException.
     */
    public static void clearData(final UserInfo userInfo) {
        userInfo.Code = "";
        userInfo.Name = "";
        userInfo.NickName = "";

        userInfo.Freeze = 0;
        userInfo.Balance = 0;
        userInfo.Score = 0;
        userInfo.CountSchemeNotFinished = 0;
        userInfo.CountSmsNotRead = 0;
        userInfo.UserType = 0;
        userInfo.UserStar = 0;
        userInfo.UserLevel = "";
        userInfo.UserExploit = "";
    }

    /**
     * Returns NickName unless TextUtils finds it null or empty, in which case it returns Name.
     * Example: NickName "" and Name "abc" give "abc". A NickName of only spaces counts as
     * non-empty and is returned.
     */
    public String getName() {
        return TextUtils.isEmpty( NickName ) ? Name : NickName;
    }

}
