/*
 * Binds the views of one QlcChartAdapter row to the fields of its ViewHolder, and clears those
 * fields again. bind looks up each id in the source view through the finder and casts it to the
 * field's type, filling 32 fields in total. The ids are one ahead of the field numbers: textView1
 * feeds txt_issue, textView2 to textView31 feed txt1 to txt30, and horizontalScrollView1 feeds
 * scrollView. unbind sets all 32 fields back to null, so the holder must not be used to update
 * views after it runs.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.ButterKnife;

/**
 * Typed on any QlcChartAdapter.ViewHolder so the same binder can fill that holder or a subclass of
 * it.
 */
public class QlcChartAdapter$ViewHolder$$ViewBinder<T extends QlcChartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, which throws if the row layout lacks the id. The quoted
     * field text passed with each id only shows up in those error messages, so it should be
     * updated whenever a field is renamed.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // textView1 is the issue label, not a number cell, which is why every later txtN comes
        // from textView(N+1).
        view = (View) finder.findRequiredView(source, R.id.textView1, "field 'txt_issue'");
        target.txt_issue = (TextView) finder.castView(view, R.id.textView1, "field 'txt_issue'");
        // Cell txt1 takes textView2, and the pattern holds through txt30 taking textView31; the
        // layout must contain all 31 text views.
        view = (View) finder.findRequiredView(source, R.id.textView2, "field 'txt1'");
        target.txt1 = (TextView) finder.castView(view, R.id.textView2, "field 'txt1'");
        view = (View) finder.findRequiredView(source, R.id.textView3, "field 'txt2'");
        target.txt2 = (TextView) finder.castView(view, R.id.textView3, "field 'txt2'");
        view = (View) finder.findRequiredView(source, R.id.textView4, "field 'txt3'");
        target.txt3 = (TextView) finder.castView(view, R.id.textView4, "field 'txt3'");
        view = (View) finder.findRequiredView(source, R.id.textView5, "field 'txt4'");
        target.txt4 = (TextView) finder.castView(view, R.id.textView5, "field 'txt4'");
        view = (View) finder.findRequiredView(source, R.id.textView6, "field 'txt5'");
        target.txt5 = (TextView) finder.castView(view, R.id.textView6, "field 'txt5'");
        view = (View) finder.findRequiredView(source, R.id.textView7, "field 'txt6'");
        target.txt6 = (TextView) finder.castView(view, R.id.textView7, "field 'txt6'");
        view = (View) finder.findRequiredView(source, R.id.textView8, "field 'txt7'");
        target.txt7 = (TextView) finder.castView(view, R.id.textView8, "field 'txt7'");
        view = (View) finder.findRequiredView(source, R.id.textView9, "field 'txt8'");
        target.txt8 = (TextView) finder.castView(view, R.id.textView9, "field 'txt8'");
        view = (View) finder.findRequiredView(source, R.id.textView10, "field 'txt9'");
        target.txt9 = (TextView) finder.castView(view, R.id.textView10, "field 'txt9'");
        view = (View) finder.findRequiredView(source, R.id.textView11, "field 'txt10'");
        target.txt10 = (TextView) finder.castView(view, R.id.textView11, "field 'txt10'");
        view = (View) finder.findRequiredView(source, R.id.textView12, "field 'txt11'");
        target.txt11 = (TextView) finder.castView(view, R.id.textView12, "field 'txt11'");
        view = (View) finder.findRequiredView(source, R.id.textView13, "field 'txt12'");
        target.txt12 = (TextView) finder.castView(view, R.id.textView13, "field 'txt12'");
        view = (View) finder.findRequiredView(source, R.id.textView14, "field 'txt13'");
        target.txt13 = (TextView) finder.castView(view, R.id.textView14, "field 'txt13'");
        view = (View) finder.findRequiredView(source, R.id.textView15, "field 'txt14'");
        target.txt14 = (TextView) finder.castView(view, R.id.textView15, "field 'txt14'");
        view = (View) finder.findRequiredView(source, R.id.textView16, "field 'txt15'");
        target.txt15 = (TextView) finder.castView(view, R.id.textView16, "field 'txt15'");
        view = (View) finder.findRequiredView(source, R.id.textView17, "field 'txt16'");
        target.txt16 = (TextView) finder.castView(view, R.id.textView17, "field 'txt16'");
        view = (View) finder.findRequiredView(source, R.id.textView18, "field 'txt17'");
        target.txt17 = (TextView) finder.castView(view, R.id.textView18, "field 'txt17'");
        view = (View) finder.findRequiredView(source, R.id.textView19, "field 'txt18'");
        target.txt18 = (TextView) finder.castView(view, R.id.textView19, "field 'txt18'");
        view = (View) finder.findRequiredView(source, R.id.textView20, "field 'txt19'");
        target.txt19 = (TextView) finder.castView(view, R.id.textView20, "field 'txt19'");
        view = (View) finder.findRequiredView(source, R.id.textView21, "field 'txt20'");
        target.txt20 = (TextView) finder.castView(view, R.id.textView21, "field 'txt20'");
        view = (View) finder.findRequiredView(source, R.id.textView22, "field 'txt21'");
        target.txt21 = (TextView) finder.castView(view, R.id.textView22, "field 'txt21'");
        view = (View) finder.findRequiredView(source, R.id.textView23, "field 'txt22'");
        target.txt22 = (TextView) finder.castView(view, R.id.textView23, "field 'txt22'");
        view = (View) finder.findRequiredView(source, R.id.textView24, "field 'txt23'");
        target.txt23 = (TextView) finder.castView(view, R.id.textView24, "field 'txt23'");
        view = (View) finder.findRequiredView(source, R.id.textView25, "field 'txt24'");
        target.txt24 = (TextView) finder.castView(view, R.id.textView25, "field 'txt24'");
        view = (View) finder.findRequiredView(source, R.id.textView26, "field 'txt25'");
        target.txt25 = (TextView) finder.castView(view, R.id.textView26, "field 'txt25'");
        view = (View) finder.findRequiredView(source, R.id.textView27, "field 'txt26'");
        target.txt26 = (TextView) finder.castView(view, R.id.textView27, "field 'txt26'");
        view = (View) finder.findRequiredView(source, R.id.textView28, "field 'txt27'");
        target.txt27 = (TextView) finder.castView(view, R.id.textView28, "field 'txt27'");
        view = (View) finder.findRequiredView(source, R.id.textView29, "field 'txt28'");
        target.txt28 = (TextView) finder.castView(view, R.id.textView29, "field 'txt28'");
        view = (View) finder.findRequiredView(source, R.id.textView30, "field 'txt29'");
        target.txt29 = (TextView) finder.castView(view, R.id.textView30, "field 'txt29'");
        view = (View) finder.findRequiredView(source, R.id.textView31, "field 'txt30'");
        target.txt30 = (TextView) finder.castView(view, R.id.textView31, "field 'txt30'");
        // The row's own scroll view is assigned here, and the ViewHolder constructor reads it
        // right after binding to attach the scroll-sync listener, so this lookup must succeed
        // before that step.
        view = (View) finder.findRequiredView(source, R.id.horizontalScrollView1, "field 'scrollView'");
        target.scrollView = (MyHScrollView) finder.castView(view, R.id.horizontalScrollView1, "field 'scrollView'");
    }

    /**
     * Clears the same 32 fields that bind fills; a field added to bind also needs a line here.
     */
    @Override public void unbind(T target) {
        target.txt_issue = null;
        target.txt1 = null;
        target.txt2 = null;
        target.txt3 = null;
        target.txt4 = null;
        target.txt5 = null;
        target.txt6 = null;
        target.txt7 = null;
        target.txt8 = null;
        target.txt9 = null;
        target.txt10 = null;
        target.txt11 = null;
        target.txt12 = null;
        target.txt13 = null;
        target.txt14 = null;
        target.txt15 = null;
        target.txt16 = null;
        target.txt17 = null;
        target.txt18 = null;
        target.txt19 = null;
        target.txt20 = null;
        target.txt21 = null;
        target.txt22 = null;
        target.txt23 = null;
        target.txt24 = null;
        target.txt25 = null;
        target.txt26 = null;
        target.txt27 = null;
        target.txt28 = null;
        target.txt29 = null;
        target.txt30 = null;
        target.scrollView = null;
    }
}
