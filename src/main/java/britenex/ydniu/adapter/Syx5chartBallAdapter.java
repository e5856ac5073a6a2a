/*
 * Shows a list of Ball objects as circles. setBalls copies the given list into the adapter's own
 * list and refreshes, and getView binds one ball per cell, reusing the holder kept in a recycled
 * view's tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Ball;

import java.util.ArrayList;
import java.util.List;

public class Syx5chartBallAdapter extends BaseAdapter {
    private List<Ball> balls = new ArrayList<Ball>();
    private Context context;


    public Syx5chartBallAdapter(Context context) {
        this.context = context;

    }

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
        // getItem and getItemId carry no data: they return null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = new HolderView();
        Ball ball = balls.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.chart_circle_ball, null);
            holderView.ballText = (TextView) convertView.findViewById(R.id.text_ball);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        holderView.ballText.setText(ball.getNumber());
        // State 0 draws a white circle with color_66 text, and any other state draws fb_ball_02
        // with white text. Both branches set both background and color, so a recycled cell never
        // keeps the previous ball's look.
        if (ball.getState() == 0) {
            holderView.ballText.setBackgroundResource(R.drawable.circle_ball_white);
            holderView.ballText.setTextColor(context.getResources().getColor(R.color.color_66));
        } else {
            holderView.ballText.setBackgroundResource(R.drawable.fb_ball_02);
            holderView.ballText.setTextColor(context.getResources().getColor(R.color.white));
        }


        return convertView;
    }

    private class HolderView {
        TextView ballText;
    }
}
