/*
 * Builds the Me tab: a header that switches between the name and balance when logged in and the
 * login and register buttons when not, a four-column grid of member actions, and several shortcut
 * buttons. showUser redraws the header and the menu from SoftApplication.userInfo.
 * refreshMemberList calls showUser and, when logged in, starts LoadUserInfo, which replaces that
 * shared user object and saves the unread flag before calling showUser again. Screens that need an
 * account go through startLoggedIn. Both onResume and onHiddenChanged trigger a refresh, because a
 * tab fragment can become visible either way.
 */
package britenex.ydniu.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.adapter.ItemAdapter;
import britenex.ydniu.common.DataSetUtils;
import britenex.ydniu.common.PreferencesUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.http.SystemServer;
import britenex.ydniu.http.User;
import britenex.ydniu.interf.OnPositionListener;
import britenex.ydniu.login.Login;
import britenex.ydniu.member.AccountDetails;
import britenex.ydniu.member.BetRecord;
import britenex.ydniu.member.BindList;
import britenex.ydniu.member.ChaseDetail;
import britenex.ydniu.member.DrawList;
import britenex.ydniu.member.Reward;
import britenex.ydniu.member.MemberMessages;
import britenex.ydniu.member.UserPersonalData;
import britenex.ydniu.more.More;
import britenex.ydniu.numerous.CustomizedList;
import britenex.ydniu.recharge.RechargeListNew;
import britenex.ydniu.register.Register_Phone;

import com.google.gson.Gson;

import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The Me tab: the user header (login/register when logged out), recharge, withdraw, profile,
 * settings and the member menu from DataSetUtils, whose ids 1-8 open the member screens.
 */
public class UserCenter extends Fragment implements View.OnClickListener {

    /**
     * Stays null until onCreateView runs; refreshMemberList checks it so calls that arrive earlier
     * do nothing.
     */
    private View rootView;
    private TextView userName;
    private TextView userBalance;
    private LinearLayout loggedLayout;
    private LinearLayout unLoggedLayout;
    /**
     * Rebuilt with fresh member actions on every showUser, so menu changes show up without
     * recreating the grid.
     */
    private ItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
        userName = (TextView) rootView.findViewById(R.id.uc_user_name);
        userBalance = (TextView) rootView.findViewById(R.id.uc_user_balance);
        loggedLayout = (LinearLayout) rootView.findViewById(R.id.uc_layout_logged);
        unLoggedLayout = (LinearLayout) rootView.findViewById(R.id.uc_layout_unlogged);
        // The six header buttons share this fragment's onClick, which dispatches on the view id.
        for (int id : new int[]{R.id.uc_login, R.id.uc_register, R.id.uc_recharge, R.id.uc_withdraw,
                R.id.uc_user_photo, R.id.uc_settings}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        RecyclerView menu = (RecyclerView) rootView.findViewById(R.id.uc_member_menu);
        menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The same getMemberActions call is repeated in showUser, so the menu built here is only
        // the initial state.
        adapter = new ItemAdapter(getActivity(), DataSetUtils.getMemberActions(getActivity(), 0));
        adapter.setOnPositionListener(new OnPositionListener() {
            @Override
            public void onPosition(int id) {
                // The int the adapter reports is used as an action id, and openMemberAction maps
                // it to a screen.
                openMemberAction(id);
            }
        });
        menu.setAdapter(adapter);
        // Draws the header from whatever user is cached right now, before any server reload.
        showUser();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab fragment still gets onResume, so it refreshes here only when visible; a
        // hidden one refreshes in onHiddenChanged when it is shown.
        if (!isHidden()) refreshMemberList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refreshMemberList();
    }

    /**
     * Shows the header and menu for the current login, then reloads the user's balance and unread
     * station-message count from the server.
     */
    public void refreshMemberList() {
        // The refresh is public and can be called before the view exists, when the layouts are
        // still null.
        if (rootView == null) return;
        showUser();
        if (UserInfo.isLogin()) {
            // Logged-out users get only the local redraw and no server call; each refresh runs its
            // task on a newly created cached pool.
            new LoadUserInfo().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }

    /**
     * Reads the login state once and uses it for both layouts, so exactly one of them is visible
     * at a time.
     */
    private void showUser() {
        boolean login = UserInfo.isLogin();
        loggedLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        unLoggedLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            userName.setText(SoftApplication.userInfo.getName());
            // Always two decimals, for example a balance of 12.5 shows as 余额:12.50元.
            userBalance.setText(String.format("余额:%.2f元", SoftApplication.userInfo.Balance));
        }
        // Re-reads the member actions on every redraw, so a flag that LoadUserInfo saved is
        // reflected in the menu.
        adapter.setMembers(DataSetUtils.getMemberActions(getActivity(), 0));
    }

