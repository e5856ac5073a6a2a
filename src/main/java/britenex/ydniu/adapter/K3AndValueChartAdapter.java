/*
 * Draws a lottery trend table as a RecyclerView with two kinds of row. Ball rows show an issue's
 * last two digits, its three drawn numbers and a strip of cells. Bottom rows show one statistics
 * array with a label. The cell strip sits in a horizontal scroll view in every row. Listeners keep
 * those strips aligned with a shared head scroll view, and body scrolling also moves the head.
 * setChartData loads ball rows first and bottom rows after them, and getItemViewType picks the
 * holder from each ChartInfo's isBottom flag.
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
import britenex.ydniu.widget.chart.MyHScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class K3AndValueChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	
	/**
	 * Owned row list; setChartData appends into it, so ball and bottom rows share one index space.
	 */
	private List<ChartInfo> chartInfos = new ArrayList<>();
	
	/**
	 * Head strip that every row's scroll view follows.
	 */
	MyHScrollView           headScrollView;
	
	/**
	 * Body strip whose scrolling moves the bottom rows and the head.
	 */
	MyHScrollView           bodyScrollView;
	
	public K3AndValueChartAdapter(Context context, MyHScrollView headScrollView,
								  MyHScrollView bodyScrollView) {
		this.context = context;
		this.headScrollView = headScrollView;
		this.bodyScrollView = bodyScrollView;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		View bodyView;
		// ITEM1 gives a ball row and every other type a bottom row, matching getItemViewType.
		if (viewType == ITEM_TYPE.ITEM1.ordinal()) {
			// Inflated with no parent, so the layout's own root params are not applied against the
			// RecyclerView.
			bodyView = View.inflate(context, R.layout.layout_k3_and_value_ball, null);
			holder = new ViewHolder(bodyView);
		} else {
			bodyView = View.inflate(context, R.layout.layout_k3_and_value_bottom, null);
			holder = new BottomViewHolder(bodyView);
		}
		return holder;
	}


	@Override
	public int getItemViewType(int position) {
		return chartInfos.get(position).isBottom()?ITEM_TYPE.ITEM2.ordinal():ITEM_TYPE.ITEM1.ordinal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ChartInfo chartInfo = chartInfos.get(position);
		if (holder instanceof BottomViewHolder){
			BottomViewHolder viewHolder = (BottomViewHolder) holder;
			// describe_bottom picks the array and label: 1 gives the total occurrence count, 2 the
			// maximum miss and 3 the maximum run, each with its own label colour.
			if (chartInfo.isBottom()){
				String[] bottomData = null;
				switch (chartInfo.getDescribe_bottom()){
					case 1:
						bottomData=chartInfo.getOpenTime_fifty();
						viewHolder.tv_issue.setText("出现总次数");
						viewHolder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_34));
						break;
					case 2:
						bottomData=chartInfo.getMaxMiss_fifty();
						viewHolder.tv_issue.setText("最大遗漏值");
						viewHolder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_e6));
						break;
					case 3:
						bottomData=chartInfo.getMaxSeries_fifty();
						viewHolder.tv_issue.setText("最大连出值");
						viewHolder.tv_issue.setTextColor(ContextCompat.getColor(context, R.color.color_9933));
						break;

				}
				// itemPosition counts only the TextView children, so other children are skipped
				// and the nth TextView gets bottomData[n]; the array needs at least as many
				// entries as there are TextView cells.
				int itemPosition=0;
				for (int i = 0; i < viewHolder.ll_container.getChildCount(); i++) {
					if (viewHolder.ll_container.getChildAt(i) instanceof TextView) {
						setPlainCellText((TextView) viewHolder.ll_container.getChildAt(i),bottomData[itemPosition]);
						itemPosition++;
					}
				}

			}
		} else {
			ViewHolder viewHolder = (ViewHolder) holder;
			// Even positions are white and odd ones color_fb; both branches set a colour so
			// recycled rows are reset.
			if (position % 2 == 0) {
				viewHolder.rootView.setBackgroundColor(Color.WHITE);
			} else {
				int white_ffe8 = context.getResources().getColor(R.color.color_fb);
				viewHolder.rootView.setBackgroundColor(white_ffe8);
			}
			// Only the last two characters of the issue are shown; an issue "123456" shows "56",
			// and the issue must be at least two characters long.
			viewHolder.tv_issue.setText(chartInfo.getIssue().subSequence(chartInfo.getIssue().length() - 2, chartInfo.getIssue().length()));

			// The three drawn numbers are joined with no separator, so "1","3","3" becomes "133".
			String numStr=chartInfo.getLotNum()[0]+chartInfo.getLotNum()[1]+chartInfo.getLotNum()[2];
			viewHolder.tv_winNum.setText(numStr);

			// Three equal numbers give color_c6, three different ones give color_31, and exactly
			// two equal give red, so "1","3","3" is red.
			if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])&&chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])) {
				viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_c6));
			} else if (!chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])&&!chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])&&!chartInfo.getLotNum()[1].equals(chartInfo.getLotNum()[2])) {
				viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.color_31));
			}else{
				viewHolder.tv_winNum.setTextColor(context.getResources().getColor(R.color.red));
			}

			// Cells are numbered from 3: the first TextView is passed 3, and bindBallCell
			// subtracts 3 again to index getHzChar.
			int itemPosition=0;
			for (int i = 0; i < viewHolder.ll_container.getChildCount(); i++) {
				if (viewHolder.ll_container.getChildAt(i) instanceof TextView) {
					bindBallCell((TextView) viewHolder.ll_container.getChildAt(i),
							chartInfo, itemPosition+3);
					itemPosition++;
				}
			}
		}

	}
	class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.textView1) TextView   tv_issue;
		@Bind(R.id.tv_winNum) TextView   tv_winNum;
		@Bind(R.id.ll_container) LinearLayout ll_container;
		@Bind(R.id.blue_head_horizontalScrollView) MyHScrollView    scrollView;
		View                rootView;

		public ViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			ButterKnife.bind(this, itemView);
			// Scroll this row together with the head scroll view
			headScrollView.addOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView) );
		}
	}

	class BottomViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.textView1) TextView   tv_issue;
		@Bind(R.id.ll_container) LinearLayout ll_container;
		@Bind(R.id.blue_head_horizontalScrollView) MyHScrollView    scrollView;
		View                rootView;

		public BottomViewHolder(View itemView) {
			super(itemView);
			rootView = itemView;
			ButterKnife.bind(this, itemView);
			OnScrollChangedListenerImp scrollChangedListener = new
					OnScrollChangedListenerImp(scrollView);
			OnScrollChangedListenerImp headOnScrollChangedListener = new
					OnScrollChangedListenerImp(headScrollView);
			// The bottom row follows both the head and the body, and body scrolling also drives
			// the head, so all three stay aligned.
			headScrollView.addOnScrollChangedListener(scrollChangedListener);
			bodyScrollView.addOnScrollChangedListener(scrollChangedListener);
			bodyScrollView.addOnScrollChangedListener(headOnScrollChangedListener);
		}
	}

	/**
	 * Copies a scroll offset onto the held view; the source view registers it and passes its new
	 * left and top.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView          scrollView;
		
		public OnScrollChangedListenerImp(MyHScrollView scrollView) {
			this.scrollView = scrollView;
		}
		
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// smoothScrollTo animates to the offset rather than jumping straight to it.
			scrollView.smoothScrollTo(l, t);
		}
	}
	
	/**
	 * Resets the background and text colour as well as the text, since a reused cell may still
	 * carry a ball drawable.
	 */
	public void setPlainCellText(TextView textView, String reward) {
		textView.setBackgroundColor(Color.WHITE);
		textView.setTextColor(ContextCompat.getColor(context, R.color.color_99));
		textView.setText(reward);
	}
	
	public void bindBallCell(TextView textView, ChartInfo chartInfo, int ballNum) {
		// A "0" entry turns the cell into a ball showing its own number; with ballNum 7 this
		// checks getHzChar()[4].
		if (chartInfo.getHzChar()[ballNum-3].equals("0")) {
			textView.setTextColor(Color.WHITE);
			textView.setText(ballNum+"");
			// The ball drawable follows the draw pattern: circle_ball_zs when all three numbers
			// are equal, yellow_ball_2 when any two are equal, fb_ball_01 otherwise.
			if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])&&chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])) {
				textView.setBackgroundResource(R.drawable.circle_ball_zs);
			} else if (chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[1])||chartInfo.getLotNum()[1].equals(chartInfo.getLotNum()[2])||chartInfo.getLotNum()[0].equals(chartInfo.getLotNum()[2])) {
				textView.setBackgroundResource(R.drawable.yellow_ball_2);
			} else {
				textView.setBackgroundResource(R.drawable.fb_ball_01);
			}
		} else {
			textView.setText(chartInfo.getHzChar()[ballNum-3]);
			textView.setTextColor(ContextCompat.getColor(context, R.color.color_bb));
			// Clears any ball drawable left from an earlier binding of this reused cell.
			textView.setBackgroundResource(0);
		}
	}
	
	@Override
	public int getItemCount() {
		return chartInfos == null ? 0 : chartInfos.size();
	}
	
	/**
	 * Does nothing unless the first list is non-empty, so earlier rows stay on screen. Otherwise
	 * it replaces the rows, with the second list appended after the first; 30 ball rows and 3
	 * bottom rows give 33 items. The second list must not be null.
	 */
	public void setChartData(List<ChartInfo> ChartInfos,List<ChartInfo> chartInfos2) {
		if (ChartInfos != null && ChartInfos.size() > 0) {
			this.chartInfos.clear();
			this.chartInfos.addAll(ChartInfos);
			this.chartInfos.addAll(chartInfos2);
			notifyDataSetChanged();
		}
	}
}
