/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more. Each PageFetchTask
 * fetches one page from a JSON endpoint using page and pageSize and parses it with Gson into Bean2
 * entries. On the UI thread the task appends them to dataList and posts dataHandler message 0 for
 * page 1, which builds a new adapter, or message 1, which only notifies the existing one.
 * loadingHandler switches between the loading indicator and the list. Refresh clears the list and
 * resets to page 1; load-more increments page before fetching, so page always names the page being
 * requested.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.projects.ContentAdapter;
import net.DataFetcher;
import net.NetworkUtil;
import viewutil.DividerItemDecoration;

import com.ixredor.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.map.view.R;
import com.ixredor.MaterialRefreshListener;

import java.util.ArrayList;
import java.util.List;

import util.Bean2;

@SuppressLint("HandlerLeak")
public class Main_three extends Activity {
    private ProgressDialog progressDialog = null;
    private  LinearLayout loadingLayout;
    private Main_three activity;
    private DataFetcher httpClient;
    /**
     * Number of entries requested per page; a page that returns fewer is taken as the last one.
     */
    private int pageSize = 2;
    /**
     * 1-based index of the page that the next or running task requests.
     */
    private int page = 1;
    private TextView loadingText;
    private RelativeLayout topLayout;
    private ProgressBar loadingProgress;
    /**
     * Last raw JSON body, written on the worker thread.
     */
    private String responseJson = "";
    private List<Bean2.DataEntity> dataList;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ContentAdapter adapter;
    private Gson gson;
    private MaterialRefreshLayout refreshLayout;
    /**
     * Message 0 follows the first page: it builds a new adapter on dataList and allows load-more
     * only when that page was full, e.g. 1 entry with pageSize 2 turns load-more off. Message 1
     * follows later pages and only refreshes the existing adapter, which message 0 must have
     * created.
     */
    Handler dataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter = new ContentAdapter(activity, dataList);
                    recyclerView.setAdapter(adapter);
                    if (dataList.size() < pageSize) {
                        refreshLayout.setLoadMore(false);
                    } else {
                        refreshLayout.setLoadMore(true);
                    }
                    refreshLayout.finishRefresh();
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefreshLoadMore();
                    break;
            }
        }
    };
    private long lastBackPressTime;
    private int networkState = 0;

    private void setupRefresh() {
        recyclerView.setHasFixedSize(true);
        refreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {

            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is emptied and the adapter notified before the new first page arrives,
                // so stale rows never sit next to new ones.
                dataList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                pageSize = 2;
                new PageFetchTask().execute(new String[0]);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example with pageSize 2: after a full first page dataList holds 2, page becomes
                // 2, 2 < 2 is false, and page 2 is fetched. With only 1 entry, 1 < 2 turns
                // load-more off, but the fetch still starts.
                page++;
                // Fewer than a full page per page loaded so far: the last page was short.
                if (dataList.size() < (page - 1) * pageSize) {
                    Toast.makeText(activity, "已是全部内容", Toast.LENGTH_SHORT).show();
                    materialRefreshLayout.setLoadMore(false);
                }
                new PageFetchTask().execute(new String[0]);
            }
        });
    }

    /**
     * Hides the refresh layout and shows the loading row while data loads.
     */
    private void showLoading() {
        refreshLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        refreshLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
    }

    /**
     * Message 3 shows the loading view and message 4 shows the list. onCreate sends 3 and each
     * finished fetch sends 4.
     */
    Handler loadingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showLoading();
                    break;
                case 4:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlists);
        activity = this;
        networkState = NetworkUtil.getNetworkState(activity);
        gson = new Gson();
        dataList = new ArrayList<Bean2.DataEntity>();
        httpClient = new DataFetcher();
        topLayout = (RelativeLayout) findViewById(R.id.topt1);
        topLayout.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(activity,0,R.drawable.xx));
        loadingText =(TextView) findViewById(R.id.f_tvjz1);
        loadingProgress =(ProgressBar)findViewById(R.id.f_prgs1);
        loadingLayout = (LinearLayout) findViewById(R.id.f_lnp1);
        // The loading view is requested before the first fetch starts. setupRefresh runs after
        // execute, but the task result is handled on the UI thread only after onCreate returns, so
        // refreshLayout is set by then.
        Message msgs1 = loadingHandler.obtainMessage();
        msgs1.what = 3;
        loadingHandler.sendMessage(msgs1);
        new PageFetchTask().execute(new String[0]);
        setupRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog only if one was set and is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the 2000 ms double-press exit, the menu key is consumed and ignored, and other
        // keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                activity.finish();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    class PageFetchTask extends AsyncTask {
        // Read on the worker thread; onPageFetched adds it to dataList on the UI thread.
        private List<Bean2.DataEntity> pageData = new ArrayList<Bean2.DataEntity>();

        protected String fetchPage(String... param) {
            // page and pageSize are read when the task runs, so the URL reflects the latest
            // refresh or load-more change.
            String url = "http://data.example:8082/efmisweb/ppp/AndroidCms/QueryPage.do?cp="
                    + page
                    + "&ps="
                    + pageSize
                    + "&channel_id=558";
            responseJson = httpClient.fetch(url, "");
            try {
                Bean2 bean = gson.fromJson(responseJson, Bean2.class);
                // A failure while parsing or reading the data list leaves pageData with whatever
                // was added before it, possibly nothing.
                for (int s = 0; s < bean.getData().size(); s++) {
                    pageData.add(bean.getData().get(s));
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            return "执行完毕";
        }

        protected void onPageFetched(String result) {
            Message msgs = loadingHandler.obtainMessage();
            msgs.what = 4;
            loadingHandler.sendMessage(msgs);
            // Network state is checked again after the fetch. With no network a toast asks for a
            // connection and the fetched entries are dropped, while the loading view has already
            // been hidden.
            networkState = NetworkUtil.getNetworkState(activity);
            if(networkState==0){
            	Toast.makeText(activity,"请连接网络",Toast.LENGTH_LONG).show();
            }else{
            dataList.addAll(pageData);
            // Page 1 means a first load or a refresh, so the adapter is rebuilt; later pages only
            // notify it.
            if (page == 1) {
                dataHandler.obtainMessage(0).sendToTarget();
            } else {
                dataHandler.obtainMessage(1).sendToTarget();
            }
            }
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPageFetched((String) result);
        }
    }
}
