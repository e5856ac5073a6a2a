/*
 * Shows type-2 videos in a two-column grid. It fills the grid from the VideoDao cache first. While
 * the fragment's own list is empty, it shows a progress dialog and downloads the list in the
 * background. A non-empty download replaces the type-2 cache and the grid contents, and the dialog
 * is closed when the task finishes.
 */
package britenex.ydniu.talk.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.ydniu.R;
import britenex.ydniu.db.dao.VideoDao;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Videos;
import britenex.ydniu.http.Matchs;
import britenex.ydniu.talk.adapter.Video_LiveAdapter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;

public class Video_Teaching extends Fragment
{
	private Video_LiveAdapter adapter;
	private VideoDao videoDao;
	/**
	 * Kept on the fragment instance, so it outlives a recreated view.
	 */
	private List<Videos> videos = new ArrayList<>();
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState)
	{
		View view = View.inflate(getContext(), R.layout.fragment_gridview,null);
		adapter = new Video_LiveAdapter(view.getContext());
		RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		videoDao = new VideoDao(getActivity());

		List<Videos> dbVideos = videoDao.queryByType(2);
		if (dbVideos != null && dbVideos.size() > 0)
		{
			adapter.setVideos(dbVideos);
		}

		// Skipped once an earlier download has filled the list. A rebuilt view then shows only the
		// cached rows. The dialog appears even when cached rows are already on screen.
		if(videos.size() == 0)
		{
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage("正在加载数据");
			progressDialog.show();

			GetVideos getVideos = new GetVideos();
			getVideos.executeOnExecutor(Executors.newCachedThreadPool());
		}

		return view;
	}

	class GetVideos extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String[] params) {
			return loadVideos(params);
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		protected String loadVideos(String[] params) {
			// This call is outside the try, so only parsing and storage errors are caught below.
			AppCall rt = Matchs.getVedios("2");
			if (rt != null) {
				try {
					// Passes only when Error is empty.
					if("".endsWith(rt.Error))
					{
						videos.clear();
						Gson gson = new Gson();
						String str = gson.toJson(rt.Result);
						JSONArray ja = new JSONArray(str);
						for (int i = 0; i < ja.length(); i++) {
							String strs = ja.get(i).toString();
							Videos data = new Gson().fromJson(strs, Videos.class);
							videos.add(data);
						}
						// A non-empty download removes the old type-2 rows before writing the new
						// ones, and an empty one keeps the cache.
						if (videos.size() > 0)
						{
							videoDao.deleteByType(2);
							videoDao.replaceByType(2, videos);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			return null;
		}

		protected void handleResult(String result) {
			super.onPostExecute(result);
			// The grid is left as it was when nothing was downloaded.
			if (videos.size() > 0)
			{
				adapter.setVideos(videos);
			}

			// Null only if the dialog was never created, since it is built just before the task
			// starts.
			if(progressDialog != null)
			{
				progressDialog.dismiss();
			}
		}


	}
}
