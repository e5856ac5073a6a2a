package britenex.ydniu.widget.tablefixheaders.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The cells of a {@link britenex.ydniu.widget.tablefixheaders.TableFixHeaders}. Row -1 is the
 * header row and column -1 the header column; (-1, -1) is the corner.
 */
public abstract class BaseTableAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public abstract int getRowCount();

    public abstract int getColumnCount();

    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    public abstract int getRowHeight(int row);

    public abstract int getColumnWidth(int column);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();
}
