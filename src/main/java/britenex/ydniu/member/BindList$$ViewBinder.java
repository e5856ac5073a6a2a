/*
 * Connects BindList's annotated fields and its click handler to the views of its inflated layout.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on target. Ids that carry a click binding get a listener that forwards to
 * target.onClick. unbind clears the view fields again. Every lookup is required, so bind must run
 * after the layout is set.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by BindList so the same binder serves subclasses of it.
 */
public class BindList$$ViewBinder<T extends BindList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error that findRequiredView raises when
        // the id is missing from the layout.
        target.topBackText = finder.castView((View) finder.findRequiredView(source, R.id.top_back_text, "field 'topBackText'"), R.id.top_back_text, "field 'topBackText'");
        // view is reused for each id that needs both a field and a listener, so the stored field
        // and the listener refer to the same view object.
        View view;
        view = (View) finder.findRequiredView(source, R.id.top_text_r, "field 'topTextR' and method 'onClick'");
        target.topTextR = finder.castView(view, R.id.top_text_r, "field 'topTextR'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
        // double tap opens only one screen. doClick then passes the view to onClick, which
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        view = (View) finder.findRequiredView(source, R.id.user_photo_image, "field 'userPhotoImage' and method 'onClick'");
        target.userPhotoImage = finder.castView(view, R.id.user_photo_image, "field 'userPhotoImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.listCardText = finder.castView((View) finder.findRequiredView(source, R.id.list_card_text, "field 'listCardText'"), R.id.list_card_text, "field 'listCardText'");
        target.listBankcardText = finder.castView((View) finder.findRequiredView(source, R.id.list_bankcard_text, "field 'listBankcardText'"), R.id.list_bankcard_text, "field 'listBankcardText'");
        target.listPhoneText = finder.castView((View) finder.findRequiredView(source, R.id.list_phone_text, "field 'listPhoneText'"), R.id.list_phone_text, "field 'listPhoneText'");
        target.listEmailText = finder.castView((View) finder.findRequiredView(source, R.id.list_email_text, "field 'listEmailText'"), R.id.list_email_text, "field 'listEmailText'");
        // These ids have only a click binding, so no field is assigned and unbind has nothing to
        // clear for them.
        view = (View) finder.findRequiredView(source, R.id.bind_list_payPwd, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id._bind_list_name, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bind_list_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bind_list_bankcard, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bind_list_cellphone, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bind_list_email, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the eight fields that bind assigned, so the activity stops referring to
        // those views; the listeners stay on the views.
        target.topBackText = null;
        target.topTextR = null;
        target.userName = null;
        target.userPhotoImage = null;
        target.listCardText = null;
        target.listBankcardText = null;
        target.listPhoneText = null;
        target.listEmailText = null;
    }
}
