/*
 * Shows a list of strings in an AdapterView, one item_text1 row with a single TextView for each
 * string. setItems replaces the contents and refreshes, and getView reuses a recycled row by
 * reading the holder stored in its tag.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;

import java.util.ArrayList;
import java.util.List;

public class CommissionAdapter extends BaseAdapter {

    List<String> items = new ArrayList<String>();

    private Context context;

    public CommissionAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setItems(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is made on every call but is replaced by the tagged one whenever
        // convertView is reused, so only freshly inflated rows look up the TextView.
        HolderView holderView = new HolderView();
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_text1,null);
            holderView.textView = (TextView) convertView.findViewById(R.id.text_commission);
            convertView.setTag(holderView);
        }else{
           holderView = (HolderView) convertView.getTag();
        }
        holderView.textView.setText(items.get(position));
        return convertView;
    }

    private class HolderView{
        TextView textView;
    }
}
