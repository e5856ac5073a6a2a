/*
 * Shows balls in a grid with each ball's number and, in some states, its miss value. setBalls
 * copies the list in and refreshes, and getView reuses the holder from a recycled cell's tag. Taps
 * are forwarded with the cell position to the listener set by setOnGridItemClickListener.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.interf.OnGridItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class X5GridAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<>();
    private Context context;
    OnGridItemClickListener listener;

    public X5GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen until the next call.
     */
    public void setBalls(List<Ball> balls) {
        this.balls.clear();
        this.balls.addAll(balls);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    @Override
    public Object getItem(int position) {
        // Both methods return the position itself, so getItem gives a boxed Integer rather than a
        // Ball.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = new HolderView();
        Ball ball = balls.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_ball_2, null);
            holderView.numberText = (TextView) convertView.findViewById(R.id.item_txt_ball);
            holderView.missText = (TextView) convertView.findViewById(R.id.item_txt_miss);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.numberText.setText(ball.getNumber());

        // The miss text is set only when the miss state is 0. Otherwise the text is cleared so a
        // recycled cell shows nothing from its previous ball.
        if (ball.getMissState() == 0) {
            holderView.missText.setText(ball.getMiss() + "");
        } else {
            holderView.missText.setText("");
        }
        // The click listener is attached on each bind, so a recycled cell reports its current
        // position. The listener field is read at tap time, so a listener set after binding still
        // receives clicks.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position,v);
                }
            }
        });
        return convertView;
    }

   public void setOnGridItemClickListener(OnGridItemClickListener listener){
        this.listener = listener;
    }


    class HolderView {
        TextView numberText;
        TextView missText;
    }
}
