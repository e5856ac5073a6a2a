/*
 * Share screen where the user picks a red-packet share or a plain share, each shown in its own
 * fragment in one shared container. onCreate binds the views, adds or reuses the two fragments,
 * reads the lot and scheme extras, and then shows the fragment for currentTab while hiding the
 * other. The header labels switch between the tabs, and the getters make the extras available to
 * other code. openCamera starts a camera capture into an image folder on storage.
 */
package britenex.ydniu.talk.publish;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.common.LogUtils;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.html.LocalHtml;
import britenex.ydniu.talk.fragment.ShareByNormal;
import britenex.ydniu.talk.fragment.ShareByRedPacket;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

/**
 * 晒单选择红包还是普通晒单
 */
public class RedPacketByShare extends BaseActivity {

    private static final int DEFAULT_TAB = 0;
    /**
     * Static, so the chosen tab is shared by all instances and outlives the activity; when the
     * starting intent has no extras, the tab used last is shown.
     */
    private static int currentTab = DEFAULT_TAB;    //当前选中tab
    private Fragment normalFragment, redPacketFragment;
    @Bind(R.id.top_share_win_packet)
    TextView topShareWinPacket;
    @Bind(R.id.top_share_normal_packet)
    TextView topShareNormalPacket;
    FragmentTransaction transaction;
    @Bind(R.id.share_lotView)
    ImageView imageLot;
    @Bind(R.id.share_schemeStr)
    TextView text_schemeStr;

    /**
     * lotteryType comes from the LOTTERY_ID extra, lotteryId from SHARE_BALL_TYPE and
     * sharePacketFlag from schemeIdKey; each is 0 when its extra is missing.
     */
    private int lotteryType, lotteryId, sharePacketFlag;
    private String schemeText; //方案文字

    public int getSharePacketFlag() {
        return sharePacketFlag;
    }

    public int getLotId() {
        return lotteryId;
    }


    public int getLotteryType() {
        return lotteryType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before the labels are set, and both the fragments and
        // currentTab must be ready before switchTab hides and shows them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_by_share);
        ButterKnife.bind(this);
        topShareWinPacket.setText(getString(R.string.share_by_red_packet));
        topShareNormalPacket.setText(getString(R.string.share_by_normal));
        initFragments();
        initData();
        switchTab();
    }

    /**
     * 加载fragment
     */
    private void initFragments() {
        // When both tagged fragments already exist, as after the activity is recreated with its
        // fragments restored, they are reused so the container does not get a second pair.
        normalFragment = getFragmentManager().findFragmentByTag("share_normal");
        redPacketFragment = getFragmentManager().findFragmentByTag("share_red_packet");
        if (normalFragment != null && redPacketFragment != null) {
            return;
        }
        normalFragment = new ShareByNormal();
        redPacketFragment = new ShareByRedPacket();


        transaction = getFragmentManager().beginTransaction();
        // Both fragments go into the same container; switchTab keeps one visible by hiding the
        // other.
        transaction.add(R.id.fragment_contain, normalFragment, "share_normal");
        transaction.add(R.id.fragment_contain, redPacketFragment, "share_red_packet");
        transaction.commit();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Without extras, the fields keep their defaults and currentTab keeps its last value.
        if (getIntent().getExtras() != null) {
            lotteryType = getIntent().getExtras().getInt(AppStr.LOTTERY_ID, 0);
            schemeText = getIntent().getExtras().getString(AppStr.schemeStrKey, "");
            // The talk module: 1 football, 2 basketball (BettingSchemes' ball type).
            lotteryId = getIntent().getExtras().getInt(AppStr.SHARE_BALL_TYPE, 0);
            sharePacketFlag = getIntent().getExtras().getInt(AppStr.schemeIdKey, 0);
            // Tab 0 (red packet) for a winning scheme, 1 (plain post) otherwise; tab 0 when the extra is absent.
            currentTab = getIntent().getExtras().getInt(AppStr.SHARE_WIN_STATE, DEFAULT_TAB);
        }
        // The logo is chosen from lotteryType; the scheme text is blank when none was passed.
        imageLot.setImageResource(LotteryUtils.getLotteryLogoRes(lotteryType, ""));
        text_schemeStr.setText(schemeText);
    }

    /**
     * 切换tab
     */
    private void switchTab() {
        // Tab 0 shows the red-packet fragment and tab 1 the plain one, and the matching label is
        // marked selected; any other value changes nothing.
        switch (currentTab) {
            case 0:
                topShareNormalPacket.setSelected(false);
                topShareWinPacket.setSelected(true);
                transaction = getFragmentManager().beginTransaction();
                transaction.hide(normalFragment);
                transaction.show(redPacketFragment);
                transaction.commit();
                break;
            case 1:
                topShareWinPacket.setSelected(false);
                topShareNormalPacket.setSelected(true);
                transaction = getFragmentManager().beginTransaction();
                transaction.hide(redPacketFragment);
                transaction.show(normalFragment);
                transaction.commit();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.top_share_back, R.id.top_share_win_packet, R.id.top_share_normal_packet,
            R.id.top_share_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_share_back:
                finish();
                break;
            case R.id.top_share_win_packet:
                currentTab = 0;
                switchTab();
                break;
            case R.id.top_share_normal_packet:
                currentTab = 1;
                switchTab();
                break;
            // Opens a bundled HTML page about shares in LocalHtml.
            case R.id.top_share_question:
                Intent intent = new Intent(this, LocalHtml.class);
                intent.putExtra(AppStr.titleKey, "晒单说明");
                intent.putExtra(AppStr.pathKey, "file:///android_asset/redpacket_show.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 打开照相机
     */
    public void openCamera() {
        File savePath;
        // Uses the external storage root when it is mounted, otherwise the system root directory,
        // with an image subfolder created if missing; a failed mkdirs only skips the log line.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = new File(Environment.getExternalStorageDirectory() + "/image/");
        } else {
            savePath = new File(Environment.getRootDirectory().getPath() + "/image/");
        }
        try {
            if (!savePath.exists()) {
                if (savePath.mkdirs()) {
                    LogUtils.logDebug("mkdirs", "创建成功!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The capture is written to a file named after the current time in milliseconds, and the
        // result comes back under request code 0, which onActivityResult only passes to the
        // superclass.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath, String.valueOf(System.currentTimeMillis()) + ".jpg")));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, 0);

    }

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
