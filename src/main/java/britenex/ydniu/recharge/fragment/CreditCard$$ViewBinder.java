/*
 * Wires a CreditCard fragment to its inflated layout for ButterKnife. bind looks up each required
 * view by id in the source and casts it into the matching target field. For the four preset-amount
 * views and the commit button, it also installs a click listener that forwards to the target's
 * onClick. unbind sets the seven view fields back to null but does not remove the listeners. bind
 * must run before any bound field is read, and every id listed here must exist in the layout.
 */
package britenex.ydniu.recharge.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.NoScrollGridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreditCard$$ViewBinder<T extends CreditCard> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout lacking any of these ids cannot be bound.
        view = (View) finder.findRequiredView(source, R.id.list_bank_pay, "field 'listBankPay'");
        target.listBankPay = (NoScrollGridView) finder.castView(view, R.id.list_bank_pay, "field 'listBankPay'");
        view = (View) finder.findRequiredView(source, R.id.text_recharge_1, "field 'textRecharge1'");
        target.textRecharge1 = (TextView) finder.castView(view, R.id.text_recharge_1, "field 'textRecharge1'");
        view = (View) finder.findRequiredView(source, R.id.edit_bc_money, "field 'edit_Money'");
        target.edit_Money = (EditText) finder.castView(view, R.id.edit_bc_money, "field 'edit_Money'");
        // The description names both the field and the method because this one view feeds the
        // text_10 field and the onClick handler.
        view = (View) finder.findRequiredView(source, R.id.ct_money_10, "field 'text_10' and method 'onClick'");
        target.text_10 = (TextView) finder.castView(view, R.id.ct_money_10, "field 'text_10'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as the 10 preset: store the view, then route its clicks to onClick, where
        // its id selects the branch.
        view = (View) finder.findRequiredView(source, R.id.ct_money_100, "field 'text_100' and method 'onClick'");
        target.text_100 = (TextView) finder.castView(view, R.id.ct_money_100, "field 'text_100'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ct_money_500, "field 'text_500' and method 'onClick'");
        target.text_500 = (TextView) finder.castView(view, R.id.ct_money_500, "field 'text_500'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ct_money_2000, "field 'text_2000' and method 'onClick'");
        target.text_2000 = (TextView) finder.castView(view, R.id.ct_money_2000, "field 'text_2000'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The commit button is only given a listener and is not stored in a field, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.text_bankcard_commit, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the listeners stay on the views and still reference the
        // target.
        target.listBankPay = null;
        target.textRecharge1 = null;
        target.edit_Money = null;
        target.text_10 = null;
        target.text_100 = null;
        target.text_500 = null;
        target.text_2000 = null;
    }
}
