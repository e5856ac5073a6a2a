/*
 * One-method callback; implementations get the marked bet rows and the play name together in one
 * call.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.SzcBetSimples;

/** A scheme's bet numbers with the open numbers marked, and the play name. */
public interface OnBetNumListener {
    void onBetNum(List<SzcBetSimples> betSimples, String playName);
}
