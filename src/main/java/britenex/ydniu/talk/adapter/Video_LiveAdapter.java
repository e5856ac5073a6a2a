/*
 * Shows videos in a RecyclerView, each row with two text lines and a background chosen by lottery
 * id and position. Tapping a row opens live_video with the video's category and URL. setVideos
 * copies the given list and redraws all rows.
 */
package britenex.ydniu.talk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.Videos;
import britenex.ydniu.talk.live_video;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class Video_LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context context;
	private List<Videos> videos=new ArrayList<Videos>();
	public Video_LiveAdapter(Context context){
		this.context=context;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated with no parent, so the parent does not apply layout params declared on the
		// item's root.
		View view=View.inflate(context,R.layout.item_vidio,null);
		return new HolderView(view);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
		final HolderView  holder=(HolderView)viewHolder;
		final Videos video=videos.get(position);
		// Prefixing an empty string makes a null name display as the text "null".
		holder.txt_descrip.setText(""+video.getLotteryName());
		holder.txt_explain.setText(""+video.getName());
		if(video.getLotteryId()==5){
			// This branch shows the play icon over its own image.
			holder.imgae.setBackgroundResource(R.mipmap.video_ssq);
			holder.imgae_play.setVisibility(View.VISIBLE);
		}else {
			// Outside lottery 5, positions 0 and 1 get the teacher image with no play icon, and
			// position 2 onward gets a plain color with the icon. Every branch sets both views, so
			// recycled holders carry nothing over.
			if(position<2){
				holder.imgae.setBackgroundResource(R.mipmap.video_teacher);
				holder.imgae_play.setVisibility(View.GONE);
			}else{
			holder.imgae.setBackgroundColor(context.getResources().getColor(R.color.color_20));
				holder.imgae_play.setVisibility(View.VISIBLE);
			}
		}

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it=new Intent(context,live_video.class);
				it.putExtra("Type", video.getCategory());
				it.putExtra("URL",video.getUrl());
				context.startActivity(it);
			}
		});
	
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public int getItemCount() {
		return videos==null?0:videos.size();
	}
	class HolderView extends RecyclerView.ViewHolder{
		@Bind(R.id.list_video_img)
		ImageView imgae;
		@Bind(R.id.list_video_des)
		TextView txt_descrip;
		@Bind(R.id.list_video_explain)
		TextView txt_explain;
		@Bind(R.id.video_play)
		ImageView imgae_play;
		WebView webView;
		/**
		 * Holds the same view as the inherited itemView field, which it hides.
		 */
		View itemView;
		public HolderView(View itemView) {
			super(itemView);
			ButterKnife.bind(this,itemView);
			this.itemView=itemView;
		}

	}
	/**
	 * Copies the items, so later changes to the caller's list don't affect rows; a null argument
	 * throws after the list is cleared.
	 */
	public void setVideos(List<Videos> videos){
		this.videos.clear();
		this.videos.addAll(videos);
		notifyDataSetChanged();
	}
}
