/*
 * Wraps a RecyclerView row and caches its child views by id in a SparseArray, so getView searches
 * the row's tree only the first time an id is asked for.
 */
package britenex.ydniu.adapter.commonadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * A row of CommonAdapter: its view and the child views looked up by id (found once).
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so an unknown id is searched again on every
        // call and returns null.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
