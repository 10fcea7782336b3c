/*
 * Fetches one JSON payload from the URL passed in the launching intent, parses it with Gson into
 * the activity's fields and two lists, and renders them as a static HTML page in a WebView.
 * onCreate sets up the views, posts code 3 to stateHandler to show the loading overlay, and starts
 * MapDataLoader. The loader fetches and parses on a worker thread. Its onPostExecute then pings
 * htmlHandler on the UI thread. htmlHandler builds the page from the shared fields and posts code
 * 4 to hide the overlay. A second district block is added only when the parsed second district
 * name is non-empty.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.map.view.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.DataFetcher;
import util.Mapbean;

import viewutil.ProgressWebView;

public class MapListActivity extends Activity {
	/**
	 * Set from the "url" intent extra in onCreate and handed to MapDataLoader; it may be null if
	 * the extra is absent.
	 */
	private String url = "";

	private Gson gson;
	private WebView webView;
	private String distName;
	/**
	 * Starts empty, so if parsing fails before it is assigned, htmlHandler renders only the first
	 * block.
	 */
	private String secondDistName= "";
	/**
	 * Stays null until a response parses; htmlHandler uses null here to choose the network toast
	 * over loading the page.
	 */
	private String total;
	private String secondTotal;
	private String invest;
	private String secondInvest;
	private DataFetcher dataFetcher;
	private String responseJson = "";
	private TextView loadingText;

	private LinearLayout loadingLayout;
	private ImageView backButton;
	private ProgressBar loadingBar;

	private MapListActivity activity; /* 在内部类中使用 */
	private ProgressWebView progressWebView;
	/**
	 * Appended on the worker thread in fetchMapData and read on the UI thread in htmlHandler; the
	 * handler hand-off orders the two.
	 */
	private List<Mapbean.LISTEntity> listItems=new ArrayList<Mapbean.LISTEntity>();
	private List<Mapbean.LIST2Entity> secondListItems=new ArrayList<Mapbean.LIST2Entity>();

	/** 数据返回后生成页面 */
	@SuppressLint("HandlerLeak")
	Handler htmlHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			MainTabMenu.isHomeTabShown = true;

			// Each dynamic value goes through escapeHtml, so a null field renders as the text
			// "null" rather than failing.
			String html = "<html><head>" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
				"<style>" +
				"body {margin:0 auto;font-size:12px;font-family:Verdana, \"宋体\";" +
				"line-height:1.5;}" +
				"div,a,ul,li,dl,dd,h1,h2,h3,h4,h5,h6,form,p { padding:0; margin:0;}"+
				"ul { list-style:none;}"+
				"img { border:0px;}"+
				"#container {"+
				"width: 100%;"+
				"margin: 0px auto 0px auto;"+
				"background: #ebf4fb; }"+
				"#mainmap {"+
				"width: 100%;"+
				"height: 800px;"+
				"margin: 0px auto 0px auto;}"+
				".rmss { display:block; overflow:hidden;margin-bottom:10px;}"+
				".rmss dl dt.dt1 { background:url(../images/list_tit_bg.png) repeat-x;font-size: 16px;color: #666666;padding-left: 10px;}"+
				".rmss dl dt.dt2 {font-size: 32px;color: #333333;text-align: center;padding: 4% 10px;border-bottom: 3px solid #469dea;}"+
				".rmss dl span { color:#4991cc;}"+
				".rmss dl dd ul {padding: 0px 15px;width: 100%;display: block;overflow: hidden;}"+
				".rmss dl dd ul li {border-bottom: 1px solid #b5b5b5;border-right: 1px solid #b5b5b5;border-left: 1px solid #b5b5b5; color:#333333;float: left;width: 46%;font-size: 32px;padding: 3% 1%;}"+
				".rmss dl dd ul li font { padding-left:10px;}"+
				".youxian {border-right: 1px solid #e5e5e5;margin-left: -1px;}"+
				"</style></head>"+
				"<body bgcolor=\"#ebf4fb\">" +
				"<div id=\"container\">" +
				"<div class=\"rmss\"><dl>" +
				"<dt class=\"dt2\">"+
					escapeHtml(distName)+"入库项目: <span>"+escapeHtml(total)+"个</span></br>入库项目金额: <span>"+escapeHtml(invest)+"（亿元）</span></dt>"+
				"<dd><ul>";
			String listHtml = "";
			// One list item per first-list entry, with the item's IVALUE, a full-width colon, then
			// its TOTAL in a span.
			for (int i = 0; i < listItems.size(); i++) {
				listHtml += "<li>"+escapeHtml(listItems.get(i).getIVALUE())+"："+"<span>"+escapeHtml(listItems.get(i).getTOTAL())+"</span></li>";
			}
			/** 有第二个地区时追加第二块数据 */
			Log.e("name2***", "name2== "+secondDistName);
			// Same test fetchMapData uses before filling secondListItems, so the second block and
			// its list are always built together.
			if(secondDistName != null && !(secondDistName.equals(""))){
				String secondListHtml = "";
				for (int i2 = 0; i2 < secondListItems.size(); i2++) {
					secondListHtml += "<li>"+escapeHtml(secondListItems.get(i2).getIVALUE())+"："+"<span>"+escapeHtml(secondListItems.get(i2).getTOTAL())+"</span></li>";
				}
				// Closes the first block, appends a second rmss block for the second district,
				// then closes the container and page.
				html+=listHtml+
						"</ul></dd></dl></div>"+
						"<div class=\"rmss\"><dl>"+
						"<dt class=\"dt2\"> "+
						escapeHtml(secondDistName)+"入库项目: <span>"+escapeHtml(secondTotal)+"" +
						"</span></br>入库项目金额: <span>"+escapeHtml(secondInvest)+"（亿元）" +
						"</span></dt>" +
						"<dd><ul>"+
						secondListHtml+
						"</ul>" +
						"</dd></dl></div>" +
						"</div></body></html>";
			}else{
				// Closes the first block and the page with no second block.
				html+=listHtml+
						"</ul></dd></dl></div>" +
						"</div></body></html>";
			}
			Log.e("***count1,count1***","count1=="+total +" , count2=="+secondTotal);
			// The page is loaded only when the first total is non-null. Otherwise only the network
			// toast appears and the WebView keeps its earlier content.
			if(total!=null){
				webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			}else{
				Toast.makeText(MainTabMenu.instance, "请检查网络", Toast.LENGTH_LONG).show();
			}
			// Code 4 is posted on both branches above, so the loading overlay is hidden whether or
			// not a page was loaded.
			Message msgLoading = stateHandler.obtainMessage();
			msgLoading.what = 4;
			stateHandler.sendMessage(msgLoading);
		}
	};
	/** 将文本转为HTML实体编码 */
	private static String escapeHtml(Object value) {
		// String.valueOf turns null into "null", and TextUtils.htmlEncode escapes markup
		// characters, e.g. "A&B" becomes "A&amp;B".
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/** 状态更新Handler */
	Handler stateHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only codes 3 (show overlay) and 4 (hide overlay) act; any other code is ignored.
			switch (msg.what){
				case 3:
					showLoading();
					break;
				case 4:
					hideLoading();
					break;
			}
		}
	};
	/** 初始化视图UI */
	private void initViews() {
		activity = this;
		progressWebView = ((viewutil.ProgressWebView)findViewById(R.id.webone));
		webView = ((WebView)findViewById(R.id.webone2));

		// Both WebViews exist in the layout; only the plain webView is shown and filled.
		progressWebView.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);

		dataFetcher = new DataFetcher();
		gson = new Gson();

		backButton = (ImageView)findViewById(R.id.backwb);
		backButton.setVisibility(View.VISIBLE);
		loadingText = ((TextView) findViewById(R.id.f_tvjzm));
		loadingBar = ((ProgressBar) findViewById(R.id.f_prgsm));
		loadingLayout =(LinearLayout) findViewById(R.id.f_lnpm);
		//返回键单击事件
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the stored activity reference from inside the anonymous listener.
				activity.finish();
			}
		});
	}

	/** 初始化WebView设置 */
	private void initWebSettings(){
		WebSettings settings = webView.getSettings();
		webView.requestFocus();

		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);// 将图片调整到适合webView的大小
		settings.setUseWideViewPort(true);// 缩放至屏幕的大小
		settings.supportMultipleWindows();
	}

	//显示加载中提示
	private void showLoading(){
		// The WebView is hidden while the overlay shows; hideLoading reverses both states.
		webView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	//隐藏加载中提示
	private void hideLoading(){
		loadingLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	//初始化方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_one);
		initViews();
		initWebSettings();
		url = getIntent().getStringExtra("url");
		// The show-overlay message is queued, so it runs after onCreate returns, by which time
		// initViews has set every view it touches.
		Message msg = stateHandler.obtainMessage();
		msg.what = 3;
		stateHandler.sendMessage(msg);
		// This DCIM path is only computed and logged.
		File file_f=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		String dk =  file_f.getAbsolutePath()+"/AAAdownload";
		Log.e("路径***", ""+dk);

		MapDataLoader httpasyncTask = new MapDataLoader(url);
		// The params array is empty; the loader uses the url passed to its constructor.
		httpasyncTask.execute(new String[0]);
	}

	/**
	 * Raw AsyncTask: doInBackground runs fetchMapData on a worker thread, onPostExecute runs
	 * finishLoad on the UI thread.
	 */
	class MapDataLoader extends AsyncTask{
		private String url;

		public MapDataLoader(String url){
			this.url = url;
		}
		protected String fetchMapData(String... params) {
			// Blocking network call; the raw response is kept in responseJson.
			responseJson = dataFetcher.fetch(url,"");
			// Any exception, e.g. a null parse result from an empty response, is caught here and
			// the method still returns normally. Fields assigned before the failure keep their
			// values and the page is built from them.
			try {
				Mapbean mp = gson.fromJson(responseJson, Mapbean.class);

				distName = mp.getDISTNAME();
				secondDistName= mp.getDISTNAME2();
				total = mp.getTOTAL();
				secondTotal= mp.getTOTAL2();
				invest = mp.getINVEST();
				secondInvest= mp.getINVEST2();

				/** 解析第一个列表数据 */
				for(int i = 0;i<mp.getLIST().size();i++){
					listItems.add(mp.getLIST().get(i));
				}

				/** 解析第二个列表数据 */
				if(secondDistName != null && !(secondDistName.equals(""))){
					// LIST2 is read only when a second district name is present.
					for(int i2= 0 ; i2 <mp.getLIST2().size();i2++){
						secondListItems.add(mp.getLIST2().get(i2));
					}
				}

			}catch(Exception e){
				e.fillInStackTrace();
			}
			// A fixed marker string; finishLoad does not inspect it.
			return "执行完毕";
		}
		protected  void finishLoad(String data){
			// Message code 0 is unused by htmlHandler, which renders on any message it receives.
			htmlHandler.sendEmptyMessage(0);
			super.onPostExecute(data);
		}
		@Override
		protected Object doInBackground(Object[] params) {
			return fetchMapData((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			finishLoad((String)result);
		}
	}
}
