/*
 * Lists records in a RecyclerView and lets the user cancel one whose result is 0. setData copies
 * the given records into the adapter's own list and redraws everything. Each row shows the fee, a
 * shortened time, the negated amount, status text with the id, and the memo. A cancel tap opens a
 * progress dialog kept in a shared field and runs CancelApplyTask in the background with the bound
 * record and its position. On success the task sets that record's result to -2 and refreshes the
 * row, so rebinding hides the cancel control.
 */
package britenex.ydniu.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.common.LotteryState;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Distill;
import britenex.ydniu.http.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DistillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: setData clears and refills it, so later changes to the caller's list
     * are not seen until setData is called again.
     */
    private List<Distill> distills = new ArrayList<>();
    private Context context;
    /**
     * Replaced on every cancel tap and dismissed by CancelApplyTask.showResult, so it always
     * refers to the dialog from the most recent tap.
     */
    private Dialog progressDialog;

    public DistillListAdapter(Context context){
        this.context= context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = View.inflate(context, R.layout.item_distill, null);
            ViewHolder v = new ViewHolder(view);
            return v;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;

            final Distill distill = distills.get(position);

            // Only a positive fee is shown; zero or a negative fee sets empty text, which also
            // clears text left over in a recycled row.
            if(distill.getFormalitiesFees()>0){
                viewHolder.feesText.setText("手续费 "+distill.getFormalitiesFees());
            }else {
                viewHolder.feesText.setText("");
            }
            // Dashes become slashes, then anything past 16 characters is cut off; a string of 16
            // characters or fewer is shown whole.
            String dateTime = distill.getInitTime().replaceAll("-", "/");
            if(dateTime.length()>16){
                dateTime = dateTime.substring(0, 16);
            }
            viewHolder.timeText.setText(dateTime);
            viewHolder.moneyText.setText("-"+distill.getMoney());
            String state = LotteryState.getWithdrawStatusText(distill.getResult());
            // The record id is appended after the status text from LotteryState.
            viewHolder.stateText.setText(state+" " + distill.getId());

            if("".equals(distill.getMemo())) {
                viewHolder.memoText.setText("");
            }else {
                viewHolder.memoText.setText(distill.getMemo());
            }

            // Both branches set visibility and enabled state because holders are recycled; a row
            // that once showed cancel must hide it when rebound to a record with another result.
            if(distill.getResult()==0) {//申请中的显示撤销申请
                viewHolder.cancelText.setEnabled(true);
                viewHolder.cancelText.setVisibility(View.VISIBLE);
                viewHolder.cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.show();
                        // The record bound to this row is handed to the task, so it acts on that
                        // record even if the list changes before it runs.
                        CancelApplyTask task = new CancelApplyTask();
                        task.target = distill;
                        // The position is passed as the task parameter, but the task stores it
                        // only after a successful call, and then uses it to refresh that row.
                        task.executeOnExecutor(Executors.newCachedThreadPool(), position);
                    }
                });
            }else {
                viewHolder.cancelText.setVisibility(View.GONE);
                viewHolder.cancelText.setEnabled(false);
            }
    }

    @Override
    public int getItemCount() {
        return distills.size();
    }

    /**
     * Replaces all rows and triggers a full redraw, with no per-item change animation.
     */
    public void setData(List<Distill> list){
        distills.clear();
        distills.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks up the six row views once, so binding does not search the layout again.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView feesText;
        TextView moneyText;
        TextView stateText;
        TextView cancelText;
        TextView memoText;

        public ViewHolder(View itemView) {
            super(itemView);
            feesText = (TextView)itemView.findViewById(R.id.item1_txt_Fees);
            timeText = (TextView)itemView.findViewById(R.id.item1_txt_time);
            moneyText = (TextView)itemView.findViewById(R.id.item1_txt_money);
            stateText = (TextView)itemView.findViewById(R.id.item1_txt_state);
            cancelText = (TextView)itemView.findViewById(R.id.tem1_txt_Cancel_apply);
            memoText = (TextView)itemView.findViewById(R.id.item1_txt_Memo);
        }
    }

    class CancelApplyTask extends AsyncTask<Integer, Integer, Boolean>{
        /**
         * Set only on success in cancelApply; showResult reads it on the UI thread after
         * doInBackground finishes.
         */
        int position;
        Distill target;
        /**
         * Stays empty unless the server call returns a non-empty Error, in which case showResult
         * shows that text instead of the generic failure message.
         */
        String errorMessage = "";
        @Override
        protected Boolean doInBackground(Integer... params) {
            return cancelApply(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            showResult(aBoolean);
        }

        /**
         * Runs on the background thread and calls User.distillHandle with the record id and -2.
         * The result is true only when a response comes back and its Error is empty. A null
         * response or an exception gives false, and an exception is also printed.
         */
        protected Boolean cancelApply(Integer... params){
            Boolean cancelResult = false;
            try {
                AppCall call = User.distillHandle(target.getId(),-2,"");
                if(call!=null) {
                    if ("".equals(call.Error)) {
                        cancelResult = true;
                        // Changing the shared record in place is what the refresh shows: with
                        // result -2 instead of 0, onBindViewHolder hides and disables the cancel
                        // control.
                        target.setResult(-2);
                        position = params[0];
                    } else{
                        errorMessage = call.Error;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return cancelResult;
        }
        /**
         * Runs on the UI thread after the background call. It always dismisses the dialog first,
         * then shows success or the failure text.
         */
        protected void showResult( final Boolean aBoolean){
            progressDialog.dismiss();
            if(aBoolean) {
                Toast.makeText(context, "撤销成功", Toast.LENGTH_SHORT).show();
                // Rebinds only the row for this record, which now shows the updated state from the
                // changed record.
                notifyItemChanged(position);
            } else {
                if("".equals(errorMessage))
                    Toast.makeText(context, "撤销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
