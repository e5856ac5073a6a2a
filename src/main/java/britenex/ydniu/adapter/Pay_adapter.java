/*
 * Backs a ListView-style list of payment channels. Each row shows a channel name, a subtitle, an
 * icon loaded from a URL and a choice marker. setPays replaces the list and redraws. getView
 * reuses a recycled row through the HolderView kept in its tag and rebinds every field, so no
 * text, image or selection carries over between items. Which channel shows as chosen is carried
 * entirely in the items' state values.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.entity.RechargePay;

import java.util.ArrayList;
import java.util.List;

public class Pay_adapter extends BaseAdapter {
    private List<RechargePay> payList = new ArrayList<RechargePay>();
    private Context context;

    public Pay_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return payList.size();
    }

    public void setPays(List<RechargePay> list) {
        payList.clear();
        payList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convetView, ViewGroup parent) {
        // On a recycled row, the HolderView stored in its tag replaces this one. Only rows
        // inflated in this call store a new holder.
        HolderView holderView = new HolderView();
        RechargePay payItem = payList.get(position);
        // convetView is null when no recycled row is offered. The row is then inflated, and its
        // views are found once and kept in its tag.
        if (convetView == null) {
            convetView = View.inflate(context, R.layout.item_pay, null);
            holderView.channelNameView = (TextView) convetView.findViewById(R.id.item_text_pay);
            holderView.subTitleView = (TextView) convetView.findViewById(R.id.item_text_pay_explain);
            holderView.imageView = (ImageView) convetView.findViewById(R.id.item_image_pay);
            holderView.choiceView = (ImageView) convetView.findViewById(R.id.item_img_choice);
            convetView.setTag(holderView);
        } else {
            holderView = (HolderView) convetView.getTag();
        }
        // Both texts may contain HTML markup, so they go through Html.fromHtml. An empty or null
        // value is set to "" so a recycled row doesn't keep the previous item's text.
        if (TextUtils.isEmpty(payItem.getChannelName())) {
            holderView.channelNameView.setText("");
        } else {
            holderView.channelNameView.setText(Html.fromHtml(payItem.getChannelName()));
        }

        if (TextUtils.isEmpty(payItem.getSubTitle())) {
            holderView.subTitleView.setText("");
        } else {
            holderView.subTitleView.setText(Html.fromHtml(payItem.getSubTitle()));
        }

        // The icon is loaded on every bind so a recycled row's image is replaced with this item's
        // image.
        ImageLoadUtils.loadImage(context, holderView.imageView, payItem.getImageUrl());

        // State 0 clears the choice marker's selected flag. Any other value, such as 1 or -1, sets
        // it.
        if (payItem.getState() == 0) {
            holderView.choiceView.setSelected(false);
        } else {
            holderView.choiceView.setSelected(true);
        }
        return convetView;
    }

    class HolderView {
        TextView channelNameView;
        TextView subTitleView;
        ImageView imageView;
        ImageView choiceView;
    }

}
