/*
 * Lets a user pick one of five suggestion categories, type a suggestion and send it, while a list
 * shows the suggestions already made. onCreate builds the views, attaches one shared click handler
 * class and starts getSuggest, whose background result reaches the adapter on the UI thread. The
 * commit button starts commitSuggest only once a category is chosen and the text is not empty. A
 * successful commit clears the text box and runs getSuggest again, so the list picks up the new
 * entry. suggestType and suggestList are activity fields that the handler and both tasks read and
 * write.
 */
package britenex.ydniu.member;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.BaseActivity;
import britenex.ydniu.R;
import britenex.ydniu.adapter.SuggestAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Suggest;
import britenex.ydniu.http.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户提建议
 */
public class SuggestData extends BaseActivity {

    private LinearLayout topBackLayout;
    private EditText contentEdit;
    private Button commitButton;
    /**
     * Created anew on each accepted commit and dismissed by commitSuggest when its result arrives.
     */
    public ProgressDialog progressDialog; //提示对话框
    private SuggestAdapter adapter;
    /**
     * Replaced as a whole by each successful getSuggest load, then handed to the adapter.
     */
    private List<Suggest> suggestList = new ArrayList<>();
    private TextView schemeView;
    private TextView cztkView;
    private TextView cpxhView;
    private TextView bssjView;
    private TextView otherView;
    /**
     * -1 means no category has been chosen yet and blocks commit; the category views set it to a
     * value from 1 to 5.
     */
    private int suggestType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Keeps the soft keyboard hidden when the screen opens, until the user focuses the text
        // box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Views must be found before bindListeners attaches handlers to them, or the listener
        // calls would hit null fields.
        initViews();
        bindListeners();

