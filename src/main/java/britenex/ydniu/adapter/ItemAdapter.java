/*
 * Feeds a RecyclerView with a grid of member actions. Each cell shows an icon and a name, plus a
 * message badge that is shown only for actions in state 1 while a user is logged in. Creation and
 * binding go through public helpers, createItemView and bindItem. A tap reports the action's id,
 * not its adapter position, to an optional OnPositionListener. The list is held by reference, so
 * after changing it callers must call setMembers or a notify method.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.MemberAction;
import britenex.ydniu.entity.UserInfo;
import britenex.ydniu.interf.OnPositionListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

public class ItemAdapter
        extends RecyclerView.Adapter {


    /**
     * May be null; getItemCount then reports 0.
     */
    List<MemberAction> members;
    Context context;
    /**
     * Null until setOnPositionListener is called; taps before that are ignored.
     */
    OnPositionListener positionListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder only ever returns this adapter's
        // ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }


    public ItemAdapter(Context context, List<MemberAction> members) {
        this.context = context;
        this.members = members;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout parameters on the root of
        // item_member_gridview are not applied from the RecyclerView.
        View view = View.inflate(context, R.layout.item_member_gridview, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindItem(ViewHolder holder, int position) {
        try {
            final MemberAction memberAction = members.get(position);
            // Both conditions are needed: an action in state 1 still shows no badge when
            // UserInfo.isLogin() is false. The else branch resets recycled cells, which could
            // otherwise keep a badge from a previous binding.
            if (memberAction.getState() == 1 && UserInfo.isLogin()) {
                holder.msgImg.setVisibility(View.VISIBLE);
            } else {
                holder.msgImg.setVisibility(View.GONE);
            }
            holder.icon.setImageResource(memberAction.getDrawableId());
            holder.textName.setText(memberAction.getName());
            // A new listener is set on each bind, so a recycled cell always reports the action it
            // currently shows. The listener field is read at tap time, so a listener set after
            // binding still receives taps.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positionListener != null) {
                        positionListener.onPosition(memberAction.getId());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while binding is only logged, and the cell keeps whatever the earlier
            // steps had already set.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    /**
     * Stores the given list itself and redraws every cell. Passing null leaves an empty grid.
     */
    public void setMembers(List<MemberAction> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public void setOnPositionListener(OnPositionListener onPositionListener) {
        this.positionListener = onPositionListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_member_icon)
        ImageView icon;
        @Bind(R.id.item_member_text)
        TextView textName;
        @Bind(R.id.item_member_msg)
        ImageView msgImg;
        /**
         * Kept separately because ButterKnife binds only the annotated children; the whole cell is
         * the click target.
         */
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }


    }
}
