/*
 * Connects a Home fragment to the views of its inflated layout. bind looks up each id in the
 * source view and casts it into the matching Home field. For clickable containers it also installs
 * a listener that forwards the click to Home.onClick. Thirteen fields are assigned and thirteen
 * views get a click listener; the 11x5 and K3 containers are both a field and a click target.
 * unbind later nulls every field that bind assigned, and the fragment's background tasks rely on
 * this when they check views for null.
 */
package britenex.ydniu.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Home$$ViewBinder<T extends Home> implements ButterKnife.ViewBinder<T> {
  /**
   * Home.onCreateView calls ButterKnife.bind(this, view), so source is the freshly inflated home
   * layout. The lookups run in order, so a missing id stops binding part way, with earlier fields
   * set and later ones still null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error. castView then converts the View to the field's declared type, such as ViewFlow, and
    // fails if the types do not match.
    view = finder.findRequiredView(source, R.id.viewFlow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewFlow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewFlow_indicator, "field 'viewFlowIndicator'");
    target.viewFlowIndicator = finder.castView(view, R.id.viewFlow_indicator, "field 'viewFlowIndicator'");
    view = finder.findRequiredView(source, R.id.text_lottery_footBall, "field 'textLotteryFootBall'");
    target.textLotteryFootBall = finder.castView(view, R.id.text_lottery_footBall, "field 'textLotteryFootBall'");
    view = finder.findRequiredView(source, R.id.text_lottery_basketBall, "field 'textLotteryBasketBall'");
    target.textLotteryBasketBall = finder.castView(view, R.id.text_lottery_basketBall, "field 'textLotteryBasketBall'");
    view = finder.findRequiredView(source, R.id.text_lottery_ssq, "field 'textLotterySsq'");
    target.textLotterySsq = finder.castView(view, R.id.text_lottery_ssq, "field 'textLotterySsq'");
    view = finder.findRequiredView(source, R.id.text_lottery_fc3d, "field 'textLotteryFc3d'");
    target.textLotteryFc3d = finder.castView(view, R.id.text_lottery_fc3d, "field 'textLotteryFc3d'");
    view = finder.findRequiredView(source, R.id.lottery_gridView, "field 'lotteryGridView'");
    target.lotteryGridView = finder.castView(view, R.id.lottery_gridView, "field 'lotteryGridView'");
    view = finder.findRequiredView(source, R.id.ll_lottery_layout, "field 'llLotteryLayout'");
    target.llLotteryLayout = finder.castView(view, R.id.ll_lottery_layout, "field 'llLotteryLayout'");
    // The description names both the field and onClick because this one lookup serves both: the
    // same view is stored in layout_11x5 and gets the listener below.
    view = finder.findRequiredView(source, R.id.ll_lottery_11x5, "field 'layout_11x5' and method 'onClick'");
    target.layout_11x5 = finder.castView(view, R.id.ll_lottery_11x5, "field 'layout_11x5'");
    // The debouncing listener ignores a click that arrives before its re-enable, posted to the
    // main thread after each handled click, has run, so a quick double tap reaches onClick once.
    // Every listener passes the tapped view, and Home.onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_k3, "field 'layout_k3' and method 'onClick'");
    target.layout_k3 = finder.castView(view, R.id.ll_lottery_k3, "field 'layout_k3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_lottery_dlt, "field 'textLotteryDlt'");
    target.textLotteryDlt = finder.castView(view, R.id.text_lottery_dlt, "field 'textLotteryDlt'");
    view = finder.findRequiredView(source, R.id.text_lottery_klc, "field 'textLotteryKlc'");
    target.textLotteryKlc = finder.castView(view, R.id.text_lottery_klc, "field 'textLotteryKlc'");
    view = finder.findRequiredView(source, R.id.text_lottery_sf, "field 'textLottery14c'");
    target.textLottery14c = finder.castView(view, R.id.text_lottery_sf, "field 'textLottery14c'");
    // From here on the views are only click targets. No Home field keeps them, so unbind has
    // nothing to clear for them, and their listeners stay attached to the views.
    view = finder.findRequiredView(source, R.id.lottery_sf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_fc3d, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_klc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_dlt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_copy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_live, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_news, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_chart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_footBall, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_basketball, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lottery_ssq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in Home.onDestroyView. Nulling the fields drops the
   * fragment's references to the destroyed view tree; GetLots and GetImageNews test
   * textLotteryFootBall and viewFlow for null before touching them.
   */
  @Override
  public void unbind(T target) {
    target.viewFlow = null;
    target.viewFlowIndicator = null;
    target.textLotteryFootBall = null;
    target.textLotteryBasketBall = null;
    target.textLotterySsq = null;
    target.textLotteryFc3d = null;
    target.lotteryGridView = null;
    target.llLotteryLayout = null;
    target.layout_11x5 = null;
    target.layout_k3 = null;
    target.textLotteryDlt = null;
    target.textLotteryKlc = null;
    target.textLottery14c = null;
  }
}
