/*
 * Detail screen that sets its title from a string resource once views are bound, and closes when
 * the back button is clicked.
 */
package britenex.ydniu.everyday;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EveryDayMoneyDetail extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_every_day_money_detail);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        tvTitle.setText(getString(R.string.coBuy_details));

    }

    @OnClick(R.id.top_ll_back)
    public void onClick(View view) {
        // Switching on the id lets more buttons share this handler; only the back button is bound
        // to it, and it finishes the activity.
        switch (view.getId()) {
            case R.id.top_ll_back:
                this.finish();
                break;
        }
    }
}
