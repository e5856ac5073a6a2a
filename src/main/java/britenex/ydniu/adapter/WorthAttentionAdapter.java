/*
 * Lists WorthAttentionBean groups, each showing its name and a nested row for every AttentionBean
 * it holds. getView reuses a ButterKnife-bound holder, empties the group's container and refills
 * it through addChildViews. Tapping a row's buy toggle flips its selection, writes it back into
 * that AttentionBean and reports the group's position to the listener set by
 * setOnPositionListener.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.AttentionBean;
import britenex.ydniu.entity.WorthAttentionBean;
import britenex.ydniu.interf.OnPositionListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class WorthAttentionAdapter extends BaseAdapter {

    public List<WorthAttentionBean> beans = new ArrayList<>();
    Context context;
     private OnPositionListener listener;

    public WorthAttentionAdapter(Context context) {
        this.context = context;
    }

    /**
     * 添加子布局
     */
    public void addChildViews(LinearLayout layout, final List<AttentionBean> attentionBeans, final int position){
        // Each AttentionBean inflates a fresh row. Entries 6 and 14 of getItem() are cast to
        // CharSequence, so they must hold text values or the casts throw.
        for (int i=0;i<attentionBeans.size();i++){
            View view = View.inflate(context, R.layout.item_worth_attention_child,null);
            final AttentionBean attention = attentionBeans.get(i);
            TextView tvOpenNumber = (TextView) view.findViewById(R.id.tv_open_number);//投注号码
            TextView tvMissNum = (TextView) view.findViewById(R.id.tv_miss_num);//连挂
            TextView tvInvestmentValue = (TextView) view.findViewById(R.id.tv_investment_value);//金额
            View lineView = view.findViewById(R.id.line);//分割线
            final View iv_buy =  view.findViewById(R.id.iv_buy);
            iv_buy.setSelected(attention.isSelect());
            tvOpenNumber.setText(attention.getSelectNum());
            tvMissNum.setText((CharSequence) attention.getItem().get(6));
            tvInvestmentValue.setText((CharSequence) attention.getItem().get(14));
            // Only the last row hides its divider. Earlier rows keep it because every row is newly
            // inflated.
            if(i == attentionBeans.size() - 1){
                lineView.setVisibility(View.GONE);
            }
            iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is stored in the bean, and the next rebind starts from
                    // attention.isSelect(), so it shows the same choice. The listener receives the
                    // group position, not the row index.
                    iv_buy.setSelected(!iv_buy.isSelected());
                    attention.setIsSelect(iv_buy.isSelected());
                    if(listener!=null){
                        listener.onPosition(position);
                    }
                }
            });
            layout.addView(view);
        }
    }

    public void setOnPositionListener(OnPositionListener listener){
        this.listener = listener;
    }


    /**
     * Keeps the caller's list itself rather than a copy, so changes to that list appear on the
     * next refresh. A null list makes getCount return 0.
     */
    public void setBeans(List<WorthAttentionBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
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
        ViewHolder holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_worth_attention,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        WorthAttentionBean bean = beans.get(position);
        holder.tvPlay.setText(bean.getName());
        List<AttentionBean> attentionBeans = bean.getAttentionBeans();
        // A recycled row still holds the previous group's child rows, so the container is emptied
        // first. A null or empty list leaves it empty.
        holder.ll_container.removeAllViews();
        if(attentionBeans!=null&&attentionBeans.size()>0){
            addChildViews(holder.ll_container,attentionBeans,position);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_play)
        TextView tvPlay;
        @Bind(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
