/*
 * Wires a ShareByNormal fragment to its layout: six views are found by id and stored in the
 * fragment's fields, and three views get click listeners that all forward to the fragment's single
 * onClick. unbind nulls the six fields but leaves the listeners set on the views.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.talk.view.FaceRelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareByNormal$$ViewBinder<T extends ShareByNormal> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutAt = finder.castView(finder.findRequiredView(source, R.id.btn_at, "field 'layoutAt'"), R.id.btn_at, "field 'layoutAt'");
    target.textPack = finder.castView(finder.findRequiredView(source, R.id.text_send_red_package, "field 'textPack'"), R.id.text_send_red_package, "field 'textPack'");
    View view;
    // talk_edit is both a field and a click source, so the view is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.talk_edit, "field 'edit_talk' and method 'onClick'");
    target.edit_talk = finder.castView(view, R.id.talk_edit, "field 'edit_talk'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive right after one it has
    // just handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceLayout = finder.castView(finder.findRequiredView(source, R.id.FaceRelativeLayout2, "field 'faceLayout'"), R.id.FaceRelativeLayout2, "field 'faceLayout'");
    view = finder.findRequiredView(source, R.id.btn_select_camera, "field 'layout_camera' and method 'onClick'");
    target.layout_camera = finder.castView(view, R.id.btn_select_camera, "field 'layout_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutImg = finder.castView(finder.findRequiredView(source, R.id.btn_select_img, "field 'layoutImg'"), R.id.btn_select_img, "field 'layoutImg'");
    // The commit button is looked up only for its listener; the fragment keeps no field for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.red_packet_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.layoutAt = null;
    target.textPack = null;
    target.edit_talk = null;
    target.faceLayout = null;
    target.layout_camera = null;
    target.layoutImg = null;
  }
}
