/*
 * Binds the video row holder's four view fields to views found by resource id in the row. Each
 * view must exist and is cast to the field's type. unbind sets those same four fields to null.
 */
package britenex.ydniu.talk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Video_LiveAdapter$HolderView$$ViewBinder<T extends Video_LiveAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_video_img, "field 'imgae'");
    target.imgae = finder.castView(view, R.id.list_video_img, "field 'imgae'");
    view = finder.findRequiredView(source, R.id.list_video_des, "field 'txt_descrip'");
    target.txt_descrip = finder.castView(view, R.id.list_video_des, "field 'txt_descrip'");
    view = finder.findRequiredView(source, R.id.list_video_explain, "field 'txt_explain'");
    target.txt_explain = finder.castView(view, R.id.list_video_explain, "field 'txt_explain'");
    view = finder.findRequiredView(source, R.id.video_play, "field 'imgae_play'");
    target.imgae_play = finder.castView(view, R.id.video_play, "field 'imgae_play'");
  }

  /**
   * Clears only the bound fields; the holder's webView and itemView are left as they are.
   */
  @Override public void unbind(T target) {
    target.imgae = null;
    target.txt_descrip = null;
    target.txt_explain = null;
    target.imgae_play = null;
  }
}
