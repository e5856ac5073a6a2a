package britenex.ydniu.register;

import britenex.ydniu.BaseActivity;

//用户协议界面
public class RegisterTreaty extends BaseActivity {
}
