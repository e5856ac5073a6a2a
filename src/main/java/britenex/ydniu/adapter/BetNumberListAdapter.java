/*
 * Shows a numbered list of bet entries whose text comes from OpenResult.highlightHits and is
 * rendered as HTML. The lottery type and play mode are fixed when the adapter is built and are
 * passed to every highlight call. setData replaces the whole list and asks the list view to
 * redraw, and getView reuses row views through a tag-stored holder.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.OpenResult;
import britenex.ydniu.entity.SzcBetSimples;

import java.util.ArrayList;
import java.util.List;

public class BetNumberListAdapter extends BaseAdapter {
    private List<SzcBetSimples> items = new ArrayList<>();

    private Context context;
    private int lotteryType;
    private String playMode;

    public BetNumberListAdapter(Context context, int lotteryType, String playMode) {
        this.context = context;
        this.lotteryType = lotteryType;
        this.playMode = playMode;
    }

    /**
     * The caller's list is copied into this adapter's own list, so changing the caller's list
     * later does not affect the rows; a null list throws from addAll.
     */
    public void setData(List<SzcBetSimples> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        HolderView holderView = new HolderView();
        SzcBetSimples simples = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bet_number, null);
            holderView.contentView = (TextView) convertView.findViewById(R.id.item_betNum_betContent);
            holderView.numberView = (TextView) convertView.findViewById(R.id.item_betNum_no);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The row number is one-based, so position 0 shows "1" and position 4 shows "5".
        holderView.numberView.setText(String.valueOf(position + 1));
        // highlightHits returns markup built from the bet number, lottery type and play mode, and
        // Html.fromHtml turns that markup into styled text for the row.
        holderView.contentView.setText(Html.fromHtml(OpenResult.highlightHits(lotteryType, simples.BetNumber,
                playMode)));
        return convertView;
    }

    class HolderView {
        TextView contentView;
        TextView numberView;
    }
}
