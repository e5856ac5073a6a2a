/*
 * Shows CustomizedCenterBean plans in a RecyclerView with the same row layout and holder shape as
 * the expert list. Each bind loads the face image and shows the lottery name, the per-bet limit
 * with the daily count, and whether the plan is running or paused. The type given at construction
 * decides the click. Type 1 opens MyCustomizedDetail with the bean as an extra, and anything else
 * opens talks with the bean's user through UtilInstance.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.UtilInstance;
import britenex.ydniu.entity.CustomizedCenterBean;
import britenex.ydniu.numerous.MyCustomizedDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Customization plans: type 1 the experts I follow (a row opens the plan to edit), otherwise the
 * users following me (a row opens their talks).
 */
public class CustomizedCenterAdapter extends RecyclerView.Adapter<CustomizedCenterAdapter.Holder> {
    private final Context context;
    private final int type;
    private final List<CustomizedCenterBean> beans = new ArrayList<>();

    public CustomizedCenterAdapter(Context context, int type, List<CustomizedCenterBean> beans) {
        this.context = context;
        this.type = type;
        setData(beans);
    }

    /**
     * If the caller passes the adapter's own list back, clearing it first would empty both, so
     * that case only redraws. A null list empties the adapter.
     */
    public void setData(List<CustomizedCenterBean> list) {
        if (list != beans) {
            beans.clear();
            if (list != null) {
                beans.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_customized, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CustomizedCenterBean bean = beans.get(position);
        ImageLoadUtils.loadImage(context, holder.photo, bean.getFaceImageCode(), bean.getCode());
        holder.name.setText(bean.getName());
        holder.exploit.setText(bean.getLotteryName());
        // A limit of 200 and 3 times a day give "单笔上限200元 每日3次".
        holder.record.setText("单笔上限" + bean.getMaxMoneyEachTime() + "元 每日" + bean.getMaxTimesEachDay() + "次");
        // isUse true shows "定制中", and false shows "已暂停".
        holder.money.setText(bean.isUse() ? "定制中" : "已暂停");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(context, MyCustomizedDetail.class);
                    intent.putExtra("bean", bean);
                    context.startActivity(intent);
                } else {
                    // Any type other than 1 takes this branch, passing the bean's code, face image
                    // code and name.
                    UtilInstance.getInstance().openTalks(context, bean.getCode(), bean.getFaceImageCode(), bean.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name, exploit, record, money;

        Holder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.item_user_photo);
            name = (TextView) view.findViewById(R.id.item_user_name);
            exploit = (TextView) view.findViewById(R.id.item_user_exploit);
            record = (TextView) view.findViewById(R.id.item_user_record);
            money = (TextView) view.findViewById(R.id.item_user_money);
        }
    }
}
