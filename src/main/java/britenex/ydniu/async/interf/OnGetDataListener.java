/*
 * One untyped result; implementations must cast it to whatever type the task sends.
 */
package britenex.ydniu.async.interf;

/** Result of a background load, or null when it failed. */
public interface OnGetDataListener {
    void onGetData(Object object);
}
