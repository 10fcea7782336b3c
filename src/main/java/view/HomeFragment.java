/*
 * Shows a bundled map page in a WebView and sends any tapped link to MapListActivity, carrying the
 * link as the "url" extra. The link is kept in clickedUrl and opened by visibilityHandler through
 * message 5. htmlHandler builds a summary page from count1, amount1, count2, amount2, name2Text,
 * stockItemLabel and the two entity lists, escapes every value, and loads the page into the same
 * WebView. When the view is set up, old files in the cache directory are deleted. On destroy the
 * WebView cache, the cache directory and the WebView databases are removed, and the static
 * loadState is reset.
 */
package view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

public class HomeFragment extends Fragment {

	/**
	 * Set to 1 once the summary page has been built and set back to 0 in onDestroy().
	 */
	public static int loadState = 0;

	private DataFetcher httpHelper = new DataFetcher();
	private String title = "";
	private List<Mapbean.LISTEntity> mapList = new ArrayList<Mapbean.LISTEntity>();
	private List<Mapbean.LIST2Entity> mapList2 = new ArrayList<Mapbean.LIST2Entity>();
	private String count1, amount1, count2, amount2, name2Text = "";
	private ProgressBar loadingBar;
	private TextView loadingText;
	private RelativeLayout topLayout;
	private LinearLayout loadingLayout;
	private Gson gson;
	private ProgressWebView webView;
	private String stockItemLabel, clickedUrl = "";

