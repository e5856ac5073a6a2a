/*
 * Shows at most two replies in a RecyclerView, each as one HTML line with the sender name in a
 * fixed colour followed by the content. The list given to the constructor is kept by reference, so
 * changes to it appear after the caller notifies the adapter.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.common.TextViewUtil;
import britenex.ydniu.entity.TalkReply;

import java.util.List;

/***
 * 回复消息的的 适配器
 *
 */
public class ReplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TalkReply> replies;


    public ReplyListAdapter(Context context, List<TalkReply> replies) {
        this.context = context;
        this.replies = replies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(context, R.layout.item_reply,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder holder1= (ViewHolder) holder;
        TalkReply reply=replies.get(position);
        // This logs NickName, while the displayed line uses Name.
        Log.i("test",reply.NickName+reply.Content);
        TextViewUtil.setHtmlText(holder1.contentView,"<font color='#8B9CCA'>"+htmlText(reply.Name)+"</font>: "+
                htmlText(reply.Content),context);
    }

    /**
     * Special characters are HTML-escaped, so names or content with < or & show as text instead of
     * changing the markup. A null value becomes the literal text null.
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    @Override
    public int getItemCount() {
        // The count is capped at two: three replies give 2, one reply gives 1, and an empty list
        // gives 0.
        return replies.size()<=2?replies.size():2;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;
        public ViewHolder(View view) {
            super(view);
            contentView= (TextView) view.findViewById(R.id.item_reply);
        }
    }
}
