/*
 * Base for single-layout RecyclerView lists. onCreateViewHolder inflates layoutId into the shared
 * ViewHolder, and onBindViewHolder passes the item at each position to the subclass's convert. The
 * data list is held by reference and swapped through setData.
 */
package britenex.ydniu.adapter.commonadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter of one row layout; subclasses bind each item in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getItemCount and binds never meet null.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /** Shows a new list. */
    public void setData(List<T> list) {
        // The given list is kept by reference, and null becomes an empty list. Later edits to it
        // show only after another notify call or setData.
        datas = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }
}
