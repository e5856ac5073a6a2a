/*
 * Hosts two RecordFragment tabs in the R.id.fl container, created with argument "type" 0 and 1.
 * The first tab is selected on start. Tapping a tab hides the visible fragment and shows or adds
 * the chosen one. The date row opens a dialog, and the picked index is sent to both fragments
 * through setMode and shown as the matching money_array label.
 */
package britenex.ydniu.member;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.member.fragment.RecordFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class Reward extends FragmentActivity {

	@Bind(R.id.tv_left)
	TextView tvLeft;
	@Bind(R.id.tv_right)
	TextView tvRight;
	@Bind(R.id.reward_date)
	TextView rewardDate;
	RecordFragment leftRecordFragment;
	RecordFragment rightRecordFragment;
	String[] dateOptions;
	Fragment currentFragment;
	/**
	 * Index into dateOptions of the current period; it is passed to the dialog as the preselected
	 * item.
	 */
	int dateIndex = 0;
	/**
	 * Starts at -1 so that the first selectTab(0) is not skipped as "already selected".
	 */
	int currentTab = -1;
	/**
	 * Fragments this activity has already added; a fragment in this list is only shown again,
	 * never added twice.
	 */
	List<Fragment> addedFragments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward);
		ButterKnife.bind(this);
		initFragments();
	}

	private void initFragments() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);
		leftRecordFragment = new RecordFragment();
		leftRecordFragment.setArguments(bundle);
		bundle = new Bundle();
		bundle.putInt("type", 1);
		rightRecordFragment = new RecordFragment();
		rightRecordFragment.setArguments(bundle);
		dateOptions = getResources().getStringArray(R.array.money_array);
		selectTab(0);
	}

	@OnClick({ R.id.top_ll_back, R.id.tv_left, R.id.tv_right, R.id.layout_reward_date })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_ll_back:
				finish();
				break;
			case R.id.tv_left:
				selectTab(0);
				break;
			case R.id.tv_right:
				selectTab(1);
				break;
			case R.id.layout_reward_date: {
				DialogUtils.showRewardTimeDialog(this, dateIndex, new DialogUtils.OnItemSelectedListener() {
					@Override
					public void onItemSelected(int which) {
						dateIndex = which;
						if (leftRecordFragment != null)
							leftRecordFragment.setMode(dateIndex);
						if (rightRecordFragment != null)
							rightRecordFragment.setMode(dateIndex);
						// The dialog's index is used directly on money_array, so it must be within
						// that array's bounds.
						rewardDate.setText(dateOptions[dateIndex]);
					}
				});
				break;
			}
		}
	}

	/**
	 * Positions other than 0 and 1 do nothing. Re-tapping the current tab also does nothing.
	 */
	private void selectTab(int position) {
		switch (position) {
			case 0:
				if (currentTab != 0) {
					tvLeft.setSelected(true);
					tvRight.setSelected(false);
					switchFragment(leftRecordFragment, 0);
				}
				break;

			case 1:
				if (currentTab != 1) {
					tvLeft.setSelected(false);
					tvRight.setSelected(true);
					switchFragment(rightRecordFragment, 1);
				}
				break;
		}
	}

	private void switchFragment(Fragment to, int position) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (null != currentFragment) {
			transaction.hide(currentFragment);
		}
		if (addedFragments.contains(to)) {
			transaction.show(to);
		} else {
			// A fragment not yet in the list may already be attached to the manager, for example
			// after the activity is recreated, so it is shown instead of added.
			if (!to.isAdded()) {
				transaction.add(R.id.fl, to);
			} else {
				transaction.show(to);
			}
			addedFragments.add(to);
		}
		currentFragment = to;
		currentTab = position;
		transaction.commit();
	}
}
