/*
 * Lists the lotteries on sale, one named row each, and opens a betting page when a row is tapped.
 * Rows are reused through a holder kept in each view's tag. For every row, the shared
 * Home.lotsList is searched by lottery id to decide whether the badge shows a stop-sale icon, an
 * add-money icon or nothing.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.LotteryGpInSale;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.lottery.Lottery_11x5;
import britenex.ydniu.lottery.Lottery_K3;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩种
 */
public class LotteryInSaleAdapter extends BaseAdapter {

	private Context context;

	/**
	 * The adapter's own copy of the rows, replaced as a whole by setSales; positions index into
	 * this list.
	 */
	private List<LotteryGpInSale> sales = new ArrayList<>();

	public LotteryInSaleAdapter(Context context) {
		this.context = context;
	}

	public void setSales(List<LotteryGpInSale> sales) {
		this.sales.clear();
		this.sales.addAll(sales);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return sales.size();
	}

	@Override
	public Object getItem(int position) {
		return sales.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Cached lookups for one row, stored in the row's tag so that findViewById runs only when the
	 * row is first inflated.
	 */
	class holderView {
		TextView nameView;
		View     addMoneyView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final holderView holderView;
		final LotteryGpInSale sale = sales.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_lottery_in_sale, null);
			holderView = new holderView();
			holderView.nameView = (TextView) convertView.findViewById(R.id.item_lottery_text_name);
			holderView.addMoneyView = convertView.findViewById(R.id.item_lottery_img);

			convertView.setTag(holderView);
		} else {
			holderView = (holderView) convertView.getTag();
		}

		holderView.nameView.setText(sale.getLotName());
		// The tag lets findViewWithTag below return this same badge view. It is rewritten on every
		// call because a reused row may still carry an older position.
		holderView.addMoneyView.setTag("addMoney" + position);

		if (Home.lotsList != null && Home.lotsList.size() > 0) {

			// Only the first entry with a matching id is used; if none matches, the badge keeps
			// the visibility and background it had before.
			for (int j = 0; j < Home.lotsList.size(); j++) {
				if (Home.lotsList.get(j).getId() == sale.getLotId()) {
					View addMoney = convertView.findViewWithTag("addMoney" + position);
					View view = addMoney;
					view.setVisibility(View.VISIBLE);
					if (!Home.lotsList.get(j).isInSale()) {//未开售
						view.setBackgroundResource(R.mipmap.icon_stop_sell2);
					} else {
						if (Home.lotsList.get(j).isAddMoney()) {
							if (Home.lotsList.get(j).isSiteAndCenterAddMoney()) {//站点+中心都加奖
								view.setBackgroundResource(R.mipmap.icon_addmoney);
							} else {
								view.setBackgroundResource(R.mipmap.icon_addmoney);
							}
						} else {
							view.setVisibility(View.GONE);
						}
					}
					break;
				}
			}
		}


		// 添加item事件监听
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The row is read from the list at click time, at the position this view was last
				// bound to.
				openLotteryPage(sales.get(position));
			}
		});
		return convertView;
	}

	private void openLotteryPage(LotteryGpInSale sale) {
		// The check is case-sensitive: a chart code containing "k3" opens the K3 page, and
		// anything else opens the 11x5 page, both with the same three extras.
		if (sale.getChartCode().contains("k3")) {
			Intent pvK3 = new Intent(context, Lottery_K3.class);
			pvK3.putExtra(LotStr.lotteryIdCapKey, sale.getLotId());
			pvK3.putExtra(LotStr.playNameKey, sale.getLotName());
			pvK3.putExtra(LotStr.chartCodeKey, sale.getChartCode());
			context.startActivity(pvK3);
		} else {
			Intent pvX5 = new Intent(context, Lottery_11x5.class);
			pvX5.putExtra(LotStr.lotteryIdCapKey, sale.getLotId());
			pvX5.putExtra(LotStr.playNameKey, sale.getLotName());
			pvX5.putExtra(LotStr.chartCodeKey, sale.getChartCode());
			context.startActivity(pvX5);
		}
	}
}
