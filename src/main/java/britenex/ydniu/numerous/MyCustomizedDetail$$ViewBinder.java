/*
 * Connects the views of the MyCustomizedDetail screen to its fields and routes its clicks to one
 * handler, following ButterKnife's generated-binder pattern. bind looks up each view by layout id
 * in the source and casts it to the field's type before assigning it to the target. For the two
 * selection-free buttons, the three selection tabs and the back button, it also installs a
 * listener that calls target.onClick, which chooses its action by view id. unbind clears the same
 * fields once the screen no longer needs them.
 */
package britenex.ydniu.numerous;

import android.view.View;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
public class MyCustomizedDetail$$ViewBinder<T extends MyCustomizedDetail> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;

        // findRequiredView fails when the id is absent from the inflated layout, so every id here
        // must exist in the activity's layout.
        view = (View) finder.findRequiredView(source, R.id.item_user_photo, "field 'userPhoto'");
        // castView converts to the field's declared type, so the layout's view class and the field
        // type must agree for binding to succeed.
        target.userPhoto = finder.castView(view, R.id.item_user_photo, "field 'userPhoto'");

        view = (View) finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
        target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");

        view = (View) finder.findRequiredView(source, R.id.list_item_history, "field 'listItemHistory'");
        target.listItemHistory = finder.castView(view, R.id.list_item_history, "field 'listItemHistory'");

        view = (View) finder.findRequiredView(source, R.id.item_layout_user, "field 'itemLayoutUser'");
        target.itemLayoutUser = finder.castView(view, R.id.item_layout_user, "field 'itemLayoutUser'");

        view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
        // double tap on save does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.coBuy_in_seven, "field 'coBuyResult7'");
        target.coBuyResult7 = finder.castView(view, R.id.coBuy_in_seven, "field 'coBuyResult7'");

        // The ids cross the field names: coBuy_in_seven fills coBuyResult7 and coBuy_result7 fills
        // frameLayoutResult. Code using these fields must follow the ids.
        view = (View) finder.findRequiredView(source, R.id.coBuy_result7, "field 'frameLayoutResult'");
        target.frameLayoutResult = finder.castView(view, R.id.coBuy_result7, "field 'frameLayoutResult'");

        view = (View) finder.findRequiredView(source, R.id.tv_record_explain, "field 'tv_record_explain'");
        target.tv_record_explain = finder.castView(view, R.id.tv_record_explain, "field 'tv_record_explain'");

        view = (View) finder.findRequiredView(source, R.id.tv_customized_number, "field 'tv_customized_number'");
        target.tv_customized_number = finder.castView(view, R.id.tv_customized_number, "field 'tv_customized_number'");

        view = (View) finder.findRequiredView(source, R.id.tv_totalMoney, "field 'tv_totalMoney'");
        target.tv_totalMoney = finder.castView(view, R.id.tv_totalMoney, "field 'tv_totalMoney'");

        view = (View) finder.findRequiredView(source, R.id.tv_customized_record, "field 'tv_customized_record'");
        target.tv_customized_record = finder.castView(view, R.id.tv_customized_record, "field 'tv_customized_record'");

        view = (View) finder.findRequiredView(source, R.id.tv_select1, "field 'tvSelect1' and method 'onClick'");
        target.tvSelect1 = finder.castView(view, R.id.tv_select1, "field 'tvSelect1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_select2, "field 'tvSelect2' and method 'onClick'");
        target.tvSelect2 = finder.castView(view, R.id.tv_select2, "field 'tvSelect2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_select3, "field 'tvSelect3' and method 'onClick'");
        target.tvSelect3 = finder.castView(view, R.id.tv_select3, "field 'tvSelect3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tv_my_customized, "field 'tv_my_customized' and method 'onClick'");
        target.tv_my_customized = finder.castView(view, R.id.tv_my_customized, "field 'tv_my_customized'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.etSetNumber, "field 'etSetNumber'");
        target.etSetNumber = finder.castView(view, R.id.etSetNumber, "field 'etSetNumber'");

        view = (View) finder.findRequiredView(source, R.id.etSetMoney, "field 'etSetMoney'");
        target.etSetMoney = finder.castView(view, R.id.etSetMoney, "field 'etSetMoney'");

        view = (View) finder.findRequiredView(source, R.id.etSetMinMoney, "field 'etSetMinMoney'");
        target.etSetMinMoney = finder.castView(view, R.id.etSetMinMoney, "field 'etSetMinMoney'");

        view = (View) finder.findRequiredView(source, R.id.ll_tvList, "field 'll_tvList'");
        // No castView call is needed because ll_tvList is declared as a plain View.
        target.ll_tvList = view;
        // The back button gets only a click listener and no field, which is why unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.top_pay_return, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.userPhoto = null;
        target.tv_userName = null;
        target.listItemHistory = null;
        target.itemLayoutUser = null;
        target.tv_save = null;
        target.coBuyResult7 = null;
        target.frameLayoutResult = null;
        target.tv_record_explain = null;

        target.tv_customized_number = null;
        target.tv_totalMoney = null;
        target.tv_customized_record = null;

        target.tvSelect1 = null;
        target.tvSelect2 = null;
        target.tvSelect3 = null;
        target.tv_my_customized = null;
        target.etSetNumber = null;
        target.etSetMoney = null;
        target.etSetMinMoney = null;
        target.ll_tvList = null;
    }

}
