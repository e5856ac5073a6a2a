/*
 * Wires the red-packet form's views to the fields of a ShareByRedPacket and routes its three
 * clickable views to that fragment's onClick. bind runs once over an inflated layout, looking up
 * each id through the finder and casting it to the field's type, and unbind later nulls the same
 * ten fields, so those fields are only usable between the two calls.
 */
package britenex.ydniu.talk.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShareByRedPacket$$ViewBinder<T extends ShareByRedPacket> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description if the id is absent from
     * source, so the layout must contain every id used here; castView then fails the same way if
     * the view does not match the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.red_packet_count, "field 'redPacketCount'");
        target.redPacketCount = finder.castView(view, R.id.red_packet_count, "field 'redPacketCount'");
        view = finder.findRequiredView(source, R.id.red_packet_total_money_edit, "field 'redPacketTotalMoneyEdit'");
        target.redPacketTotalMoneyEdit = finder.castView(view, R.id.red_packet_total_money_edit, "field 'redPacketTotalMoneyEdit'");
        // This view both fills a field and takes a click listener, so its description names the
        // field and the method together.
        view = finder.findRequiredView(source, R.id.red_packet_change1, "field 'redPacketChange1' and method 'onClick'");
        target.redPacketChange1 = finder.castView(view, R.id.red_packet_change1, "field 'redPacketChange1'");
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick,
        // which tells the three clickable views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.red_packet_msg, "field 'redPacketMsg'");
        target.redPacketMsg = finder.castView(view, R.id.red_packet_msg, "field 'redPacketMsg'");
        view = finder.findRequiredView(source, R.id.text_getChannel, "field 'textGetChannel'");
        target.textGetChannel = finder.castView(view, R.id.text_getChannel, "field 'textGetChannel'");
        view = finder.findRequiredView(source, R.id.layout_getChannel2, "field 'layoutGetChannel2'");
        target.layoutGetChannel2 = finder.castView(view, R.id.layout_getChannel2, "field 'layoutGetChannel2'");
        view = finder.findRequiredView(source, R.id.red_packet_total_money, "field 'redPacketTotalMoney'");
        target.redPacketTotalMoney = finder.castView(view, R.id.red_packet_total_money, "field 'redPacketTotalMoney'");
        view = finder.findRequiredView(source, R.id.red_packet_one_money, "field 'redPacketOneMoney'");
        target.redPacketOneMoney = finder.castView(view, R.id.red_packet_one_money, "field 'redPacketOneMoney'");
        view = finder.findRequiredView(source, R.id.text_packet_change_explain, "field 'textChannelExplain'");
        target.textChannelExplain = finder.castView(view, R.id.text_packet_change_explain, "field 'textChannelExplain'");
        view = finder.findRequiredView(source, R.id.text_packet_way, "field 'textWay'");
        target.textWay = finder.castView(view, R.id.text_packet_way, "field 'textWay'");
        // The commit button and the channel row are bound for clicks only, so no field holds them
        // and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.red_packet_commit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_getChannel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners set in bind stay on their
        // views.
        target.redPacketCount = null;
        target.redPacketTotalMoneyEdit = null;
        target.redPacketChange1 = null;
        target.redPacketMsg = null;
        target.textGetChannel = null;
        target.layoutGetChannel2 = null;
        target.redPacketTotalMoney = null;
        target.redPacketOneMoney = null;
        target.textChannelExplain = null;
        target.textWay = null;
    }
}
