/*
 * Lists printed number bets in a RecyclerView and marks in red each bet number that also appears
 * in a reference string of the form "a,b+c". The constructor splits that string once, through
 * splitBetNumbers, into a front list and a back list around "+". onBindViewHolder splits each bet
 * the same way and rebuilds it as HTML, checking front numbers against the first list and back
 * numbers against the second. setDetails copies the items and redraws. The win column turns red
 * when the win amount's whole part is above zero.
 */
package britenex.ydniu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.ydniu.R;
import britenex.ydniu.entity.PrintNumberDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintNumberDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String betNumbers;
    /**
     * Holds the comma-split part of betNumbers before "+". It stays null when betNumbers is empty
     * or null.
     */
    private List<String> redNumbers;
    /**
     * Holds the comma-split part after "+". It is an empty list when betNumbers has nothing after
     * "+".
     */
    private List<String> redNumbers2;
    private List<PrintNumberDetail> details = new ArrayList<>();

    public PrintNumberDetailsAdapter(Context context, String betNumbers) {
        this.context = context;
        this.betNumbers = betNumbers;
        // A betNumbers value without "+", or with nothing after it, gives an empty second list.
        List<String>[] numbers = splitBetNumbers();
        // splitBetNumbers returns null only for an empty betNumbers. Both lists then stay null,
        // and onBindViewHolder skips highlighting.
        if (numbers != null && numbers.length > 0) {
            this.redNumbers = numbers[0];
            this.redNumbers2 = numbers[1];
        }
    }

    public void setDetails(List<PrintNumberDetail> printNumberDetails) {
        details.clear();
        details.addAll(printNumberDetails);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_print_number, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        PrintNumberDetail printNumberDetail = details.get(position);
        // The plain bet text is set first so it stays shown if highlighting is skipped or fails
        // part way.
        holder1.txt_Content.setText(printNumberDetail.getBetNumber());
        holder1.txt_plays.setText(printNumberDetail.getPlayTypeName());

        // highlight bet numbers that appear in the given numbers, both parts around "+"
        try {
            if (!TextUtils.isEmpty(betNumbers)) {
                StringBuilder tagbuilder = new StringBuilder();
                if (redNumbers != null && redNumbers.size() > 0) {
                    // Each bet must contain "+", or arr[1] throws, the exception is caught below
                    // and the row keeps its plain text. For example, with betNumbers "01,05+03",
                    // the bet "01,02+03" shows 01 in red, 02 plain, then "+" and 03 in red.
                    String[] arr = printNumberDetail.getBetNumber().split("\\+");
                    List<String> betNums1 = Arrays.asList(arr[0].split(","));
                    List<String> betNums2 = Arrays.asList(arr[1].split(","));
                    String num;
                    for (int j = 0; j < betNums1.size(); j++) {
                        num = betNums1.get(j);
                        if (redNumbers.contains(num)) {
                            tagbuilder.append("<font color=\'#FF0000\'>" + num + "</font>");
                        } else {
                            tagbuilder.append(num);
                        }
                        if (j != betNums1.size() - 1) {
                            tagbuilder.append(",");
                        }
                    }

                    // The separator is put back between the two rebuilt parts so the shown text
                    // keeps the bet's form.
                    tagbuilder.append("+");

                    for (int j = 0; j < betNums2.size(); j++) {
                        num = betNums2.get(j);
                        // redNumbers2 is empty when betNumbers has no back part, and then no back
                        // number is marked.
                        if (redNumbers2.contains(num)) {
                            tagbuilder.append("<font color=\'#FF0000\'>" + num + "</font>");
                        } else {
                            tagbuilder.append(num);
                        }
                        if (j != betNums2.size() - 1) {
                            tagbuilder.append(",");
                        }
                    }
                    holder1.txt_Content.setText(Html.fromHtml(tagbuilder.toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder1.txt_money.setText(String.valueOf(printNumberDetail.getBetMoney()));

        // The colour is reset first because a recycled holder may still be red from an earlier
        // row.
        holder1.txt_winState.setTextColor(ContextCompat.getColor(context, R.color.color_44));
        try {
            if (!TextUtils.isEmpty(printNumberDetail.getWinMoney())) {
                // The cast truncates, so a win of 0.5 keeps the default colour and 1.2 turns red.
                // A non-numeric value is caught below and also keeps the default colour.
                if ((int) Double.parseDouble(printNumberDetail.getWinMoney()) > 0) {
                    holder1.txt_winState.setTextColor(Color.RED);
                }
            }
        } catch (Exception e) {

        }
        // The raw win text is shown whatever its format, including empty.
        holder1.txt_winState.setText(printNumberDetail.getWinMoney());
    }



    @Override
    public int getItemCount() {
        return details.size();
    }



    /**
     * Splits betNumbers on "+" and then each side on commas, so "1,2,3+4" gives [1,2,3] and [4],
     * and "1,2" gives [1,2] and an empty list. An empty or null value gives null.
     */
    public List<String>[] splitBetNumbers() {
        List<String>[] numbers;
        if (TextUtils.isEmpty(betNumbers)) {
            numbers = null;
        } else {
            String[] arr = betNumbers.split("\\+");
            numbers = new List[2];
            numbers[0] = Arrays.asList(arr[0].split(","));
            numbers[1] = arr.length > 1 ? Arrays.asList(arr[1].split(",")) : new ArrayList<String>();
        }
        return numbers;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_match_lot_content)
        TextView txt_Content;

        @Bind(R.id.item_play_type)
        TextView txt_plays;

        @Bind(R.id.item_money)
        TextView txt_money;

        @Bind(R.id.item_print_states)
        TextView txt_winState;

        public ViewHolder(View view) {
            super(view);
            // Fills the four @Bind fields from the row view, which is why those fields are not
            // private.
            ButterKnife.bind(this, view);
        }
    }
}
