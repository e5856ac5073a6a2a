/*
 * A dialog that shows download progress as a bar, a "current/total" size text in k or M, and a
 * percentage, with a cancel area that calls TextClick. Sizes are stored already divided by the
 * chosen unit. Each setCurrentSize posts a message to a Handler, which redraws the views on the
 * thread that ran onCreate. setTotalSize should come first, because it picks the unit that
 * setCurrentSize divides by. setCurrentSize needs the handler built in onCreate.
 */
package britenex.ydniu.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.ydniu.R;

import java.text.DecimalFormat;

public class DownLoadProgressDialog extends Dialog {

    /**
     * Shows at most two decimals and no trailing zeros. For example, 3.456 shows as "3.46" and 5.0
     * as "5".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("###.##");

    /**
     * Both sizes are held in the current unit, not in bytes.
     */
    private double totalSize;
    private double currentSize;

    //单位
    public static final int BYTES_PER_MB = 1048576;
    public static final int BYTES_PER_KB = 1024;
    private int unit = BYTES_PER_KB;
    private int percent = 0;

    private Handler handler;

    private ProgressBar progressBar;
    private TextView numText;
    private TextView percentText;
    private Context context;
    private TextClick textClickListener;

    public DownLoadProgressDialog(Context context, TextClick textClickListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.textClickListener = textClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ignores what the message holds and redraws from the current fields. So setCurrentSize
        // can be called from a download thread while drawing stays on the thread that created the
        // dialog.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // For example, 2.5 of 10 M gives 0.25, which puts the bar at 25 with the text
                // "2.5M/10M" and "25%".
                double progress = currentSize / totalSize;
                progressBar.setProgress((int) (progress * 100));
                numText.setText(decimalFormat.format(currentSize) + (unit == BYTES_PER_KB ? "k" : "M")
                        + "/" + decimalFormat.format(totalSize)
                        + (unit == BYTES_PER_KB ? "k" : "M"));

                percent = (int) (progress * 100);
                percentText.setText(percent + "%");
            }
        };

        View view = View.inflate(context, R.layout.download_progress_dialog_layout, null);
        progressBar = (ProgressBar) view.findViewById(R.id.download_progress);
        numText = (TextView) view.findViewById(R.id.download_progress_num);
        percentText = (TextView) view.findViewById(R.id.download_progress_percent);
        LinearLayout text_cancel = (LinearLayout) view.findViewById(R.id.text_cancel);

        // Runs after the views are looked up, so the queued message can draw into them.
        refreshProgress();

        setContentView(view);
        //设置左右间距
        DialogUtils.setDialogWidth(context, 0.90, this);

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener; the dialog does not dismiss itself here.
                textClickListener.onCancel();
            }
        });
    }

    private void refreshProgress() {
        handler.sendEmptyMessage(0);
    }

    public double getTotalSize() {
        return totalSize;
    }

    public double getCurrentSize() {
        return currentSize;
    }

    public void setTotalSize(double fileSize) {
        // Anything above 1,048,576 bytes is shown in M. For example, 5,242,880 bytes becomes 5 M,
        // while 500,000 bytes becomes about 488.28 k.
        if (fileSize > BYTES_PER_MB) {
            unit = BYTES_PER_MB;
        } else {
            unit = BYTES_PER_KB;
        }

        totalSize = fileSize / unit;
    }

    public void setCurrentSize(double currentSize) {
        this.currentSize = currentSize / unit;
        refreshProgress();
    }

    public interface TextClick {
        void onCancel();
    }
}
