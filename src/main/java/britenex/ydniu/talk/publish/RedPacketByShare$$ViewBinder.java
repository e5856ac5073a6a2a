/*
 * Binds RedPacketByShare's annotated views: each required view is found in source and cast into
 * the target's field. Clicks on the two tab labels, the back button and the question button are
 * routed to target.onClick. DebouncingOnClickListener drops repeated clicks that arrive in quick
 * succession. unbind clears only the four view fields, and the click listeners stay on the views.
 */
package britenex.ydniu.talk.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RedPacketByShare$$ViewBinder<T extends RedPacketByShare> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and method and is used in the error thrown when the view id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.top_share_win_packet, "field 'topShareWinPacket' and method 'onClick'");
    target.topShareWinPacket = finder.castView(view, R.id.top_share_win_packet, "field 'topShareWinPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_share_normal_packet, "field 'topShareNormalPacket' and method 'onClick'");
    target.topShareNormalPacket = finder.castView(view, R.id.top_share_normal_packet, "field 'topShareNormalPacket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imageLot = finder.castView(finder.<View>findRequiredView(source, R.id.share_lotView, "field 'imageLot'"), R.id.share_lotView, "field 'imageLot'");
    target.text_schemeStr = finder.castView(finder.<View>findRequiredView(source, R.id.share_schemeStr, "field 'text_schemeStr'"), R.id.share_schemeStr, "field 'text_schemeStr'");
    view = finder.findRequiredView(source, R.id.top_share_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.top_share_question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topShareWinPacket = null;
    target.topShareNormalPacket = null;
    target.imageLot = null;
    target.text_schemeStr = null;
  }
}
