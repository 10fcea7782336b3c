/*
 * Runs a paged project search and shows the results in a RecyclerView with pull-to-refresh and
 * load-more. The query is built from either an encoded project name or five filter values taken
 * from the intent extras. Each SearchDataTask fetches one page on a worker thread into its own
 * list, and onFetchDone appends that list to the shared items on the UI thread. resultHandler code
 * 0 handles a first page by creating a fresh adapter, and code 1 handles later pages by notifying
 * the existing one. Pull refresh clears items and resets page to 1. Load-more increments page
 * before fetching.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixredor.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import app.projects.ProjectAdapter;
import net.ApiUrls;
import net.DataFetcher;
import net.NetworkUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import util.Bean1;
import viewutil.DividerItemDecoration;

/**
 * 搜索列表
 */
public class SearchListActivity extends Activity {

	private Gson gson;
	/**
	 * Overall result count from the most recent response; it feeds the title and the load-more
	 * stop check.
	 */
	private int totalCount;
	private LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	private MaterialRefreshLayout refreshLayout;
	private ProjectAdapter adapter;
	/**
	 * Backs the adapter; cleared on pull refresh and only appended to in onFetchDone.
	 */
	private List<Bean1.ListEntity> items;
	private DataFetcher dataFetcher;
	private TextView loadingText;
	private TextView titleText;
	private ImageView backButton;
	private ProgressBar loadingBar;
	private LinearLayout loadingLayout;
	private RelativeLayout titleBar;

	/**
	 * One-based page index sent as queryPage; pull refresh resets it to 1 and load-more increments
	 * it.
	 */
	private int page = 1;
	private int pageSize = 10;

	private Handler handler = new Handler();
	private ProgressDialog progressDialog = null;
	private SearchListActivity activity; /* 在内部类中使用 */
	private String projectName;
	private String responseJson = "";

	//用户搜索筛选条件：地区、行业、投资、级别、阶段
	private String region
			,industry
			,investment
			,level
			,stage;
	private String requestUrl;

	/**
	 * Read in onCreate and again as each result arrives, so a network that came back is seen.
	 */
	private int networkState = 0;//记录网络状态

