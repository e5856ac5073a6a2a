/*
 * Feeds a fixed-header table from a two-dimensional array whose first row and first column are
 * headers. The table asks for header cells with index -1, so every lookup adds one to reach the
 * array. Body cells holding "0" show their column number inside a coloured ball, except in the
 * last three body rows. Row and column sizes are fixed density-independent values converted to
 * pixels.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.widget.tablefixheaders.adapters.BaseTableAdapter;

public class MatrixTableAdapter<T> extends BaseTableAdapter {
    private static final int FIRST_COLUMN_WIDTH_DP = 55;
    private static final int CELL_SIZE_DP = 30;
    private static final int HEADER_HEIGHT_DP = 30;

    private final Context context;
    /**
     * maxRow is only updated inside getRowCount. Until that runs it stays 0, and the last-rows
     * test in getView then treats every row as one of the last three.
     */
    public int maxRow, colorType;
    private T[][] data;
    private final int cellWidth, rowHeight, firstColumnWidth;
    int textColor;

    public MatrixTableAdapter(Context context) {
        this(context, null, 0);
    }

    /**
     * Data must be set to a non-null array with at least one row before the table asks for counts,
     * since both count methods index into it.
     */
    public MatrixTableAdapter(Context context, T[][] data, int colorType) {
        this.context = context;
        this.colorType = colorType;
        final Resources res = context.getResources();
        // At density 2, 30dp rounds to 60 px and the extra 0.5dp rounds to 1 px, giving 61 px per
        // cell.
        cellWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CELL_SIZE_DP, res.getDisplayMetrics())) + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, res.getDisplayMetrics()));
        firstColumnWidth = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FIRST_COLUMN_WIDTH_DP, res.getDisplayMetrics()));
        rowHeight = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP, res.getDisplayMetrics()));
        textColor = ContextCompat.getColor(context, R.color.color_bb);
        setData(data);
    }

    public void setData(T[][] data) {
        this.data = data;
    }

    @Override
    public int getRowCount() {
        // The header row is not counted, so a 11-row array gives maxRow 10 and body rows 0 to 9.
        maxRow = data.length - 1;
        return maxRow;
    }

    @Override
    public int getColumnCount() {
        return data[0].length - 1;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        final View view;

        if (convertView == null) {
            final ViewHolder holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_gridview_text, null);
            view.setTag(holder);
            holder.text = (TextView) view.findViewById(R.id.text);
        } else {
            view = convertView;
        }
        final TextView text = ((ViewHolder) view.getTag()).text;


        // Header cells share one background, and body rows alternate by parity. Both are set on
        // every bind because views are recycled.
        if (column == -1 || row == -1) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5));
        } else {
            if (row % 2 == 0) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {

                view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fb));
            }

        }

        // Only the first column below the header takes this branch. The header row, including its
        // corner cell, goes through the styled branch below.
        if (column == -1 && row != -1) {
            if (data[row + 1][column + 1] != null) {
                String textString = data[row + 1][column + 1].toString();
                // Labels holding the max or total-numbers strings are shown whole in small text.
                // Any other label drops its first four characters and gets the issue suffix, so a
                // seven-character label keeps its last three.
                if (textString.contains(context.getString(R.string.max)) || textString.contains(context.getString(R.string.total_numbers))) {
                    text.setTextSize(10);
                    text.setText(textString);
                } else {
                    text.setTextSize(16);
                    text.setText(textString.substring(4) + context.getString(R.string.qi));
                }

                text.setTextColor(textColor);
                // Clearing the background removes a ball a recycled view may have kept from a body
                // cell.
                text.setBackgroundResource(0);
            } else
                text.setText("");
        } else {
            if (data[row + 1][column + 1] != null) {
                String textString = data[row + 1][column + 1].toString();
                text.setText(textString);
                text.setTextSize(15);
                // The one-based column number is passed for display. The hide flag is set for rows
                // maxRow-3 and above, so with maxRow 10 it covers rows 7, 8 and 9.
                styleCell(textString, text, column + 1, row >= maxRow - 3, colorType);
            } else
                text.setText("");
        }
        return view;
    }

    @Override
    public int getRowHeight(int row) {
        return rowHeight;
    }

    @Override
    public int getColumnWidth(int column) {
        // The header column uses the wider 55dp width, and every other column uses the cell width.
        return column == -1 ? firstColumnWidth : cellWidth;
    }

    @Override
    public int getItemViewType(int row, int column) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * With colorType 0, a "0" in array column 5 shows "5" in white on a red ball; any other
     * colorType uses a blue ball. Every other value is shown as plain text with the background
     * cleared, so a recycled view loses any ball it had.
     */
    public void styleCell(String textString, TextView text, int number, boolean hideStr, int colorType) {
        if ("0".equals(textString) && !hideStr) {
            text.setText("" + number);
            text.setTextColor(Color.WHITE);
            text.setBackgroundResource(colorType == 0 ? R.drawable.circle_ball_red : R.drawable.circle_ball_blue);
        } else {
            text.setText(textString);
            text.setTextColor(textColor);
            text.setBackgroundResource(0);
        }
    }

    class ViewHolder {
        TextView text;

    }


}
