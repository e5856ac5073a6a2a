/*
 * Lists lottery draw results, one row per OpenedNumber, with the issue name plus "期" followed by
 * the drawn number in HTML-colored text. A number containing "+" is split into a front part in
 * orange and a back part in blue. Commas in both parts become two non-breaking spaces. Other
 * numbers are shown whole in orange, with the trial number row shown only when one is present.
 * Data changes only through replaceNumbers.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.OpenedNumber;

import java.util.ArrayList;
import java.util.List;

public class LotteryDataAdapter extends BaseAdapter {
	/**
	 * Owned by the adapter; callers fill it through replaceNumbers rather than sharing their own
	 * list.
	 */
	List<OpenedNumber> numbers=new ArrayList<OpenedNumber>();
	private Context context;

	public LotteryDataAdapter(Context c) {
		super();
		this.context=c;
	}

	@Override
	public int getCount() {

		return numbers.size();
	}

	@Override
	public Object getItem(int arg0) {
		return numbers.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	public void replaceNumbers(List<OpenedNumber> datas){
		// Clears, then copies the given elements and refreshes the list; a null argument throws at
		// addAll after the list is already emptied.
		numbers.clear();
		numbers.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OpenedNumber lott = numbers.get(position);
		// convertView is ignored, so every call inflates a new row view.
		View item_Page=View.inflate(context, R.layout.item_lottery_result, null);

		TextView item_lot_result=(TextView) item_Page.findViewById(R.id.item_lot_result);
		TextView item_lot_test=(TextView) item_Page.findViewById(R.id.item_lot_test);
		//隐藏试机号
		item_lot_test.setVisibility(View.GONE);

		// For example, "01,02,03+04,05" gives str1 "01&nbsp;&nbsp;02&nbsp;&nbsp;03" and str2
		// "04&nbsp;&nbsp;05"; any segment after a second "+" is not shown.
		if(lott.getOpenNumber().contains("+")){
			String[] numbs=lott.getOpenNumber().split("\\+");
			String str1=numbs[0].replace(",", "&nbsp;&nbsp;");
			String str2=numbs[1].replace(",", "&nbsp;&nbsp;");
			item_lot_result.setText(Html.fromHtml(lott.getName()+"期    &nbsp;&nbsp;&nbsp; <font color='#E26B1B'>"+str1+"</font>&nbsp;&nbsp;<font color='#3498db'>"+str2+"</font>"));
		}else {
			item_lot_result.setText(Html.fromHtml(lott.getName()+"期     &nbsp;&nbsp;&nbsp; <font color='#E26B1B'>"+lott.getOpenNumber()+"</font>   "));
			// The trial number is only considered in this branch, so numbers containing "+" never
			// show it.
			if(!TextUtils.isEmpty(lott.getTestNumber())){
				item_lot_test.setVisibility(View.VISIBLE);
				item_lot_test.setText(Html.fromHtml("试机号&nbsp;&nbsp;"+lott.getTestNumber()));
			}
		}
		return item_Page;
	}
}
