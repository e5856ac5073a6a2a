/*
 * Lists lottery kinds by name in a ListView-style widget. The row whose lottery id matches the id
 * given at construction is marked selected. The list passed in is kept as is, and the selection
 * stays fixed for the adapter's lifetime because nothing changes selectedLotteryId.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.LotteryKinds;

import java.util.ArrayList;
import java.util.List;

public class PlaysAdapter extends BaseAdapter {
    private Context context;
    private List<LotteryKinds> kinds = new ArrayList<LotteryKinds>();
    /**
     * getView compares this with each kind's getLotteryId, and a match sets that row's name text
     * as selected.
     */
    private int selectedLotteryId;

    public PlaysAdapter(Context context, List<LotteryKinds> playsList, int selectedLotteryId) {
        this.selectedLotteryId = selectedLotteryId;
        this.kinds = playsList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return kinds.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so each row is
        // built from scratch.
        View view = View.inflate(context, R.layout.item_plays, null);
        TextView playsNameText = (TextView) view.findViewById(R.id.item_playsName);
        LotteryKinds kinds1 = kinds.get(position);
        if (selectedLotteryId == kinds1.getLotteryId()) {
            playsNameText.setSelected(true);
        } else {
            playsNameText.setSelected(false);
        }
        playsNameText.setText(kinds1.getLotName());
        return view;
    }
}
