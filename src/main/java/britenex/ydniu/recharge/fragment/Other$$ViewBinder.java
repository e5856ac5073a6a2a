/*
 * Binds the three views Other uses from the shared recharge layout into its fields through
 * ButterKnife, and clears them again in unbind. No click listeners are set here; Other attaches
 * its grid listener itself.
 */
package britenex.ydniu.recharge.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;

public class Other$$ViewBinder<T extends Other> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title_card is required here, so the layout must contain it even though Other hides it.
        view = (View) finder.findRequiredView(source, R.id.title_card, "field 'titleCard'");
        target.titleCard = (LinearLayout) finder.castView(view, R.id.title_card, "field 'titleCard'");
        view = (View) finder.findRequiredView(source, R.id.list_bank_pay, "field 'listBankPay'");
        target.listBankPay = (NoScrollGridView) finder.castView(view, R.id.list_bank_pay, "field 'listBankPay'");
        view = (View) finder.findRequiredView(source, R.id.text_recharge_1, "field 'textRecharge1'");
        target.textRecharge1 = (TextView) finder.castView(view, R.id.text_recharge_1, "field 'textRecharge1'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null until the next bind.
        target.titleCard = null;
        target.listBankPay = null;
        target.textRecharge1 = null;
    }
}
