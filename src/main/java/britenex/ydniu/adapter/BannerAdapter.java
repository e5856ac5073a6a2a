/*
 * Feeds an endlessly scrolling banner by reporting Integer.MAX_VALUE items and wrapping each
 * position with a modulo. Image addresses come from the shared static list Home.imageInfos, and
 * are loaded through ImageLoadUtils. While that list is empty, three local images are cycled
 * instead. A click opens NewsNoticeDetail with the entry's id, but only when the shared list is
 * non-empty and that id is nonzero.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.ydniu.R;
import britenex.ydniu.common.ImageLoadUtils;
import britenex.ydniu.fragment.Home;
import britenex.ydniu.news.NewsNoticeDetail;

public class BannerAdapter extends BaseAdapter {
    Context context;
    /**
     * Fallback images used while Home.imageInfos is empty; all three entries are the same
     * resource, so every position shows it.
     */
    private final static int[] bannerImages = {
            R.mipmap.top_banner01,
            R.mipmap.top_banner01,
            R.mipmap.top_banner01
    };

    public BannerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getCount() {
        // The huge count lets the banner keep scrolling; positions are mapped back with a modulo,
        // e.g. position 7 with 3 images shows index 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = new HolderView();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_banner, null);
            holderView.imageView = (ImageView) convertView.findViewById(R.id.imgView);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        try {
            // The shared list is read on each draw, so new entries appear as rows are redrawn; the
            // size check avoids a modulo by zero.
            if (Home.imageInfos.size() > 0) {
                ImageLoadUtils.loadImage(context, holderView.imageView, Home.imageInfos.get(position % Home.imageInfos.size()).getImageUrl());
            } else {
                holderView.imageView.setImageResource(bannerImages[position % bannerImages.length]);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checked again at click time because the shared list may have changed since
                    // the row was drawn; an empty list would otherwise divide by zero in the
                    // modulo.
                    if (Home.imageInfos.size() != 0 && Home.imageInfos.get(position % Home.imageInfos.size()).getId() != 0) {
                        Intent intent = new Intent(context, NewsNoticeDetail.class);
                        intent.putExtra("ID", Home.imageInfos.get(position % Home.imageInfos.size()).getId());
                        context.startActivity(intent);

                    }
                }
            });
        } catch (Exception e) {
            // Any failure while loading or binding is only printed, and the row is still returned.
            e.printStackTrace();

        }
        return convertView;
    }

    class HolderView {
        ImageView imageView;
    }
}
