/*
 * Shows suggestion records from a list the caller supplies, with each row labelled by whether it
 * is a reply or a submission, followed by its time and content.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Suggest_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议记录子项
 */
public class Message_detailAdapter extends BaseAdapter {
    private Context context;
    private List<Suggest_Data> items = new ArrayList<>();
    HolderView holder;

    /**
     * The given list replaces the default empty one and is kept by reference. Caller changes show
     * after a redraw, and a null list fails in getCount.
     */
    public Message_detailAdapter(Context context, List<Suggest_Data> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The shared holder field is overwritten on every call, so it only means something during
        // the current getView.
        holder = new HolderView();
        Suggest_Data item = items.get(i);

        if (view == null) {
            view = View.inflate(context, R.layout.item_suggest_item, null);
            holder.time = (TextView) view.findViewById(R.id.item_message_time);
            holder.content = (TextView) view.findViewById(R.id.item_message_content);
            holder.state = (TextView) view.findViewById(R.id.item_message_state);
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }

        // Reply records get the reply-time label and all others the submission-time label.
        if (item.isIsReply()) holder.state.setText("回复时间：");
        else holder.state.setText("提交时间：");
        holder.time.setText(item.getInitTime());
        holder.content.setText(item.getContent());
        return view;
    }


    class HolderView {
        TextView time, content, state;
    }
}
