/*
 * Binds TalkDetail's annotated view fields and click handlers to the views of its inflated layout,
 * and clears those fields again on unbind. bind looks up each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Three views (the reply button,
 * the back area and the at-button) get a debouncing listener that forwards the click to
 * target.onClick, which switches on the view id. unbind nulls the seven view fields but leaves the
 * listeners on the views.
 */
package britenex.ydniu.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.talk.view.FaceRelativeLayout2;
import britenex.ydniu.widget.InputMethodLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TalkDetail$$ViewBinder<T extends TalkDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted
   * description names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.swipe_target, "field 'listView'");
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'tv_top_title'");
    target.tv_top_title = (TextView) finder.castView(view, R.id.top_back_text, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.talk_detail_reply_edit, "field 'edit_reply'");
    target.edit_reply = (EditText) finder.castView(view, R.id.talk_detail_reply_edit, "field 'edit_reply'");
    // The reply button is both a bound field and a click source, so this single lookup feeds both
    // the cast and the listener below.
    view = finder.findRequiredView(source, R.id.talk_reply_txt, "field 'txt_reply' and method 'onClick'");
    target.txt_reply = (TextView) finder.castView(view, R.id.talk_reply_txt, "field 'txt_reply'");
    // DebouncingOnClickListener ignores rapid repeat clicks, which helps keep a double tap from
    // sending the same reply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ss_input_soft, "field 'inputMethodLayout'");
    target.inputMethodLayout = (InputMethodLayout) finder.castView(view, R.id.ss_input_soft, "field 'inputMethodLayout'");
    view = finder.findRequiredView(source, R.id.FaceRelativeLayout_publish, "field 'faceRelativeLayout2'");
    target.faceRelativeLayout2 = (FaceRelativeLayout2) finder.castView(view, R.id.FaceRelativeLayout_publish, "field 'faceRelativeLayout2'");
    // The back area and the at-button need only a click handler, so no field keeps them.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.shuoshuodetail_at, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tv_top_title = null;
    target.swipeToLoadLayout = null;
    target.edit_reply = null;
    target.txt_reply = null;
    target.inputMethodLayout = null;
    target.faceRelativeLayout2 = null;
  }
}
