/*
 * Builds the option grid for one play, with a label and a prize text per cell, and highlights the
 * cells the caller has selected. The constructor stores playType, a string resource id, and calls
 * initItems to fill items with that play's labels. getView writes the label, picks the prize from
 * playType, highlights labels found in selectedNames and forwards taps to the listener.
 * setSelectedNames swaps the selection and redraws.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.interf.OnGridItemClickListener;

import java.util.List;

/**
 * k3玩法界面适配器
 *
 */
public class K3_newPageGridViewAdapter extends BaseAdapter {
	/**
	 * Cell labels set by initItems; getCount reads its length, so initItems must run first.
	 */
	private String[] items= null;
	private Context context;
	private List<String> selectedNames;
	private HolderView holder;
	private int playType=0;
	public OnGridItemClickListener onItemClickListener;
	public K3_newPageGridViewAdapter(Context context, int playType) {
		this.playType=playType;
		this.context=context;
		initItems();
		
	}

	/**
	 * Prize strings for the sum play, indexed by position: position 0 is sum 3 and position 15 is
	 * sum 18. For example, sum 10 sits at position 7 and uses jj9.
	 */
	int [] prizeTexts=new int[]{R.string.jj240,R.string.jj80,R.string.jj40,R.string.jj25,R.string.jj16,R.string.jj12,R.string.jj10,R.string.jj9,
			R.string.jj9,	   R.string.jj10,R.string.jj12,R.string.jj16,R.string.jj25,R.string.jj40,R.string.jj80,R.string.jj240};
	
	public void initItems(){
		switch (playType) {
			case R.string.k3_hz:
				items=new String[16];
				// Sum labels run from 3 to 18: index i-3 holds i, so items[0] is 3 and items[15]
				// is 18.
				for (int i = 3; i < items.length+3; i++) {
					items[i-3]=""+i;
				}
				break;
			case R.string.k3_2thkd:
				items=new String[5];
				for (int i = 1; i < items.length+1; i++) {
					items[i-1]=""+i;
				}
				break;
			case R.string.k3_3thdx:
				items=new String[6];
				for (int i = 1; i < items.length+1; i++) {
					items[i-1]=""+i+i+i;
				}
				break;
			case R.string.k3_3btkd:
				items=new String[4];
				for (int i = 2; i < items.length+2; i++) {
					items[i-2]=""+i;
				}
				break;
			case R.string.k3_3thtx:
				items=new String[1];
				items[0]="三同号通选";
				break;
			case R.string.k3_3lhtx:
				items=new String[1];
				items[0]="三连号通选";
				break;
			case R.string.k3_3bthz:
				items=new String[10];
				for (int i = 6; i < items.length+6; i++) {
					items[i-6]=""+i;
				}
				break;
			case R.string.k3_2thxt:
				items=new String[4];
				for (int i = 0; i < items.length; i++) {
					// These plays take entries 4 to 7 of oddEvenNamesA, while the Jo variants
					// below take entries 0 to 3.
					items[i]=LotStr.oddEvenNamesA[i+4];
				}
				break;
			case R.string.k3_3btxt:
				items=new String[4];
				for (int i = 0; i < items.length; i++) {
					items[i]=LotStr.oddEvenNamesA[i+4];
				}
				break;
			case R.string.k3_2thfx:
				items=new String[6];
				for (int i = 1; i < items.length+1; i++) {
					// Each label is a doubled digit plus an asterisk, from 11* to 66*.
					items[i-1]=""+i+i+"*"+"";
				}
				
				break;
			case R.string.k3_2thhz:
				items=new String[14];
				for (int i = 4; i < items.length+4; i++) {
					items[i-4]=""+i;
				}
				break;
			case R.string.k3_2thxtJo:
				items=new String[4];
				for (int i = 0; i < items.length; i++) {
					items[i]=LotStr.oddEvenNamesA[i];
				}
				break;
			case R.string.k3_3btxtJo:
				items=new String[4];
				for (int i = 0; i < items.length; i++) {
					items[i]=LotStr.oddEvenNamesA[i];
				}
				break;
			default:
				// Plays not listed above, including some tested in getView, get the digits 1 to 6.
				items=new String[6];
				for (int i = 1; i < items.length+1; i++) {
					items[i-1]=""+i;
				}
				break;
		}
	}
	
	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder=new HolderView();
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.k3_newpage_griditem, null);
			holder.gameName=(TextView) convertView.findViewById(R.id.k3_new_griditem_lotnum);
			holder.countText=(TextView) convertView.findViewById(R.id.k3_new_griditem_winPrize);
			holder.layout=(LinearLayout) convertView.findViewById(R.id.k3_new_griditem_layout);
			
			convertView.setTag(holder);
		}else {
			holder=(HolderView) convertView.getTag();
		}
		holder.gameName.setText(""+items[position]);
		// Only the sum play varies the prize by cell. A play matching no branch leaves the prize
		// text as inflated or as last set.
		if (playType==R.string.k3_hz) {//和值玩法
			holder.countText.setText(prizeTexts[position]);
		}else if(playType==R.string.k3_3thdx){//三同号单选
			holder.countText.setText(R.string.jj240);
		}else if (playType==R.string.k3_2bth) {//二不同号
			holder.countText.setText(R.string.jj8);
		}else if (playType==R.string.k3_2thfx) {//二同号复选
			holder.countText.setText(R.string.jj15);
		}else if(playType==R.string.k3_3lhtx){//三连号通选
			holder.countText.setText(R.string.jj10);
		}else if(playType==R.string.k3_2thhz||playType==R.string.k3_2thkd||
				 playType==R.string.k3_2thdx||playType==R.string.k3_2thxt||playType==R.string.k3_2thxtJo){//二同号显示80
			holder.countText.setText(R.string.jj80);
		}else if (playType==R.string.k3_3bthz||playType==R.string.k3_3btkd||playType==R.string.k3_3btxt||
				playType==R.string.k3_3thtx||playType==R.string.k3_3bth||playType==R.string.k3_3btxtJo) {//三不同号 显示40
			holder.countText.setText(R.string.jj40);
		}
		String string=holder.gameName.getText().toString();
		// The label text is the selection key. A match sets tag 1 and the highlight, otherwise the
		// tag becomes 0 with the white border, so a reused view never keeps an old state.
		if(selectedNames!=null&&selectedNames.contains(string)){
			holder.gameName.setTag(1);
			holder.layout.setBackgroundResource(R.color.color_e16);
		}
		else {
			holder.gameName.setTag(0);
			holder.layout.setBackgroundResource(R.drawable.border_white_6c);
		}
		// A listener is attached only if one was set before this cell was drawn; cells drawn
		// earlier get it only when they are drawn again.
		if (onItemClickListener!=null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("test","asadasadsdd----");
					onItemClickListener.onItemClick(position, v);
				}
			});
			Log.i("test","nasdasd");
		}
		return convertView;
	}

	public void setSelectedNames(List<String> selectedNames) {
		// Keeps the caller's list itself, so later edits to it appear on the next redraw.
		this.selectedNames = selectedNames;
		notifyDataSetChanged();
	}
	class HolderView{
		TextView gameName,countText;
		LinearLayout layout;
	}
	public void setOnItemClickListener(OnGridItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
