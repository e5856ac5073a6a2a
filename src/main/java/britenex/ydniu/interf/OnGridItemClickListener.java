/*
 * Passes both the index and the cell view, so a handler can read the cell's text.
 */
package britenex.ydniu.interf;

import android.view.View;

/** A tap on a cell of a number grid. */
public interface OnGridItemClickListener {
    void onItemClick(int position, View view);
}
