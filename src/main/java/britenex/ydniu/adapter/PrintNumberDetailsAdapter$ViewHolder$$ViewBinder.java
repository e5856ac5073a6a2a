/*
 * Binds the four text views of a PrintNumberDetailsAdapter row holder to their views by id, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * its name.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class PrintNumberDetailsAdapter$ViewHolder$$ViewBinder<T extends PrintNumberDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the field when the id is missing from the row,
        // and castView does the same when the view isn't a TextView.
        view = finder.findRequiredView(source, R.id.item_match_lot_content, "field 'txt_Content'");
        target.txt_Content = (TextView) finder.castView(view, R.id.item_match_lot_content, "field 'txt_Content'");
        view = finder.findRequiredView(source, R.id.item_play_type, "field 'txt_plays'");
        target.txt_plays = (TextView) finder.castView(view, R.id.item_play_type, "field 'txt_plays'");
        view = finder.findRequiredView(source, R.id.item_money, "field 'txt_money'");
        target.txt_money = (TextView) finder.castView(view, R.id.item_money, "field 'txt_money'");
        view = finder.findRequiredView(source, R.id.item_print_states, "field 'txt_winState'");
        target.txt_winState = (TextView) finder.castView(view, R.id.item_print_states, "field 'txt_winState'");
    }

    @Override
    public void unbind(T target) {
        // Drops the references so the holder no longer points at the row's views.
        target.txt_Content = null;
        target.txt_plays = null;
        target.txt_money = null;
        target.txt_winState = null;
    }
}
