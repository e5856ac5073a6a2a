/*
 * onSchemeData delivers a scheme's bets and details; onSchemeDataError has an empty default body,
 * so implementations may ignore failures.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.SchemeDetails;
import britenex.ydniu.entity.SzcBetSimples;

/** A scheme's bets and details; a failed load reports the server's error text. */
public interface OnSchemeDataListener {
    void onSchemeData(List<SzcBetSimples> betSimples, SchemeDetails schemeDetails);

    default void onSchemeDataError(String error) {
    }
}
