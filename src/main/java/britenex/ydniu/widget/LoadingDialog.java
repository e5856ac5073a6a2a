/*
 * Wraps a themed Dialog whose layout holds a text line and a spinner. show() resets the box to its
 * loading state, showError() switches it to a closable error state, and dismissDelayed() schedules
 * a close on the main thread. Every entry point first cancels any pending delayed close, so only
 * the latest call decides whether the box goes away.
 */
package britenex.ydniu.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

/**
 * The modal "loading" box shown while a request runs: a spinner and a line of text. show() and
 * dismiss() are the dialog's own.
 */
public class LoadingDialog extends Dialog {
    private final TextView textView;
    private final View progress;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * called dismissDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.widget_LoadingDialog);
        // The content view must be set before the two findViewById calls below, or they return
        // null.
        setContentView(R.layout.widget_loading_dialog);
        setCanceledOnTouchOutside(false);
        textView = (TextView) findViewById(R.id.widget_loading_text);
        progress = findViewById(R.id.widget_loading_progress);
    }

    @Override
    public void show() {
        // A close scheduled earlier would otherwise hide the box that was just shown again.
        handler.removeCallbacks(dismissTask);
        // Undoes what showError changed, since the same instance is reused for both the loading
        // and the error state.
        progress.setVisibility(View.VISIBLE);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    public void show(String text) {
        setLoadingText(text);
        show();
    }

    public void setLoadingText(String text) {
        textView.setText(text);
    }

    /**
     * Dismisses the box after this many milliseconds, unless it is shown again before.
     */
    public void dismissDelayed(int delayMillis) {
        handler.removeCallbacks(dismissTask);
        // Removing the shared Runnable first keeps at most one close pending: calling with 500 and
        // then 2000 closes the box 2000 ms after the second call.
        handler.postDelayed(dismissTask, delayMillis);
    }

    /**
     * Shows the box in its error state: no spinner, the failure text; the user closes it.
     */
    public void showError() {
        handler.removeCallbacks(dismissTask);
        textView.setText(R.string.widget_loading_error);
        progress.setVisibility(View.GONE);
        setCanceledOnTouchOutside(true);
        super.show();
    }
}
