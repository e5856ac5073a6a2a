/*
 * Binds the three views of an at-user list row into an AtUserAdapter.ViewHolder by resource id,
 * and releases them again. bind looks up each view as required and casts it to the field's type.
 * unbind nulls the same three fields, so the holder drops its view references.
 */
package britenex.ydniu.talk.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

public class AtUserAdapter$ViewHolder$$ViewBinder<T extends AtUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field
    // description names the field in its message.
    view = finder.findRequiredView(source, R.id.atuser_img, "field 'face_img'");
    target.face_img = (RoundImage) finder.castView(view, R.id.atuser_img, "field 'face_img'");
    view = finder.findRequiredView(source, R.id.at_user_name, "field 'attention_name'");
    target.attention_name = (TextView) finder.castView(view, R.id.at_user_name, "field 'attention_name'");
    view = finder.findRequiredView(source, R.id.at_user_checktext, "field 'text_select'");
    target.text_select = (CheckedTextView) finder.castView(view, R.id.at_user_checktext, "field 'text_select'");
  }

  @Override public void unbind(T target) {
    target.face_img = null;
    target.attention_name = null;
    target.text_select = null;
  }
}
