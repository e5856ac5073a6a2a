/*
 * Single-method callback delivering an integer count, with zero standing for failure.
 */
package britenex.ydniu.async.interf;

/** A count read from the server (0 on failure). */
public interface OnGetCountListener {
    void onGetCount(int count);
}
