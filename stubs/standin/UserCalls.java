/*
 * Part of the stand-in for the app's remote server (see StandIn): accounts (http/User) — register, log in with
 * the right password only, the logged-in user's info, verification codes, bound phone, pay password.
 * A verification code "sent" to a phone is kept in the store as value("code:" + phone) for tests to read.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.Random;

public final class UserCalls implements StandIn.Calls {
    private final Random random = new Random();

    @Override
    public void register(StandIn s) {
        // common/LoginUtils, login/Login: User.Login(name, password, "", deviceId) -> entity.UserInfo
        s.on("User.Login", c -> {
            JsonObject a = c.store().account(c.s(0));
            if (a == null || !Store.str(a, "Password").equals(c.s(1)))
                throw new StandIn.Fail("用户名或密码错误");
            return logIn(c, a);
        });
        s.on("User.GetLogined", c -> Store.view(c.user()));
        s.on("User.GetLoginedUserInfo", c -> Store.view(c.user()));
        s.on("User.Logout", c -> {
            c.store().bind(c.token, null);
            return true;
        });
        // User.isNeedPayword casts Result to boolean
        s.on("User.IsNeedPayword", c -> c.user().get("NeedPayword").getAsBoolean());
        // register/RegisterByName: User.Regist(name, pass, pass, type, qq, mobile, invitCode) -> UserInfo
        s.on("User.Regist", c -> {
            checkName(c.s(0));
            checkPassword(c.s(1));
            if (!c.s(1).equals(c.s(2)))
                throw new StandIn.Fail("两次输入的密码不一致");
            return logIn(c, c.store().register(c.s(0), c.s(1), ""));
        });
        // register/Register_Phone: User.MobileRegist(phone, code, password, password again, sex, "", device) -> UserInfo
        s.on("User.MobileRegist", c -> {
            String phone = c.s(0);
            checkCode(c, phone, c.s(1));
            checkPassword(c.s(2));
            if (!c.s(2).equals(c.s(3)))
                throw new StandIn.Fail("两次输入的密码不一致");
            if (c.store().account(phone) != null)
                throw new StandIn.Fail("该手机号已注册");
            return logIn(c, c.store().register(phone, c.s(2), phone));
        });
        // User.GetMobileCode(phone, userName, type): sends a code (kept as value "code:"+phone)
        s.on("User.GetMobileCode", c -> {
            String phone = c.s(0);
            if (!phone.matches("1\\d{10}"))
                throw new StandIn.Fail("手机号码格式不正确");
            if (c.i(2) == 5 && c.store().account(phone) != null)
                throw new StandIn.Fail("该手机号已注册");
            String code = String.valueOf(100000 + random.nextInt(900000));
            c.store().value("code:" + phone, code);
            c.store().value("codePhone:" + c.token, phone);
            return true;
        });
        // register/Register_BindPhone, member/IdentityInformation: User.BindMobile(code) binds the phone the code went to
        s.on("User.BindMobile", c -> {
            JsonObject a = c.user();
            String phone = c.store().value("codePhone:" + c.token);
            checkCode(c, phone, c.s(0));
            a.addProperty("Mobile", phone);
            a.addProperty("IsMobileValid", true);
            return true;
        });
        s.on("User.CheckMobileCheckCode", c -> {
            checkCode(c, c.store().value("codePhone:" + c.token), c.s(0));
            return true;
        });
        // found/Found_VerifyName: User.CheckName(name, captcha) -> the account's verified {Mobile, Email} ("" when not)
        s.on("User.CheckName", c -> {
            checkName(c.s(0));
            JsonObject a = c.store().account(c.s(0));
            if (a == null)
                throw new StandIn.Fail("用户名不存在");
            JsonObject r = new JsonObject();
            r.addProperty("Mobile", a.get("IsMobileValid").getAsBoolean() ? Store.str(a, "Mobile") : "");
            r.addProperty("Email", a.get("IsEmailValid").getAsBoolean() ? Store.str(a, "Email") : "");
            return r;
        });
        s.on("User.CheckNickName", c -> {
            for (JsonObject a : c.store().accounts())
                if (c.s(0).equals(Store.str(a, "NickName")))
                    throw new StandIn.Fail("昵称已存在");
            return true;
        });
        s.on("User.EditNickName", c -> {
            JsonObject a = c.user();
            a.addProperty("NickName", c.s(0));
            a.addProperty("NickNameState", true);
            return true;
        });
        s.on("User.ModifyName", c -> {
            c.user().addProperty("NickName", c.s(0));
            return true;
        });
        // User.UpdateLoginPass(old, new, strength)
        s.on("User.UpdateLoginPass", c -> {
            JsonObject a = c.user();
            if (!Store.str(a, "Password").equals(c.s(0)))
                throw new StandIn.Fail("原密码错误");
            checkPassword(c.s(1));
            a.addProperty("Password", c.s(1));
            return "修改成功";
        });
        // User.UpdatePaywordShowType(payword, showType): 1 asks for the pay password when buying
        s.on("User.UpdatePaywordShowType", c -> {
            JsonObject a = c.user();
            checkPayword(a, c.s(0));
            a.addProperty("NeedPayword", c.i(1) == 1);
            a.addProperty("PaywordTypeId", String.valueOf(c.i(1)));
            return "10000";
        });
        // User.UpdatePayword(id, old, new, showType): sets or changes the pay password
        s.on("User.UpdatePayword", c -> {
            JsonObject a = c.user();
            try {
                checkPayword(a, c.s(1));
            } catch (StandIn.Fail e) {
                throw new StandIn.Fail("原支付密码错误");
            }
            checkPassword(c.s(2));
            a.addProperty("Payword", c.s(2));
            return "修改成功";
        });
        // User.EditIdentity(idCard, realName)
        s.on("User.EditIdentity", c -> {
            JsonObject a = c.user();
            if (!c.s(0).matches("\\d{17}[\\dXx]"))
                throw new StandIn.Fail("身份证号码不正确");
            a.addProperty("IdCard", c.s(0));
            a.addProperty("RealName", c.s(1));
            return true;
        });
    }

    private static JsonObject logIn(Call c, JsonObject a) {
        if (c.token.length() == 0)
            throw new StandIn.Fail("sessionId");
        c.store().bind(c.token, a);
        a.addProperty("LastLoginTime", Issues.format(Issues.now()));
        return Store.view(a);
    }

    /** Until one is set, the pay password is the login password (member/SetPayPwdState tells the user so). */
    static void checkPayword(JsonObject a, String payword) {
        String p = Store.str(a, "Payword");
        if (!(p.length() > 0 ? p : Store.str(a, "Password")).equals(payword))
            throw new StandIn.Fail("支付密码错误");
    }

    private static void checkCode(Call c, String phone, String code) {
        if (phone.length() == 0 || code.length() == 0 || !code.equals(c.store().value("code:" + phone)))
            throw new StandIn.Fail("验证码错误");
    }

    private static void checkName(String name) {
        if (name.trim().length() == 0)
            throw new StandIn.Fail("请输入用户名");
    }

    private static void checkPassword(String password) {
        if (password.length() == 0)
            throw new StandIn.Fail("请输入密码");
    }
}
