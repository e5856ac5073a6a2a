/*
 * The argument is untyped, so a receiver casts it and must handle null.
 */
package britenex.ydniu.interf;

/** A freshly loaded list, handed over as loaded (null on failure). */
public interface OnRefreshList {
    void onRefresh(Object object);
}
