/*
 * Connects a UserPersonalData screen to its layout. bind looks up each required view by id and
 * casts it into the matching field of the target. It also attaches debouncing click listeners that
 * all forward to the target's single onClick, which tells the views apart by id. unbind clears
 * only the fields that bind assigned.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserPersonalData$$ViewBinder<T extends UserPersonalData> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the finder reports when the view is absent, since
    // findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'");
    target.topBackText = finder.castView(view, R.id.top_back_text, "field 'topBackText'");
    view = finder.findRequiredView(source, R.id.user_photo_image, "field 'userPhotoImage'");
    target.userPhotoImage = finder.castView(view, R.id.user_photo_image, "field 'userPhotoImage'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    // This view both fills a field and receives a click listener, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.ll_bindNickName, "field 'llBindNickName' and method 'onClick'");
    target.llBindNickName = finder.castView(view, R.id.ll_bindNickName, "field 'llBindNickName'");
    // DebouncingOnClickListener drops a click that follows another one too closely, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_information, "field 'tvIdentityInformation'");
    target.tvIdentityInformation = finder.castView(view, R.id.tv_identity_information, "field 'tvIdentityInformation'");
    // The back, photo and identity rows are only click targets with no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_photo_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_identity_information, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls exactly the six fields bind assigned; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.topBackText = null;
    target.userPhotoImage = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.llBindNickName = null;
    target.tvIdentityInformation = null;
  }
}
