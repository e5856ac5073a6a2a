/*
 * Connects a Fc3DFilter screen's layout views to its fields and its click handler. bind looks up
 * each id in source, casts the view to the field's declared type and stores it on target. For
 * ll_span and six button ids, bind also installs a listener that forwards to target.onClick.
 * unbind does nothing but null those view fields again, so the activity must run bind before any
 * code reads them.
 */
package britenex.ydniu.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve Fc3DFilter or any subclass, because it reads and writes
 * only fields and the onClick method declared in Fc3DFilter.
 */
public class Fc3DFilter$$ViewBinder<T extends Fc3DFilter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id throws at once with the quoted description, so a layout
   * lacking any of these ids fails here and not later with a null field. The description strings
   * only feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView_hundred, "field 'gridViewHundred'");
    // castView checks the found view against the field's type, so a view of another class fails
    // here with a readable message rather than with a cast error inside the activity.
    target.gridViewHundred = finder.castView(view, R.id.gridView_hundred, "field 'gridViewHundred'");
    view = finder.findRequiredView(source, R.id.gridView_ten, "field 'gridViewTen'");
    target.gridViewTen = finder.castView(view, R.id.gridView_ten, "field 'gridViewTen'");
    view = finder.findRequiredView(source, R.id.gridView_unit, "field 'gridViewUnit'");
    target.gridViewUnit = finder.castView(view, R.id.gridView_unit, "field 'gridViewUnit'");
    view = finder.findRequiredView(source, R.id.gridView_double_code_combination, "field 'gridViewDoubleCodeCombination'");
    target.gridViewDoubleCodeCombination = finder.castView(view, R.id.gridView_double_code_combination, "field 'gridViewDoubleCodeCombination'");
    view = finder.findRequiredView(source, R.id.ll_double_code_combination, "field 'llDoubleCodeCombination'");
    target.llDoubleCodeCombination = finder.castView(view, R.id.ll_double_code_combination, "field 'llDoubleCodeCombination'");
    view = finder.findRequiredView(source, R.id.gridView_redAndValue, "field 'gridViewRedAndValue'");
    target.gridViewRedAndValue = finder.castView(view, R.id.gridView_redAndValue, "field 'gridViewRedAndValue'");
    view = finder.findRequiredView(source, R.id.ll_andValue, "field 'llAndValue'");
    target.llAndValue = finder.castView(view, R.id.ll_andValue, "field 'llAndValue'");
    view = finder.findRequiredView(source, R.id.gridView_dx, "field 'gridViewDx'");
    target.gridViewDx = finder.castView(view, R.id.gridView_dx, "field 'gridViewDx'");
    view = finder.findRequiredView(source, R.id.ll_Dx, "field 'llDx'");
    target.llDx = finder.castView(view, R.id.ll_Dx, "field 'llDx'");
    view = finder.findRequiredView(source, R.id.gridView_jo, "field 'gridViewJo'");
    target.gridViewJo = finder.castView(view, R.id.gridView_jo, "field 'gridViewJo'");
    view = finder.findRequiredView(source, R.id.ll_jo, "field 'llJo'");
    target.llJo = finder.castView(view, R.id.ll_jo, "field 'llJo'");
    view = finder.findRequiredView(source, R.id.gridView_zh, "field 'gridViewZh'");
    target.gridViewZh = finder.castView(view, R.id.gridView_zh, "field 'gridViewZh'");
    view = finder.findRequiredView(source, R.id.ll_zh, "field 'llZh'");
    target.llZh = finder.castView(view, R.id.ll_zh, "field 'llZh'");
    view = finder.findRequiredView(source, R.id.gridView_chu3, "field 'gridViewChu3'");
    target.gridViewChu3 = finder.castView(view, R.id.gridView_chu3, "field 'gridViewChu3'");
    view = finder.findRequiredView(source, R.id.gridView_span, "field 'gridView_span'");
    target.gridView_span = finder.castView(view, R.id.gridView_span, "field 'gridView_span'");
    view = finder.findRequiredView(source, R.id.gridView_same_number, "field 'gridView_same_number'");
    target.gridView_same_number = finder.castView(view, R.id.gridView_same_number, "field 'gridView_same_number'");
    view = finder.findRequiredView(source, R.id.ll_chu3, "field 'llChu3'");
    target.llChu3 = finder.castView(view, R.id.ll_chu3, "field 'llChu3'");
    view = finder.findRequiredView(source, R.id.tv_invest, "field 'tvInvest'");
    target.tvInvest = finder.castView(view, R.id.tv_invest, "field 'tvInvest'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.ll_zhi, "field 'll_zhi'");
    target.ll_zhi = finder.castView(view, R.id.ll_zhi, "field 'll_zhi'");
    view = finder.findRequiredView(source, R.id.ll_zhu, "field 'll_zhu'");
    target.ll_zhu = finder.castView(view, R.id.ll_zhu, "field 'll_zhu'");
    view = finder.findRequiredView(source, R.id.gridView_zhu, "field 'gridViewZhu'");
    target.gridViewZhu = finder.castView(view, R.id.gridView_zhu, "field 'gridViewZhu'");
    view = finder.findRequiredView(source, R.id.ll_filterIndex, "field 'll_filterIndex'");
    target.ll_filterIndex = finder.castView(view, R.id.ll_filterIndex, "field 'll_filterIndex'");
    // ll_span is both stored in a field and made clickable, so its description names both roles
    // and a missing view reports both.
    view = finder.findRequiredView(source, R.id.ll_span, "field 'll_span' and method 'onClick'");
    target.ll_span = finder.castView(view, R.id.ll_span, "field 'll_span'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, and onClick tells its sources apart by id.
        // The debouncing base class drops a repeated click that comes in before the previous one
        // has been released.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_same_number, "field 'll_same_number'");
    target.ll_same_number = finder.castView(view, R.id.ll_same_number, "field 'll_same_number'");
    // From here on, views are looked up only to attach listeners. No field keeps them, which is
    // why unbind leaves them out.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_random, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_recommend, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter_clear, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_filter, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity no longer holds the
   * views. Listeners installed by bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.gridViewHundred = null;
    target.gridViewTen = null;
    target.gridViewUnit = null;
    target.gridViewDoubleCodeCombination = null;
    target.llDoubleCodeCombination = null;
    target.gridViewRedAndValue = null;
    target.llAndValue = null;
    target.gridViewDx = null;
    target.llDx = null;
    target.gridViewJo = null;
    target.llJo = null;
    target.gridViewZh = null;
    target.llZh = null;
    target.gridViewChu3 = null;
    target.gridView_span = null;
    target.gridView_same_number = null;
    target.llChu3 = null;
    target.tvInvest = null;
    target.tv_title = null;
    target.ll_zhi = null;
    target.ll_zhu = null;
    target.gridViewZhu = null;
    target.ll_filterIndex = null;
    target.ll_span = null;
    target.ll_same_number = null;
  }
}
