/*
 * Offers a fixed set of bet multiples as selectable cells. The adapter owns its MatchMultiple
 * list. selectMultiple sets state 1 on matching entries and 0 on the rest, and getView marks a
 * cell selected when its state is 1. A click selects that cell's multiple, then reports its index
 * to the ItemClick listener, which is how the screen learns the choice.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.MatchMultiple;

import java.util.ArrayList;
import java.util.List;

/**
 * 具体倍数
 */

public class MultipleChoiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * State 1 means selected and 0 not. Only initData adds entries, so indices 0 to 4 always map
     * to 10, 20, 50, 100 and 500.
     */
    private List<MatchMultiple> items = new ArrayList<>();
    private ItemClick listener;

    /**
     * The choices are fixed at 10, 20, 50, 100 and 500, and all start unselected.
     */
    public MultipleChoiceAdapter(Context context, ItemClick listener) {
        this.context = context;
        this.listener = listener;
        initData();
    }

    /**
     * The order of adding is the display order, so the smallest multiple comes first.
     */
    private void initData() {
        MatchMultiple item1 = new MatchMultiple();
        item1.setMultiple(10);
        MatchMultiple item2 = new MatchMultiple();
        item2.setMultiple(20);
        MatchMultiple item3 = new MatchMultiple();
        item3.setMultiple(50);
        MatchMultiple item4 = new MatchMultiple();
        item4.setMultiple(100);
        MatchMultiple item5 = new MatchMultiple();
        item5.setMultiple(500);

        items.add(item1);
        items.add(item2);
        items.add(item3);
        items.add(item4);
        items.add(item5);
    }

    /**
     * Exactly the entries equal to multiple are marked, so a value outside the fixed list clears
     * every choice.
     */
    public void selectMultiple(int multiple) {
        // selectMultiple(50) sets the third entry to 1 and the other four to 0.
        for (MatchMultiple item : items) {
            if (item.getMultiple() == multiple) {
                item.setState(1);
            } else {
                item.setState(0);
            }
        }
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        MatchMultiple item = items.get(i);
        HolderView holderView = new HolderView();
        if (view == null) {
            view = View.inflate(context, R.layout.item_multiple1, null);
            holderView.text = (TextView) view.findViewById(R.id.item_text_multiple1);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        /** 选择倍数 */
        holderView.text.setSelected(item.getState() == 1);
        // A multiple of 50 shows as "50倍".
        String multiple = item.getMultiple() + "倍";
        holderView.text.setText(multiple);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated and the list redrawn before the listener runs, so the
                // listener already sees the new state.
                selectMultiple(items.get(i).getMultiple());
                // A non-null listener is required; it is called without any check.
                listener.onItemClick(i);
            }
        });

        return view;
    }

    class HolderView {
        TextView text;
    }

    /**
     * Receives the clicked index. The entries are fixed, so the index alone identifies the
     * multiple.
     */
    public interface ItemClick {
        void onItemClick(int i);
    }
}
