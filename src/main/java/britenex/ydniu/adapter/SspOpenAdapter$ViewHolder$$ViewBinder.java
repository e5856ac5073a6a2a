/*
 * Generated ButterKnife binder that fills SspOpenAdapter.ViewHolder's fields from the inflated row
 * and clears them again on unbind. findRequiredView fails when an ID is absent from the layout,
 * and the quoted field name labels that error. castView converts each found view to the field's
 * declared type.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class SspOpenAdapter$ViewHolder$$ViewBinder<T extends SspOpenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_issue, "field 'tvIssue'");
    target.tvIssue = finder.castView(view, R.id.tv_issue, "field 'tvIssue'");
    view = finder.findRequiredView(source, R.id.tv_redBall, "field 'tvRedBall'");
    target.tvRedBall = finder.castView(view, R.id.tv_redBall, "field 'tvRedBall'");
    view = finder.findRequiredView(source, R.id.tv_blueBall, "field 'tvBlueBall'");
    target.tvBlueBall = finder.castView(view, R.id.tv_blueBall, "field 'tvBlueBall'");
    // The itemView field is typed View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.itemView = view;
  }

  @Override public void unbind(T target) {
    target.tvIssue = null;
    target.tvRedBall = null;
    target.tvBlueBall = null;
    target.itemView = null;
  }
}
