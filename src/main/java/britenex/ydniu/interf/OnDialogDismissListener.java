/*
 * One callback with no arguments, fired after a dialog closes.
 */
package britenex.ydniu.interf;

/** Called when a dialog or popup closes. */
public interface OnDialogDismissListener {
    void onDismiss();
}
