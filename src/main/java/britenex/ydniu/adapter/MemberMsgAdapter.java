/*
 * Lists station messages with a fixed system sender and title, their time, read state and body.
 * The body area is shown only for messages whose state is 1. Each row's delete button sends an
 * asynchronous delete with the message id. A success code removes that message from the adapter's
 * list and refreshes it.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.common.DeleteMsgAsync;
import britenex.ydniu.entity.StationMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息适配器
 */

public class MemberMsgAdapter extends BaseAdapter {
    private Context context;
    private List<StationMsg> messages = new ArrayList<>();
    /**
     * One delete task serves the delete button on every row.
     */
    private DeleteMsgAsync deleteTask = new DeleteMsgAsync();

    public MemberMsgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Messages are copied into the adapter's own list, which is the list the delete callback later
     * removes from.
     */
    public void setMessages(List<StationMsg> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HolderView holderView = new HolderView();
        if (view == null) {
            view = View.inflate(context, R.layout.listitem_membermsg, null);
            holderView.sender = (TextView) view.findViewById(R.id.item_msg_er);
            holderView.readState = (TextView) view.findViewById(R.id.item_msg_is_read);
            holderView.title = (TextView) view.findViewById(R.id.item_content_title);
            holderView.deleteButton = (TextView) view.findViewById(R.id.item_msg_delete);
            holderView.time = (TextView) view.findViewById(R.id.item_msg_time);
            holderView.content = (TextView) view.findViewById(R.id.item_content);
            holderView.contentLayout = (LinearLayout) view.findViewById(R.id.item_content_layout);
            view.setTag(holderView);
        } else {
            holderView = (HolderView) view.getTag();
        }

        // Sender and title are fixed labels for every row and do not come from the message.
        holderView.sender.setText("系统");
        holderView.title.setText("系统消息");

        holderView.time.setText(messages.get(i).getDateTime());

        String isRead = "";
        if (messages.get(i).isIsRead())
            isRead = "已读";
        else
            isRead = "未读";
        // The tag carries the position as text, so row 3's body area is tagged "LinearLayout3".
        holderView.contentLayout.setTag("LinearLayout" + i);
        holderView.readState.setText(isRead);
        holderView.content.setText(messages.get(i).getBody());
        // Visibility is set in both cases because a recycled row may have been expanded for
        // another message.
        if (messages.get(i).getState() == 1) {
            holderView.contentLayout.setVisibility(View.VISIBLE);
        } else {
            holderView.contentLayout.setVisibility(View.GONE);
        }

        // The listener is rebound every time, so the position it captures matches the row being
        // shown.
        holderView.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final StationMsg msg = messages.get(i);
                deleteTask.deleteMessage(new DeleteMsgAsync.deleteMsg() {
                    @Override
                    public void onResult(String result) {
                        // Only the result "10000" counts as success. Any other result leaves the
                        // list unchanged and shows no message.
                        if ("10000".equals(result)) {
                            // The message captured at click time is removed, so changes to the
                            // list before the callback returns do not affect which row goes.
                            messages.remove(msg);
                            notifyDataSetChanged();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, msg.getId(), 1);
            }
        });

        return view;
    }

    class HolderView {
        TextView sender, title, time, readState, content, deleteButton;
        LinearLayout contentLayout;
    }
}
