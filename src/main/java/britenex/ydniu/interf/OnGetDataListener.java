/*
 * Both methods have empty default bodies, so an implementer overrides only the variant that its
 * caller actually invokes.
 */
package britenex.ydniu.interf;

/**
 * Result of a user action sent to the server (follow, tip). Follow toggles from a list report
 * the row position as well; the other calls report the result and a message.
 */
public interface OnGetDataListener {

    default void onGetData(String result, String message) {
    }

    default void onGetData(String result, int position, String message) {
    }
}
