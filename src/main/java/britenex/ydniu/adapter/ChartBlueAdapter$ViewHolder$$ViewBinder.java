/*
 * Wires the seven view fields of a ChartBlueAdapter row holder to views in the row layout through
 * ButterKnife, and clears them again on unbind. bind must run before the holder reads any of these
 * fields. Every lookup is a required one, so a layout missing any of these ids fails at bind time
 * instead of leaving a null field.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class ChartBlueAdapter$ViewHolder$$ViewBinder<T extends ChartBlueAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.txtIssue = finder.castView((View) finder.findRequiredView(source, R.id.textView1, "field 'txtIssue'"), R.id.textView1, "field 'txtIssue'");
    // The field names run one below the view ids: txt13 takes blue_textView14, and so on up to
    // txt16 taking blue_textView17.
    target.txt13 = finder.castView((View) finder.findRequiredView(source, R.id.blue_textView14, "field 'txt13'"), R.id.blue_textView14, "field 'txt13'");
    target.txt14 = finder.castView((View) finder.findRequiredView(source, R.id.blue_textView15, "field 'txt14'"), R.id.blue_textView15, "field 'txt14'");
    target.txt15 = finder.castView((View) finder.findRequiredView(source, R.id.blue_textView16, "field 'txt15'"), R.id.blue_textView16, "field 'txt15'");
    target.txt16 = finder.castView((View) finder.findRequiredView(source, R.id.blue_textView17, "field 'txt16'"), R.id.blue_textView17, "field 'txt16'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.blue_head_horizontalScrollView, "field 'scrollView'"), R.id.blue_head_horizontalScrollView, "field 'scrollView'");
    target.ll_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer keeps those views reachable.
   */
  @Override public void unbind(T target) {
    target.txtIssue = null;
    target.txt13 = null;
    target.txt14 = null;
    target.txt15 = null;
    target.txt16 = null;
    target.scrollView = null;
    target.ll_container = null;
  }
}
