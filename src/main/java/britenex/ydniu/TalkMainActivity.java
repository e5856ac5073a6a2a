package britenex.ydniu;

import android.os.Bundle;

import britenex.ydniu.fragment.TalkModules;

/**
 * The community screen on its own: hosts the talk tab's fragment.
 */
public class TalkMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new TalkModules()).commit();
        }
    }
}
