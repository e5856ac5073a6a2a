/*
 * Connects the EveryDayBall screen to its layout. bind looks up each view by resource id inside
 * source, casts it to the field's declared type and stores it on the target. It also gives some
 * views debounced click listeners that all forward to the target's single onClick. unbind clears
 * the same fields so the activity no longer holds references to the views. bind must run after the
 * layout is set, because every lookup is required; EveryDayBall calls ButterKnife.bind right after
 * setContentView.
 */
package britenex.ydniu.everyday;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife finds this class for an EveryDayBall target by its name suffix and calls bind and
 * unbind on it. The bound T lets subclasses of EveryDayBall reuse it.
 */
public class EveryDayBall$$ViewBinder<T extends EveryDayBall> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views; for ButterKnife.bind(this) on an activity that is
     * the activity itself, and finder decides how the search is done.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each find/cast pair must stay together; reading
        // view after the next findRequiredView would hand over the wrong widget.
        View view;
        // findRequiredView throws an IllegalStateException when the id is missing from the layout,
        // so a layout without llCountDown1 fails here at bind time rather than with a later null
        // pointer. The quoted text only feeds that message.
        view = finder.findRequiredView(source, R.id.llCountDown1, "field 'llCountDown1'");
        // castView converts to the field's declared type, LinearLayout here, and throws with the
        // same description if the widget in the layout has another class.
        target.llCountDown1 = finder.castView(view, R.id.llCountDown1, "field 'llCountDown1'");
        view = finder.findRequiredView(source, R.id.hitDonutProgress1, "field 'hitDonutProgress1'");
        target.hitDonutProgress1 = finder.castView(view, R.id.hitDonutProgress1, "field 'hitDonutProgress1'");
        view = finder.findRequiredView(source, R.id.WinningRateDonutProgress1, "field 'WinningRateDonutProgress1'");
        target.WinningRateDonutProgress1 = finder.castView(view, R.id.WinningRateDonutProgress1, "field 'WinningRateDonutProgress1'");
        view = finder.findRequiredView(source, R.id.ProfitRateProgress1, "field 'ProfitRateProgress1'");
        target.ProfitRateProgress1 = finder.castView(view, R.id.ProfitRateProgress1, "field 'ProfitRateProgress1'");
        view = finder.findRequiredView(source, R.id.hitDonutProgress2, "field 'hitDonutProgress2'");
        target.hitDonutProgress2 = finder.castView(view, R.id.hitDonutProgress2, "field 'hitDonutProgress2'");
        view = finder.findRequiredView(source, R.id.WinningRateDonutProgress2, "field 'WinningRateDonutProgress2'");
        target.WinningRateDonutProgress2 = finder.castView(view, R.id.WinningRateDonutProgress2, "field 'WinningRateDonutProgress2'");
        view = finder.findRequiredView(source, R.id.ProfitRateProgress2, "field 'ProfitRateProgress2'");
        target.ProfitRateProgress2 = finder.castView(view, R.id.ProfitRateProgress2, "field 'ProfitRateProgress2'");
        view = finder.findRequiredView(source, R.id.tvHostTeam, "field 'tvHostTeam'");
        target.tvHostTeam = finder.castView(view, R.id.tvHostTeam, "field 'tvHostTeam'");
        view = finder.findRequiredView(source, R.id.tvVs, "field 'tvVs'");
        target.tvVs = finder.castView(view, R.id.tvVs, "field 'tvVs'");
        view = finder.findRequiredView(source, R.id.tvGuestTeam, "field 'tvGuestTeam'");
        target.tvGuestTeam = finder.castView(view, R.id.tvGuestTeam, "field 'tvGuestTeam'");
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tvLiBo, "field 'tvLiBo'");
        target.tvLiBo = finder.castView(view, R.id.tvLiBo, "field 'tvLiBo'");
        view = finder.findRequiredView(source, R.id.tvKaiLi, "field 'tvKaiLi'");
        target.tvKaiLi = finder.castView(view, R.id.tvKaiLi, "field 'tvKaiLi'");
        view = finder.findRequiredView(source, R.id.tvReturnRate, "field 'tvReturnRate'");
        target.tvReturnRate = finder.castView(view, R.id.tvReturnRate, "field 'tvReturnRate'");
        view = finder.findRequiredView(source, R.id.OnTheSpotLinTime, "field 'OnTheSpotLinTime'");
        target.OnTheSpotLinTime = finder.castView(view, R.id.OnTheSpotLinTime, "field 'OnTheSpotLinTime'");
        view = finder.findRequiredView(source, R.id.tvHostTeam1, "field 'tvHostTeam1'");
        target.tvHostTeam1 = finder.castView(view, R.id.tvHostTeam1, "field 'tvHostTeam1'");
        view = finder.findRequiredView(source, R.id.tvVs1, "field 'tvVs1'");
        target.tvVs1 = finder.castView(view, R.id.tvVs1, "field 'tvVs1'");
        view = finder.findRequiredView(source, R.id.tvGuestTeam1, "field 'tvGuestTeam1'");
        target.tvGuestTeam1 = finder.castView(view, R.id.tvGuestTeam1, "field 'tvGuestTeam1'");
        view = finder.findRequiredView(source, R.id.OnTheSpotLinResult, "field 'OnTheSpotLinResult'");
        // OnTheSpotLinResult is declared as plain View, so it is assigned without a cast. The same
        // holds for ll_no_data, llHasDate, llContent2, both hit layouts and llBottom.
        target.OnTheSpotLinResult = view;
        // The description names both the field and onClick because this view is stored and also
        // given a listener, and a missing-view error reports both uses.
        view = finder.findRequiredView(source, R.id.tvAgreeNum, "field 'tvAgreeNum' and method 'onClick'");
        target.tvAgreeNum = finder.castView(view, R.id.tvAgreeNum, "field 'tvAgreeNum'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run once
        // more, so a double tap yields one onClick. Its enable flag is shared by all such
        // listeners, so a tap on one button briefly blocks the others too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                // Every listener forwards to the same target.onClick, which tells buttons apart by
                // view id. A new clickable id needs a case in that switch as well as a listener
                // here.
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDisAgreeNum, "field 'tvDisAgreeNum' and method 'onClick'");
        target.tvDisAgreeNum = finder.castView(view, R.id.tvDisAgreeNum, "field 'tvDisAgreeNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.llAgreeNum, "field 'llAgreeNum'");
        target.llAgreeNum = finder.castView(view, R.id.llAgreeNum, "field 'llAgreeNum'");
        view = finder.findRequiredView(source, R.id.tvOnTheSpotNum, "field 'tvOnTheSpotNum'");
        target.tvOnTheSpotNum = finder.castView(view, R.id.tvOnTheSpotNum, "field 'tvOnTheSpotNum'");
        view = finder.findRequiredView(source, R.id.tvNiuNum, "field 'tvNiuNum'");
        target.tvNiuNum = finder.castView(view, R.id.tvNiuNum, "field 'tvNiuNum'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
        target.ll_no_data = view;
        view = finder.findRequiredView(source, R.id.llHasDate, "field 'llHasDate'");
        target.llHasDate = view;
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.llPan, "field 'llPan'");
        target.llPan = finder.castView(view, R.id.llPan, "field 'llPan'");
        view = finder.findRequiredView(source, R.id.llContent2, "field 'llContent2'");
        target.llContent2 = view;
        view = finder.findRequiredView(source, R.id.tvNoData2, "field 'tvNoData2'");
        target.tvNoData2 = finder.castView(view, R.id.tvNoData2, "field 'tvNoData2'");
        view = finder.findRequiredView(source, R.id.tvNoData1, "field 'tvNoData1'");
        target.tvNoData1 = finder.castView(view, R.id.tvNoData1, "field 'tvNoData1'");
        // The four day tabs are wired like the vote buttons; onClick maps them to switchDay or to
        // the date popup.
        view = finder.findRequiredView(source, R.id.tvToday, "field 'tvToday' and method 'onClick'");
        target.tvToday = finder.castView(view, R.id.tvToday, "field 'tvToday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvYestDay, "field 'tvYestDay' and method 'onClick'");
        target.tvYestDay = finder.castView(view, R.id.tvYestDay, "field 'tvYestDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvBeforeYestDay, "field 'tvBeforeYestDay' and method 'onClick'");
        target.tvBeforeYestDay = finder.castView(view, R.id.tvBeforeYestDay, "field 'tvBeforeYestDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvMoreDay, "field 'tvMoreDay' and method 'onClick'");
        target.tvMoreDay = finder.castView(view, R.id.tvMoreDay, "field 'tvMoreDay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDescription1, "field 'tvDescription1'");
        target.tvDescription1 = finder.castView(view, R.id.tvDescription1, "field 'tvDescription1'");
        view = finder.findRequiredView(source, R.id.OnTheSpotLinResultHit2, "field 'OnTheSpotLinResultHit2'");
        target.OnTheSpotLinResultHit2 = view;
        view = finder.findRequiredView(source, R.id.OnTheSpotLinResultHit1, "field 'OnTheSpotLinResultHit1'");
        target.OnTheSpotLinResultHit1 = view;
        view = finder.findRequiredView(source, R.id.tvPlay1, "field 'tvPlay1'");
        target.tvPlay1 = finder.castView(view, R.id.tvPlay1, "field 'tvPlay1'");
        view = finder.findRequiredView(source, R.id.tvPlay2, "field 'tvPlay2'");
        target.tvPlay2 = finder.castView(view, R.id.tvPlay2, "field 'tvPlay2'");
        // The resource id is tvResult1 while the field is tvResule1; the description quotes the
        // field name, so an error message points at the field.
        view = finder.findRequiredView(source, R.id.tvResult1, "field 'tvResule1'");
        target.tvResule1 = finder.castView(view, R.id.tvResult1, "field 'tvResule1'");
        view = finder.findRequiredView(source, R.id.tvResult2, "field 'tvResule2'");
        target.tvResule2 = finder.castView(view, R.id.tvResult2, "field 'tvResule2'");
        view = finder.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        target.llBottom = view;
        // back has no field in the activity, so only its listener is attached; onClick calls
        // finish for this id.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls each field set in bind so the views can be released with the activity. The click
     * listeners attached in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.llCountDown1 = null;
        target.hitDonutProgress1 = null;
        target.WinningRateDonutProgress1 = null;
        target.ProfitRateProgress1 = null;
        target.hitDonutProgress2 = null;
        target.WinningRateDonutProgress2 = null;
        target.ProfitRateProgress2 = null;
        target.tvHostTeam = null;
        target.tvVs = null;
        target.tvGuestTeam = null;
        target.tvDescription = null;
        target.tvLiBo = null;
        target.tvKaiLi = null;
        target.tvReturnRate = null;
        target.OnTheSpotLinTime = null;
        target.tvHostTeam1 = null;
        target.tvVs1 = null;
        target.tvGuestTeam1 = null;
        target.OnTheSpotLinResult = null;
        target.tvAgreeNum = null;
        target.tvDisAgreeNum = null;
        target.llAgreeNum = null;
        target.tvOnTheSpotNum = null;
        target.tvNiuNum = null;
        target.ll_no_data = null;
        target.llHasDate = null;
        target.scrollView = null;
        target.llPan = null;
        target.llContent2 = null;
        target.tvNoData2 = null;
        target.tvNoData1 = null;
        target.tvToday = null;
        target.tvYestDay = null;
        target.tvBeforeYestDay = null;
        target.tvMoreDay = null;
        target.tvDescription1 = null;
        target.OnTheSpotLinResultHit2 = null;
        target.OnTheSpotLinResultHit1 = null;
        target.tvPlay1 = null;
        target.tvPlay2 = null;
        target.tvResule1 = null;
        target.tvResule2 = null;
        target.llBottom = null;
    }
}
