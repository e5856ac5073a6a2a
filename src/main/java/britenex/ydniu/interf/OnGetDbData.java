/*
 * One callback that returns LiveScoreInfo rows after a database read.
 */
package britenex.ydniu.interf;

import java.util.List;

import britenex.ydniu.entity.LiveScoreInfo;

/** Live scores read back from the local database. */
public interface OnGetDbData {
    void onDataLoaded(List<LiveScoreInfo> dbData);
}
