/*
 * Turns HomeRollBroadcast items into strings and shows one at a time on a single ellipsized line.
 * A self-reposting Runnable on the view's own queue advances the index every SWITCH_MS with a
 * slide-in animation. setView and the attach callback cancel the Runnable before reposting, so at
 * most one loop runs, and the loop stops while the view is off the window.
 */
package britenex.ydniu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import britenex.ydniu.entity.HomeRollBroadcast;

/**
 * The rolling broadcast line: shows one broadcast at a time and every few seconds slides the next
 * one in from below, round and round.
 */
public class VerticalSwitchTextView extends TextView {
    private static final long SWITCH_MS = 3000;
    private final List<String> lines = new ArrayList<>();
    private int index;
    private final Runnable switcher = new Runnable() {
        @Override
        public void run() {
            // With one line or none, the loop shows nothing new and does not repost, so it ends by
            // itself.
            if (lines.size() > 1) {
                // Wraps around: with three lines, index 2 goes back to 0.
                index = (index + 1) % lines.size();
                showLine(true);
                postDelayed(this, SWITCH_MS);
            }
        }
    };

    public VerticalSwitchTextView(Context context) {
        this(context, null);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Shows these broadcasts ({@link HomeRollBroadcast} items), starting with the first.
     */
    public void setView(List broadcasts) {
        removeCallbacks(switcher);
        lines.clear();
        if (broadcasts != null) {
            // Items of other types are skipped, and a null list is treated like an empty one.
            for (Object item : broadcasts) {
                if (item instanceof HomeRollBroadcast) {
                    lines.add(describe((HomeRollBroadcast) item));
                }
            }
        }
        index = 0;
        // With nothing to show, the text is blanked and no loop is started.
        if (lines.isEmpty()) {
            setText("");
            return;
        }
        showLine(false);
        postDelayed(switcher, SWITCH_MS);
    }

    private static String describe(HomeRollBroadcast broadcast) {
        // Type 3 lines are built from the initiator's name, the bet money and the remaining
        // shares. Every other type names the user, falling back to getName() when getUserName() is
        // empty, and gives the win money.
        if (broadcast.getType() == 3) {
            return broadcast.getInitUserName() + " 发起合买 " + broadcast.getBetMoney() + "元，剩余" + broadcast.getRemainShare() + "份";
        }
        String name = TextUtils.isEmpty(broadcast.getUserName()) ? broadcast.getName() : broadcast.getUserName();
        return "恭喜 " + name + " 中奖 " + broadcast.getWinMoney() + "元";
    }

    private void showLine(boolean animate) {
        setText(lines.get(index));
        // Skipped before layout, when there is no height to slide over; the line then simply
        // appears.
        if (animate && getHeight() > 0) {
            // The line starts one view-height below and slides up into place over 400 ms.
            Animation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(400);
            startAnimation(in);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(switcher);
        // Restarts the loop when the view comes back, but only if there is more than one line to
        // rotate.
        if (lines.size() > 1) {
            postDelayed(switcher, SWITCH_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switcher);
        super.onDetachedFromWindow();
    }
}
