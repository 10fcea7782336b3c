/*
 * Shows the same paged list as the default listing, but each request asks the server to order by
 * invest_count in the direction returned by FilterFragment.getSortOrder(). Pull-down resets page
 * to 1 and clears items; pull-up raises page; first becoming visible with nothing loaded shows the
 * loading panel and loads page 1. SortedLoadTask queues one Volley GET per load; its listener
 * appends entries to items and posts to pageHandler, or posts code 6 to visibilityHandler on any
 * failure. refreshLayout, items and adapter are public, so other classes can reach the live list
 * and its adapter.
 */
package view;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixredor.MaterialRefreshLayout;
import com.ixredor.MaterialRefreshListener;
import com.google.gson.Gson;
import com.map.view.R;

import java.util.ArrayList;
import java.util.List;

import app.projects.ProjectAdapter;
import net.ApiUrls;
import torderex.XCRecyclerView;
import util.Bean1;
import viewutil.DividerItemDecoration;

/**
 * 排序的fragment
 */
@SuppressLint("HandlerLeak")
public class SortedListFragment extends Fragment {

    private XCRecyclerView recyclerView;
    /**
     * Public so code outside this fragment can reach the refresh layout; assigned in
     * onViewCreated.
     */
    public MaterialRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private TextView loadingText;
    private LinearLayout progressContainer;
    private int page = 1;
    private int pageSize = 10;
    private Handler handler = new Handler();
    private ProgressDialog progressDialog = null;
    private Gson gson = new Gson();
    private RequestQueue requestQueue;
    /**
     * All entries loaded so far across pages; the adapter wraps this same list, so appending and
     * notifying is how new pages show.
     */
    public List<Bean1.ListEntity> items;
    /**
     * Rebuilt on every first-page response, so any outside reference held earlier may point at a
     * replaced adapter.
     */
    public ProjectAdapter adapter;
    private int totalCount;//总条数
    private TextView countText;