	/** 初始化下拉刷新加载组件 */
	private void setupRefresh(){
		recyclerView.setHasFixedSize(true);
		refreshLayout = (MaterialRefreshLayout)findViewById(R.id.refresh);
		refreshLayout.setMaterialRefreshListener(new com.ixredor.MaterialRefreshListener() {

			/**
			 * 下拉刷新操作
			 * */
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// Clearing and notifying before the fetch removes the old rows at once. Resetting
				// page to 1 makes the result go through code 0, so a new adapter is built.
				items.clear();
				if(adapter != null){
					adapter.notifyDataSetChanged();
				}
				page = 1;
				pageSize = 10;
				SearchDataTask httpasyncTask = new SearchDataTask();
				httpasyncTask.execute(new String[0]);
				// Re-enables load-more, which resultHandler may have turned off for the earlier
				// result set.
				materialRefreshLayout.setLoadMore(true);
			}

			/** 加载更多操作 */
			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				// page is advanced before the task starts, so the task requests the next page and
				// its result goes through code 1.
				page++;
				SearchDataTask httpasyncTask = new SearchDataTask();
				httpasyncTask.execute(new String[0]);
			}
		});
	}



	/** 数据展示Handler */
	@SuppressLint("HandlerLeak")
	Handler resultHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// A new adapter is built over the same items list on every first-page result.
					adapter = new ProjectAdapter(activity, items);
					recyclerView.setAdapter(adapter);

					// Compares with 10, the page size. For example, 7 items gives the all-content
					// toast and disables load-more, while 10 items leaves load-more on.
					if(items.size() == 0){
						Toast.makeText(activity,"暂无数据", Toast.LENGTH_LONG).show();
						refreshLayout.setLoadMore(false);
					}else if(items.size() < 10){
						Toast.makeText(activity,"已是全部内容", Toast.LENGTH_LONG).show();
						refreshLayout.setLoadMore(false);
					}
					// For example, totalCount 37 gives the title 查询结果(37条).
					String totalTitle = "查询结果" + "(" + totalCount + "条)";
					titleText.setText(totalTitle);
					refreshLayout.finishRefresh();
					break;
				case 1:
					adapter.notifyDataSetChanged();
					refreshLayout.finishRefreshLoadMore();
					// With totalCount 25, pages of 10 give items sizes 10, 20 and then 25. The
					// third load equals the total, so load-more is disabled.
					if(totalCount ==  items.size()){
						Toast.makeText(activity, "已是全部内容", Toast.LENGTH_SHORT).show();
						refreshLayout.setLoadMore(false);

					}
					break;
				default:
					break;
			}


		}
	};

	/**  加载状态更新Handler */
	@SuppressLint("HandlerLeak")
	Handler stateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Code 3 shows the overlay, 4 hides it and 6 shows a server error toast; other codes
			// do nothing.
			switch (msg.what){
				case 3:
					showLoading();
					break;
				case 4:
					hideLoading();
					break;
				case 6:
					Toast.makeText(MainTabMenu.instance,"服务器异常",Toast.LENGTH_LONG).show();
					break;
			}
		}
	};

	/** 显示加载中提示 */
	private void showLoading(){
		// The list is made INVISIBLE rather than GONE while the overlay is up, so it keeps its
		// layout space.
		refreshLayout.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	/** 隐藏加载中提示 */
	private void hideLoading(){
		refreshLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newlists);
		activity = this;
		layoutManager = new LinearLayoutManager(activity);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(layoutManager);
		//DividerItemDecoration的使用和普通的ItemDecoration一样，直接add进去即可
		recyclerView.addItemDecoration(new DividerItemDecoration(
				activity, 0,R.drawable.xx));

		gson = new Gson();
		// Assumes the extras bundle exists; the keys name, diqu, hangye, money, jibie and jieduan
		// carry the search input.
		Bundle bundle = getIntent().getExtras();
		projectName = bundle.getString("name");
		region = bundle.getString("diqu");
		industry = bundle.getString("hangye");
		investment = bundle.getString("money");
		level = bundle.getString("jibie");
		stage = bundle.getString("jieduan");

		//获取网络状态
		networkState = NetworkUtil.getNetworkState(activity);
		items = new ArrayList<Bean1.ListEntity>();

		dataFetcher = new DataFetcher();
		titleText = (TextView)findViewById(R.id.toptit1);
		titleText.setText("查询结果");

		backButton = (ImageView)findViewById(R.id.list_back1);
		backButton.setVisibility(View.VISIBLE);
		titleBar = (RelativeLayout)findViewById(R.id.topt1);
		titleBar.setVisibility(View.VISIBLE);
		loadingText = ((TextView) findViewById(R.id.f_tvjz1));
		loadingBar = ((ProgressBar) findViewById(R.id.f_prgs1));
		loadingLayout =(LinearLayout) findViewById(R.id.f_lnp1);

		// The queued show-overlay message is handled after onCreate returns, by which time
		// setupRefresh below has assigned refreshLayout.
		Message msg = stateHandler.obtainMessage();
		msg.what = 3;
		stateHandler.sendMessage(msg);
		//获取数据
		SearchDataTask sd = new SearchDataTask();
		sd.execute(new String[0]);

		//返回键单击事件
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Needs recyclerView already set, since setupRefresh calls setHasFixedSize on it.
		setupRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(progressDialog!=null&&progressDialog.isShowing())progressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent session tracking is paused here and resumed in onResume, so the two calls
		// stay paired across the lifecycle.
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	class SearchDataTask extends AsyncTask {
		// Read on the worker thread; onFetchDone adds it to items on the UI thread.
		private List<Bean1.ListEntity> pageItems = new ArrayList<Bean1.ListEntity>();

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchResults((String[]) params);
		}
		protected String fetchResults(String... params) {
			// An empty name selects the filter query; otherwise only the encoded name is sent,
			// with no filters.
			if(projectName.equals("")){
				 requestUrl = ApiUrls.searchUrl
						+"?queryPage="+page+"&pageSize="+pageSize+"&orderby=desc&distStr="
						+region+"&induStr="+industry+"&investStr="
						+investment+"&level="+level+"&stageArr="+stage;
			}else{
				try {
					// URL-encodes the name in UTF-8, e.g. a space becomes "+".
					String inputName = URLEncoder.encode(projectName, "UTF-8");
					requestUrl = ApiUrls.searchUrl
							+"?queryPage="+page+"&pageSize="+pageSize
							+"&orderby=desc&projName="+ inputName;
				}catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
			responseJson = dataFetcher.fetch(requestUrl,"");

			try {
				// If parsing throws, pageItems stays empty and totalCount keeps its previous
				// value.
				Bean1 bean1 = gson.fromJson(responseJson, Bean1.class);
				totalCount = bean1.getTotalCount();
				for(int i = 0; i < bean1.getList().size(); i++){
					pageItems.add(bean1.getList().get(i));
				}
			}catch(Exception e){
				e.fillInStackTrace();
			}
			return "执行完毕";
		}

		protected  void onFetchDone(String data){
			// The overlay is hidden before the network check, so it goes away on both branches.
			Message msgLoading = stateHandler.obtainMessage();
			msgLoading.what = 4;
			stateHandler.sendMessage(msgLoading);
			// With no network, only a toast is shown and the list is not updated.
			networkState = NetworkUtil.getNetworkState(activity);
			if(networkState == 0){
				//没有网络
				Toast.makeText(activity, "请连接网络", Toast.LENGTH_LONG).show();

			}else{
				// The page just fetched is appended; page 1 goes through code 0 and any later page
				// through code 1.
				items.addAll(pageItems);
				if(page == 1){
					resultHandler.obtainMessage(0).sendToTarget();
				}else{
					resultHandler.obtainMessage(1).sendToTarget();
				}
			}
			super.onPostExecute(data);
		}

		@Override
		protected void onPostExecute(Object result) {
			onFetchDone((String)result);
		}
	}
}
