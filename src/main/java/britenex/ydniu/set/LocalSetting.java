/*
 * Shows two on/off preferences as checkboxes. onCreate binds the views and loads each box from its
 * stored key. Each click writes the box's new state straight back to preferences, so there is no
 * separate save step.
 */
package britenex.ydniu.set;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.PreferencesUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class LocalSetting extends BaseActivity {

	@Bind(R.id.top_back_text)
	TextView topBackText;
	@Bind(R.id.checkbox_shake_number)
	CheckBox checkboxShakeNumber;
	@Bind(R.id.checkbox_match_live)
	CheckBox checkboxMatchLive;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_setting);
		// Must run after setContentView so the ids can be found, and before initViews, which uses
		// the fields it fills.
		ButterKnife.bind(this);
		initViews();

	}

	private void initViews() {
		topBackText.setText(getString(R.string.chart_setting));
		// The default passed here is true, so a key that was never saved shows its box checked.
		checkboxMatchLive.setChecked(PreferencesUtil.getBooleanWithDefault(this, "match_live_setting", true));
		checkboxShakeNumber.setChecked(PreferencesUtil.getBooleanWithDefault(this, "shake_number", true));
	}

	@OnClick({R.id.top_ll_back, R.id.checkbox_shake_number, R.id.checkbox_match_live})
	public void onClick(View view) {
		switch (view.getId()) {
			// A CheckBox toggles itself before click listeners run, so isChecked already holds the
			// value the user just chose.
			case R.id.checkbox_shake_number:
				PreferencesUtil.saveBoolean(this, "shake_number", checkboxShakeNumber.isChecked());
				break;
			case R.id.checkbox_match_live:
				PreferencesUtil.saveBoolean(this, "match_live_setting", checkboxMatchLive.isChecked());
				break;
			case R.id.top_ll_back:
				finish();
				break;

		}
	}
}
