/*
 * Shows up to MAX_COUNT picked photos from local file paths in a RecyclerView, followed by an
 * "add" tile while there is room. The adapter keeps the caller's list itself rather than a copy,
 * so the caller edits that list and then calls refreshData. getItemCount and getItemViewType
 * together decide the tiles: the position just after the last path is the add tile unless that
 * position equals MAX_COUNT. Photo tiles load their file through Glide with a placeholder and an
 * error image, and add tiles are left as inflated.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.ydniu.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * This is the total number of tiles, counting the add tile, so the add tile disappears once
     * three paths are present.
     */
    public static final int MAX_COUNT = 3;
    private static final int TYPE_PHOTO = 2;
    public static final int TYPE_ADD = 1;

  private ArrayList<String> photoPaths = new ArrayList<>();

    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindPhotoViewHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreatePhotoViewHolder(parent,viewType);
    };

    public PhotoAdapter(Context mContext, ArrayList<String> paths) {
        // The caller's list is stored by reference, so edits the caller makes to it appear after
        // refreshData.
        this.photoPaths = paths;
        context = mContext;
        inflater =  LayoutInflater.from(mContext);
    }

    public PhotoViewHolder onCreatePhotoViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType){
            case TYPE_ADD:
                // photoView is read only for TYPE_PHOTO rows, so the add layout doesn't need to
                // contain iv_photo.
                itemView = inflater.inflate(R.layout.item_add, parent, false);
                break;
            case TYPE_PHOTO:
                itemView = inflater.inflate(R.layout.__picker_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(itemView);
    }

    public void onBindPhotoViewHolder(PhotoViewHolder holder, int position) {
        int type = getItemViewType(position);
            if(type == TYPE_PHOTO){
                Uri uri = Uri.fromFile(new File(photoPaths.get(position)));
                // Loading is skipped when AndroidLifecycleUtils says the row's context can't take
                // an image load. The tile then keeps whatever it showed before.
                boolean canLoadImage = AndroidLifecycleUtils.canLoadImage(holder.photoView.getContext());
                if (canLoadImage) {
                    Glide.with(context)
                            .load(uri)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .placeholder(R.drawable.__picker_ic_photo_black_48dp)
                            .error(R.drawable.__picker_ic_broken_image_black_48dp)
                            .into(holder.photoView);
                }
        }

    }

    @Override
    public int getItemCount() {
        // one extra slot for the "add" item, capped at MAX_COUNT
        int count = photoPaths.size() + 1;
        // For example, 1 path gives 2 tiles (a photo and the add tile), and 3 paths give 3 photo
        // tiles with no add tile. With more than 3 paths there are still only 3 tiles, so the
        // extra paths aren't shown.
        if (count <= MAX_COUNT) {
            return count;
        } else {
            return MAX_COUNT;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 paths, position 2 is the add tile. With 0 paths, position 0 is the add tile. With
        // 3 paths, position 3 equals MAX_COUNT and also lies outside getItemCount, so all three
        // shown tiles are photos.
        return (position == photoPaths.size() && position != MAX_COUNT) ? TYPE_ADD : TYPE_PHOTO;
    }

    /**
     * Shows the paths list again after the caller changed it.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoView;
        private View selectedView;

        private  PhotoViewHolder(View itemView){
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.v_selected);
            // v_selected is hidden when the layout has it. The null check covers a layout without
            // it.
            if(selectedView != null) {
                selectedView.setVisibility(View.GONE);
            }
        };
    }
}
