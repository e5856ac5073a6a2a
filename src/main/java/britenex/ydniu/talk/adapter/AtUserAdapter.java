/*
 * Shows a list of users in a RecyclerView, each row with a round avatar, a name and a check mark.
 * setAttentionList replaces the adapter's own copy of the list and redraws everything.
 * onBindViewHolder fills each row from that copy and passes a tap on a row as its position to the
 * listener set by setOnItemClickListener. The check mark only mirrors isSelect, and this adapter
 * never changes it.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.common.UserUtil;
import britenex.ydniu.entity.attention_class;
import britenex.ydniu.widget.RoundImage;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class AtUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * This is an owned copy that setAttentionList clears and refills instead of keeping the
     * caller's list.
     */
    private List<attention_class> attentions=new ArrayList<>();
    private OnItemClickListener listener;

    public AtUserAdapter(Context context){
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout params of the row's root are not
        // resolved against the RecyclerView.
        View view=View.inflate(context, R.layout.item_at_user,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1= (ViewHolder) holder;
        // Both branches set the check state because holders are reused, and a recycled row would
        // otherwise keep the previous user's mark.
        if (attentions.get(position).isSelect()) {
            holder1.text_select.setChecked(true);
        } else {
            holder1.text_select.setChecked(false);
        }
        holder1.attention_name.setText(attentions.get(position).getName());
        // A null avatar code falls back to a built-in face chosen from the user code. Otherwise
        // the code is appended to the fixed image URL base.
        if (attentions.get(position).getFaceImageCode() != null) {
            ImageLoadUtils.loadImage(this.context,holder1.face_img, "http://img.app.example/talk/" + attentions.get(position).getFaceImageCode());
        } else {
            holder1.face_img.setImageResource(UserUtil.getDefaultFace(attentions.get(position).getCode()));
        }
        // The listener is read at tap time, so one set after binding still gets taps. The position
        // passed is the one captured at bind time.
        holder1.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null branch cannot be reached, because the field is initialised and never
        // reassigned.
        return attentions==null?0:attentions.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.atuser_img)
        RoundImage face_img;
        @Bind(R.id.at_user_name)
        TextView attention_name;
        @Bind(R.id.at_user_checktext)
        CheckedTextView text_select;
        View rootView;
        public ViewHolder(View view) {
            super(view);
            this.rootView=view;
            ButterKnife.bind(this,view);
        }
    }

    /**
     * A null or empty argument leaves the list empty and still triggers a full redraw.
     */
    public void setAttentionList(List<attention_class> attentions) {
        this.attentions.clear();
        if(attentions!=null && attentions.size()>0){
            this.attentions.addAll(attentions);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
