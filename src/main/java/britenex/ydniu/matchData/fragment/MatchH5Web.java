/*
 * Shows one match-data web page as a list header above an odds list, and reports list scrolling to
 * a holder so that a header shared by the tabs can move. newInstance stores the tab position, info
 * id and lottery id as arguments, and onCreate reads them back. onCreateView builds the list with
 * a placeholder header first and the web layout second, then initWebView loads the page picked by
 * position and lottery id. onActivityCreated attaches the scroll listener once the list exists,
 * and adjustScroll realigns the list when the holder asks.
 */
package britenex.ydniu.matchData.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import britenex.ydniu.R;
import britenex.ydniu.adapter.AvgOddsAdapter;
import britenex.ydniu.entity.JSObject;
import britenex.ydniu.widget.ScrollTabHolderFragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class MatchH5Web extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener {

    private static final String ARG_POSITION = "position";

    private int position;

    WebView webView;

    public String[] defaultPaths = new String[]{
            "Live.aspx?id=", "History.aspx?id=", "Predict.aspx?id=",
            "Odds.aspx?id=", "Info.aspx?id="};

    // page list used for lottery id 73, which has no prediction page
    public String[] altPaths = new String[]{"Live.aspx?id=",
            "History.aspx?id=", "Odds.aspx?id=", "Info.aspx?id="};

    private String infoId;
    private ListView listView;
    private int lotId;

    /**
     * The framework keeps these arguments when it recreates the fragment, so the keys here must
     * match the ones read in onCreate.
     */
    public static Fragment newInstance(int position, String InfoId, int lotteryId) {
        MatchH5Web f = new MatchH5Web();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("InfoId", InfoId);
        b.putInt("lotId", lotteryId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built through newInstance; otherwise getArguments()
        // returns null.
        position = getArguments().getInt(ARG_POSITION);
        infoId = getArguments().getString("InfoId");
        lotId = getArguments().getInt("lotId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.fragment_list, null);
        listView = (ListView) v.findViewById(R.id.listView);
        // Passing listView with attachToRoot false gives the placeholder list layout params
        // without adding it twice.
        View header = inflater.inflate(R.layout.view_header_placeholder,
                listView, false);
        View webLayout = View.inflate(getActivity(), R.layout.layout_webview, null);
        initWebView(webLayout);

        // The order matters: the placeholder becomes list position 0 and the web layout position
        // 1, which adjustScroll relies on.
        listView.addHeaderView(header);
        listView.addHeaderView(webLayout);

        listView.setAdapter(new AvgOddsAdapter(getContext(), infoId));
        listView.setDivider(null);

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {

        }
    }

    @SuppressWarnings("deprecation")
    private void initWebView(View head) {
        webView = (WebView) head.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Below API 17 any script the view runs may call every public method of the object, getClass() too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(new JSObject(getContext()), "JSObject");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // images are blocked until the page has loaded
                view.getSettings().setBlockNetworkImage(false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link navigation inside the
                // embedded page.
                view.loadUrl(url);
                return true;
            }
        });

        // position must be a valid index, 0 to 4 normally or 0 to 3 for lottery 73. For example,
        // position 2 with lotId 73 gives "Odds.aspx?id=" + infoId + "&lotId=73&app=android".
        webView.loadUrl("http://m.matchdata.example/matchNew/"
                + (lotId == 73 ? altPaths[position]
                : defaultPaths[position]) + infoId + "&lotId="
                + lotId + "&app=android");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is attached here because listView is only assigned in onCreateView.
        listView.setOnScrollListener(this);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // A height of 0 while the list is already past the placeholder leaves the list where it
        // is. Any other value places position 1 that many pixels from the top; with 200, the web
        // layout starts 200 px down.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }

        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // forward the scroll to the holder that moves the shared header
        if (scrollTabHolder != null) {
            // The tab position tells the inherited holder which tab scrolled; the holder is null
            // until it is set, and scrolls are dropped until then.
            scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount,
                    position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
