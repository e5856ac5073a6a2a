/*
 * Lists bet records (BuyDetails) in a RecyclerView. Each bind derives a buy-type label from the
 * share and chase counts and a result line from OpenStatus and DetailWinMoney. It also builds a
 * ticket or cancel line from PrintStatus, which can override the result text. Tapping a row opens
 * one of three scheme screens, chosen by the lottery's game type. setItems replaces the whole list
 * and redraws.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.common.LotteryUtils;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.entity.BuyDetails;
import britenex.ydniu.member.BettingSchemes;
import britenex.ydniu.member.MatchSchemes;
import britenex.ydniu.member.NumberSchemes;

import java.util.ArrayList;
import java.util.List;

public class BuyDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
	private Context context;
	private List<BuyDetails> items = new ArrayList<>();

	public BuyDetailsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = View.inflate(context, R.layout.item_bet_record, null);
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		ViewHolder holder = (ViewHolder) viewHolder;
		final BuyDetails buyDetail = items.get(i);

		String lottypeHint = "";
		// The label is type 4 with shares and chase both above 1, type 2 with shares only, type 3
		// with chase only, and blank otherwise. For example, ShareCount 3 with ChaseCount 1 gives
		// type 2.
		if (buyDetail.ShareCount > 1) {
			if (buyDetail.ChaseCount > 1) {
				lottypeHint = " " + LotteryState.getBuyTypeText(4);
			} else {
				lottypeHint = " " + LotteryState.getBuyTypeText(2);
			}
		} else {
			if (buyDetail.ChaseCount > 1) {
				lottypeHint = " " + LotteryState.getBuyTypeText(3);
			}
		}
		holder.lotTypeView.setText(lottypeHint);

		holder.detailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Game type code 0 opens NumberSchemes, 1 opens BettingSchemes, and any other code
				// opens MatchSchemes. Each receives the same three extras, with the bet money cast
				// to int so any fraction is dropped.
				if (LotteryState.getGameTypeCode(buyDetail.getLotteryId()) == 0) {
					Intent intent = new Intent(context, NumberSchemes.class);
					intent.putExtra("SchemeId", buyDetail.getSchemeId());
					intent.putExtra("betMoney", (int) buyDetail.getDetailMoney());
					intent.putExtra(AppStr.winMoneyKey, buyDetail.getDetailWinMoney());
					context.startActivity(intent);
				} else if (LotteryState.getGameTypeCode(buyDetail.getLotteryId()) == 1) {
					Intent intent = new Intent(context, BettingSchemes.class);
					intent.putExtra("SchemeId", buyDetail.getSchemeId());
					intent.putExtra("betMoney", (int) buyDetail.getDetailMoney());
					intent.putExtra(AppStr.winMoneyKey, buyDetail.getDetailWinMoney());
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, MatchSchemes.class);
					intent.putExtra("SchemeId", buyDetail.getSchemeId());
					intent.putExtra("betMoney", (int) buyDetail.getDetailMoney());
					intent.putExtra(AppStr.winMoneyKey, buyDetail.getDetailWinMoney());
					context.startActivity(intent);
				}
			}
		});

		holder.lotteryNameView.setText(buyDetail.LotteryName);
		holder.lotteryIconView.setImageResource(LotteryUtils.getLotteryLogoRes(buyDetail.LotteryId, buyDetail.LotteryName));
		holder.datetimeView.setText(buyDetail.InitTime);
		TextViewUtil.setText(holder.moneyView,buyDetail.DetailMoney+"元");
		// Hidden first, so a recycled holder does not keep the win badge of an earlier record.
		holder.winImageView.setVisibility(View.GONE);
		// A win needs OpenStatus 2 and a positive amount. Status 2 with zero winnings falls
		// through to the gray not-won text.
		if (buyDetail.OpenStatus == 2 && buyDetail.DetailWinMoney > 0) {// 已中奖
			holder.stateView.setTextColor(context.getResources().getColor(R.color.red));
			TextViewUtil.setText(holder.stateView,buyDetail.DetailWinMoney+"元");
			holder.winImageView.setVisibility(View.VISIBLE);
		} else {
			// Statuses 0 and 1 take their text from getChaseStatusText together with Schedule.
			if (buyDetail.OpenStatus == 0 || buyDetail.OpenStatus == 1) {
				holder.stateView.setTextColor(context.getResources().getColor(R.color.color_e36));
				holder.stateView.setText(LotteryState.getChaseStatusText(buyDetail.OpenStatus,
						buyDetail.Schedule));

			} else {
				holder.stateView.setTextColor(Color.GRAY);
				holder.stateView.setText("未中奖");
			}
		}
		// PrintStatus -1 runs after the result branch and always grays the result text, even a red
		// winning amount. The result text itself is replaced only when the cancel text contains
		// the cancel keyword.
		if (buyDetail.PrintStatus == -1) {
			String quashStatus = "" + LotteryState.getCancelStatusText(buyDetail.QuashStatus);
			holder.winStateView.setText(quashStatus);
			holder.stateView.setTextColor(Color.GRAY);
			if (quashStatus.contains("撤单")) {
				holder.stateView.setText("已撤单");
			}
		} else {
			// Any other print status shows its ticket status text instead.
			holder.winStateView.setText(LotteryState.getTicketStatusText(buyDetail.PrintStatus));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setItems(List<BuyDetails> list) {
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	private class ViewHolder extends RecyclerView.ViewHolder {

		ImageView lotteryIconView;
		ImageView winImageView;
		TextView playsView;
		TextView datetimeView;
		TextView moneyView;
		TextView lotTypeView;
		TextView stateView;
		TextView winStateView;
		TextView lotteryNameView;
        LinearLayout detailLayout;

		public ViewHolder(View view) {
			super(view);
            playsView = view.findViewById(R.id.item_record_plays);
            datetimeView = view.findViewById(R.id.item_record_datetime);
            moneyView = view.findViewById(R.id.item_record_money);
            lotTypeView = view.findViewById(R.id.item_record_lot_type);
            stateView = view.findViewById(R.id.item_record_State);
            winStateView = view.findViewById(R.id.item_record_winState);
            lotteryIconView = view.findViewById(R.id.item_record_lotView);
            lotteryNameView = view.findViewById(R.id.item_record_lotName);
            winImageView = view.findViewById(R.id.item_win_img);
            detailLayout = view.findViewById(R.id.item_layout_mbl);

		}
	}
}
