/*
 * Ties the three views of a book list row to the matching ViewHolder fields: bind looks each one
 * up by id in the given source and casts it to the field's type, and unbind sets the same three
 * fields back to null.
 */
package britenex.ydniu.book.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class BookAdapter$ViewHolder$$ViewBinder<T extends BookAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the row layout has no view with this
    // id, so the row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.listItem_txt_title, "field 'itemTxtTitle'");
    target.itemTxtTitle = finder.castView(view, R.id.listItem_txt_title, "field 'itemTxtTitle'");
    view = finder.findRequiredView(source, R.id.listItem_txt_content, "field 'itemTxtContent'");
    target.itemTxtContent = finder.castView(view, R.id.listItem_txt_content, "field 'itemTxtContent'");
    view = finder.findRequiredView(source, R.id.item_book_layout, "field 'itemBookLayout'");
    target.itemBookLayout = finder.castView(view, R.id.item_book_layout, "field 'itemBookLayout'");
  }

  @Override public void unbind(T target) {
    target.itemTxtTitle = null;
    target.itemTxtContent = null;
    target.itemBookLayout = null;
  }
}
