/*
 * Callback for the lottery list; a null list means the load failed and error explains why.
 */
package britenex.ydniu.async.interf;

import java.util.List;

import britenex.ydniu.entity.Lots;

/** The lottery list, or null with the server's error text. */
public interface OnGetLotListListener {
    void onGetLotList(List<Lots> result, String error);
}
