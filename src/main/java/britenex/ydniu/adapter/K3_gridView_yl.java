/*
 * Fills a fixed six-cell grid with miss statistics for one play and passes taps on. The
 * constructor turns titleResId into a title. getView cuts that title down to a known play name
 * when it contains one, and uses it to fetch that name's JSON array from the map. It then parses
 * the entry at the cell's position into a MissOut and writes its number, current miss, largest
 * miss and investment value. Taps go to the listener set through setOnItemClickListener.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.LotStr;
import britenex.ydniu.entity.MissOut;
import britenex.ydniu.interf.OnGridItemClickListener;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class K3_gridView_yl extends BaseAdapter{

	
	private Map<String,JSONArray> jsonArrays=new HashMap<String,JSONArray>();
	private Context context;
	public OnGridItemClickListener onItemClickListener;
	int titleResId=0;
	private String title="";
	public K3_gridView_yl(Context context, int titleResId, Map<String,JSONArray> jsonArrays) {
		this.jsonArrays=jsonArrays;
		this.titleResId=titleResId;
		this.context=context;
		title=context.getResources().getString(titleResId);
	}

	@Override
	public int getCount() {
		// Always six cells, so the array for the chosen name needs six entries; with fewer,
		// getString throws, the catch below logs it, and the cell keeps its old text.
		return 6;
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder=null;
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.k3_girdview_yl, null);
			holder=new ViewHolder();
			holder.number=(TextView) convertView.findViewById(R.id.k3_gridView_yl_number);
			holder.max=(TextView) convertView.findViewById(R.id.k3_gridView_yl_max);
			holder.current=(TextView) convertView.findViewById(R.id.k3_gridView_yl_current);
			holder.values=(TextView) convertView.findViewById(R.id.k3_gridView_yl_values);
			
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}

		if (!jsonArrays.isEmpty()&&jsonArrays.size()>0) {
			// The title field itself is overwritten, so every later call uses the shortened name
			// as the map key.
			if (title.contains(LotStr.twoDifferentName)) {
				title=LotStr.twoDifferentName;
			}else if (title.contains(LotStr.threeDifferentName)) {
				title=LotStr.threeDifferentName;
			}
			JSONArray jsonArray=jsonArrays.get(title);
				if (jsonArray!=null&&jsonArray.length()>0) {
					try {
						String jsonobj=jsonArray.getString(position);
						Gson gson=new Gson();
						MissOut missOut=gson.fromJson(jsonobj, MissOut.class);
						
						holder.number.setText(missOut.getNumber());
						holder.current.setText("当前遗漏:"+missOut.getCurrMiss());
						holder.max.setText("最大遗漏:"+missOut.getMaxMiss());
						holder.values.setText("投资价值:"+missOut.getInvestValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}	
		}

		// A cell counts as selected when the number view's tag holds a nonzero integer; no tag or
		// 0 means unselected.
		if(holder.number.getTag()==null||Integer.parseInt(holder.number.getTag().toString())==0){
			convertView.setSelected(false);
		}else{
			convertView.setSelected(true);
		}
		// A new listener is attached on every call so that the captured position matches the cell
		// now shown.
		convertView.setOnClickListener	(new View.OnClickListener() {
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, v);
				}
			}
		});
		return convertView;
	}
	public void setOnItemClickListener(OnGridItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	class ViewHolder{
		public TextView number;//数字
		public TextView max;//最大遗漏
		public TextView current;//当前遗漏
		public TextView values;//投资价值
	}

}
