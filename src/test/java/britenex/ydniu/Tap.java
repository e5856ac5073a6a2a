/*
 * Acts as a user on views. Every tap, item tap and typing step first goes through mustBeShown,
 * which scrolls the view into its window and fails the test if the view has no size or lies
 * outside the window; taps also require showsWordOrImage. After each action the main looper is
 * idled, so posted work such as ButterKnife's re-enabling runs before the next step. frames draws
 * the whole window many times into one cached bitmap while moving the looper clock forward, so
 * animations that only move while drawn reach their end.
 */
package britenex.ydniu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user's tap and typing, for every test: the view is first scrolled into view (requestRectangleOnScreen), and the
 * test fails unless it is then shown with a non-zero size inside its window; a tapped view must also show a word (a
 * TextView's text, or text inside it) or an image, and typed text goes only into a shown EditText.
 */
public final class Tap {
    private Tap() {
    }

    /** Taps the view, then runs what the click posted (ButterKnife's debounce takes one turn). */
    public static void tap(View view) {
        mustShowWordOrImage(view);
        view.performClick();
        idle();
    }

    /** Taps the row or cell at the position of a list or grid, as shown on screen. */
    public static void tapItem(AdapterView<?> list, int position) {
        // Idles first so the adapter's rows exist. A position outside the visible range is
        // scrolled to with setSelection before the row is taken.
        idle();
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            idle();
        }
        // Children are counted from the first visible row, so position 12 with first visible 10 is
        // child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        mustShowWordOrImage(row);
        // A row with its own click listener is clicked directly. Otherwise the list's item-click
        // handler receives the position and the adapter's id.
        if (row.hasOnClickListeners())
            row.performClick();
        else
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Types into an EditText shown on screen. */
    public static void type(View view, CharSequence text) {
        if (!(view instanceof EditText))
            throw new AssertionError(name(view) + " is no EditText: nobody can type into it");
        mustBeShown(view);
        view.requestFocus();
        ((EditText) view).setText(text);
        idle();
    }

    /**
     * Kept between calls and allocated again only when the window size changes.
     */
    private static Bitmap frameBitmap;

    /**
     * Draws the whole window's frames for about 0.6 s as a device does (the host draws none by itself): each frame
     * the clock moves on 16 ms and every view is drawn, running its computeScroll, so that what a tap set moving,
     * such as a ViewPager's page turn, comes to rest.
     */
    public static void frames(View view) {
        View window = view.getRootView();
        // The size is at least 1x1, because createBitmap rejects a zero size, which a window that
        // was never laid out would give.
        int w = Math.max(1, window.getWidth()), h = Math.max(1, window.getHeight());
        if (frameBitmap == null || frameBitmap.getWidth() != w || frameBitmap.getHeight() != h)
            frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas frame = new Canvas(frameBitmap);
        // 40 frames of 16 ms give 640 ms of looper time. Each idleFor moves the clock, so delayed
        // messages that fall due run between the draws.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            window.draw(frame);
        }
        idle();
    }

    /** Fails unless the view, scrolled into view, is shown inside its window with a size. */
    public static void mustBeShown(View view) {
        if (view == null)
            throw new AssertionError("no such view on screen");
        idle();
        // Scrolling is asked for only when the view already has a size. The true argument asks the
        // parents to move at once, without animating.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            idle();
        }
        Rect shown = new Rect();
        View window = view.getRootView();
        // Fails when the view or an ancestor is hidden, the view has no size, no part of it is
        // visible, or its visible rectangle misses the window. intersect also trims shown for the
        // message.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)
                || !shown.intersect(0, 0, window.getWidth(), window.getHeight()))
            throw new AssertionError(name(view) + " is not shown on screen (shown: " + view.isShown() + ", size "
                    + view.getWidth() + "x" + view.getHeight() + ", visible part " + shown.toShortString()
                    + " of a window " + window.getWidth() + "x" + window.getHeight() + ")");
    }

    public static void mustShowWordOrImage(View view) {
        mustBeShown(view);
        if (!showsWordOrImage(view))
            throw new AssertionError(name(view) + " shows no word and no image: nobody knows what tapping it does");
    }

    private static boolean showsWordOrImage(View v) {
        // A hidden view or one with no size shows nothing, even if a child would.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0)
            return false;
        if (v instanceof TextView) {
            // Text made only of whitespace counts as no word. A compound drawable, or a
            // CompoundButton's button drawable, counts as an image instead.
            if (((TextView) v).getText().toString().trim().length() > 0)
                return true;
            for (Drawable d : ((TextView) v).getCompoundDrawables())
                if (d != null)
                    return true;
            return v instanceof CompoundButton && ((CompoundButton) v).getButtonDrawable() != null;
        }
        // An ImageView counts if it has either an image or a background.
        if (v instanceof ImageView)
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null;
        if (v instanceof ViewGroup) {
            // A group counts if any descendant does, searched depth first.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsWordOrImage(((ViewGroup) v).getChildAt(i)))
                    return true;
            return false;
        }
        // Any other view counts only if it has a background.
        return v.getBackground() != null;
    }

    private static String name(View view) {
        String id = "(no id)";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry, such as one from View.generateViewId, is shown in
                // hex.
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        return view.getClass().getSimpleName() + " " + id;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