    /**
     * Overwritten at the start of each load, so a changed order takes effect at the next refresh
     * or page.
     */
    private String orderBy = "";//排序方式
    /**
     * 下拉刷新
     */
    private void setupRefresh() {
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout refreshLayout) {
                // Emptied before the request so the page-1 response fills a fresh list; the notify
                // keeps the old adapter from drawing removed rows.
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Page 1 sends the response to message 0, which builds a new adapter and header.
                page = 1;
                pageSize = 10;
                new SortedLoadTask().execute(new String[0]);
                refreshLayout.setLoadMore(true);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
                // Raised before the request so the URL asks for the next page; message 6 lowers it
                // again if the load fails.
                page++;
                new SortedLoadTask().execute(new String[0]);
            }
        });
    }

    /**
     * Handles parsed responses: 0 builds the list for page 1, 1 refreshes it after a later page.
     */
    Handler pageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    adapter = new ProjectAdapter(MainTabMenu.instance, items);
                    recyclerView.addHeaderView(createCountView());
                    recyclerView.setAdapter(adapter);
                    Message msg1 = visibilityHandler.obtainMessage();
                    msg1.what = 4;//显示内容控件
                    visibilityHandler.sendMessage(msg1);
                    // Below 7 entries on the first page load-more is turned off; e.g. 4 entries
                    // turns it off, 10 keeps it on.
                    if (items.size() < 7) {
                        refreshLayout.setLoadMore(false);
                    } else {
                        refreshLayout.setLoadMore(true);
                    }
                    refreshLayout.finishRefresh();
                    break;
                case 1:
                    adapter.notifyDataSetChanged();
                    // Here finishRefreshLoadMore() runs before the end-of-list check rather than
                    // after it.
                    refreshLayout.finishRefreshLoadMore();
                    // With totalCount 15 and pages of 10, the second page brings items to 15, so
                    // the toast shows and load-more stops.
                    if (totalCount == items.size()) {
                        Toast.makeText(getActivity(), "已是全部内容", Toast.LENGTH_SHORT).show();
                        refreshLayout.setLoadMore(false);
                    }
                    break;
            }
        }
    };
    /**
     * Code 3 shows the loading panel, 4 hides it, 6 reports a failed or unreadable response.
     */
    Handler visibilityHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    showLoading();
                    break;
                case 4:
                    hideLoading();
                    break;
                case 6:
                    Toast.makeText(MainTabMenu.instance, "服务器异常", Toast.LENGTH_LONG).show();
                    // The list shows again so a pull can retry, both indicators stop, and a failed
                    // load-more leaves page where it was.
                    hideLoading();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishRefreshLoadMore();
                    // Keeps page at 1 or above, so a failed first page is retried as page 1.
                    if (page > 1) {
                        page--;
                    }
                    break;
            }
        }
    };

    /**
     * doInBackground only queues the request and returns; results come back through the Volley
     * listeners on the main thread.
     */
    public class SortedLoadTask extends AsyncTask {
        protected String loadPage(String... urls) {

            // Read afresh for every request, so a load-more uses whatever order is current at that
            // moment.
            orderBy = FilterFragment.getSortOrder();//按什么排列

            Log.e("*****getjts***",orderBy);
            // For example page 1, pageSize 10 and an order of desc give
            // listUrl?queryPage=1&pageSize=10&orderby=desc&sortby=invest_count.
            String requestUrl = ApiUrls.listUrl + "?queryPage=" + page + "&pageSize=" + pageSize + "&orderby=" + orderBy + "&sortby=invest_count";
            Log.e("默认2：", requestUrl);
            // A new request queue is created for each load.
            requestQueue = Volley.newRequestQueue(MainTabMenu.instance);
            StringRequest jsonRequest = new StringRequest(
                    Request.Method.GET, requestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Entries are appended in response order; page as it stands when
                                // the response arrives picks message 0 or 1.
                                Bean1 bean1 = gson.fromJson(response, Bean1.class);
                                totalCount = bean1.getTotalCount();
                                for (int i = 0; i < bean1.getList().size(); i++) {
                                    items.add(bean1.getList().get(i));
                                }
                                if (page == 1) {
                                    pageHandler.obtainMessage(0).sendToTarget();
                                } else {
                                    pageHandler.obtainMessage(1).sendToTarget();
                                }
                            } catch (Exception e) {
                                // A response that fails to parse or has no list is reported like a
                                // failed request.
                                e.fillInStackTrace();
                                visibilityHandler.sendEmptyMessage(6);
                            }
                        }


                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors take the same path as a parse failure.
                    visibilityHandler.sendEmptyMessage(6);
                    Log.e("volley失败", "失败");
                }
            });
            requestQueue.add(jsonRequest);
            return "执行完毕";
        }

        /**
         * Runs just after the request is queued, before its response; a networkState of 0 in
         * MainTabMenu shows the connect-to-network toast.
         */
        protected void showResult(String result) {

            if (MainTabMenu.networkState == 0) {
                Toast.makeText(MainTabMenu.instance, "请连接网络", Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadPage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((String) o);
        }
    }

    /**
     * Reads totalCount, so it is only called once a first-page response has set it; 15 shows as
     * 15条.
     */
    private View createCountView() {
        countText = new TextView(MainTabMenu.instance);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        countText.setLayoutParams(lp);
        countText.setText(totalCount + "条");
        return countText;
    }

    /**
     * INVISIBLE hides the list but keeps its space while the progress panel shows.
     */
    private void showLoading() {
        refreshLayout.setVisibility(View.INVISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the panel, bar and text from layout once the list is shown.
     */
    private void hideLoading() {
        refreshLayout.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newlists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list, divider and items must exist before setupRefresh and any load touch them.
        recyclerView = (XCRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);//下拉刷新布局
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, R.drawable.xx));
        items = new ArrayList<Bean1.ListEntity>();
        loadingText = (TextView) view.findViewById(R.id.f_tvjz1);
        progressBar = (ProgressBar) view.findViewById(R.id.f_prgs1);
        progressContainer = (LinearLayout) view.findViewById(R.id.f_lnp1);
        setupRefresh();
    }

    /**
     * Starts a load only when the tab becomes visible and nothing is loaded; returning to a filled
     * list does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (items == null || items.size() == 0) {
                Message msg = visibilityHandler.obtainMessage();
                msg.what = 3;
                visibilityHandler.sendMessage(msg);
                page = 1;
                new SortedLoadTask().execute(new String[0]);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog if it is still showing when the fragment is destroyed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