	/**
	 * Must run after the layout is inflated, because every lookup goes through getView().
	 */
	private void initWebView() {
		webView = (ProgressWebView) getView().findViewById(R.id.webone);
		topLayout = (RelativeLayout) getView().findViewById(R.id.rlm);
		loadingText = (TextView) getView().findViewById(R.id.f_tvjzm);
		loadingBar = (ProgressBar) getView().findViewById(R.id.f_prgsm);
		loadingLayout = (LinearLayout) getView().findViewById(R.id.f_lnpm);

		// Passing the current time makes every entry last modified before this moment eligible, so
		// in practice the cache directory is emptied.
		deleteOldFiles(MainTabMenu.instance.getCacheDir(),
				System.currentTimeMillis());
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		gson = new Gson();
		configureWebSettings();
		// 加载页面
		webView.loadUrl("file:///android_asset/mapt.html");
		// 重写点击链接的行为
		webView.setWebViewClient(new WebViewClient() {
			// 清空列表，并跳转到地图列表页面
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Because the check passes when either list has entries, both lists are emptied
				// before leaving the page.
				if (!(mapList.size() == 0) || !(mapList2.size() == 0)) {
					mapList.clear();
					mapList2.clear();
				}
				// The message carries only the code 5, so the handler reads the link from this
				// field.
				clickedUrl = url;
				Message message = visibilityHandler.obtainMessage();
				message.what = 5;
				visibilityHandler.sendMessage(message);

				// Returning true stops the WebView from navigating itself, so the bundled page
				// stays loaded behind the new activity.
				return true;  //由应用自行处理链接
			}
		});
	}

	// 切换加载状态，或打开地图列表页面
	Handler visibilityHandler = new Handler() {
		// Code 5 opens the list activity, 3 shows the loading views and 4 hides them. Any other
		// code is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				Intent intent = new Intent(getActivity(), MapListActivity.class);
				intent.putExtra("url", clickedUrl);
				getActivity().startActivity(intent);
				break;
			case 3:
				showLoading();
				break;
			case 4:
				hideLoading();
				break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	Handler htmlHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Both flags are set before the page is built, so they are set even when the
			// null-count check below skips loading.
			loadState = 1;
			MainTabMenu.isHomeTabShown = true;
			// Every value goes through htmlText, so a null field appears as the literal text
			// "null" rather than failing.
			String top = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><style>"
					+ "body {margin:0 auto;font-size:12px;font-family:Verdana, \"宋体\";line-height:1.5;}"
					+ "div,a,ul,li,dl,dd,h1,h2,h3,h4,h5,h6,form,p { padding:0; margin:0;}"
					+ "ul { list-style:none;}img { border:0px;}"
					+ "#container {width: 100%;margin: 0px auto 0px auto;background: #ebf4fb; }"
					+ "#mainmap {width: 100%;height: 800px;margin: 0px auto 0px auto;}"
					+ ".rmss { display:block; overflow:hidden;margin-bottom:10px;}"
					+ ".rmss dl dt.dt1 { background:url(../images/list_tit_bg.png) repeat-x;font-size: 16px;color: #666666;padding-left: 10px;}"
					+ ".rmss dl dt.dt2 {font-size: 32px;color: #333333;text-align: center;"
					+ "padding: 4% 10px;border-bottom: 3px solid #469dea;}"
					+ ".rmss dl span { color:#4991cc;}"
					+ ".rmss dl dd ul {padding: 0px 15px;width: 100%;display: block;overflow: hidden;}"
					+ ".rmss dl dd ul li {border-bottom: 1px solid #b5b5b5;border-right: 1px solid #b5b5b5;border-left: 1px solid #b5b5b5; color:#333333;"
					+ "float: left;width: 46%;font-size: 32px;padding: 3% 1%;}"
					+ ".rmss dl dd ul li font { padding-left:10px;}"
					+ ".youxian {border-right: 1px solid #e5e5e5;margin-left: -1px;}</style></head>" +
					"<body bgcolor=\"#ebf4fb\"><div id=\"container\"><div class=\"rmss\">"
					+ "<dl><dt class=\"dt2\"><a href=\"javascript:window.history.go(-1);\"><img src=\"file:///android_asset/images/back.png\" " +
					"style=\"width:80px; margin-top: 25px;height:60px;vertical-align: middle;display:block; float:left;\"/></a>"
					+ htmlText(stockItemLabel) + "入库项目: <span>" + htmlText(count1) + "个</span></br>";
			String mid = "入库项目金额: <span>"
					+ htmlText(amount1)
					+ "（亿元）</span></dt><dd><ul>";
			String body = "";
			// Each entry becomes one list item of the form IVALUE：TOTAL. For example, IVALUE "A"
			// and TOTAL "3" give <li>A：<span>3</span></li>.
			for (int i = 0; i < mapList.size(); i++) {
				body = body + "<li>" + htmlText(mapList.get(i).getIVALUE()) + "："
						+ "<span>" + htmlText(mapList.get(i).getTOTAL()) + "</span>"
						+ "</li>";
			}
			Log.e("name2***", "name2== " + name2Text );
			String end;
			// An empty name2Text produces one summary section. Otherwise a second section, built
			// from count2, amount2 and mapList2, is added inside the same container.
			if(name2Text.equals("") || name2Text == null){
				end = top + mid + body + "</ul></dd></dl></div></div></body></html>";
			}else{
				String body2 = "";
				for (int j = 0; j < mapList2.size(); j++) {
					body2 = body2 + "<li>" + htmlText(mapList2.get(j).getIVALUE()) + "："
							+ "<span>" + htmlText(mapList2.get(j).getTOTAL()) + "</span>"
							+ "</li>";
				}
				end = top + mid + body  
						+ "</ul></dd></dl></div><div class=\"rmss\"><dl><dt class=\"dt2\"> "
						+ htmlText(name2Text) + "入库项目: <span>"
						+ htmlText(count2) + "</span></br>"
						+ "入库项目金额: <span>" + htmlText(amount2)
						+ "（亿元）</span></dt><dd><ul>"
						+ body2 + "</ul></dd></dl></div></div></body></html>";
			};

			Log.e("***count1,count1***", "count1==" + count1+" , count2==" + count2 );
			// If either count is null, only a toast is shown and the WebView keeps its current
			// page.
			if (count1 == null || count2 == null) {
				Toast.makeText(MainTabMenu.instance, "请检查网络", Toast.LENGTH_LONG)
						.show();
			} else {
				// A null base URL means relative links in the generated page have no base to
				// resolve against. The back image uses an absolute asset URL, so it still loads.
				webView.loadDataWithBaseURL(null, end, "text/html", "UTF-8", null);
			}
		}
	};

	/**
	 * String.valueOf turns null into "null", and htmlEncode escapes markup characters, so "A&B"
	 * becomes "A&amp;B".
	 */
	private static String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * The WebView is hidden with GONE, so the loading views take its place in the layout.
	 */
	private void showLoading() {
		webView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	/**
	 * JavaScript, DOM storage and file access are enabled here, which the bundled asset page
	 * relies on. Wide viewport with overview mode fits the page to the screen width.
	 */
	private void configureWebSettings() {
		WebSettings settings = webView.getSettings();
		webView.requestFocus();
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		settings.setDomStorageEnabled(true); // 开启本地DOM缓存
		settings.setJavaScriptCanOpenWindowsAutomatically(true); // open windows automatically
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true); // 设置支持javascript
		settings.setAllowFileAccess(true); // 表示允许WebView使用File协议
		settings.setSupportZoom(true); // 支持缩放
		settings.setBuiltInZoomControls(true); // 启用内置缩放装置
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.supportMultipleWindows();
	}

	/**
	 * 清除 WebView 缓存、缓存目录及 WebView 数据库
	 */
	private void clearCache() {
		// Only the direct children of the cache directory are deleted. File.delete does not remove
		// a directory that still has contents.
		webView.clearCache(true); // 清除缓存
		File cacheDir = MainTabMenu.instance.getCacheDir(); // 获得缓存路径
		if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
			// 删除cache目录下的所有文件和文件夹
			File[] files = cacheDir.listFiles();
			for (File file : files)
				file.delete();
			// 删除目录
			cacheDir.delete();
		}
		// These database names are resolved through the activity context, not the fragment.
		MainTabMenu.instance.deleteDatabase("webview.db"); // 删除数据库
		MainTabMenu.instance.deleteDatabase("webviewCache.db"); // 删除数据库缓存
		Log.e("缓存路径:", "" + cacheDir.getPath());
	}

	/**
	 * 递归删除目录中修改时间早于指定时间的文件和文件夹
	 * 
	 * @param file 要清理的目录
	 * @param filedate 时间界限（毫秒）
	 * @return 删除的文件数量
	 */
	private int deleteOldFiles(File file, long filedate) {
		// The method recurses before it tests a directory's own age, so a directory can be emptied
		// first and then deleted. Only successful deletions are counted. Example: two old files
		// plus a subdirectory holding one old file gives 1 from the recursion, 1 for the now-empty
		// subdirectory and 2 for the files, a total of 4.
		int deletedFiles = 0;// 删除的文件数量
		if (file != null && file.isDirectory()) {
			try {
				File[] children = file.listFiles();
				for (File child : children) {
					if (child.isDirectory()) {
						deletedFiles += deleteOldFiles(child, filedate); // 递归删除目录中的子目录下
						Log.e("******&&", child.getPath() + "");
					}
					if (child.lastModified() < filedate) {
						if (child.delete()) {
							deletedFiles += 1;
						}
					}
				}
			} catch (Exception e) {
				// An exception, including a null array from listFiles, ends the walk. The count
				// gathered so far is still returned.
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the view to the fragment framework.
		return inflater.inflate(R.layout.main_one, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This is called from onActivityCreated because the view from onCreateView already exists
		// at this point.
		initWebView();
		super.onActivityCreated(savedInstanceState);

	}
 
	@Override
	public void onDestroy() {
		super.onDestroy();
		// loadState is static, so it is reset here and a new instance starts from 0.
		loadState = 0;
		clearCache();

		Log.e("退出退出退出退出退出", "退出");
	}
}
