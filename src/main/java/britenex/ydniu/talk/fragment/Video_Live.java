/*
 * Shows type-1 videos in a two-column grid. Rows cached by VideoDao appear at once, then each new
 * view starts a GetVideos task that downloads the list again. When that task gets a non-empty
 * result, it replaces the cached rows and the grid's contents.
 */
package britenex.ydniu.talk.fragment;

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

public class Video_Live extends Fragment
{
	private Video_LiveAdapter adapter;
	private List<Videos> videos = new ArrayList<>();
	private VideoDao videoDao;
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

		// Cached rows are shown before the network result, so the grid is filled even offline.
		List<Videos> dbVideos = videoDao.queryByType(1);
		if (dbVideos != null && dbVideos.size() > 0)
		{
			adapter.setVideos(dbVideos);
		}

		GetVideos getVideos = new GetVideos();
		getVideos.executeOnExecutor(Executors.newCachedThreadPool() , "");
		return view;
	}

	class GetVideos extends AsyncTask<String, Integer, String>
	{
		@Override
		protected String doInBackground(String[] params)
		{
			return loadVideos(params);
		}

		@Override
		protected void onPostExecute(String result)
		{
			handleResult(result);
		}

		protected String loadVideos(String[] params)
		{
			try {

				AppCall rt = Matchs.getVedios("1");
				if (rt != null) {
					// "".endsWith passes only when Error is the empty string.
					if("".endsWith(rt.Error)) {
						// The list is cleared before parsing, so an exception partway through
						// leaves only the items parsed so far.
						videos.clear();
						Gson gson = new Gson();
						String str = gson.toJson(rt.Result);
						JSONArray ja = new JSONArray(str);
						for (int i = 0; i < ja.length(); i++) {
							String strs = ja.get(i).toString();
							Videos data = new Gson().fromJson(strs, Videos.class);
							videos.add(data);
						}
						// An empty download keeps the old cache. Otherwise the type-1 rows are
						// deleted, then the new list is written.
						if(videos.size() > 0)
						{
							videoDao.deleteByType(1);
							videoDao.replaceByType(1, videos);
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Always returns null. The outcome is read from the videos field instead.
			return null;
		}

		protected void handleResult(String result)
		{
			super.onPostExecute(result);
			// With nothing downloaded, the grid keeps showing the cached rows.
			if (videos.size() > 0)
			{
				adapter.setVideos(videos);
			}
		}
	}
}
