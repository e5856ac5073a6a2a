/*
 * Two-tab screen that keeps both message fragments in one container and switches between them by
 * show and hide, so each keeps its state while hidden. The selected state of the tab TextViews
 * always mirrors which fragment is visible.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.member.fragment.StationMsgFragment;
import britenex.ydniu.member.fragment.SuggestFragment;

/**
 * 信息/建议 (member menu entry 6): hosts the station messages and the suggestions as two tabs.
 */
public class MemberMessages extends FragmentActivity implements View.OnClickListener {
    private Fragment msgFragment, suggestFragment;
    private TextView msgTab, suggestTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_messages);
        ((TextView) findViewById(R.id.top_back_text)).setText("信息/建议");
        msgTab = (TextView) findViewById(R.id.member_msg_tab);
        suggestTab = (TextView) findViewById(R.id.member_suggest_tab);
        findViewById(R.id.top_ll_back).setOnClickListener(this);
        msgTab.setOnClickListener(this);
        suggestTab.setOnClickListener(this);
        // On first creation both fragments are added under the tags "msg" and "suggest", with
        // suggestions hidden. After recreation the fragment manager has already restored them, so
        // they are looked up by the same tags instead of being added twice. The tags must stay the
        // same in both branches.
        if (savedInstanceState == null) {
            msgFragment = new StationMsgFragment();
            suggestFragment = new SuggestFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.member_msg_container, msgFragment, "msg")
                    .add(R.id.member_msg_container, suggestFragment, "suggest")
                    .hide(suggestFragment).commit();
            msgTab.setSelected(true);
        } else {
            msgFragment = getSupportFragmentManager().findFragmentByTag("msg");
            suggestFragment = getSupportFragmentManager().findFragmentByTag("suggest");
            // The tab highlight is rebuilt from whether the message fragment was hidden when its
            // state was saved.
            msgTab.setSelected(!msgFragment.isHidden());
            suggestTab.setSelected(msgFragment.isHidden());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_ll_back) {
            finish();
            return;
        }
        // Any click other than back or the message tab selects the suggestions tab.
        boolean msg = v.getId() == R.id.member_msg_tab;
        msgTab.setSelected(msg);
        suggestTab.setSelected(!msg);
        getSupportFragmentManager().beginTransaction()
                .show(msg ? msgFragment : suggestFragment)
                .hide(msg ? suggestFragment : msgFragment).commit();
    }
}
