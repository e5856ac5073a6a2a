/*
 * Binds a grid of Ball items as round number buttons, each with an optional miss counter. setBalls
 * copies the list and redraws. getView picks the highlighted or default background from each
 * ball's state and forwards taps, with their position and view, to the OnGridItemClickListener set
 * through setItemClickListener. setTextColor changes the text color of unselected balls and also
 * resizes them.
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

@SuppressWarnings("deprecation")
public class BlueGridViewAdapter extends BaseAdapter {
	private List<Ball> balls = new ArrayList<>();
	private Context context;
	/**
	 * When null or empty, unselected balls use gray text; otherwise the value goes to
	 * Color.parseColor, which throws on an unparseable string.
	 */
	private String textColor;
	private OnGridItemClickListener itemClickListener;



	public BlueGridViewAdapter(Context context) {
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
		// Returns the index rather than the Ball.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Ball ball = balls.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_ball, null);
			holder = new ViewHolder();
			holder.ballView = ((TextView) convertView.findViewById(R.id.Init_ball));
			holder.missView = ((TextView) convertView.findViewById(R.id.ball_grid_item_yl));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ballView.setText(ball.getNumber());

		// States 1 and 3 are both drawn as selected. The view's tag records 3 for selected and 0
		// for unselected.
		if (ball.getState() == 1||ball.getState()==3) {// 已选中
			holder.ballView.setBackgroundResource(R.mipmap.icon_ball_blue);
			holder.ballView.setTag(3);
			holder.ballView.setTextColor(Color.rgb(255, 255, 255));

		} else {// 未选中
			holder.ballView.setBackgroundResource(R.mipmap.icon_ball_default);
			holder.ballView.setTag(0);
			
			if (TextUtils.isEmpty(textColor)) {
				holder.ballView.setTextColor(Color.rgb(136, 136, 136));
			} else {

				// The resize to 30 by 35 dp happens only for unselected balls when a custom text
				// color is set.
				ViewGroup.LayoutParams layoutParams = holder.ballView.getLayoutParams();
				layoutParams.width = ScreenUtils.dpToPx(context, 30);
				layoutParams.height = ScreenUtils.dpToPx(context, 35);
				holder.ballView.setLayoutParams(layoutParams);

				holder.ballView.setTextColor(Color.parseColor(textColor));
			}
		}

		String miss= ball.getMiss() + "";
		holder.missView.setText(miss);
		// Miss state 0 hides the counter; any other value shows it.
		if(ball.getMissState() == 0){
			holder.missView.setVisibility(View.GONE);
		}else{
			holder.missView.setVisibility(View.VISIBLE);
		}
		// 点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null) {
					itemClickListener.onItemClick(position,v);
				}
			}
		});
		return convertView;
	}

	public void setTextColor(String text) {
		this.textColor = text;
	}

	public void setItemClickListener(OnGridItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	class ViewHolder {
		TextView ballView;
		TextView missView;
	}
}
