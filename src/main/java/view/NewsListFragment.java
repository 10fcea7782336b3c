/*
 * Shows a paged news list in a RecyclerView with pull-to-refresh and load-more. FetchPageTask
 * requests one page on a worker thread, using pageIndex and pageSize, and parses it with Gson.
 * showResult then appends the page to dataList on the UI thread and posts to dataHandler: code 0
 * builds a new adapter for the first page, and code 1 refreshes the existing one for later pages.
 * visibilityHandler swaps the loading views and the list. gson, dataList and httpHelper are
 * created in onViewCreated before the first task starts, and the refresh listener is attached
 * afterwards.
 */
package view;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixredor.MaterialRefreshLayout;
import com.ixredor.MaterialRefreshListener;
import com.google.gson.Gson;
import com.map.view.R;

import app.projects.ContentAdapter;

import net.DataFetcher;
import net.NetworkUtil;

import viewutil.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import util.Bean2;

public class NewsListFragment extends Fragment {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private MaterialRefreshLayout refreshLayout;
	private ContentAdapter adapter;

	private List<Bean2.DataEntity> dataList;

	private DataFetcher httpHelper;
	private RelativeLayout topLayout;
	private Gson gson;

	private TextView loadingText;
	private ProgressBar loadingBar;
	private LinearLayout loadingLayout;
	private int pageIndex = 1;
	private int pageSize = 10;
	private int totalNum;
	private String responseJson = "";

