/*
 * Wraps the social share library. showSharePicker shows the app's share dialog and maps positions
 * 0 and 1 to two platforms. shareToPlatform builds a ShareAction with a bundled logo image, a
 * fixed title, text and target page. UMShareListenerImpl reports each outcome as a toast plus a
 * 0/1/2 code to the caller's ShareResult. On success with a non-empty rpCode, it also records a
 * shared entry for the current user through RpShareDao.
 */
package britenex.ydniu.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.SoftApplication;
import britenex.ydniu.common.DialogUtils;
import britenex.ydniu.db.dao.RpShareDao;
import britenex.ydniu.entity.RpCodeShare;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    /**
     * Lazily created without locking; the class keeps no other state.
     */
    private static ShareUtil instance;

    public static ShareUtil getInstance() {
        if (null == instance) {
            instance = new ShareUtil();
        }
        return instance;
    }

    public interface ShareResult {
        // Type: 0,成功，1失败,2取消
        void onShareResult(int Type);
    }

    /**
     * A non-static inner class, so instances are created through a ShareUtil instance, as
     * shareToPlatform does.
     */
    public class UMShareListenerImpl implements UMShareListener {

        private Context context;
        private ShareResult callback;
        private String rpCode;

        public UMShareListenerImpl(Context context, String rpCode, ShareResult callback) {
            this.context = context;
            this.callback = callback;
            this.rpCode = rpCode;
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            Log.e("test",context.getPackageName()+"分享成功");
            // Success reaches the callback and the database only when both a callback and a
            // non-empty rpCode exist, whereas error and cancel notify any non-null callback.
            if (callback != null && !TextUtils.isEmpty(rpCode)) {
                callback.onShareResult(0);

                RpCodeShare rpCodeShare = new RpCodeShare();
                rpCodeShare.setRpCode(rpCode);
                // State 1 marks the code as shared for the user in SoftApplication.userInfo, which
                // must be non-null here.
                rpCodeShare.setShareState(1);
                rpCodeShare.setUserCode(SoftApplication.userInfo.Code);

                RpShareDao rpShareDao = new RpShareDao(context);
                rpShareDao.save(rpCodeShare);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            Log.e("test","分享失败");
            if (callback != null) {
                callback.onShareResult(1);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            Log.e("test","分享取消");
            if (callback != null) {
                callback.onShareResult(2);
            }
        }
    }

    public void showSharePicker(final Activity activity, final String rpCode, final ShareResult result) {
        // The library's app key is set from resources before any ShareAction is built.
        SocializeConstants.APPKEY = activity.getString(R.string.UMENG_KEY);
        DialogUtils.showShareDialog(activity, new DialogUtils.OnItemClick() {

            @Override
            public void onItemChosen(int position) {
                switch (position) {
                    case 0:
                        shareToPlatform(activity, SHARE_MEDIA.WEIXIN, rpCode, result);
                        break;
                    case 1:
                        shareToPlatform(activity, SHARE_MEDIA.WEIXIN_CIRCLE, rpCode, result);
                        break;
                    // Positions other than 0 and 1 start no share.
                    default:
                        break;
                }
            }
        });
    }

    public void shareToPlatform(Activity activity, SHARE_MEDIA platform, String rpCode, ShareResult result) {
        // The activity doubles as the listener's Context, used for its toasts and for RpShareDao.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform).setCallback(new UMShareListenerImpl(activity, rpCode, result));
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_logo));
        shareAction.withMedia(image).withTargetUrl("http://m.lottery.example/Redpacket.aspx");
        shareAction.withText("竞彩、快三、11选5、双色球、大乐透，单场等多种彩票游戏，还有更多精彩推荐哦~").withTitle("发红包啦！好运星红包免费抢。")
                .share();
    }
}
