/*
 * Shows JoinCustomized experts in a RecyclerView. The adapter keeps its own copy of the items,
 * filled in the constructor and replaced by setItems. onBindViewHolder loads the face image
 * through ImageLoadUtils and fills the text views from the item. It also sets a click that starts
 * CustomizedDetail with the expert's code, face image code and name as extras.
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
import britenex.ydniu.entity.JoinCustomized;
import britenex.ydniu.numerous.CustomizedDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Experts that can be customized (one BuyCustomized list per type): face, name, good-at lotteries
 * and record; a row opens the expert's customization screen.
 */
public class CustomizedAdapter extends RecyclerView.Adapter<CustomizedAdapter.Holder> {
    private final Context context;
    private final int type;
    private final List<JoinCustomized> items = new ArrayList<>();

    /**
     * A null list leaves the adapter empty. A non-null one is copied, so later changes to it only
     * show through setItems.
     */
    public CustomizedAdapter(Context context, int type, List<JoinCustomized> items) {
        this.context = context;
        this.type = type;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * The list is cleared first, so setItems(null) empties it, and the whole list is redrawn each
     * time.
     */
    public void setItems(List<JoinCustomized> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_customized, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final JoinCustomized item = items.get(position);
        ImageLoadUtils.loadImage(context, holder.photo, item.getFaceImageCode(), item.getCode());
        holder.name.setText(item.getName());
        holder.exploit.setText(item.getUserExploit());
        // Built from the item's counts, so 12 schemes, 5 wins and 30 followers give "发单12 盈利5
        // 跟单30人".
        holder.record.setText("发单" + item.getSchemeCount() + " 盈利" + item.getWinCount() + " 跟单" + item.getFollowCount() + "人");
        holder.money.setText("累计盈利" + item.getSumWinMoney() + "元");
        // A new listener is set on every bind, so a recycled row always opens the item it now
        // shows. The final item is captured by the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CustomizedDetail.class);
                // The extra keys "code", "FaceImageCode" and "name" are what the started screen
                // has to read them under.
                intent.putExtra("code", item.getCode());
                intent.putExtra("FaceImageCode", item.getFaceImageCode());
                intent.putExtra("name", item.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The five child views are found once per created row, so binds don't search the view tree
     * again.
     */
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
