/*
 * One callback with a single int; the caller decides what that int means.
 */
package britenex.ydniu.interf;

/** A position chosen in a list, grid or dialog. */
public interface OnPositionListener {
    void onPosition(int position);
}
