/*
 * Draws a grid of numbered balls from a list of Ball entries. setBalls replaces the list and
 * triggers a redraw. getView paints each ball as selected or not from its state and shows its miss
 * count only when its miss state is nonzero. The size option and click listener are read on every
 * getView, so set them before the grid draws or redraw after changing them.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ScreenUtils;
import britenex.ydniu.entity.Ball;
import britenex.ydniu.interf.OnGridItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class BallAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<Ball>();
    private LayoutInflater inflater;

    public BallAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    public void setBalls(List<Ball> balls) {
        this.balls.clear();
        this.balls.addAll(balls);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Ball, as do the item ids.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The Ball is fetched before the view is built, so a position outside the list throws
        // before any inflation.
        Ball ball = balls.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ball, parent, false);
            holder = new ViewHolder();
            holder.ballView = (TextView) convertView.findViewById(R.id.Init_ball);
            holder.missView = (TextView) convertView.findViewById(R.id.ball_grid_item_yl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // State 1 means selected: red background and white text; any other state gets the default
        // background and grey text. The view tag mirrors this as the Integer 1 or 0.
        if (ball.getState() == 1) {
            holder.ballView.setText(ball.getNumber());
            holder.ballView.setBackgroundResource(R.mipmap.icon_ball_red);
            holder.ballView.setTag(1);
            holder.ballView.setTextColor(Color.rgb(255, 255, 255));
        } else {
            holder.ballView.setText(ball.getNumber());
            holder.ballView.setBackgroundResource(R.mipmap.icon_ball_default);
            holder.ballView.setTag(0);
            holder.ballView.setTextColor(Color.rgb(168, 168, 168));
        }
        // Concatenation makes the count a String, so setText shows it as text and never looks it
        // up as a resource id.
        holder.missView.setText(ball.getMiss() + "");
        if (ball.getMissState() == 0) {
            holder.missView.setVisibility(View.GONE);
        } else {
            holder.missView.setVisibility(View.VISIBLE);
        }
        // When enabled, the ball is resized to 30 by 32 dp, converted through ScreenUtils, and its
        // text to 14 sp.
        if (largeSize) {
            ViewGroup.LayoutParams lp = holder.ballView.getLayoutParams();
            lp.height = ScreenUtils.dpToPx(parent.getContext(), 32.0F);
            lp.width = ScreenUtils.dpToPx(parent.getContext(), 30.0F);

            holder.ballView.setTextSize(14.0F);
            holder.ballView.setLayoutParams(lp);
        }
        // The listener is attached only when one is set; it reports the position captured for this
        // call and the tapped row view.
        if (clickListener!=null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(position, v);
                }
            });
        }
        return convertView;
    }

    /**
     * Read during each getView, so a change shows only on rows drawn afterwards.
     */
    public void setLargeSize(boolean largeSize) {
        this.largeSize = largeSize;
    }

    private boolean largeSize;
    private OnGridItemClickListener clickListener;

    public void setClickListener(OnGridItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ViewHolder {
        public TextView ballView; // 每一个item上的按钮内容
        public TextView missView;
    }
}
