/*
 * One callback with no arguments, fired after an exit animation ends.
 */
package britenex.ydniu.interf;

/** Called when an exit animation has finished. */
public interface AnimEndListener {
    void onAnimEnd();
}
