/*
 * Shows a list of maps as RecyclerView rows, each with a title line and a content line, and opens
 * LocalHtml when a row is tapped. Each map is read through the keys "title", "content" and "url".
 * onCreateViewHolder inflates a row and its ViewHolder binds the views. onBindViewHolder fills the
 * views and attaches the click handler, and getItemCount sizes the list from the same list.
 */
package britenex.ydniu.book.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.config.AppStr;
import britenex.ydniu.html.LocalHtml;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor always replaces this empty list with the one passed in, so row count and
     * contents follow the caller's list.
     */
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

    public BookAdapter(Context context, List<Map<String, Object>> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.book_listview_item, null);
        return new BookAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BookAdapter.ViewHolder viewHolder = (BookAdapter.ViewHolder) holder;

        // Every map must hold non-null "title" and "content" values, because toString is called on
        // them directly.
        viewHolder.itemTxtTitle.setText(items.get(position).get("title").toString());

        viewHolder.itemTxtContent.setText(items.get(position).get("content").toString());

        // The click handler captures the position given to this bind call, so a tap reads the item
        // at that index when it happens.
        viewHolder.itemBookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocalHtml.class);
                // Square brackets are stripped and 秘籍 is appended, so a title of "[快3]" becomes
                // "快3秘籍" before it is passed as the page title.
                String title = items.get(position).get("title").toString().replace("[", "").replace("]", "") + "秘籍";
                intent.putExtra(AppStr.titleKey, title);
                intent.putExtra(AppStr.pathKey, items.get(position).get("url").toString());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.listItem_txt_title)
        TextView itemTxtTitle;
        @Bind(R.id.listItem_txt_content)
        TextView itemTxtContent;
        @Bind(R.id.item_book_layout)
        LinearLayout itemBookLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
