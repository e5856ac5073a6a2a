/*
 * Screen that only inflates the activity_can_copy_list layout on creation, adding nothing beyond
 * what BaseActivity supplies.
 */
package britenex.ydniu.copy;

import android.os.Bundle;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;

/**
 *
 * 跟单页面
 *
 */
public class LotteryCopyList extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_copy_list);
    }
}
