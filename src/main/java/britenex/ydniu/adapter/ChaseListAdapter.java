/*
 * Backs the list of a smart chase plan, one row per SmartItem, showing an issue label, an editable
 * bet multiple, total input, profit and return rate. A change to the multiple, from the add or
 * reduce button or from typing, reaches a MultipleWatcher. The watcher writes the value into the
 * item, remembers the row in selectedPosition and hands the whole list to the hosting ChaseList
 * for recalculation, so the context must be a ChaseList. When the rows are built again, only the
 * remembered row takes focus back. The first skip rows of each item's range are read-only.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.chase.ChaseList;
import britenex.ydniu.entity.SmartItem;

import java.util.ArrayList;

import org.json.JSONArray;

public class ChaseListAdapter extends BaseAdapter {

    /**
     * Scratch holder that each getView overwrites; it holds no state between calls.
     */
    private HolderView holder;
    private Context context;
    /**
     * Shared by both buttons' click handlers; it only carries the parsed value within one click.
     */
    private int currentMultiple;
    private ArrayList<SmartItem> items = new ArrayList<SmartItem>();
    private String sourceTag = "";
    /**
     * Index of the row last edited by typing or the buttons; -1 means no row should take focus.
     */
    private int selectedPosition = -1;
    /**
     * Optional per-row names matched to items by index; while it is null, rows are numbered from
     * 1.
     */
    private JSONArray namesJson;

    /**
     * 构造
     *
     * @param context 调用此控件的activity.
     * @param items   数据源.
     */
    public ChaseListAdapter(Context context, ArrayList<SmartItem> items, String source, int skip) {
        // The caller's list is kept by reference, so multiples written by the watcher change the
        // caller's SmartItem objects.
        this.context = context;
        this.items = items;
        this.sourceTag = source;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateData(ArrayList<SmartItem> items, String source) {
        this.items = items;
        this.sourceTag = source;
        notifyDataSetChanged();
    }

    /**
     * Each entry of namesJson must be an object with a "Name" string, read in getView.
     */
    public void updateDataWithJson(ArrayList<SmartItem> items, String source, JSONArray namesJson) {
        this.items = items;
        this.sourceTag = source;
        this.namesJson = namesJson;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a fresh row and ignores convertView, so the tag, listeners and
        // watcher are always attached to a new view.
        holder = new HolderView();
        View view = View.inflate(context, R.layout.listitem_znzh, null);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.listitem_layout_znzh);
        holder.idText = (TextView) view.findViewById(R.id.listitem_layout_Id);
        holder.multipleEdit = (EditText) view.findViewById(R.id.listitem_edit_multi);
        holder.totalMoneyText = (TextView) view.findViewById(R.id.listitem_layout_toatalMoney);
        holder.winMoneyText = (TextView) view.findViewById(R.id.listitem_layout_winMoney);
        holder.winMoneyRateText = (TextView) view.findViewById(R.id.listitem_layout_winMoneyRoate);
        holder.addButton = view.findViewById(R.id.listitem_layout_add);
        holder.reduceButton = view.findViewById(R.id.listitem_layout_reduce);
        // Rows alternate colours: odd positions white, even positions color_f9f8.
        if (position % 2 != 0) {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.color_f9f8));
        }
        // The per-row tag lets the click handler and watcher find this EditText with
        // findViewWithTag, e.g. row 3 gets "EDIT3".
        holder.multipleEdit.setTag("EDIT" + position);
        if (items.size() > position) {
            try {
                // With names, the label is the name's last two characters, e.g. "12345" gives
                // "45", and names of two characters or fewer leave the label as inflated; without
                // names, row 0 shows "1". Any JSON error is printed and the label left unset.
                if (namesJson != null && position < namesJson.length()) {
                    String name = namesJson.getJSONObject(position).getString("Name");
                    if (name.length() > 2){
                        holder.idText.setText(name.substring(name.length() - 2));
                    }
                } else {
                    holder.idText.setText("" + (position + 1));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        holder.multipleEdit.setText("" + items.get(position).multiple);
        // The cast truncates toward zero, e.g. 12.8 shows as 12.
        int totalInt = (int) items.get(position).totalInput;
        holder.totalMoneyText.setText("" + totalInt);
        int winInt = (int) items.get(position).profitIncome;
        holder.winMoneyText.setText("" + winInt);
        holder.winMoneyRateText.setText(items.get(position).incomeRate + "%");
        // A row is editable only when its 1-based number exceeds the item's skip, e.g. skip 2
        // locks positions 0 and 1 and unlocks position 2.
        if (position + 1 > items.get(position).skip) {
            holder.addButton.setOnClickListener(new click(position, view));
            holder.reduceButton.setOnClickListener(new click(position, view));
            // The watcher is added after setText above, so filling the row does not trigger a
            // recalculation.
            holder.multipleEdit.addTextChangedListener(new MultipleWatcher(position, view));
        } else {
            holder.multipleEdit.setEnabled(false);
        }
        // All rows drop focus and only the last-edited row asks for it again, keeping the cursor
        // in the box the user was typing in.
        holder.multipleEdit.clearFocus();

        if (selectedPosition != -1 && selectedPosition == position) {
            // 设置要获取焦点的输入框
            holder.multipleEdit.requestFocus();
            //设置光标位置
            holder.multipleEdit.setSelection(holder.multipleEdit.getText().length()); //将光标移至文字末尾
        }
        return view;
    }

    /**
     * One handler class serves both buttons, telling them apart by view id and finding the row's
     * EditText by its tag.
     */
    class click implements View.OnClickListener {
        EditText editText1;

        private click(int position, View view) {
            editText1 = (EditText) view.findViewWithTag("EDIT" + position);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.listitem_layout_reduce:
                    // An empty box counts as multiple 1; reduce stops at 1 and add stops at 2000,
                    // each with a short toast. The setText call fires the row's watcher, which
                    // stores the value and recalculates.
                    if ("".equals(editText1.getText().toString())) {
                        currentMultiple = 1;
                    } else {
                        currentMultiple = Integer.parseInt(editText1.getText().toString());
                    }
                    if (currentMultiple > 1) {
                        currentMultiple--;
                        editText1.setText("" + currentMultiple);
                    } else {
                        Toast.makeText(context, "不能小于1倍", 0).show();
                    }
                    break;
                case R.id.listitem_layout_add:
                    if ("".equals(editText1.getText().toString())) {
                        currentMultiple = 1;
                    } else {
                        currentMultiple = Integer.parseInt(editText1.getText().toString());
                    }
                    if (currentMultiple < 2000) {
                        currentMultiple++;
                        editText1.setText("" + currentMultiple);
                    } else {
                        Toast.makeText(context, "最高为2000倍", 0).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Watches one row's multiple box: onTextChanged clamps the text and afterTextChanged stores it
     * and triggers the recalculation.
     */
    class MultipleWatcher implements TextWatcher {
        EditText editText;
        int position = 0;

        private MultipleWatcher(int position, View view) {
            editText = (EditText) view.findViewWithTag("EDIT" + position);
            this.position = position;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the cursor at the end after each change, including one made by the buttons.
            editText.setSelection(editText.length());
            int multiple = 0;
            // An empty box stores multiple 1 in the item while the box itself stays empty.
            if ("".equals(editText.getText().toString())) {
                multiple = 1;
            } else {
                multiple = Integer.parseInt(editText.getText().toString());
            }
            items.get(position).multiple = multiple;
            // Recorded before refreshParent so that, when the rows are rebuilt, this row regains
            // focus.
            selectedPosition = position;

            refreshParent(sourceTag);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Values above 2000 are replaced by "2000" and 0 by "1". That setText runs this
            // watcher again with the clamped text, so typing "2500" leaves the item at 2000.
            if (!editText.getText().toString().equals("")
                    && Integer.parseInt("" + editText.getText()) > 2000) {
                editText.setText("2000");
                Toast.makeText(context, "最多2000倍", 0).show();
            } else if (!"".equals(editText.getText().toString())
                    && Integer.parseInt("" + editText.getText()) == 0) {
                editText.setText("1");
                Toast.makeText(context, "不能小于1倍", 0).show();
            }
        }
    }

    /**
     * The tag argument is not passed on. The cast requires the adapter's context to be a ChaseList
     * activity.
     */
    private void refreshParent(String tag) {
        ((ChaseList) context).recalculateChaseList(items);
    }

    /**
     * Views of one row, filled in getView and read only within that call.
     */
    class HolderView {
        LinearLayout itemLayout;
        TextView idText;
        EditText multipleEdit;
        TextView totalMoneyText;
        TextView winMoneyText;
        TextView winMoneyRateText;
        View addButton;
        View reduceButton;
    }

}
