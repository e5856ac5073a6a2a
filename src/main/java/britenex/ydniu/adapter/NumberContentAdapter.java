/*
 * Lists bet entries, showing each one's play type and its bet numbers. With no lottery code, the
 * numbers are shown as plain text with a banker/drag split. With a lottery code, they go through
 * one of several OpenResult formatters picked by the game name and are shown as HTML. Row views
 * are reused through a holder in the view tag, so each bind resets the visibility of the HTML
 * view.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.HtmlStr;
import britenex.ydniu.common.OpenResult;
import britenex.ydniu.entity.SzcBetSimples;
import britenex.ydniu.widget.AdaptableTextView;

import java.util.ArrayList;
import java.util.List;

public class NumberContentAdapter extends BaseAdapter {

	private Context context;
	private List<SzcBetSimples> bets = new ArrayList<SzcBetSimples>();
	private String lotCode;
	private String gameName;
	private int lotId;

	public NumberContentAdapter(Context context, List<SzcBetSimples> bets,String lotCode,String gameName,int lotId) {
		this.context = context;
		this.bets.clear();
		this.lotCode = lotCode;
		this.gameName = gameName;
		this.lotId = lotId;
		this.bets.addAll(bets);
	}

	@Override
	public int getCount() {
		// Shows at most 100 rows; for example, 250 bets give a count of 100.
		return bets.size() < 100 ? bets.size() : 100;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is discarded when a recycled view supplies its tagged one.
		HolderView holder = new HolderView();
		final SzcBetSimples bet = bets.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_number_content, null);
			holder.content = (AdaptableTextView) convertView.findViewById(R.id.item_content_str);
			holder.playType = (TextView)convertView.findViewById(R.id.item_content_playType);
			holder.htmlContent = (TextView)convertView.findViewById(R.id.item_content_HtmlStr);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// Reset because a recycled row may have hidden this view in the no-code branch.
		holder.htmlContent.setVisibility(View.VISIBLE);
		// Without a lottery code, a colon splits the banker and drag numbers, so "01,02:03,04"
		// becomes "胆 01,02 拖 03,04".
		if(lotCode==null||lotCode.length()==0){
			String str= "";
			if(bet.BetNumber.contains(":")){
				str = "胆 "+bet.BetNumber.replace(":"," 拖 ");
			}else{
				str = bet.BetNumber;
			}

			holder.htmlContent.setVisibility(View.GONE);
			holder.content.setText(str);
		}else{
			String htmlText  = "";
			try {
				String awardDesc = "";
				// The checks run in order, so any name containing "11" goes to formatSelection
				// even if it also matches a later case. A null game name throws inside the try and
				// leaves the HTML empty.
				if(gameName.contains("11选5") || gameName.contains("11")){
					awardDesc = OpenResult.formatSelection(bet.PlayTypeName, bet.BetNumber,lotCode);
				}else if(gameName.contains("快3") || gameName.contains("快三")){
					awardDesc = OpenResult.formatPlayContent(bet.PlayTypeName, bet.BetNumber,lotCode);
				}else if(gameName.contains("3D") || gameName.contains("排列3") || gameName.contains("排列三")){
					awardDesc = OpenResult.formatByPlayType(bet.PlayTypeName, bet.BetNumber,lotCode);
				}else{
					awardDesc = OpenResult.highlightHits(lotId, bet.BetNumber,lotCode);
				}
				// Applies the same banker/drag split to the formatted result, with a leading
				// space.
				if(awardDesc.contains(":")){
					awardDesc = " 胆 "+awardDesc.replace(":", " 拖 ");
				}
				// Reached only when formatting succeeded; on an exception htmlText stays empty and
				// the HTML view shows nothing.
				htmlText+=awardDesc+"<br>";
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.htmlContent.setText(HtmlStr.fromHtml(htmlText));
			holder.htmlContent.setVisibility(View.VISIBLE);
		}
		holder.playType.setText(bet.PlayTypeName);
		return convertView;
	}

	private class HolderView {
		AdaptableTextView content;
		TextView playType;
		TextView htmlContent;
	}

}
