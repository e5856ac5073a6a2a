/*
 * Connects each view field of Fc3DZuXAdapter.ViewHolder to the view with the matching id inside a
 * row, and clears those fields again on unbind. ButterKnife.bind in the holder's constructor leads
 * to bind here. Every lookup uses findRequiredView, so the row layout must contain all twelve ids.
 */
package britenex.ydniu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;

public class Fc3DZuXAdapter$ViewHolder$$ViewBinder<T extends britenex.ydniu.adapter.Fc3DZuXAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public Fc3DZuXAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line looks a view up by id in source, failing with the quoted field name in its
        // message if the view is missing, then casts the view to the field's type.
        target.itemBg = (LinearLayout)((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_bg, "field 'itemBg'"), R.id.item_zuX_bg, "field 'itemBg'"));
        target.txt_issue = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_issue, "field 'txt_issue'"), R.id.item_zuX_issue, "field 'txt_issue'"));
        // txt_dxXt and txt_joXt are the pattern cells that onBindViewHolder fills with big/small
        // and odd/even text; the numbered cells that follow receive the chart values.
        target.txt_dxXt = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_dx_xt, "field 'txt_dxXt'"), R.id.item_zuX_dx_xt, "field 'txt_dxXt'"));
        target.txt_dx01 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_dx01, "field 'txt_dx01'"), R.id.item_zuX_dx01, "field 'txt_dx01'"));
        target.txt_dx02 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_dx02, "field 'txt_dx02'"), R.id.item_zuX_dx02, "field 'txt_dx02'"));
        target.txt_dx03 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_dx03, "field 'txt_dx03'"), R.id.item_zuX_dx03, "field 'txt_dx03'"));
        target.txt_dx04 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_dx04, "field 'txt_dx04'"), R.id.item_zuX_dx04, "field 'txt_dx04'"));
        target.txt_joXt = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_jo_xt, "field 'txt_joXt'"), R.id.item_zuX_jo_xt, "field 'txt_joXt'"));
        target.txt_jo01 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_jo01, "field 'txt_jo01'"), R.id.item_zuX_jo01, "field 'txt_jo01'"));
        target.txt_jo02 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_jo02, "field 'txt_jo02'"), R.id.item_zuX_jo02, "field 'txt_jo02'"));
        target.txt_jo03 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_jo03, "field 'txt_jo03'"), R.id.item_zuX_jo03, "field 'txt_jo03'"));
        target.txt_jo04 = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_zuX_jo04, "field 'txt_jo04'"), R.id.item_zuX_jo04, "field 'txt_jo04'"));
    }

    /**
     * Drops every view reference set in bind, so the holder no longer points at the row's views.
     */
    @Override
    public void unbind(T target) {
        target.itemBg = null;
        target.txt_issue = null;
        target.txt_dxXt = null;
        target.txt_dx01 = null;
        target.txt_dx02 = null;
        target.txt_dx03 = null;
        target.txt_dx04 = null;
        target.txt_joXt = null;
        target.txt_jo01 = null;
        target.txt_jo02 = null;
        target.txt_jo03 = null;
        target.txt_jo04 = null;
    }
}
