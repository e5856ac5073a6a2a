/*
 * Fills the three row fields of an attention_adapter.ViewHolder from the row view by resource id,
 * and unbind nulls the same fields. findRequiredView fails with the quoted field name when an id
 * is missing, and castView names the field again if the view has the wrong type.
 */
package britenex.ydniu.talk.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

public class attention_adapter$ViewHolder$$ViewBinder<T extends attention_adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.face_img = finder.castView(finder.findRequiredView(source, R.id.face_img, "field 'face_img'"), R.id.face_img, "field 'face_img'");
    target.attention_onclick = finder.castView(finder.findRequiredView(source, R.id.attention_onclick, "field 'attention_onclick'"), R.id.attention_onclick, "field 'attention_onclick'");
    target.attention_name = finder.castView(finder.findRequiredView(source, R.id.attention_name, "field 'attention_name'"), R.id.attention_name, "field 'attention_name'");
  }

  @Override public void unbind(T target) {
    target.face_img = null;
    target.attention_onclick = null;
    target.attention_name = null;
  }
}
