/*
 * Lets the user pick which news columns are selected, moving them between a sortable grid of
 * selected columns and a LotteryChannels view of the rest. onCreate binds the views, creates the
 * DAO and starts GetDataFromDb behind a loading dialog. When that task finishes, its result step
 * fills both views with column names and attaches the click handlers that move items. Saving runs
 * SaveToDb, which writes each view's contents back through updateSelection and then opens
 * ExpertsRecommendActivity. Back and return both route through the save prompt.
 */
package britenex.ydniu.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.db.dao.NewsColumnBeanDao;
import britenex.ydniu.entity.NewsColumnBean;
import britenex.ydniu.news.view.GradSortGridlayout;
import britenex.ydniu.news.view.LotteryChannels;
import britenex.ydniu.widget.LoadingDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class EditNewsColumnActivity extends BaseActivity {

    @Bind(R.id.dglt_gl_show01)
    GradSortGridlayout selectedColumnsGrid;
    @Bind(R.id.lottery_channels)
    LotteryChannels lotteryChannels;

    /**
     * Created in onCreate before initData, because both background tasks use it.
     */
    private NewsColumnBeanDao newsColumnDao;
    /**
     * Both lists are filled on the background thread in GetDataFromDb and read on the main thread
     * only after onPostExecute. After that, the views rather than these lists hold the current
     * choice.
     */
    private List<NewsColumnBean> selectedColumns;
    private List<NewsColumnBean> unselectedColumns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_news_colums);
        ButterKnife.bind(this);
        newsColumnDao = new NewsColumnBeanDao(this);
        initData();
    }

    @OnClick({R.id.top_pay_return, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_pay_return:
                showExitDialog();
                break;
            case R.id.tv_save:
                saveColumns();
                break;
        }
    }


    /**
     * Replaces the inherited loadingDialog with a new one. Making it non-cancelable keeps the user
     * from dismissing it while SaveToDb writes.
     */
    public void saveColumns() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在保存");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        new SaveToDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        // "Don't save" finishes right away, while "Save" runs the same path as the save button,
        // which finishes only after the write completes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否保存修改");
        builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditNewsColumnActivity.this.finish();
            }
        });
        builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveColumns();
            }
        });
        builder.show();
    }

    private void initData() {
        // The dialog goes up before the query starts, and onQueryResult dismisses it.
        showLoadingDialog();
        loadColumnsFromDb();
    }

    private void loadColumnsFromDb() {
        new GetDataFromDb().executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * 显示数据
     */
    private void fillColumnGrids() {
        // Only column names reach the views, so both item moves and the later save work with the
        // displayed text.
        List<String> listSelected = new ArrayList<String>();
        for(int i=0;i<selectedColumns.size();i++)
        {
            listSelected.add(selectedColumns.get(i).getName());
        }
        //设置条目
        selectedColumnsGrid.setAllowDraw(true);
        selectedColumnsGrid.setItemData(listSelected);

        List<String> listUnselected = new ArrayList<String>();
        for(int i=0;i<unselectedColumns.size();i++)
        {
            listUnselected.add(unselectedColumns.get(i).getName());
        }
        lotteryChannels.setItemData(listUnselected);
        // Tapping a selected column moves it to the channels view, but never when it is the last
        // one. For example, with 1 child the tap shows a toast and nothing moves.
        selectedColumnsGrid.setOnItemClickListener(new GradSortGridlayout.onItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemClick(TextView item, String text) {
                if (selectedColumnsGrid.getChildCount() == 1) {
                    Toast.makeText(EditNewsColumnActivity.this, "总要剩一个哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedColumnsGrid.removeView(item);
                lotteryChannels.addItem(text, true);
            }
        });
        lotteryChannels.setOnItemTextViewClickListener(new LotteryChannels.onItemTextViewClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemTextViewClick(TextView tv, String text) {
                // The selected grid is capped at 8. For example, with 8 selected, tapping an
                // unselected column takes it out of the channels and removes the selected item at
                // index 7. The tapped name is then appended to the grid, and the removed name goes
                // back to the channels, so the count stays 8.
                if (selectedColumnsGrid.getChildCount() == 8) {
                    // 已满时用点击的栏目替换最后一个已选栏目
                    lotteryChannels.removeItem(tv);
                    TextView tv1 = (TextView) selectedColumnsGrid.getChildAt(selectedColumnsGrid.getChildCount() - 1);
                    selectedColumnsGrid.removeView(tv1);
                    selectedColumnsGrid.addItem(text, false);
                    lotteryChannels.addItem(tv1.getText().toString(), true);
                } else {
                    selectedColumnsGrid.addItem(text, false);
                    lotteryChannels.removeItem(tv);
                }

            }
        });
    }

    /**
     * Assigns a new dialog to the inherited loadingDialog field, which onQueryResult later
     * dismisses.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("加载数据中...");
        loadingDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key with true stops the default finish, so the user always goes
        // through the save prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 从DB获取数据
     */
    private class GetDataFromDb extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Both DAO queries run off the main thread, and their lists are read only once
            // onPostExecute has run.
            selectedColumns = newsColumnDao.findSelected();
            unselectedColumns = newsColumnDao.findUnselected();
            // The result is always "success", so onQueryResult always fills the grids unless the
            // queries throw.
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            onQueryResult(result);
        }

        /*
            查询结果
         */
        protected void onQueryResult(String result) {
            if ("success".equals(result)) {
                fillColumnGrids();
            }
            // Dismissed after the grids are filled, so the dialog covers the screen until the
            // items are in place.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 保存到DB
     */
    private class SaveToDb extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Columns now in the selected grid are saved with true, and each of the five
            // LotteryChannels sub-grids is saved with false, so every displayed column gets
            // written.
            newsColumnDao.updateSelection(selectedColumnsGrid, true);
            newsColumnDao.updateSelection(lotteryChannels.jingjicaiGrid ,false);
            newsColumnDao.updateSelection(lotteryChannels.shuziGrid , false);
            newsColumnDao.updateSelection(lotteryChannels.kuai3Grid , false);
            newsColumnDao.updateSelection(lotteryChannels.kl11Grid , false);
            newsColumnDao.updateSelection(lotteryChannels.kl12Grid , false);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            onSaveResult(result);
        }

        /**
         * 保存结果
         */
        protected void onSaveResult(Void result) {
            // Runs on the main thread after all six updateSelection calls have returned.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(EditNewsColumnActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(EditNewsColumnActivity.this, ExpertsRecommendActivity.class));
            // Finishing after starting ExpertsRecommendActivity means back from there will not
            // return to this editor.
            finish();
        }

    }
}
