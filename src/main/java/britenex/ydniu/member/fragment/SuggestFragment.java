/*
 * Lets the user pick one of five suggestion types, type a text and submit it, and lists their
 * earlier suggestions. onClick either stores a type from 1 to 5 and highlights only that label,
 * or, for the commit button, checks the type and text, shows a progress dialog and starts
 * commitSuggest. commitSuggest sends selectedType and the text; on success it clears the input and
 * starts getSuggest to reload the list. getSuggest also runs once from onCreateView and fills
 * suggestList, which onPostExecute hands to the adapter.
 */
package britenex.ydniu.member.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.ydniu.R;
import britenex.ydniu.adapter.SuggestAdapter;
import britenex.ydniu.entity.AppCall;
import britenex.ydniu.entity.Suggest;
import britenex.ydniu.http.User;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * <p>描述: 建议反馈fragment</p>
 */
public class SuggestFragment extends Fragment {

    @Bind(R.id.suggest_scheme)
    TextView text_schemes;     // 方案
    @Bind(R.id.suggest_cztk)
    TextView text_question1;
    @Bind(R.id.suggest_cpxh)
    TextView text_question2;
    @Bind(R.id.suggest_bssj)
    TextView text_question3;
    @Bind(R.id.suggest_other)
    TextView text_other;         // 其他
    @Bind(R.id.ls_edit_content)
    EditText mEdit_content;     // 输入框
    @Bind(R.id.listview_suggest)
    ListView mListView;         // 列表

    /**
     * Replaced as a whole by getSuggest on its background thread, and given to the adapter
     * afterwards on the UI thread.
     */
    private List<Suggest> suggestList = new ArrayList<Suggest>();
    /**
     * A new dialog is made for each commit and dismissed when that commitSuggest finishes.
     */
    public ProgressDialog progressDialog;
    private SuggestAdapter adapter;
    /**
     * -1 means no type chosen yet; the labels set it to 1 (scheme), 2, 3, 4 or 5 (other).
     */
    private int selectedType = -1;

    @OnClick({R.id.suggest_cztk, R.id.suggest_cpxh, R.id.suggest_bssj, R.id.suggest_scheme, R.id.suggest_other, R.id.ls_btn_commit})
    public void onClick(View view) {
        // Each type branch selects exactly one label and deselects the other four, so one
        // highlight always matches selectedType.
        switch (view.getId()) {
            case R.id.suggest_scheme:
                selectedType = 1;
                text_schemes.setSelected(true);
                text_question3.setSelected(false);
                text_question2.setSelected(false);
                text_other.setSelected(false);
                text_question1.setSelected(false);
                break;
            case R.id.suggest_cztk:
                selectedType = 2;
                text_schemes.setSelected(false);
                text_question3.setSelected(false);
                text_question2.setSelected(false);
                text_other.setSelected(false);
                text_question1.setSelected(true);
                break;
            case R.id.suggest_cpxh:
                selectedType = 3;
                text_schemes.setSelected(false);
                text_question3.setSelected(false);
                text_question2.setSelected(true);
                text_other.setSelected(false);
                text_question1.setSelected(false);
                break;
            case R.id.suggest_bssj:
                selectedType = 4;
                text_schemes.setSelected(false);
                text_question3.setSelected(true);
                text_question2.setSelected(false);
                text_other.setSelected(false);
                text_question1.setSelected(false);
                break;
            case R.id.suggest_other:
                selectedType = 5;
                text_schemes.setSelected(false);
                text_question3.setSelected(false);
                text_question2.setSelected(false);
                text_other.setSelected(true);
                text_question1.setSelected(false);
                break;
            case R.id.ls_btn_commit:
                // Submission is refused until a type label has been tapped.
                if (selectedType == -1) {
                    Toast.makeText(getContext(), "请选择建议类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only empty text is refused; text made of spaces passes.
                if (mEdit_content.getText() == null || "".equals(mEdit_content.getText().toString())
                        || mEdit_content.getText().length() <= 0) {
                    Toast.makeText(getContext(), "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("正在提交，请稍后...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The text is read now on the UI thread, but selectedType is read later in the
                // background, so the type sent is the one current when the task runs.
                new commitSuggest().execute(mEdit_content.getText().toString());
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View lotteryView = View.inflate(getContext(), R.layout.activity_suggest, null);
        ButterKnife.bind(this, lotteryView);
        initAdapter();

        // Each load uses a new cached thread pool, so loads are not queued behind one another.
        new getSuggest().executeOnExecutor(Executors.newCachedThreadPool());
        return lotteryView;
    }

    private void initAdapter() {
        //列表适配器
        adapter = new SuggestAdapter(getContext());
        mListView.setAdapter(adapter);
        mListView.setDivider(null); //去掉listview 的分割线
    }

    /**
     * 提交建议
     */
    private class commitSuggest extends AsyncTask<String, Void, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                AppCall c = User.suggestAdd(selectedType, params[0], "", "");
                if (c != null) {
                    if ("".equals(c.Error)) {
                        return "10000";
                    } else {
                        errorMsg = c.Error;
                        // "-10000" carries the server's message in errorMsg; null (a null call or
                        // an exception) shows nothing.
                        return "-10000";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is dismissed before the context check, so it closes even when the
            // fragment has been detached.
            if (progressDialog != null) progressDialog.dismiss();
            // A detached fragment has no context for toasts, so the result is dropped.
            if (getContext() == null) return;
            if (result != null) {
                if ("10000".equals(result)) {
                    Toast.makeText(getContext(), "提交成功,感谢您的建议！", Toast.LENGTH_SHORT).show();
                    // After the input is cleared, the list is reloaded so the new suggestion
                    // appears.
                    mEdit_content.setText("");
                    //刷新列表
                    new getSuggest().executeOnExecutor(Executors.newCachedThreadPool());
                } else if ("-10000".equals(result)) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * 查询历史建议
     */
    private class getSuggest extends AsyncTask<String, Void, String> {
        String errorMsg = "";

        @Override
        protected String doInBackground(String... params) {
            try {
                // Asks for page 1 with 15 rows, passing the other filter and sort strings
                // unchanged.
                AppCall c = User.getMySuggest(15,1,-1,"Month|1" ,"InitTime desc");
                if (c != null) {
                    if ("".equals(c.Error)) {
                        if (c.Result != null) {
                            // If Result is null, the earlier list is kept and still given to the
                            // adapter.
                            suggestList = Suggest.getSuggestList(c.Result);
                        }
                        return "10000";
                    } else {
                        errorMsg = c.Error;
                        return "-10000";
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if ("10000".equals(result)) {
                adapter.setSuggests(suggestList);
            } else if ("-10000".equals(result)) {
                // A server error shows its own message as a toast.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
