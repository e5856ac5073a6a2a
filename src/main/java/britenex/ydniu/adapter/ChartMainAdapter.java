/*
 * Keeps a list of X5ChartInfo rows for a RecyclerView and inflates the item_account layout for
 * each row. Binding writes nothing into the row, so each row shows its layout as inflated. The
 * holder declares three containers and thirteen cell fields, but its constructor assigns none of
 * them.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.X5ChartInfo;

import java.util.ArrayList;
import java.util.List;

public class ChartMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is never null, so getItemCount needs no null guard; setData replaces the
     * contents in place.
     */
    private List<X5ChartInfo> items=new ArrayList<>();
    private Context context;

    public ChartMainAdapter(Context context){
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so no parent layout params are applied to the row root.
        View view = View.inflate(context, R.layout.item_account, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the cast happens here; no holder field is read or written.
        ViewHolder viewHolder=(ViewHolder)holder;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<X5ChartInfo> list){

        items.clear();
        items.addAll(list);

        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowContainer;
        FrameLayout frameContainer;
        LinearLayout bodyContainer;

        TextView cell1;
        TextView cell2;
        TextView cell3;
        TextView cell4;
        TextView cell5;
        TextView cell6;
        TextView cell7;
        TextView cell8;
        TextView cell9;
        TextView cell10;
        TextView cell11;
        TextView cell12;
        TextView cell13;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
