/*
 * Shows Ball items in a grid, one cell each with a number view and a miss-count view, reusing
 * cells through a ViewHolder tag. Cell drawing depends on the ball's state: state 1 is a red ball
 * with its number, state 2 is a red ball with the text "胆" in place of the number, and any other
 * state is a default ball whose text is gray, or uses the color given to setColor and is resized
 * to 30 by 35 dp. The number view's tag is set to 0, 1 or 2 to match. Clicks on the number view go
 * to the listener set with setOnGridItemClickListener, along with the position and cell view.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

/**
 * 号码球布局 Adapter
 */
public class RedGridViewAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<Ball>();
    private OnGridItemClickListener itemClickListener;
    /**
     * Null or empty means default-state balls use gray text; any other value must be a string
     * Color.parseColor accepts.
     */
    private String color;

    public RedGridViewAdapter(Context context){
        this.context =context;
    }
    private Context context;
    /**
     * Copies the given balls into the adapter's own list and refreshes; a null argument makes
     * addAll throw.
     */
    public void setBalls(List<Ball> balls) {
        this.balls.clear();
        this.balls.addAll(balls);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return balls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Ball, so callers must index their own data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position , View view, ViewGroup parent) {
        final ViewHolder  holder;
        final Ball ball = balls.get(position);
        if (view == null) {
            view = View.inflate(context, R.layout.item_ball,null);
            holder = new ViewHolder();
            holder.ballText = (TextView) view.findViewById(R.id.Init_ball);
            holder.missText = (TextView) view.findViewById(R.id.ball_grid_item_yl);
            view.setTag(holder);
        }else {
            holder =(ViewHolder)view.getTag();
        }
        // The number is set first and then replaced by "胆" for state 2, so recycled cells always
        // start from the ball's number.
        holder.ballText.setText(ball.getNumber());
       if (ball.getState() == 1) {
           holder.ballText.setBackgroundResource(R.mipmap.icon_ball_red);
           holder.ballText.setTag(1);
           holder.ballText.setTextColor(Color.rgb(255,255,255));
       }else if (ball.getState() == 2) {
           holder.ballText.setBackgroundResource(R.mipmap.icon_ball_red);
           holder.ballText.setTag(2);
           holder.ballText.setText("胆");
           holder.ballText.setTextColor(Color.rgb(255, 255, 255));
       }else {
           holder.ballText.setBackgroundResource(R.mipmap.icon_ball_default);
           holder.ballText.setTag(0);

           // The size change below is made only when a color is set, and it edits the view's
           // existing layout params directly.
           if (TextUtils.isEmpty(color)) {
               holder.ballText.setTextColor(Color.rgb(136,136,136));
           }else {
               ViewGroup.LayoutParams lp = holder.ballText.getLayoutParams();
               lp.width = ScreenUtils.dpToPx(context, 30);
               lp.height = ScreenUtils.dpToPx(context, 35);
               holder.ballText.setTextColor(Color.parseColor(color));

           }
       }
        // The miss count is always written, then hidden only when missState is 0.
        String value = "" + ball.getMiss();
        holder.missText.setText(value);
        if(ball.getMissState() == 0){
            holder.missText.setVisibility(View.GONE);
        }else {
            holder.missText.setVisibility(View.VISIBLE);
        }

        final View itemView = view;
        // Set again on every bind so a recycled cell reports its current position rather than the
        // one it was first built for.
        holder.ballText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, itemView);
                }
            }
        });
        return view;
    }

    /**
     * Affects cells drawn after the next refresh; nothing here calls notifyDataSetChanged.
     */
    public void setColor(String makeColor){
        color = makeColor;
    }
    class ViewHolder{
         TextView ballText;
         TextView missText;
        TextView extraText;
    }

    /**
     * With no listener set, clicks on the number view do nothing.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
