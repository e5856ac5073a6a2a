/*
 * Shows a single icon in a LinearLayout for an array of rank counts. The layout is cleared, then
 * only the first position with a positive count gets an ImageView. getBallIconRes picks the
 * drawable by position only: 0 crown_1, 1 diamond_1, 2 sun_1, 3 moon_1 and 4 start_1. The count
 * does not change the result.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.ydniu.R;

public class LotteryBallUtil {
    public static void showBallIcons(Context context,LinearLayout layout,int[] ballValues) {
        // Clearing first means a null or all-zero array leaves the layout empty.
        layout.removeAllViews();
        if(ballValues!=null&&ballValues.length>0){
            for (int i = 0; i < ballValues.length; i++) {
                if(ballValues[i]>0){
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(getBallIconRes(i,ballValues[i]));
                    layout.addView(iv);
                    // The break limits the layout to one icon; for example, {0,0,3,0,0} shows only
                    // sun_1.
                    break;
                }
            }
        }

    }

    /**
     * Position 4 keeps the initial start_1 because its switch has no cases. Positions 5 and above
     * fall through to crown_1, like position 0.
     */
    private static int getBallIconRes(int pos,int ballValue){
        int res = R.mipmap.start_1;
        if(pos==4){//星
            switch (ballValue){
                default:
                    break;
            }
            return res;
        }
        if(pos==3){//月
            switch (ballValue){
                case 1:
                    res = R.mipmap.moon_1;
                    break;
                default:
                    res = R.mipmap.moon_1;
                    break;
            }
            return res;
        }
        if(pos==2){//日
            switch (ballValue){
                case 1:
                    res = R.mipmap.sun_1;
                    break;
                default:
                    res = R.mipmap.sun_1;
                    break;
            }
            return res;
        }
        if(pos==1){//钻
            switch (ballValue){
                case 1:
                    res = R.mipmap.diamond_1;
                    break;
                default:
                    res = R.mipmap.diamond_1;
                    break;
            }
            return res;
        }
        switch (ballValue){
            case 1:
                res = R.mipmap.crown_1;
                break;
            default:
                res = R.mipmap.crown_1;
                break;
        }
        return res;
    }

}
