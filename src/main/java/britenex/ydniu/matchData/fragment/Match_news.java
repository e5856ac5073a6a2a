/*
 * Shows one lottery's news. The lottery id is kept as lotId, and InfoId stays null.
 */
package britenex.ydniu.matchData.fragment;

import android.support.v4.app.Fragment;

import britenex.ydniu.adapter.NewsListAdapter;
import britenex.ydniu.entity.NewsInfo;
import britenex.ydniu.http.News;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * News tab of the match data screens: articles of one lottery (News.GetNewsByLotIdTypeId).
 */
public class Match_news extends MatchListTab {

    private static final int PAGE_SIZE = 20;

    public static Fragment newInstance(int position, int lotteryId) {
        return withArguments(new Match_news(), position, null, lotteryId);
    }

    @Override
    protected void load() {
        final int lotteryId = getArguments().getInt("lotId");
        // A single call is made with PAGE_SIZE 20 and the two zeros as given; scrolling does not
        // fetch more.
        fetch(() -> News.getNewsByLotIdTypeId(lotteryId, 0, 0, PAGE_SIZE), new TypeToken<List<NewsInfo>>() {
        }.getType(), new Rows<List<NewsInfo>>() {
            @Override
            public void show(List<NewsInfo> rows) {
                // Uses NewsListAdapter rather than showRows, since news rows are not three-column
                // strings.
                listView.setAdapter(new NewsListAdapter(getActivity(), rows));
            }
        });
    }
}
