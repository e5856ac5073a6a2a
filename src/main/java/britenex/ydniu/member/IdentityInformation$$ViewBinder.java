/*
 * Connects the IdentityInformation screen's views to its fields and click handling, and clears
 * those fields again on unbind. For each id, bind looks the view up in the source, casts it to the
 * field's widget type and stores it on the target. Views that react to taps also get a listener
 * that forwards to the activity's single onClick method, which then branches on the view id. Two
 * views, top_ll_back and tv_modify_bandCard, are looked up only to attach that listener and are
 * never stored.
 */
package britenex.ydniu.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IdentityInformation$$ViewBinder<T extends IdentityInformation> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each id becomes part of ButterKnife's error when a
     * required view is absent from the inflated layout. Binding therefore fails at once, rather
     * than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_realName, "field 'etRealName'");
        target.etRealName = finder.<EditText>castView(view, R.id.et_realName, "field 'etRealName'");
        view = finder.findRequiredView(source, R.id.et_IdNumber, "field 'etIdNumber'");
        target.etIdNumber = finder.<EditText>castView(view, R.id.et_IdNumber, "field 'etIdNumber'");
        view = finder.findRequiredView(source, R.id.et_phoneNo, "field 'etPhoneNo'");
        target.etPhoneNo = finder.<EditText>castView(view, R.id.et_phoneNo, "field 'etPhoneNo'");
        // The listener below is attached to the local view, which is the same object just stored
        // in btAuth. Clicks on it reach onClick with this view, so its id is R.id.bt_auth.
        view = finder.findRequiredView(source, R.id.bt_auth, "field 'btAuth' and method 'onClick'");
        target.btAuth = finder.<Button>castView(view, R.id.bt_auth, "field 'btAuth'");
        // Each listener is a debouncing wrapper, so repeated taps arriving together produce a
        // single onClick call. All of them delegate to the same target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
        target.tvCard = finder.<TextView>castView(view, R.id.tv_card, "field 'tvCard'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = finder.<TextView>castView(view, R.id.tv_commit, "field 'tvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.top_back_text, "field 'top_back_text'");
        target.top_back_text = finder.<TextView>castView(view, R.id.top_back_text, "field 'top_back_text'");
        view = finder.findRequiredView(source, R.id.tv_modify_phoneNo, "field 'tv_modify_phoneNo' and method 'onClick'");
        target.tv_modify_phoneNo = finder.<TextView>castView(view, R.id.tv_modify_phoneNo, "field 'tv_modify_phoneNo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_AuthNumber, "field 'll_AuthNumber'");
        target.ll_AuthNumber = finder.<LinearLayout>castView(view, R.id.ll_AuthNumber, "field 'll_AuthNumber'");
        view = finder.findRequiredView(source, R.id.ll_addCard, "field 'll_addCard' and method 'onClick'");
        target.ll_addCard = finder.<LinearLayout>castView(view, R.id.ll_addCard, "field 'll_addCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bandCard, "field 'll_bandCard'");
        target.ll_bandCard = finder.<LinearLayout>castView(view, R.id.ll_bandCard, "field 'll_bandCard'");
        view = finder.findRequiredView(source, R.id.et_auth, "field 'etAuth'");
        target.etAuth = finder.<EditText>castView(view, R.id.et_auth, "field 'etAuth'");
        // The back row has no field on the activity: it is fetched here only so its taps reach
        // onClick, where the top_ll_back id finishes the screen.
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the back row, tv_modify_bandCard is only given the shared listener. onClick treats
        // it the same as ll_addCard and opens the bank card screen.
        view = finder.findRequiredView(source, R.id.tv_modify_bandCard, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the stored fields are nulled here. The click listeners set in bind stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.etRealName = null;
        target.etIdNumber = null;
        target.etPhoneNo = null;
        target.btAuth = null;
        target.tvCard = null;
        target.tvCommit = null;
        target.top_back_text = null;
        target.tv_modify_phoneNo = null;
        target.ll_AuthNumber = null;
        target.ll_addCard = null;
        target.ll_bandCard = null;
        target.etAuth = null;
    }
}
