/*
 * List adapter for the Prize_Optimization screen, one row per Optimization option. Each row shows
 * the plays, an HTML summary of the teams with their selections and sp values, the single-bet
 * prize, and a win amount of prize × multiple. Taps expand the summary, toggle selection, or step
 * the multiple; typing in the field also changes it. Each change redraws and calls
 * host.refreshStake: 2 after a selection change, 1 after a multiple change. focusedPosition keeps
 * the edited row's field focused across these redraws.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.entity.Optimization;
import britenex.ydniu.optimization.Prize_Optimization;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 优化结果适配器
 */

public class OptimizationAdapter extends BaseAdapter {
    private Context context;
    /**
     * At least one whole digit and exactly two decimals: 12.5 gives "12.50" and 0.3 gives "0.30".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    private List<Optimization> items = new ArrayList<>();
    private HolderView holder;
    /**
     * -1 until a multiple field is touched; after that, the position of the last field the finger
     * was lifted from.
     */
    private int focusedPosition = -1;
    private Prize_Optimization host;

    public OptimizationAdapter(Context context) {
        this.context = context;
        // The context must be a Prize_Optimization activity, because the cast throws otherwise; it
        // receives the refreshStake calls.
        host = (Prize_Optimization) context;
    }

    public void setData(List<Optimization> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        holder = new HolderView();
        final Optimization item = items.get(position);

        if (view == null) {
            view = View.inflate(context, R.layout.item_prize_opz, null);
            holder.plays = (TextView) view.findViewById(R.id.opz_plays);//场次视图
            holder.matchDetails = (TextView) view.findViewById(R.id
                    .text_match_details);//方案详情
            holder.prize = (TextView) view.findViewById(R.id.opz_prize);//单注金额
            holder.winPrize = (TextView) view.findViewById(R.id.opz_winprize);//中奖金额
            holder.selectBox = (CheckedTextView) view.findViewById(R.id.opz_select);//选择盒子
            holder.multiEdit = (EditText) view.findViewById(R.id.opz_multi);
            holder.teamDetails = (LinearLayout) view.findViewById(R.id.team_detais);//投注详情
            holder.addButton = view.findViewById(R.id.opt_multi_add);
            holder.reduceButton = view.findViewById(R.id.opt_multi_reduce);
            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }
        // Marks which position this recycled field now serves; the watcher checks the tag before
        // writing back.
        holder.multiEdit.setTag("EDIT" + position);
        holder.plays.setText(item.getPlays());
        String teamDetails = "";
        // teamSelect and teamSp are comma lists in step with getTeam(). Teams [A, B] with "3,1"
        // and "1.5,2.0" build "A<font…> 3 1.5</font> xB<font…> 1 2.0</font> x", and the substring
        // below removes the final "x". At least one team is needed, or that substring gets a
        // negative end.
        String teamSelects[] = item.getTeamSelect().split(",");
        String teamSps[] = item.getTeamSp().split(",");
        for (int i = 0; i < item.getTeam().size(); i++) {
            teamDetails = teamDetails + item.getTeam().get(i) + "<font color='#e26b1b'> " + teamSelects[i] + " " + teamSps[i] + "</font> x";
        }

        if (item.isSelect()) {
            holder.selectBox.setChecked(true);
        } else {
            holder.selectBox.setChecked(false);
        }
        holder.multiEdit.setText(item.getMulitpe() + "");
        holder.prize.setText("单注:" + item.getTotal_prize() + "元");
        holder.matchDetails.setText(Html.fromHtml(teamDetails.substring(0, teamDetails.length() - 1)));
        if (item.getState() == 0) {
            holder.matchDetails.setVisibility(View.GONE);
        } else {
            holder.matchDetails.setVisibility(View.VISIBLE);
        }
        holder.winPrize.setText(priceFormat.format(item.getTotal_prize() * item.getMulitpe()) + "元");
        // Uses the screen's static totalMoney as the budget. The win amount is grey when the
        // budget is strictly above multiple × prize, otherwise red: budget 100, prize 12.5 and
        // multiple 8 give 100, which is not above 100, so the text is red.
        double budget = Prize_Optimization.totalMoney, winPrize = item.getTotal_prize();
        if (budget > (item.getMulitpe() * winPrize)) {
            holder.winPrize.setTextColor(Color.GRAY);
        } else {
            holder.winPrize.setTextColor(Color.RED);
        }
        //投注详情展开/收起
        holder.teamDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).getState() == 0) {
                    items.get(position).setState(1);//展开
                } else {
                    items.get(position).setState(0);//收起
                }
                notifyDataSetChanged();
            }
        });
        holder.selectBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).isSelect()) {
                    items.get(position).setSelect(false);
                } else {
                    items.get(position).setSelect(true);
                }
                notifyDataSetChanged();
                host.refreshStake(2);

            }
        });
        // Same view as holder.multiEdit, found through the tag set above, and held in a final
        // variable for the listeners.
        final EditText editText = (EditText) view.findViewWithTag("EDIT" + position);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one to the number typed in the field, not to the stored multiple. Empty or
                // non-numeric text falls back to the stored multiple.
                items.get(position).setMulitpe(parseMultiple(editText, items.get(position).getMulitpe()) +
                        1);
                notifyDataSetChanged();
                host.refreshStake(1);

            }
        });
        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The multiple only goes down while the parsed value is above 1; at 1 a toast is
                // shown and the value stays.
                if ((parseMultiple(editText, items.get(position).getMulitpe()) > 1)) {
                    items.get(position).setMulitpe(parseMultiple(editText,
                            items.get(position).getMulitpe()) - 1);
                } else {
                    Toast.makeText(context, "最低1倍", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
                host.refreshStake(1);
            }
        });
        // Returns false so the EditText still handles the touch itself; the listener only records
        // which row is being edited.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    focusedPosition = position;
                }
                return false;
            }
        });

        // After each redraw, only the recorded row asks for focus again, with the cursor at the
        // end, so typing continues in the same field.
        editText.clearFocus();

        if (focusedPosition != -1 && focusedPosition == position) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
        }
        // The recycled field's old watcher is removed first; otherwise it would keep writing to
        // the position it was bound to before.
        if (holder.watcher != null) {
            editText.removeTextChangedListener(holder.watcher);
        }
        holder.watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes back only positive text typed into the focused row's field while its tag
                // still matches, and only when the value changed, so an equal value causes no
                // redraw and no refreshStake call.
                if (editText.getText().length() > 0) {
                    if (Integer.parseInt(editText.getText().toString()) > 0) {
                        if (focusedPosition != -1 && focusedPosition == position && ("EDIT" + position).equals(editText
                                .getTag().toString())) {
                            if (items.get(position).getMulitpe() != Integer.parseInt(editText.getText().toString())) {
                                items.get(position).setMulitpe(Integer.parseInt(editText.getText().toString()));
                                notifyDataSetChanged();
                                host.refreshStake(1);

                            }

                        }
                    }

                }
            }
        };
        editText.addTextChangedListener(holder.watcher);
        return view;
    }

    /**
     * Returns the fallback when the text is not a valid int, such as "" or "abc"; a field showing
     * "5" makes the add button store 6.
     */
    private int parseMultiple(EditText editText, int fallback) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    class HolderView {
        TextView plays;
        TextView matchDetails;
        TextView prize;
        TextView winPrize;
        CheckedTextView selectBox;
        LinearLayout teamDetails;
        EditText multiEdit;
        View reduceButton;
        View addButton;
        /**
         * Kept so the next bind of this view can remove the watcher before adding a new one.
         */
        TextWatcher watcher;
    }
}
