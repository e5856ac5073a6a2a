/*
 * Feeds a grid of emoji images from the list given to the constructor. getView reuses convert
 * views through a holder stored as the view's tag. It shows the delete icon without a background,
 * blanks entries that have no character, and sets the image of every other emoji with its
 * ChatEmoji stored as the image's tag.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.entity.ChatEmoji;

import java.util.List;

public class FaceAdapter extends BaseAdapter {
    private List<ChatEmoji> emojis;
    private Context context;
    private int count = 0;

    public FaceAdapter(Context mContext, List<ChatEmoji> emojis) {
        super();
        this.context = mContext;
        this.emojis = emojis;
        // The count is read once here, so later changes to the list's size are not reflected in
        // getCount.
        count = emojis.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        ChatEmoji emoji = emojis.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.item_face, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An entry whose id is the delete drawable always shows that icon with no background,
        // whatever its character.
        if (emoji.getId() == R.drawable.face_del_icon) {
            convertView.setBackgroundDrawable(null);
            holder.image.setImageResource(emoji.getId());
        } else {
            // A null or empty character gives a blank cell, with both the image and the background
            // cleared.
            if (TextUtils.isEmpty(emoji.getCharacter())) {
                convertView.setBackgroundDrawable(null);
                holder.image.setImageDrawable(null);
            } else {
                // The emoji object is stored on the image view, so code that gets the view back
                // can read which emoji it shows.
                holder.image.setTag(emoji);
                holder.image.setImageResource(emoji.getId());
            }

        }
        return convertView;
    }

    class ViewHolder {
        public ImageView image;
    }

}
