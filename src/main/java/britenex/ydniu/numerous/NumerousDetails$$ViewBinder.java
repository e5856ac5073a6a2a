/*
 * Connects a NumerousDetails screen to its inflated layout through ButterKnife. bind looks up each
 * required view by resource id, casts it to the field's declared type and stores it on the target.
 * It then attaches click listeners to seven more views, and every one of them forwards to the
 * target's single onClick(View). unbind sets the same thirty view fields back to null. The
 * target's fields must not be private, so that this class in the same package can assign them, and
 * bind must run after the layout is set, because every lookup is required.
 */
package britenex.ydniu.numerous;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T, so a subclass of NumerousDetails can be bound with this class too. All lookups
 * go through the Finder passed in, which resolves ids against source, whether that is an Activity,
 * a View or a Dialog.
 */
public class NumerousDetails$$ViewBinder<T extends NumerousDetails> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. findRequiredView throws when the id is missing from source,
     * and castView throws when the view's class does not match the field. Both errors name the
     * quoted description string. A layout change that drops or retypes any of these ids therefore
     * fails at bind time, not later as a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scheme_history, "field 'layout_history'");
        target.layout_history = finder.castView(view, R.id.scheme_history, "field 'layout_history'");
        view = finder.findRequiredView(source, R.id.scheme_Sponsor, "field 'tv_fqr'");
        target.tv_fqr = finder.castView(view, R.id.scheme_Sponsor, "field 'tv_fqr'");
        view = finder.findRequiredView(source, R.id.main_lotName, "field 'tv_lotName'");
        target.tv_lotName = finder.castView(view, R.id.main_lotName, "field 'tv_lotName'");
        view = finder.findRequiredView(source, R.id.main_issueName, "field 'tv_issueQj'");
        target.tv_issueQj = finder.castView(view, R.id.main_issueName, "field 'tv_issueQj'");
        view = finder.findRequiredView(source, R.id.scheme_progress, "field 'tv_jd'");
        target.tv_jd = finder.castView(view, R.id.scheme_progress, "field 'tv_jd'");
        view = finder.findRequiredView(source, R.id.main_total_money, "field 'tv_totalMoney'");
        target.tv_totalMoney = finder.castView(view, R.id.main_total_money, "field 'tv_totalMoney'");
        view = finder.findRequiredView(source, R.id.shaleMoney, "field 'tv_shaleMoney'");
        target.tv_shaleMoney = finder.castView(view, R.id.shaleMoney, "field 'tv_shaleMoney'");
        view = finder.findRequiredView(source, R.id.min_money, "field 'tv_bdMoney'");
        target.tv_bdMoney = finder.castView(view, R.id.min_money, "field 'tv_bdMoney'");
        view = finder.findRequiredView(source, R.id.join_count, "field 'text_joinCount'");
        target.text_joinCount = finder.castView(view, R.id.join_count, "field 'text_joinCount'");
        view = finder.findRequiredView(source, R.id.text_plays, "field 'textPlays'");
        target.textPlays = finder.castView(view, R.id.text_plays, "field 'textPlays'");
        view = finder.findRequiredView(source, R.id.text_commission, "field 'tv_yj'");
        target.tv_yj = finder.castView(view, R.id.text_commission, "field 'tv_yj'");
        view = finder.findRequiredView(source, R.id.lot_content, "field 'tv_lotContent'");
        target.tv_lotContent = finder.castView(view, R.id.lot_content, "field 'tv_lotContent'");
        view = finder.findRequiredView(source, R.id.edit_buy_share, "field 'mEdit_shale'");
        target.mEdit_shale = finder.castView(view, R.id.edit_buy_share, "field 'mEdit_shale'");
        view = finder.findRequiredView(source, R.id.scheme_winMoney, "field 'textWinMoney'");
        target.textWinMoney = finder.castView(view, R.id.scheme_winMoney, "field 'textWinMoney'");
        view = finder.findRequiredView(source, R.id.numerous_news_buy, "field 'textNewBuy'");
        target.textNewBuy = finder.castView(view, R.id.numerous_news_buy, "field 'textNewBuy'");
        view = finder.findRequiredView(source, R.id.layout_join, "field 'join_layout'");
        target.join_layout = finder.castView(view, R.id.layout_join, "field 'join_layout'");
        view = finder.findRequiredView(source, R.id.oBuy_scheme_no, "field 'texSchemeNO'");
        target.texSchemeNO = finder.castView(view, R.id.oBuy_scheme_no, "field 'texSchemeNO'");
        view = finder.findRequiredView(source, R.id.coBuy_scheme_time, "field 'textStopTime'");
        target.textStopTime = finder.castView(view, R.id.coBuy_scheme_time, "field 'textStopTime'");
        view = finder.findRequiredView(source, R.id.recycle_item_match, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycle_item_match, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.top_back_text, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.top_back_text, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.item_listView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.item_listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.ll_listView, "field 'll_listView'");
        target.ll_listView = finder.castView(view, R.id.ll_listView, "field 'll_listView'");
        view = finder.findRequiredView(source, R.id.tv_chase_content, "field 'tv_chase_content'");
        target.tv_chase_content = finder.castView(view, R.id.tv_chase_content, "field 'tv_chase_content'");
        // lot_image is declared as a plain View, so the found view is stored without a cast and a
        // view of any class is accepted for this id.
        view = finder.findRequiredView(source, R.id.lotView_img, "field 'lot_image'");
        target.lot_image = view;
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.ll_heMai_container, "field 'll_heMai_container'");
        target.ll_heMai_container = finder.castView(view, R.id.ll_heMai_container, "field 'll_heMai_container'");
        view = finder.findRequiredView(source, R.id.ll_chase_container, "field 'll_chase_container'");
        target.ll_chase_container = finder.castView(view, R.id.ll_chase_container, "field 'll_chase_container'");
        view = finder.findRequiredView(source, R.id.coBuy_userImg, "field 'userFaceImg'");
        target.userFaceImg = finder.castView(view, R.id.coBuy_userImg, "field 'userFaceImg'");
        // The pairing runs across the names: layout_openNum takes the id layout_open_number_text,
        // and layout_openNumberText takes layout_open_number. NumerousDetails toggles the
        // visibility of layout_openNum and draws balls into layout_openNumberText, so renaming
        // either id must keep this pairing.
        view = finder.findRequiredView(source, R.id.layout_open_number_text, "field 'layout_openNum'");
        target.layout_openNum = finder.castView(view, R.id.layout_open_number_text, "field 'layout_openNum'");
        view = finder.findRequiredView(source, R.id.layout_open_number, "field 'layout_openNumberText'");
        target.layout_openNumberText = finder.castView(view, R.id.layout_open_number, "field 'layout_openNumberText'");
        // From here on, lookups only attach listeners. These seven views are kept in no field, so
        // unbind has nothing to clear for them. The word 'method' in the description makes a
        // missing-id error name the handler instead of a field.
        view = finder.findRequiredView(source, R.id.explain1, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
            // itself, then calls doClick. The clicked view is passed on so that the target's
            // switch on getId() can pick the action.
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.explain2, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.coBuy_details, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.top_ll_back, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.numerous_commit, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_user_msg, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scheme_seeDetails, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the thirty fields are nulled. The listeners set in bind stay on their views and keep a
     * reference to target, so they still call onClick for as long as those views exist.
     */
    @Override public void unbind(T target) {
        target.layout_history = null;
        target.tv_fqr = null;
        target.tv_lotName = null;
        target.tv_issueQj = null;
        target.tv_jd = null;
        target.tv_totalMoney = null;
        target.tv_shaleMoney = null;
        target.tv_bdMoney = null;
        target.text_joinCount = null;
        target.textPlays = null;
        target.tv_yj = null;
        target.tv_lotContent = null;
        target.mEdit_shale = null;
        target.textWinMoney = null;
        target.textNewBuy = null;
        target.join_layout = null;
        target.texSchemeNO = null;
        target.textStopTime = null;
        target.recyclerView = null;
        target.tv_title = null;
        target.mListView = null;
        target.ll_listView = null;
        target.tv_chase_content = null;
        target.lot_image = null;
        target.layout_content = null;
        target.ll_heMai_container = null;
        target.ll_chase_container = null;
        target.userFaceImg = null;
        target.layout_openNum = null;
        target.layout_openNumberText = null;
    }
}
