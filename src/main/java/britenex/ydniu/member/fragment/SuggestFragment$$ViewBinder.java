/*
 * Binds SuggestFragment's views by id and sends their clicks to its onClick. bind finds each
 * required view, casts it and stores it in its field. The five type labels and the commit button
 * also get a DebouncingOnClickListener that calls target.onClick(v); the commit button has a click
 * handler but no field. unbind nulls the seven fields but leaves the listeners on the views.
 */
package britenex.ydniu.member.fragment;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class SuggestFragment$$ViewBinder<T extends britenex.ydniu.member.fragment.SuggestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ls_edit_content, "field 'mEdit_content'");
    target.mEdit_content = finder.castView(view, R.id.ls_edit_content, "field 'mEdit_content'");
    // The description names both the field and the method, and appears in the error raised if the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.suggest_scheme, "field 'text_schemes' and method 'onClick'");
    target.text_schemes = finder.castView(view, R.id.suggest_scheme, "field 'text_schemes'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_cztk, "field 'text_question1' and method 'onClick'");
    target.text_question1 = finder.castView(view, R.id.suggest_cztk, "field 'text_question1'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_cpxh, "field 'text_question2' and method 'onClick'");
    target.text_question2 = finder.castView(view, R.id.suggest_cpxh, "field 'text_question2'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_bssj, "field 'text_question3' and method 'onClick'");
    target.text_question3 = finder.castView(view, R.id.suggest_bssj, "field 'text_question3'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.suggest_other, "field 'text_other' and method 'onClick'");
    target.text_other = finder.castView(view, R.id.suggest_other, "field 'text_other'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.listview_suggest, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_suggest, "field 'mListView'");
    // The commit button is looked up only to attach the click handler; no field holds it.
    view = finder.findRequiredView(source, R.id.ls_btn_commit, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.mEdit_content = null;
    target.text_schemes = null;
    target.text_question1 = null;
    target.text_question2 = null;
    target.text_question3 = null;
    target.text_other = null;
    target.mListView = null;
  }
}