        //获取用户的建议列表
        new getSuggest().execute(new String[]{""});
    }

    private void initViews(){
        /** 头部  返回键 */
        topBackLayout = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView topBackTxt = (TextView) findViewById(R.id.top_back_text);

        // The list is only a local variable; later loads reach it through the adapter created
        // below.
        ListView listView = (ListView) findViewById(R.id.listview_suggest);
        contentEdit = (EditText) findViewById(R.id.ls_edit_content);
        commitButton = (Button) findViewById(R.id.ls_btn_commit);
        topBackTxt.setText("提建议");

        adapter = new SuggestAdapter(this);
        listView.setAdapter(adapter);
        listView.setDivider(null);

        schemeView = (TextView) findViewById(R.id.suggest_scheme);
        cztkView = (TextView) findViewById(R.id.suggest_cztk);
        cpxhView = (TextView) findViewById(R.id.suggest_cpxh);
        bssjView = (TextView) findViewById(R.id.suggest_bssj);
        otherView = (TextView) findViewById(R.id.suggest_other);
    }


    private void bindListeners(){
        schemeView.setOnClickListener(new click());
        cztkView.setOnClickListener(new click());
        cpxhView.setOnClickListener(new click());
        bssjView.setOnClickListener(new click());
        otherView.setOnClickListener(new click());
        topBackLayout.setOnClickListener(new click());
        commitButton.setOnClickListener(new click());
    }

    /**
     * One handler type serves the back header, all five category views and the commit button,
     * telling them apart by view id.
     */
    class click implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.top_ll_back:
                    finish();
                    break;
                // Each category branch stores its code and marks only its own view selected,
                // clearing the other four; for example, tapping suggest_bssj leaves suggestType at
                // 4 with bssjView as the single selected view.
                case R.id.suggest_scheme:
                    suggestType = 1;
                    schemeView.setSelected(true);
                    bssjView.setSelected(false);
                    cpxhView.setSelected(false);
                    otherView.setSelected(false);
                    cztkView.setSelected(false);
                    break;
                case R.id.suggest_cztk:
                    suggestType = 2;
                    schemeView.setSelected(false);
                    bssjView.setSelected(false);
                    cpxhView.setSelected(false);
                    otherView.setSelected(false);
                    cztkView.setSelected(true);
                    break;
                case R.id.suggest_cpxh:
                    suggestType = 3;
                    schemeView.setSelected(false);
                    bssjView.setSelected(false);
                    cpxhView.setSelected(true);
                    otherView.setSelected(false);
                    cztkView.setSelected(false);
                    break;
                case R.id.suggest_bssj:
                    suggestType = 4;
                    schemeView.setSelected(false);
                    bssjView.setSelected(true);
                    cpxhView.setSelected(false);
                    otherView.setSelected(false);
                    cztkView.setSelected(false);
                    break;
                case R.id.suggest_other:
                    suggestType = 5;
                    schemeView.setSelected(false);
                    bssjView.setSelected(false);
                    cpxhView.setSelected(false);
                    otherView.setSelected(true);
                    cztkView.setSelected(false);
                    break;
                case R.id.ls_btn_commit:
                    if(suggestType == -1){
                        Toast.makeText(SuggestData.this,"请选择建议类型",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A text made only of spaces passes all three tests, since it is neither equal
                    // to the empty string nor zero in length.
                    if(contentEdit.getText() == null || "".equals(contentEdit.getText().toString()) || contentEdit.getText().length() <= 0){
                        Toast.makeText(SuggestData.this,"内容不能为空",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog is shown before the task starts and stays up until showResult
                    // dismisses it; touches outside it do not close it.
                    progressDialog=new ProgressDialog(SuggestData.this);
                    progressDialog.setMessage("正在提交，请稍后...");
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    // The text is read here on the UI thread and passed as the task's only
                    // parameter, while suggestType is read later from the field on the background
                    // thread.
                    new commitSuggest().execute(new String[]{contentEdit.getText().toString()});


                    break;
            }
        }
    }

    /**
     * 获取用户的建议列表异步
     */
    class getSuggest extends AsyncTask{
        /**
         * Holds the server's Error text for the "10001" case; it is written on the background
         * thread and read afterwards in showSuggests.
         */
        String errorMessage = "";
        @Override
        protected void onPostExecute(Object o) {
            showSuggests((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because both execute calls pass a String[]; loadSuggests ignores the
            // value it receives.
            return loadSuggests((String[])params);
        }

        /**
         * Returns "10000" after storing the parsed list, and "10001" when Error is non-empty or
         * Result is null. Returns null when the call gives null or throws, and then showSuggests
         * does nothing.
         */
        protected String loadSuggests(String... params){
            try {
                AppCall ret = User.getMySuggest(15, 1, -1,"Month|1","InitTime desc");
                if (ret != null) {
                    if ("".equals(ret.Error) && ret.Result != null) {
                        suggestList = Suggest.getSuggestList(ret.Result);
                        return "10000";
                    } else {
                        errorMessage = ret.Error;
                        // The error path returns "10001", so showSuggests shows the error text.
                        return "10001";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void showSuggests(String result){
            super.onPostExecute(result);
            // A server error shows its message; the list stays as it was before this
            // load.
            if ("10000".equals(result)) {
                adapter.setSuggests(suggestList);
            } else if ("10001".equals(result)) {
                Toast.makeText(SuggestData.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提交用户建议异步
     */
    class commitSuggest extends AsyncTask{
        /**
         * Holds the server's Error text for the "-10000" case, set in the background and shown in
         * showResult.
         */
        String errorMessage = "";
        @Override
        protected void onPostExecute(Object o) {
            showResult((String) o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return submit((String[]) params);
        }

        /**
         * Sends the current suggestType with the text in params[0]. Returns "10000" when Error is
         * empty, "-10000" with errorMessage set otherwise, and null if the call gives null or
         * throws.
         */
        protected String submit(String... params){
            try {
                AppCall ret = User.suggestAdd(suggestType, params[0], "", "");
                if (ret != null) {
                    if ("".equals(ret.Error)) {
                        return "10000";
                    } else {
                        errorMessage = ret.Error;
                        return "-10000";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void showResult(String result){
            super.onPostExecute(result);
            // Dismissing first closes the dialog whatever the outcome, including a null result,
            // which otherwise shows nothing.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (result == null) {

            } else if ("10000".equals(result)) {
                Toast.makeText(SuggestData.this, "提交成功,感谢您的建议！", Toast.LENGTH_SHORT).show();
                // Clearing the text keeps the chosen category for the next suggestion; the new
                // getSuggest replaces the list with the server's current one.
                contentEdit.setText("");
                new getSuggest().execute(new String[]{""});
            } else if ("-10000".equals(result)) {
                Toast.makeText(SuggestData.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
