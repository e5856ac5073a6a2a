/*
 * Shows numbered balls labelled 01 up to count in a RecyclerView. Each tap toggles that label in a
 * selection list shared with the caller and restyles the ball. The tapped position is then passed
 * to an optional listener. Style 0 draws selected balls red and any other style draws them blue;
 * unselected balls are white with grey text. Selection is stored as label strings, so the caller's
 * list must use the same zero-padded form, such as "07".
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.interf.OnPositionListener;

import java.util.List;

public class LatticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mutated in place by clicks; the caller sees every change because this is the list it passed
     * in.
     */
    List<String> selected;
    OnPositionListener listener;
    private int count;
    private Context context;
    private int style;

    public LatticeAdapter(Context context, int count, int style, List<String> selected) {
        this.count = count;
        this.context = context;
        this.style = style;
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the root layout params from the XML are not applied.
        return new ViewHold(View.inflate(context, R.layout.item_gridview_text1, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHold viewHold = (ViewHold) viewHolder;
        String posi;
        // Labels are one-based and padded to two digits: position 4 gives i = 5 and "05", and
        // position 11 gives i = 12 and "12".
        int i = position + 1;
        if (i < 10) {
            posi = 0 + "" + i;
        } else {
            posi = 1 * i + "";
        }
        viewHold.text.setText(posi);
        // Restyled on every bind because a recycled holder may still carry the colors of another
        // number.
        updateItemStyle(viewHold.text, posi);
        viewHold.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                // Reads the label back from the view; it always equals posi from this bind.
                String str = tv.getText().toString();
                // String equality drives contains and remove, so "5" and "05" are different
                // selections.
                if (selected.contains(str)) {
                    selected.remove(str);
                } else {
                    selected.add(str);
                }
                updateItemStyle(tv, str);
                if (listener != null) {
                    // The position was captured at bind time and is reported after the list and
                    // style are already updated.
                    listener.onPosition(position);
                }
            }
        });
    }

    public void updateItemStyle(TextView tv, String str) {
        if (style == 0) {
            tv.setBackgroundResource(selected.contains(str) ? R.drawable.circle_ball_red : R.drawable.circle_ball_white);
        } else {
            tv.setBackgroundResource(selected.contains(str) ? R.drawable.circle_ball_blue : R.drawable.circle_ball_white);
        }
        // Text is white on a selected ball and color_99 otherwise, for either style.
        tv.setTextColor(ContextCompat.getColor(context, selected.contains(str) ? R.color.white : R.color.color_99));
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void setOnPositionListener(OnPositionListener listener) {
        this.listener = listener;
    }

    class ViewHold extends RecyclerView.ViewHolder {
        TextView text;

        public ViewHold(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }
}
