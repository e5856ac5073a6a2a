/*
 * Binds TalkLottery's list, its swipe-to-load container and its empty-state view from an inflated
 * layout, failing if any id is missing, and clears all three references on unbind. noData is
 * stored as a plain View, so it needs no cast.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;
import android.widget.ListView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TalkLottery$$ViewBinder<T extends TalkLottery> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.swipe_target, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'noData'");
        target.noData = view;
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
        target.swipeToLoadLayout = null;
        target.noData = null;
    }
}
