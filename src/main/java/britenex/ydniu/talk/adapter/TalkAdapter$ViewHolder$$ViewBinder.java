/*
 * Looks up each view of a talk list row by its id, stores it in the matching field of
 * TalkAdapter.ViewHolder, and clears those fields again on unbind. bind looks up every id with the
 * finder, then casts the view to the field's declared type. The ll_content, viewLine and
 * is_official fields are plain View fields, so they take the found view without a cast. unbind
 * nulls the same fields that bind filled, so after it the holder no longer refers to any row view.
 */
package britenex.ydniu.talk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.LinearLayoutList;
import britenex.ydniu.widget.RoundImage;

import butterknife.ButterKnife;

/**
 * The binder is typed on the holder class, so one binder serves TalkAdapter.ViewHolder and any
 * subclass of it. ButterKnife.bind(this, v) in the holder's constructor finds this class by its
 * name and calls bind.
 */
public class TalkAdapter$ViewHolder$$ViewBinder<T extends TalkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the row layout, and its message uses the
   * given "field ..." text to name the field. Every id below must therefore exist in the inflated
   * item_talk layout, or binding the holder fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single view local. It first looks up the view by id, then calls
    // castView, which casts the view to the target field's type and reports the field name if the
    // view has another type.
    view = finder.findRequiredView(source, R.id.item_user_name, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.item_user_name, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.item_Praise, "field 'tv_Praise'");
    target.tv_Praise = finder.castView(view, R.id.item_Praise, "field 'tv_Praise'");
    view = finder.findRequiredView(source, R.id.talk_praise_img, "field 'imgPraise'");
    target.imgPraise = finder.castView(view, R.id.talk_praise_img, "field 'imgPraise'");
    view = finder.findRequiredView(source, R.id.item_talk_time, "field 'tv_long_time'");
    target.tv_long_time = finder.castView(view, R.id.item_talk_time, "field 'tv_long_time'");
    view = finder.findRequiredView(source, R.id.item_talk_content, "field 'tv_Talk_content'");
    target.tv_Talk_content = finder.castView(view, R.id.item_talk_content, "field 'tv_Talk_content'");
    view = finder.findRequiredView(source, R.id.item_reply_count, "field 'tv_Talk_count'");
    target.tv_Talk_count = finder.castView(view, R.id.item_reply_count, "field 'tv_Talk_count'");
    view = finder.findRequiredView(source, R.id.recycler_image, "field 'imagesRecyclerView'");
    target.imagesRecyclerView = finder.castView(view, R.id.recycler_image, "field 'imagesRecyclerView'");
    view = finder.findRequiredView(source, R.id.talk_reply, "field 'll_replay'");
    target.ll_replay = finder.castView(view, R.id.talk_reply, "field 'll_replay'");
    view = finder.findRequiredView(source, R.id.item_talk_photo, "field 'img_photo'");
    target.img_photo = finder.castView(view, R.id.item_talk_photo, "field 'img_photo'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    // ll_content is declared as a plain View, so the found view is assigned without castView;
    // viewLine and is_official below work the same way.
    target.ll_content = view;
    view = finder.findRequiredView(source, R.id.bag_msg, "field 'textBagMsg'");
    target.textBagMsg = finder.castView(view, R.id.bag_msg, "field 'textBagMsg'");
    view = finder.findRequiredView(source, R.id.bag_get_type, "field 'textGetType'");
    target.textGetType = finder.castView(view, R.id.bag_get_type, "field 'textGetType'");
    view = finder.findRequiredView(source, R.id.item_red_bag, "field 'relativeLayout_bag'");
    target.relativeLayout_bag = finder.castView(view, R.id.item_red_bag, "field 'relativeLayout_bag'");
    view = finder.findRequiredView(source, R.id.item_is_redBag, "field 'isRedBag'");
    target.isRedBag = finder.castView(view, R.id.item_is_redBag, "field 'isRedBag'");
    view = finder.findRequiredView(source, R.id.item_is_schemeShare, "field 'isSchemes'");
    target.isSchemes = finder.castView(view, R.id.item_is_schemeShare, "field 'isSchemes'");
    view = finder.findRequiredView(source, R.id.bag_lotListView, "field 'listBetStrList'");
    target.listBetStrList = finder.castView(view, R.id.bag_lotListView, "field 'listBetStrList'");
    view = finder.findRequiredView(source, R.id.talk_item_passType, "field 'textPassType'");
    target.textPassType = finder.castView(view, R.id.talk_item_passType, "field 'textPassType'");
    view = finder.findRequiredView(source, R.id.talk_item_winMoney, "field 'textWinMoney'");
    target.textWinMoney = finder.castView(view, R.id.talk_item_winMoney, "field 'textWinMoney'");
    view = finder.findRequiredView(source, R.id.bag_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.talk_scheme_layout, "field 'layout_scheme'");
    target.layout_scheme = finder.castView(view, R.id.talk_scheme_layout, "field 'layout_scheme'");
    view = finder.findRequiredView(source, R.id.talk_adapter_state, "field 'adapterState'");
    target.adapterState = finder.castView(view, R.id.talk_adapter_state, "field 'adapterState'");
    view = finder.findRequiredView(source, R.id.item_scheme_winMoney, "field 'schemeWinMoney'");
    target.schemeWinMoney = finder.castView(view, R.id.item_scheme_winMoney, "field 'schemeWinMoney'");
    view = finder.findRequiredView(source, R.id.tv_PreBonus, "field 'tvPreBonus'");
    target.tvPreBonus = finder.castView(view, R.id.tv_PreBonus, "field 'tvPreBonus'");
    view = finder.findRequiredView(source, R.id.tv_JoinEndTime, "field 'tvJoinEndTime'");
    target.tvJoinEndTime = finder.castView(view, R.id.tv_JoinEndTime, "field 'tvJoinEndTime'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.is_official, "field 'is_official'");
    target.is_official = view;
    view = finder.findRequiredView(source, R.id.tv_quashStatus, "field 'tv_quashStatus'");
    target.tv_quashStatus = finder.castView(view, R.id.tv_quashStatus, "field 'tv_quashStatus'");
    view = finder.findRequiredView(source, R.id.item_talk_layout, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.item_talk_layout, "field 'layoutContent'");
  }

  @Override public void unbind(T target) {
    target.tv_username = null;
    target.tv_Praise = null;
    target.imgPraise = null;
    target.tv_long_time = null;
    target.tv_Talk_content = null;
    target.tv_Talk_count = null;
    target.imagesRecyclerView = null;
    target.ll_replay = null;
    target.img_photo = null;
    target.ll_content = null;
    target.textBagMsg = null;
    target.textGetType = null;
    target.relativeLayout_bag = null;
    target.isRedBag = null;
    target.isSchemes = null;
    target.listBetStrList = null;
    target.textPassType = null;
    target.textWinMoney = null;
    target.viewLine = null;
    target.layout_scheme = null;
    target.adapterState = null;
    target.schemeWinMoney = null;
    target.tvPreBonus = null;
    target.tvJoinEndTime = null;
    target.tvFollow = null;
    target.is_official = null;
    target.tv_quashStatus = null;
    target.layoutContent = null;
  }
}
