/*
 * Wires a SendRedPacket's view fields and click handlers to the views found in a layout source.
 * bind looks up each required view by id through the Finder, casts it to the field's type and
 * stores it on the target. Four of the views also get a DebouncingOnClickListener that forwards
 * every tap to target.onClick, which tells them apart by view id. unbind clears the eleven view
 * fields but leaves the listeners attached to the views. bind has to run before the target reads
 * any of these fields.
 */
package britenex.ydniu.talk.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The bound T is declared as SendRedPacket or a subtype, so the same binder serves subclasses of
 * that activity.
 */
public class SendRedPacket$$ViewBinder<T extends SendRedPacket> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView gets the view by id and reports the quoted field description if no such
        // view exists; castView then checks the view against the field type before it is assigned.
        target.topRedPacketTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.top_red_packet_title, "field 'topRedPacketTitle'"), R.id.top_red_packet_title, "field 'topRedPacketTitle'");
        target.redPacketCount = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_count, "field 'redPacketCount'"), R.id.red_packet_count, "field 'redPacketCount'");
        target.redPacketTotalMoneyEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_total_money_edit, "field 'redPacketTotalMoneyEdit'"), R.id.red_packet_total_money_edit, "field 'redPacketTotalMoneyEdit'");
        // A single local holds each view that also needs a click listener, so the lookup happens
        // once per id.
        View view;
        // This view is both a bound field and a click source, so it is found once and then used
        // for both the cast and the listener.
        view = (View) finder.findRequiredView(source, R.id.red_packet_change1, "field 'redPacketChange1' and method 'onClick'");
        target.redPacketChange1 = (TextView) finder.castView(view, R.id.red_packet_change1, "field 'redPacketChange1'");
        // The debouncing listener filters out repeated taps and calls doClick for the tap it
        // accepts, which here goes straight to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.redPacketMsg = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_msg, "field 'redPacketMsg'"), R.id.red_packet_msg, "field 'redPacketMsg'");
        target.redPacketTotalMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_total_money, "field 'redPacketTotalMoney'"), R.id.red_packet_total_money, "field 'redPacketTotalMoney'");
        target.redPacketOneMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.red_packet_one_money, "field 'redPacketOneMoney'"), R.id.red_packet_one_money, "field 'redPacketOneMoney'");
        target.textGetChannel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_getChannel, "field 'textGetChannel'"), R.id.text_getChannel, "field 'textGetChannel'");
        target.textChannelExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_packet_change_explain, "field 'textChannelExplain'"), R.id.text_packet_change_explain, "field 'textChannelExplain'");
        target.textChannel2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_getChannel2, "field 'textChannel2'"), R.id.layout_getChannel2, "field 'textChannel2'");
        target.textWay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_packet_way, "field 'textWay'"), R.id.text_packet_way, "field 'textWay'");
        // The back, commit and channel views are looked up only to attach listeners; no field on
        // the target holds them.
        view = (View) finder.findRequiredView(source, R.id.top_red_packet_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.red_packet_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_getChannel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the view references are set to null; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.topRedPacketTitle = null;
        target.redPacketCount = null;
        target.redPacketTotalMoneyEdit = null;
        target.redPacketChange1 = null;
        target.redPacketMsg = null;
        target.redPacketTotalMoney = null;
        target.redPacketOneMoney = null;
        target.textGetChannel = null;
        target.textChannelExplain = null;
        target.textChannel2 = null;
        target.textWay = null;
    }
}
