/*
 * Binds the views of Fc3DDirectly and routes their clicks to it. bind looks up each required view
 * by id in the source, casts it into the matching target field, and attaches a click listener that
 * forwards to target.onClick. unbind clears only the view fields again. Three tabs, the return
 * button, the plays button and the commit button all share that single onClick, which tells them
 * apart by view id. The view pager, title, counter text and two layouts get fields but no
 * listeners.
 */
package britenex.ydniu.chart;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Fc3DDirectly$$ViewBinder<T extends Fc3DDirectly> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, so every id listed here must exist
   * in the activity's layout. The description string passed with each lookup goes into that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fc3d_zhi_first, "field 'fc3dZhiFirst' and method 'onClick'");
    target.fc3dZhiFirst = finder.castView(view, R.id.fc3d_zhi_first, "field 'fc3dZhiFirst'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fc3d_zhi_second, "field 'fc3dZhiSecond' and method 'onClick'");
    target.fc3dZhiSecond = finder.castView(view, R.id.fc3d_zhi_second, "field 'fc3dZhiSecond'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fc3d_zhi_third, "field 'fc3dZhiThird' and method 'onClick'");
    target.fc3dZhiThird = finder.castView(view, R.id.fc3d_zhi_third, "field 'fc3dZhiThird'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views are assigned to fields without click handlers.
    view = finder.findRequiredView(source, R.id.viewpager_fc3d_zhi_x, "field 'viewpagerFc3dZhiX'");
    target.viewpagerFc3dZhiX = finder.castView(view, R.id.viewpager_fc3d_zhi_x, "field 'viewpagerFc3dZhiX'");
    view = finder.findRequiredView(source, R.id.top_chart_title, "field 'top_chart_title'");
    target.top_chart_title = finder.castView(view, R.id.top_chart_title, "field 'top_chart_title'");
    view = finder.findRequiredView(source, R.id.tv_select_num, "field 'tv_select_num'");
    target.tv_select_num = finder.castView(view, R.id.tv_select_num, "field 'tv_select_num'");
    view = finder.findRequiredView(source, R.id.layout_num_3d, "field 'layout_num_3d'");
    target.layout_num_3d = finder.castView(view, R.id.layout_num_3d, "field 'layout_num_3d'");
    view = finder.findRequiredView(source, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    target.ll_bottom_sure = finder.castView(view, R.id.ll_bottom_sure, "field 'll_bottom_sure'");
    // The return, plays and commit views are looked up only to attach listeners; the target stores
    // no field for them.
    view = finder.findRequiredView(source, R.id.top_chart_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_chart_plays, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the view fields are cleared. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.fc3dZhiFirst = null;
    target.fc3dZhiSecond = null;
    target.fc3dZhiThird = null;
    target.viewpagerFc3dZhiX = null;
    target.top_chart_title = null;
    target.tv_select_num = null;
    target.layout_num_3d = null;
    target.ll_bottom_sure = null;
  }
}
