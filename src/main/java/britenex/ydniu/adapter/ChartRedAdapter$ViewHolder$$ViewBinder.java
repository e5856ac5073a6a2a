/*
 * Wires the views of one red-ball chart row into the fields of ChartRedAdapter.ViewHolder, then
 * lets them go again. bind looks up each view by its resource id inside the given source, casts it
 * to the field's type and stores it on the target. unbind clears every field that bind set. The
 * two methods must stay in step: a field added to bind but left out of unbind keeps its view
 * referenced after unbinding.
 */
package britenex.ydniu.adapter;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;

/**
 * Generic over T so the same lookups can wire any subclass of the holder; it only touches the
 * package-visible fields that ChartRedAdapter.ViewHolder declares.
 */
public class ChartRedAdapter$ViewHolder$$ViewBinder<T extends ChartRedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched as required, so a row layout that lacks any of these ids makes the
     * finder throw, using the quoted description to name the field, rather than leaving a null
     * field behind. Each lookup is independent, so the order of the pairs does not change the
     * result.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The issue label takes textView1. From here on each txtN field maps to textView(N+1), so
        // txt1 gets textView2 and txt33 gets textView34: the field number is always one below the
        // id number.
        view = finder.findRequiredView(source, R.id.textView1, "field 'txtIssue'");
        target.txtIssue = finder.castView(view, R.id.textView1, "field 'txtIssue'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'txt1'");
        target.txt1 = finder.castView(view, R.id.textView2, "field 'txt1'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'txt2'");
        target.txt2 = finder.castView(view, R.id.textView3, "field 'txt2'");
        view = finder.findRequiredView(source, R.id.textView4, "field 'txt3'");
        target.txt3 = finder.castView(view, R.id.textView4, "field 'txt3'");
        view = finder.findRequiredView(source, R.id.textView5, "field 'txt4'");
        target.txt4 = finder.castView(view, R.id.textView5, "field 'txt4'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'txt5'");
        target.txt5 = finder.castView(view, R.id.textView6, "field 'txt5'");
        view = finder.findRequiredView(source, R.id.textView7, "field 'txt6'");
        target.txt6 = finder.castView(view, R.id.textView7, "field 'txt6'");
        view = finder.findRequiredView(source, R.id.textView8, "field 'txt7'");
        target.txt7 = finder.castView(view, R.id.textView8, "field 'txt7'");
        view = finder.findRequiredView(source, R.id.textView9, "field 'txt8'");
        target.txt8 = finder.castView(view, R.id.textView9, "field 'txt8'");
        view = finder.findRequiredView(source, R.id.textView10, "field 'txt9'");
        target.txt9 = finder.castView(view, R.id.textView10, "field 'txt9'");
        view = finder.findRequiredView(source, R.id.textView11, "field 'txt10'");
        target.txt10 = finder.castView(view, R.id.textView11, "field 'txt10'");
        view = finder.findRequiredView(source, R.id.textView12, "field 'txt11'");
        target.txt11 = finder.castView(view, R.id.textView12, "field 'txt11'");
        view = finder.findRequiredView(source, R.id.textView13, "field 'txt12'");
        target.txt12 = finder.castView(view, R.id.textView13, "field 'txt12'");
        view = finder.findRequiredView(source, R.id.textView14, "field 'txt13'");
        target.txt13 = finder.castView(view, R.id.textView14, "field 'txt13'");
        view = finder.findRequiredView(source, R.id.textView15, "field 'txt14'");
        target.txt14 = finder.castView(view, R.id.textView15, "field 'txt14'");
        view = finder.findRequiredView(source, R.id.textView16, "field 'txt15'");
        target.txt15 = finder.castView(view, R.id.textView16, "field 'txt15'");
        view = finder.findRequiredView(source, R.id.textView17, "field 'txt16'");
        target.txt16 = finder.castView(view, R.id.textView17, "field 'txt16'");
        view = finder.findRequiredView(source, R.id.textView18, "field 'txt17'");
        target.txt17 = finder.castView(view, R.id.textView18, "field 'txt17'");
        view = finder.findRequiredView(source, R.id.textView19, "field 'txt18'");
        target.txt18 = finder.castView(view, R.id.textView19, "field 'txt18'");
        view = finder.findRequiredView(source, R.id.textView20, "field 'txt19'");
        target.txt19 = finder.castView(view, R.id.textView20, "field 'txt19'");
        view = finder.findRequiredView(source, R.id.textView21, "field 'txt20'");
        target.txt20 = finder.castView(view, R.id.textView21, "field 'txt20'");
        view = finder.findRequiredView(source, R.id.textView22, "field 'txt21'");
        target.txt21 = finder.castView(view, R.id.textView22, "field 'txt21'");
        view = finder.findRequiredView(source, R.id.textView23, "field 'txt22'");
        target.txt22 = finder.castView(view, R.id.textView23, "field 'txt22'");
        view = finder.findRequiredView(source, R.id.textView24, "field 'txt23'");
        target.txt23 = finder.castView(view, R.id.textView24, "field 'txt23'");
        view = finder.findRequiredView(source, R.id.textView25, "field 'txt24'");
        target.txt24 = finder.castView(view, R.id.textView25, "field 'txt24'");
        view = finder.findRequiredView(source, R.id.textView26, "field 'txt25'");
        target.txt25 = finder.castView(view, R.id.textView26, "field 'txt25'");
        view = finder.findRequiredView(source, R.id.textView27, "field 'txt26'");
        target.txt26 = finder.castView(view, R.id.textView27, "field 'txt26'");
        view = finder.findRequiredView(source, R.id.textView28, "field 'txt27'");
        target.txt27 = finder.castView(view, R.id.textView28, "field 'txt27'");
        view = finder.findRequiredView(source, R.id.textView29, "field 'txt28'");
        target.txt28 = finder.castView(view, R.id.textView29, "field 'txt28'");
        view = finder.findRequiredView(source, R.id.textView30, "field 'txt29'");
        target.txt29 = finder.castView(view, R.id.textView30, "field 'txt29'");
        view = finder.findRequiredView(source, R.id.textView31, "field 'txt30'");
        target.txt30 = finder.castView(view, R.id.textView31, "field 'txt30'");
        view = finder.findRequiredView(source, R.id.textView32, "field 'txt31'");
        target.txt31 = finder.castView(view, R.id.textView32, "field 'txt31'");
        view = finder.findRequiredView(source, R.id.textView33, "field 'txt32'");
        target.txt32 = finder.castView(view, R.id.textView33, "field 'txt32'");
        view = finder.findRequiredView(source, R.id.textView34, "field 'txt33'");
        target.txt33 = finder.castView(view, R.id.textView34, "field 'txt33'");
        // The last two ball cells use red_textView35 and red_textView36 instead of the textViewN
        // pattern. txt34 and txt35 are the cells the adapter hides when a row carries only 33
        // values.
        view = finder.findRequiredView(source, R.id.red_textView35, "field 'txt34'");
        target.txt34 = finder.castView(view, R.id.red_textView35, "field 'txt34'");
        view = finder.findRequiredView(source, R.id.red_textView36, "field 'txt35'");
        target.txt35 = finder.castView(view, R.id.red_textView36, "field 'txt35'");
        // The row's own horizontal scroller is cast to the holder's MyHScrollView type; castView
        // fails if the layout holds a different view class under this id.
        view = finder.findRequiredView(source, R.id.head_red_horizontalScrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.head_red_horizontalScrollView, "field 'scrollView'");
        // layout_bg is the row container whose background the adapter alternates by position.
        view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
        target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
    }

    /**
     * Sets all 38 fields that bind filled back to null, so the holder stops referencing the row's
     * views. The target should not be used for display again until bind runs once more.
     */
    @Override public void unbind(T target) {
        target.txtIssue = null;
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
        target.txt31 = null;
        target.txt32 = null;
        target.txt33 = null;
        target.txt34 = null;
        target.txt35 = null;
        // Only the field is cleared here; scroll listeners that the holder registered on other
        // scrollers are not touched.
        target.scrollView = null;
        target.layout_bg = null;
    }
}
