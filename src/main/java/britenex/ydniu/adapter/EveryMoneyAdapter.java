/*
 * Shows a fixed ten-row list whose first row is a header and whose other nine rows alternate style
 * by position parity. Each row's join button opens EveryDayMoneyDetail. No data is held; every row
 * is built from its position alone.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.everyday.EveryDayMoneyDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

public class EveryMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;

	public EveryMoneyAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Type 1 comes from getItemViewType only for position 0, so exactly one header is created.
		if (viewType == 1){
			return new ViewHolderHead(View.inflate(context,R.layout.layout_every_day_money_head, null));
		}else {
			return new ViewHolder(View.inflate(context,R.layout.item_every_day_money, null));
		}
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 1 : 2;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof ViewHolder){
			ViewHolder viewHolder = (ViewHolder) holder;
			// Parity picks background, label and button style together: position 2 gets radius_fa,
			// the join string and radius_2b, while position 1 gets radius_white, no_join and
			// radius_d6.
			viewHolder.ll_item.setBackgroundResource(position % 2 == 0 ? R.drawable.radius_fa : R.drawable.radius_white);
			viewHolder.tvJoin.setText(context.getString(position % 2 == 0 ? R.string.join : R.string.no_join));
			viewHolder.tvJoin.setBackgroundResource(position % 2 == 0 ? R.drawable.radius_2b : R.drawable.radius_d6);
			viewHolder.tvJoin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every row starts the same detail screen with no extras, whatever its label
					// says.
					context.startActivity(new Intent(context,EveryDayMoneyDetail.class));
				}
			});
		}else {
			// The header has nothing to bind.
			ViewHolderHead viewHolderHead = (ViewHolderHead) holder;

		}
	}

	@Override
	public int getItemCount() {
		// The count is fixed, giving one header and nine item rows.
		return 10;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.ll_item)
		LinearLayout ll_item;
		@Bind(R.id.tv_join)
		TextView tvJoin;

		public ViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind fields through the generated
			// EveryMoneyAdapter$ViewHolder$$ViewBinder.
			ButterKnife.bind(this,itemView);
		}
	}

	class ViewHolderHead extends RecyclerView.ViewHolder {

		public ViewHolderHead(View itemView) {
			super(itemView);
		}
	}
}
