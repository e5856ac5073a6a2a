/*
 * Supplies the twelve keys of a numeric keypad grid. getView writes the key label into a
 * text_multiple cell, reusing the holder kept in a recycled cell's tag. Every click hands the
 * position to the ItemClick listener. The adapter keeps no input of its own, so the listener
 * builds the number.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

/**
 * 数字键盘
 */

public class MultipleKeypadAdapter extends BaseAdapter {
    private Context context;
    /**
     * Keys form a keypad in rows of three: digits 1 to 9, then confirm, 0 and delete, so index 9
     * is confirm, 10 is zero and 11 is delete.
     */
    private String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "确认", "0", "删除"};
    private ItemClick listener;

    public MultipleKeypadAdapter(Context context, ItemClick listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always 12. The rows of three described above depend on the grid showing three columns.
        return keys.length;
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
        HolderView holderView = new HolderView();
        if (view == null) {
            view = View.inflate(context, R.layout.text_multiple, null);
            holderView.text = (TextView) view.findViewById(R.id.item_multiple_number);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }
        holderView.text.setText(keys[i]);

        // A listener is attached on every call and replaces the old one on a recycled cell, so
        // each cell reports its current index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the index is passed; the listener maps it to the key through the layout
                // above and must not be null.
                listener.onItemClick(i);
            }
        });

        return view;
    }


    class HolderView {
        TextView text;
    }

    public interface ItemClick {
        void onItemClick(int i);
    }
}
