/*
 * Plays goal or red-card sounds for live score updates. playMatchSound parses a "home,away" score
 * and, when live sound is enabled, hands the counts to playResultSound, which plays a clip once
 * per counted event. The static player and loopsLeft hold the playback in progress, and each new
 * call replaces both.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import britenex.ydniu.R;

public class PlayerUtil {

    private static MediaPlayer currentPlayer;
    /**
     * Number of times the current clip has played; the completion listeners compare it with the
     * target count.
     */
    static int loopsLeft=1;
    public static void playResultSound(Context mContext,final int home, final int away,int type) {
        // Type 73 uses its own goal clip and reacts only to home; other types play the goal clip
        // for home, or the red clip for away only when home is 0.
        if(type== 73){
            if (home > 0) {
                currentPlayer = currentPlayer;
                currentPlayer = MediaPlayer.create(mContext, R.raw.goals_sound_lq);
                loopsLeft = 1;
                // One start here plus restarts from the listener give home plays in total: for
                // home 3, loopsLeft goes 1, 2, 3 before the player is stopped and released.
                currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (home > loopsLeft){
                            currentPlayer.start();
                            loopsLeft++;
                        } else {
                            currentPlayer.stop();
                            currentPlayer.release();
                        }

                    }
                });
                currentPlayer.start();
            }
        }else {
            if (home > 0) {
                currentPlayer = currentPlayer;
                currentPlayer = MediaPlayer.create(mContext, R.raw.goals_sound);
                loopsLeft = 1;
                currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (home > loopsLeft){
                            currentPlayer.start();
                            loopsLeft++;
                        } else {
                            currentPlayer.stop();
                            currentPlayer.release();
                        }

                    }
                });
                currentPlayer.start();
            } else if (away > 0) {
                currentPlayer = currentPlayer;
                currentPlayer = MediaPlayer.create(mContext, R.raw.sound_red);
                loopsLeft = 1;
                currentPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (away > loopsLeft){
                            currentPlayer.start();
                            loopsLeft++;
                        } else {
                            currentPlayer.stop();
                            currentPlayer.release();
                        }

                    }
                });
                currentPlayer.start();
            }
        }
    }

    public static void playMatchSound(Context mContext, String score,int type) {
        try {
            // Sound is on unless the match_live_setting preference is false; scores not split into
            // exactly two parts are ignored, and a non-numeric part ends in the catch.
            if (PreferencesUtil.getBooleanWithDefault(mContext, "match_live_setting", true)
                    && !TextUtils.isEmpty(score)) {
                String[] scoreA = score.split(",");
                if (scoreA.length==2){
                    int home = Integer.parseInt(scoreA[0]);
                    int away = Integer.parseInt(scoreA[1]);
                    if (home > 0 || away > 0) {
                        PlayerUtil.playResultSound(mContext, home, away, type);
                        LogUtils.logError("test","播放音乐");
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
