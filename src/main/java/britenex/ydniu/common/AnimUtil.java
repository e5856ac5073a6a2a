/*
 * Single shared helper that starts view animations: a fade and grow in, a fade and shrink out that
 * reports when it ends, and a half turn that keeps its final angle. Every animation lasts 500 ms
 * and pivots on the view's own centre. The instance holds no state, so all callers get the same
 * behaviour from it.
 */
package britenex.ydniu.common;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import britenex.ydniu.interf.AnimEndListener;

/**
 * 类描述：动画工具类
 */
public class AnimUtil {
    private static AnimUtil instance;

    private AnimUtil() {

    }
    public static AnimUtil getInstance() {
        if (instance == null) {
            instance = new AnimUtil();
        }
        return instance;
    }
//    开启动画 alpha scale
    public void animateIn(View view) {

        // Passing true makes the alpha and scale children share the set's interpolator, so both
        // run in step.
        AnimationSet animationSet = new AnimationSet(true);
        //透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        //缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Scales from 0 to full size on both axes around the point at half the view's width and
        // height.
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    //结束动画
    public void animateOut(View view,final AnimEndListener listener) {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.0f);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);
        // The reverse of animateIn: shrinks to 0 while fading from opaque to fully transparent.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0, 1f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener may be null, in which case the end of the animation is simply
                // ignored.
                if (listener != null) {
                    listener.onAnimEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 旋转动画：dir为0时从0°转到180°，否则从180°转到360°
     */
    public void rotate(View aimView, int dir) {
        if (aimView != null) {
            // With dir 0 the view turns from 0 to 180 degrees; any other value turns it from 180
            // to 360, so alternating calls flip it back and forth. setFillAfter keeps the end
            // angle after the animation stops.
            RotateAnimation animation = new RotateAnimation(dir == 0 ? 0 : 180, dir == 0 ? 180 : 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(500);
            animation.setFillAfter(true);
            aimView.startAnimation(animation);
        }
    }

}
