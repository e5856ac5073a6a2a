/*
 * Builds and shows a choice dialog used by charts, through one lazily created shared instance. The
 * private helpers size a dialog's window as a fraction of the activity's screen. showSettingDialog
 * inflates an option layout and marks the option at the given position as selected. A tap on a
 * different option is reported to one listener, and every dismissal is forwarded to a second
 * listener.
 */
package britenex.ydniu.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import britenex.ydniu.R;
import britenex.ydniu.interf.OnDialogDismissListener;
import britenex.ydniu.interf.OnPositionListener;

public class DialogInstance {

    private static DialogInstance instance;

    private DialogInstance() {
    }

    /**
     * The instance is created on the first call and reused by every later call.
     */
    public static DialogInstance getInstance() {
        if (instance == null) {
            instance = new DialogInstance();
        }
        return instance;
    }

    //设置dialog的宽度
    private void setDialogWidth(Context context, double percent, Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        int dialogWidth = (int) (d.widthPixels * percent);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = dialogWidth;
        dialogWindow.setAttributes(p);
    }

    //设置dialog的尺寸
    private void setDialogSize(Context context, double percentWidth, double percentHeight, Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        int dialogWidth = (int) (d.widthPixels * percentWidth);
        int dialogHeight = (int) (d.heightPixels * percentHeight);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = dialogWidth;
        p.height = dialogHeight;
        dialogWindow.setAttributes(p);
    }

    //图表中弹出的选择对话框
    public void showSettingDialog(Context context, int selectPostion, OnPositionListener positionListener,
                                  OnDialogDismissListener dismissListener) {
        View settingView = View.inflate(context, R.layout.chart_play_setting, null);
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        LinearLayout ll_container = (LinearLayout) settingView.findViewById(R.id.ll_container);
        // Each child's tag holds its own index, so the click handler can tell which option was
        // tapped. Only the child whose index equals selectPostion starts out selected.
        for (int i = 0; i < ll_container.getChildCount(); i++) {
            View view = ll_container.getChildAt(i);
            view.setSelected(i == selectPostion);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    // Tapping the option that is already selected only closes the dialog and does
                    // not notify positionListener.
                    if (pos != selectPostion && positionListener != null) {
                        positionListener.onPosition(pos);
                    }
                    // Dismissing fires the dismiss listener set below, so dismissListener runs
                    // after any onPosition call.
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(settingView);
        // Fires however the dialog closes, not only after an option tap.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        dialog.getWindow().setWindowAnimations(R.style.Dialog_Anim_Style);
        dialog.show();
    }

}
