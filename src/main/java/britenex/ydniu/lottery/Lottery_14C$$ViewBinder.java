/*
 * Wires a Lottery_14C screen to its layout. bind looks up each required view by id, casts it into
 * the matching target field, and attaches debounced click listeners that all forward to
 * target.onClick. unbind later clears the eight view fields.
 */
package britenex.ydniu.lottery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Lottery_14C$$ViewBinder<T extends Lottery_14C> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, which throws when the layout lacks the id. The quoted
     * text names the field or method that needed it, for that error's message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle'");
        target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
        view = finder.findRequiredView(source, R.id.recycle_zc, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_zc, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.rx9c_main_Txt_Timer, "field 'rx9cMainTxtTimer'");
        target.rx9cMainTxtTimer = finder.castView(view, R.id.rx9c_main_Txt_Timer, "field 'rx9cMainTxtTimer'");
        view = finder.findRequiredView(source, R.id.matchCount, "field 'textNumber'");
        target.textNumber = finder.castView(view, R.id.matchCount, "field 'textNumber'");
        view = finder.findRequiredView(source, R.id.main_txt_games, "field 'mainTxtFs'");
        target.mainTxtFs = finder.castView(view, R.id.main_txt_games, "field 'mainTxtFs'");
        // The top function bar is both a field and a click source, so the single lookup serves the
        // cast and the listener.
        view = finder.findRequiredView(source, R.id.ll_top_function, "field 'topLayout' and method 'onClick'");
        target.topLayout = finder.castView(view, R.id.ll_top_function, "field 'topLayout'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.match_layout_next1, "field 'layoutNext1'");
        target.layoutNext1 = finder.castView(view, R.id.match_layout_next1, "field 'layoutNext1'");
        view = finder.findRequiredView(source, R.id.match_text_plain1, "field 'textPlain1'");
        target.textPlain1 = finder.castView(view, R.id.match_text_plain1, "field 'textPlain1'");
        // The confirm and back views are bound only for clicks, so no field holds them and unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.main_txt_mainConfirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                });

    }

    /**
     * Only fields are nulled here; the listeners set in bind are left on the views.
     */
    @Override public void unbind(T target) {
        target.textTitle = null;
        target.recyclerView = null;
        target.rx9cMainTxtTimer = null;
        target.textNumber = null;
        target.mainTxtFs = null;
        target.topLayout = null;
        target.layoutNext1 = null;
        target.textPlain1 = null;
    }
}
