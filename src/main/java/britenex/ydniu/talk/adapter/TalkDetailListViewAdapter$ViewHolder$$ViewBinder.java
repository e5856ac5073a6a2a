/*
 * Connects each view field of the detail list's row holder to its view in an inflated row, and
 * clears those fields again. bind looks up seven views by resource id with findRequiredView, which
 * fails if an id is absent, then casts each to the field's declared type. unbind sets the same
 * seven fields to null, so the holder stops referring to the row's views.
 */
package britenex.ydniu.talk.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

public class TalkDetailListViewAdapter$ViewHolder$$ViewBinder<T extends TalkDetailListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description of the field, so a missing or wrongly typed view can be
    // named in the error.
    view = finder.findRequiredView(source, R.id.item_talk_at, "field 'txt_at'");
    target.txt_at = finder.castView(view, R.id.item_talk_at, "field 'txt_at'");
    view = finder.findRequiredView(source, R.id.item_ss_name, "field 'txt_name'");
    target.txt_name = finder.castView(view, R.id.item_ss_name, "field 'txt_name'");
    view = finder.findRequiredView(source, R.id.item_ss_content, "field 'txt_reply'");
    target.txt_reply = finder.castView(view, R.id.item_ss_content, "field 'txt_reply'");
    view = finder.findRequiredView(source, R.id.item_ss_time, "field 'txt_time'");
    target.txt_time = finder.castView(view, R.id.item_ss_time, "field 'txt_time'");
    view = finder.findRequiredView(source, R.id.item_detail_image_user, "field 'userPhoto'");
    target.userPhoto = finder.castView(view, R.id.item_detail_image_user, "field 'userPhoto'");
    view = finder.findRequiredView(source, R.id.ll_ss_reply, "field 'list_reply'");
    target.list_reply = finder.castView(view, R.id.ll_ss_reply, "field 'list_reply'");
    view = finder.findRequiredView(source, R.id.linear_talk_at, "field 'layout_at'");
    target.layout_at = finder.castView(view, R.id.linear_talk_at, "field 'layout_at'");
  }

  @Override public void unbind(T target) {
    target.txt_at = null;
    target.txt_name = null;
    target.txt_reply = null;
    target.txt_time = null;
    target.userPhoto = null;
    target.list_reply = null;
    target.layout_at = null;
  }
}