	/**
	 * A refresh returns to page 1, so showResult posts code 0 and a fresh adapter is built over
	 * the emptied list.
	 */
	private void setupRefresh() {
		// 刷新监听器
		refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {

				// The adapter holds this same list, so it is told about the clear right away.
				dataList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				pageIndex = 1;
				pageSize = 10;

				new FetchPageTask().execute(new String[0]);
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				// The page number advances before the fetch. showResult moves it back if the page
				// fails.
				pageIndex++;
				// 当前已经回到最底部（没有更多数据）
				if (pageSize > dataList.size()
						&& pageSize >= dataList.size()) {
					// Both conditions reduce to fewer than pageSize items being loaded. For
					// example, 7 loaded items against a size of 10 disables load-more, but the
					// fetch below still runs.
					Toast.makeText(NewsListFragment.this.getActivity(), "已是全部内容", Toast.LENGTH_SHORT)
							.show();
					materialRefreshLayout.setLoadMore(false);
				}

				new FetchPageTask().execute(new String[0]);
			}
		});
	}

	/**
	 * Code 0 also hides the loading views. Load-more is offered only when the first page holds 7
	 * or more items, so a 5-item page turns it off.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				adapter = new ContentAdapter(MainTabMenu.instance, dataList);
				recyclerView.setAdapter(adapter);

				Message message = visibilityHandler.obtainMessage();
				message.what = 4;
				visibilityHandler.sendMessage(message);

				if (dataList.size() < 7) {
					refreshLayout.setLoadMore(false);
				} else {
					refreshLayout.setLoadMore(true);
				}
				refreshLayout.finishRefresh();
				break;
			}
			case 1:
				// This code relies on the adapter created by an earlier code 0.
				adapter.notifyDataSetChanged();
				refreshLayout.finishRefreshLoadMore();

				// totalNum is the server's total from the last parsed page. When the list reaches
				// exactly that size, load-more is turned off.
				if (totalNum == dataList.size()) {
					Toast.makeText(MainTabMenu.instance, "已是全部内容", Toast.LENGTH_SHORT).show();
					refreshLayout.setLoadMore(false);
				}
				break;
			}
		}
	};

	// 获取网络数据并放入dataList中
	class FetchPageTask extends AsyncTask {
		/**
		 * The page read on the worker thread, or null when the fetch or parse failed. showResult adds
		 * it to dataList on the UI thread.
		 */
		private List<Bean2.DataEntity> pageData = new ArrayList<Bean2.DataEntity>();

		/**
		 * The query uses the current pageIndex and pageSize and a fixed channel. For example, page
		 * 2 with size 10 requests cp=2&ps=10. This runs on the worker thread and writes
		 * responseJson and totalNum, which the UI thread also reads.
		 */
		protected String loadPage(String... params) {

			Bean2 bean;
			String url = "http://cms.example:8082/efmisweb/ppp/"
			+ "AndroidCms/QueryPage.do?cp=" + pageIndex 
			+ "&ps=" + pageSize + "&channel_id=558";
			responseJson = httpHelper.fetch(url, "");

			// Any failure, including an unparsable response, leaves pageData null. The returned
			// string is the same either way.
			try {
				bean = gson.fromJson(responseJson, Bean2.class);

				totalNum = bean.getTotalNum();
				// 为dataList添加数据源
				for (int i = 0; i < bean.getData().size(); i++) {
					// showResult appends the page, so dataList grows page by page until a refresh
					// clears it.
					pageData.add(bean.getData().get(i));
				}
			} catch (Exception e) {
				e.fillInStackTrace();
				pageData = null;
			}
			return "执行完毕";
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The cast holds because every execute call in this class passes a String array.
			return loadPage((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((String) result);
		}

		protected void showResult(String result) {
			// With no network only a toast is shown and no message is posted, so the loading views
			// stay as they are. The state is read now, so a network that came back is seen.
			if (NetworkUtil.getNetworkState(MainTabMenu.instance) == 0) {
				Toast.makeText(getActivity(), "请连接网络", Toast.LENGTH_LONG).show();
			} else if (pageData == null) {
				// A failed page is reported, the indicators stop and the page is asked for again
				// next time.
				Toast.makeText(MainTabMenu.instance, "服务器异常", Toast.LENGTH_LONG).show();
				// Code 4 hides the loading views, so a failed first load still shows the list
				// area.
				visibilityHandler.sendEmptyMessage(4);
				refreshLayout.finishRefresh();
				refreshLayout.finishRefreshLoadMore();
				if (pageIndex > 1) {
					pageIndex--;
				}
			} else {
				// Page 1 leads to code 0 and a new adapter. Any later page leads to code 1 and
				// only a data-change notice.
				dataList.addAll(pageData);
				if(pageIndex == 1){
					dataHandler.obtainMessage(0).sendToTarget();
				}else{
					dataHandler.obtainMessage(1).sendToTarget();
				}				
			}
			super.onPostExecute(result);
		}

	}// fetch

	/**
	 * Code 3 shows the loading views and code 4 hides them.
	 */
	@SuppressLint("HandlerLeak")
	Handler visibilityHandler = new Handler() {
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

	private void showLoading() {
		// INVISIBLE keeps the refresh layout's space in the layout while the loading views are
		// shown.
		refreshLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		refreshLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.newlists, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		// These must exist before the first FetchPageTask runs, because the task uses all three.
		gson = new Gson();
		dataList = new ArrayList<Bean2.DataEntity>();
		httpHelper = new DataFetcher();

		topLayout = (RelativeLayout) view.findViewById(R.id.topt1);
		topLayout.setVisibility(View.VISIBLE);

		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(
				new DividerItemDecoration(getActivity(),
						0, R.drawable.xx));

		loadingText = (TextView) view.findViewById(R.id.f_tvjz1);
		loadingBar = (ProgressBar) view.findViewById(R.id.f_prgs1);
		loadingLayout = (LinearLayout) view.findViewById(R.id.f_lnp1);
		refreshLayout = (MaterialRefreshLayout) view.findViewById(R.id.refresh);

		// This static flag only triggers a warning. The fetch below is still started.
		if (MainTabMenu.networkState == 0) {
			Toast.makeText(MainTabMenu.instance, "请连接网络", Toast.LENGTH_LONG)
					.show();
		}
		//显示加载等待框
		Message message = visibilityHandler.obtainMessage();
		// The loading views stay up until code 4 is sent after the first page or after a failure.
		message.what = 3;
		visibilityHandler.sendMessage(message);

		// The first load starts before the refresh listener is attached below.
		new FetchPageTask().execute(new String[0]);

		setupRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
