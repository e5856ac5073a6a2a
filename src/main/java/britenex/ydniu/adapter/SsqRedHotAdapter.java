/*
 * Shows one statistics row per HotData entry in a RecyclerView: a number on a ball background,
 * followed by four numeric values. Each of the four values is drawn in red when its matching isMax
 * flag is set and in color_99 otherwise. Rows alternate background colours by position. The
 * blueBall flag picks the ball drawable once per holder, in the holder's constructor.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.HotData;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class SsqRedHotAdapter extends RecyclerView.Adapter {

    List<HotData> hotData;
    Context context;
    /**
     * Read only when a holder is constructed, so changing it later affects only holders created
     * afterwards.
     */
    public boolean blueBall;

    public SsqRedHotAdapter(Context context, List<HotData> hotData, boolean blueBall) {
        this.context = context;
        // Kept by reference; setHotData swaps the reference rather than copying.
        this.hotData = hotData;
        this.blueBall = blueBall;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(context, R.layout.item_ssq_red_hot, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotData data = hotData.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Odd positions get color_F8 and even ones color_FE, reset on every bind because holders
        // are recycled.
        if(position%2 != 0){
            viewHolder.ll_container.setBackgroundColor(context.getResources().getColor(R.color.color_F8));
        }else {
            viewHolder.ll_container.setBackgroundColor(context.getResources().getColor(R.color.color_FE));
        }
        viewHolder.tv30.setText(String.valueOf(data.getNum30()));
        viewHolder.tv50.setText(String.valueOf(data.getNum50()));
        viewHolder.tv100.setText(String.valueOf(data.getNum100()));
        viewHolder.tvMiss.setText(String.valueOf(data.getNumMiss()));
        viewHolder.tvNumber.setText(data.getNumber());
        int color;

        // Every colour is chosen afresh on each bind, so a recycled row never keeps red from
        // another entry.
        color = data.isMaxMiss() ? R.color.red : R.color.color_99;
        viewHolder.tvMiss.setTextColor(context.getResources().getColor(color));

        color = data.isMaxNum30() ? R.color.red : R.color.color_99;
        viewHolder.tv30.setTextColor(context

                .getResources().getColor(color));

        color = data.isMaxNum50() ? R.color.red : R.color.color_99;
        viewHolder.tv50.setTextColor(context.getResources().getColor(color));

        color = data.isMaxNum100() ? R.color.red : R.color.color_99;
        viewHolder.tv100.setTextColor(context.getResources().getColor(color));
    }
    public void setHotData(List<HotData> data){
        // A null list is accepted, as getItemCount then reports zero rows.
        this.hotData = data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return hotData == null ? 0 : hotData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.tv_30)
        TextView tv30;
        @Bind(R.id.tv50)
        TextView tv50;
        @Bind(R.id.tv100)
        TextView tv100;
        @Bind(R.id.tvMiss)
        TextView tvMiss;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The inner holder reads the enclosing adapter's blueBall flag at construction time.
            if(blueBall)
                tvNumber.setBackgroundResource(R.drawable.blue_ball);
            else
                tvNumber.setBackgroundResource(R.drawable.red_ball);
        }

    }
}