    @Override
    public void onClick(View v) {
        // Register, settings and login open directly; recharge, withdraw and the photo need an
        // account.
        switch (v.getId()) {
            case R.id.uc_register:
                startActivity(new Intent(getActivity(), Register_Phone.class));
                break;
            case R.id.uc_settings:
                startActivity(new Intent(getActivity(), More.class));
                break;
            case R.id.uc_login:
                startActivity(new Intent(getActivity(), Login.class));
                break;
            case R.id.uc_recharge:
                startLoggedIn(RechargeListNew.class);
                break;
            case R.id.uc_withdraw:
                startLoggedIn(DrawList.class);
                break;
            case R.id.uc_user_photo:
                startLoggedIn(UserPersonalData.class);
                break;
        }
    }

    private void startLoggedIn(Class<?> screen) {
        // A logged-out user lands on Login, and the screen that was asked for is not opened
        // afterwards.
        startActivity(new Intent(getActivity(), UserInfo.isLogin() ? screen : Login.class));
    }

    private void openMemberAction(int id) {
        // Ids outside 1 to 8 fall through and do nothing; id 8 dials the service phone without
        // needing a login.
        switch (id) {
            case 1: startLoggedIn(AccountDetails.class); break;
            case 2: startLoggedIn(BetRecord.class); break;
            case 3: startLoggedIn(ChaseDetail.class); break;
            case 4: startLoggedIn(BindList.class); break;
            case 5: startLoggedIn(Reward.class); break;
            case 6: startLoggedIn(MemberMessages.class); break;
            case 7: startLoggedIn(CustomizedList.class); break;
            case 8: new CallService().executeOnExecutor(Executors.newCachedThreadPool(), ""); break;
        }
    }

    /**
     * 联系客服: dials the service phone the server gives (System.CustomServicePhone).
     */
    class CallService extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall ac = SystemServer.getCustomServicePhone();
                // Counts as success only when Error is exactly the empty string and Result is
                // present; any other reply or an exception yields null and no dial.
                if (ac != null && "".equals(ac.Error) && ac.Result != null) return ac.Result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String phone) {
            // isAdded prevents startActivity on a fragment that was detached while the call ran;
            // ACTION_DIAL only fills in the dialer and does not place the call.
            if (phone != null && isAdded()) startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Reloads the logged-in user and stores "1" under readSmsSiteCountKey when station messages
     * are unread, which DataSetUtils turns into the red dot on entry 6.
     */
    class LoadUserInfo extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                AppCall ac = User.getLoginedUserInfo();
                if (ac != null && "".equals(ac.Error) && ac.Result != null) {
                    // Round-trips Result through Gson and JSONObject so the generic result can be
                    // read back as a UserInfo, which then replaces the shared user object
                    // wholesale.
                    JSONObject json = new JSONObject(new Gson().toJson(ac.Result));
                    SoftApplication.userInfo = new Gson().fromJson(json.toString(), UserInfo.class);
                }
                AppCall count = User.getUReadSmsSiteCount();
                if (count != null && "".equals(count.Error) && count.Result != null) {
                    // Parsing as a double accepts a count that arrives as either 3 or 3.0; any
                    // positive count saves "1", and zero saves "0".
                    boolean unread = Double.parseDouble(count.Result.toString()) > 0;
                    PreferencesUtil.saveString(SoftApplication.getInstance(), AppStr.readSmsSiteCountKey, unread ? "1" : "0");
                }
                // Returns true even when either server reply carried an error; it is false only
                // when an exception was thrown, and in that case a user object replaced just
                // before is kept but not redrawn.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The redraw is skipped once the fragment is detached or its view is gone.
            if (ok && rootView != null && isAdded()) showUser();
        }
    }
}
