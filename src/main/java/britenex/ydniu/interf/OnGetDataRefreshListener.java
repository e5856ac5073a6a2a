/*
 * One callback that hands over a page of NewsInfo items and the total page count.
 */
package britenex.ydniu.interf;

import java.util.List;

import britenex.ydniu.entity.NewsInfo;

/** A page of news and the total page count (-1 when unknown). */
public interface OnGetDataRefreshListener {
    void onRefreshData(List<NewsInfo> result, int pageCount);
}
