/*
 * Shows a chart in a RecyclerView as two kinds of rows. Chart rows show the issue's last two
 * characters, three drawn numbers and four cells. Footer rows show a statistics label with four
 * values. setData puts chart rows first and footer rows after them in one list, getItemViewType
 * uses isBottom to choose the holder type, and onBindViewHolder fills each holder.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ITEM_TYPE;
import britenex.ydniu.entity.ChartInfo;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class K3FormXtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context context;

	private List<ChartInfo> items = new ArrayList<>();
	private List<String> tagNames = new ArrayList<>();
	private List<Integer> tagColors = new ArrayList<>();


	public K3FormXtAdapter(Context context) {
		this.context = context;

		// Entry i of tagNames and tagColors belongs to cell i (tv01 to tv04), so both lists must
		// keep four entries in the same order.
		tagNames.add(this.context.getString(R.string.k3_3th));
		tagNames.add(this.context.getString(R.string.k3_2th));
		tagNames.add(this.context.getString(R.string.k3_3bt));
		tagNames.add(this.context.getString(R.string.k3_2bt));

		tagColors.add(ContextCompat.getColor(this.context, R.color.color_c6));
		tagColors.add(ContextCompat.getColor(this.context, R.color.color_e6));
		tagColors.add(ContextCompat.getColor(this.context, R.color.color_31));
		tagColors.add(ContextCompat.getColor(this.context, R.color.color_CD));

	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		if(viewType== ITEM_TYPE.ITEM1.ordinal())
		{
			 View view = View.inflate(context, R.layout.item_k3_xt_char,null);
			 viewHolder = new ViewHolder(view);
		}else {
			 View view = View.inflate(context, R.layout.item_k3_footview_xt,null);
			 viewHolder = new BottomViewHolder(view);
		}
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		ChartInfo data =  items.get(position);
		// A true isBottom maps to ITEM2, and onCreateViewHolder builds a footer holder for any
		// type other than ITEM1.
		return data.isBottom()?ITEM_TYPE.ITEM2.ordinal():ITEM_TYPE.ITEM1.ordinal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		ChartInfo  data =  items.get(position);

		if(holder instanceof ViewHolder)
		{
			ViewHolder viewHolder = (ViewHolder) holder;
			// Even positions are white and odd ones are color_fb. Both branches set a colour
			// because a recycled holder keeps its last background.
			if(position % 2 == 0 )
			{
				viewHolder.ll_bg.setBackgroundColor(Color.WHITE);
			}
			else
			{
				int bgcolor = context.getResources().getColor(R.color.color_fb);
				viewHolder.ll_bg.setBackgroundColor(bgcolor);
			}

			// Shows the last two characters only, so an issue ending "045" shows "45". The issue
			// needs at least two characters.
			viewHolder.tvIssue.setText(data.getIssue().subSequence(data.getIssue().length()-2, data.getIssue().length()));
			viewHolder.tvWinNum.setText(data.getLotNum()[0]+data.getLotNum()[1]+data.getLotNum()[2]);

			// "1","1","1" (all equal) gives color_c6, "1","1","3" (any pair equal) gives red, and
			// "1","2","3" (all distinct) gives color_31.
			if(data.getLotNum()[0].equals(data.getLotNum()[1]) && data.getLotNum()[0].equals(data.getLotNum()[2]))
			{

				viewHolder.tvWinNum.setTextColor(context.getResources().getColor(R.color.color_c6));
			}
			else if(data.getLotNum()[0].equals(data.getLotNum()[1]) || data.getLotNum()[0].equals(data.getLotNum()[2])|| data.getLotNum()[1].equals(data.getLotNum()[2]))
			{
				viewHolder.tvWinNum.setTextColor(context.getResources().getColor(R.color.red));

			}else
			{
				viewHolder.tvWinNum.setTextColor(context.getResources().getColor(R.color.color_31));
			}
			bindLotCell(viewHolder.tv01, data.getLotXt()[0], 0);
			bindLotCell(viewHolder.tv02, data.getLotXt()[1], 1);
			bindLotCell(viewHolder.tv03, data.getLotXt()[2], 2);
			bindLotCell(viewHolder.tv04, data.getLotXt()[3], 3);
		}else
		{
			BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;

			if(position % 2 == 0 )
			{
				bottomViewHolder.ll_bg.setBackgroundColor(Color.WHITE);

			}
			else
			{
				int bgcolor = ContextCompat.getColor(context, R.color.color_fb);
				bottomViewHolder.ll_bg.setBackgroundColor(bgcolor);
			}

			if(data.isBottom())
			{
				String[] arr = null;
				// A value of 1, 2 or 3 picks the array and the label with its colour. Any other
				// value leaves arr null, so neither the label nor the cells are set.
				switch (data.getDescribe_bottom())
				{
					case 1:
						arr= data.getOpenTime_fifty();
						bottomViewHolder.tv_type.setText("出现总次数");
						bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_34));
						break;
					case 2:
						arr= data.getMaxMiss_fifty();
						bottomViewHolder.tv_type.setText("最大遗漏值");
						bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
						break;
					case 3:
						arr= data.getMaxSeries_fifty();
						bottomViewHolder.tv_type.setText("最大连出值");
						bottomViewHolder.tv_type.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
						break;
				}

				// the four form columns sit at indexes 6..9 of the statistics array
				if(arr!=null)
				{
					setCellText(bottomViewHolder.tv01, arr[6]);
					setCellText(bottomViewHolder.tv02, arr[7]);
					setCellText(bottomViewHolder.tv03, arr[8]);
					setCellText(bottomViewHolder.tv04, arr[9]);
				}

			}



		}


	}

	private void setCellText(TextView tv,String name)
	{
		tv.setText(name);
	}
	/**
	 * A cell value of "0" shows that column's tag in white on its colour, so index 1 shows k3_2th
	 * on color_e6. Any other value shows as color_bb text. setBackgroundResource(0) removes a tag
	 * colour left over from an earlier bind of this recycled view.
	 */
	public void bindLotCell(TextView textView, String name,int index) {

        if(name.equals("0"))
        {
			textView.setText(tagNames.get(index));
			textView.setTextColor(Color.WHITE);
			textView.setBackgroundColor(tagColors.get(index));
        }else
        {
			textView.setText(name);
			textView.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
			textView.setBackgroundResource(0);
        }
	}

	/**
	 * Each call replaces all rows. Footer rows go after the chart rows, so they render last, and
	 * notifyDataSetChanged redraws every row.
	 */
	public void setData(List<ChartInfo> list,List<ChartInfo> dataBottom)
	{
		items.clear();
		items.addAll(list);
		items.addAll(dataBottom);
		notifyDataSetChanged();
	}


	@Override
	public int getItemCount() {
		return items==null?0:items.size();
	}


	class ViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.ll_xt_chart_bg)
		LinearLayout ll_bg;
        @Bind(R.id.item_xt_issue)
        TextView tvIssue;
		@Bind(R.id.item_xt_lot_num)
        TextView tvWinNum;
        @Bind(R.id.item_xt_sth)
        TextView tv01;
        @Bind(R.id.item_xt_eth)
        TextView tv02;
        @Bind(R.id.item_xt_sbt)
        TextView tv03;
		@Bind(R.id.item_xt_ebt)
        TextView tv04;

        public ViewHolder(View itemView) {
            super(itemView);
			ButterKnife.bind(this,itemView);
        }
    }

	class BottomViewHolder extends RecyclerView.ViewHolder{

		@Bind(R.id.layout_foot_xt)
		LinearLayout ll_bg;
		@Bind(R.id.tv_type)
		TextView tv_type;
		@Bind(R.id.fx_open_text_02)
		TextView tv01;
		@Bind(R.id.fx_open_text_03)
		TextView tv02;
		@Bind(R.id.fx_open_text_04)
		TextView tv03;
		@Bind(R.id.fx_open_text_05)
		TextView tv04;

		public BottomViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
		}
	}
}
