/*
 * Shows one content item in a WebView. onCreate reads the item's id and display fields from the
 * launching intent, builds the query URL from the id, sets up the WebView and starts
 * ContentLoadTask. The task shows the loading views, fetches the page off the main thread, stores
 * the HTML in htmlContent and posts to contentHandler, which loads it into the WebView on the main
 * thread. onPostExecute then swaps the loading views for the WebView through stateHandler.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import net.DataFetcher;

@SuppressLint({"HandlerLeak", "NewApi", "SetJavaScriptEnabled"})
public class InfoActivity extends Activity {
	private WebView webView;
	private DataFetcher httpHelper;
	private String cid;
	private String time;
	private String title;
	private String source;
	private String type;
	private String htmlContent;
	private String url;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView loadingText;
	private InfoActivity activity;
	private ImageView backButton;

	// Created on the main thread, so it runs there and keeps WebView calls off the background
	// thread; it reads htmlContent, which doInBackground writes just before posting.
	Handler contentHandler = new Handler() {
		@Override
		public void handleMessage(Message msgHandler) {
			// Passing null for the base and history URLs loads the string directly instead of
			// navigating to url.
			webView.loadDataWithBaseURL(null, htmlContent,
					"text/html", "UTF-8", null);
		}
	};

	// Message code 3 hides the WebView behind the loading views and code 4 reverses that; any
	// other code is ignored.
	Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msgHandler) {
			switch (msgHandler.what) {
			case 3:
				showLoading();
				break;
			case 4:
				showContent();
				break;
			default:
				break;
			}
		}
	};

	private void showLoading() {
		webView.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	// String.valueOf turns a null extra into the text "null" instead of throwing, and htmlEncode
	// escapes markup characters such as < and & so the value shows as plain text inside the
	// header.
	private static String htmlText(String value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	private void showContent() {
		webView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
	}

	private void initWebView() {
		webView = (WebView) findViewById(R.id.web);
		// setLayerType exists only from API 11 on, so older devices skip the software layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		backButton = (ImageView) findViewById(R.id.item_back);
		WebSettings wset = webView.getSettings();
		wset.setJavaScriptCanOpenWindowsAutomatically(true);
		wset.setUseWideViewPort(true);
		wset.setDisplayZoomControls(false);
		wset.setJavaScriptEnabled(true);
		wset.setAllowFileAccess(true);
		wset.setBuiltInZoomControls(true);
		wset.setSupportZoom(true);
		wset.setLoadWithOverviewMode(true);
		wset.setPluginState(WebSettings.PluginState.ON);
		wset.setJavaScriptCanOpenWindowsAutomatically(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		Log.e("屏幕密度：", "densityDpi = " + densityDpi);
		// pick the default zoom from the screen density
		if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			wset.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			wset.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
			wset.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			wset.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_TV) {
			wset.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else {
			// Densities not matched above, such as 480 dpi, fall through to MEDIUM; high,
			// extra-high and TV densities all get FAR, and low gets CLOSE.
			wset.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		}

		wset.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 设置适应屏幕
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the activity field, which onCreate sets before initWebView installs this
				// listener.
				activity.finish();
			}

		});

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		activity = this;
		httpHelper = new DataFetcher();
		Bundle extras = this.getIntent().getExtras();
		cid = extras.getString("cid");
		title = extras.getString("tit");
		time = extras.getString("time");
		source = extras.getString("sfrom");
		type = extras.getString("type");
		// The cid from the intent is appended to the query string unchanged.
		url = "http://www.project-center.example:8082/efmisweb/ppp/AndroidCms/QueryContent.do?content_id=" + cid;
		loadingText = (TextView) findViewById(R.id.f_tvjzi);
		progressBar = (ProgressBar) findViewById(R.id.f_prgsi);
		loadingLayout = (LinearLayout) findViewById(R.id.f_lnpi);
		// Must run after setContentView, since it looks up the web and back views in that layout,
		// and before the task starts, because both handlers use webView.
		initWebView();
		new ContentLoadTask().execute();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	private class ContentLoadTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			// Posted rather than called directly, so the visibility change happens on a later pass
			// of the main looper.
			Message msgHandler = stateHandler.obtainMessage();
			msgHandler.what = 3;
			stateHandler.sendMessage(msgHandler);

		}

		@Override
		protected Boolean doInBackground(String... params) {

			String htmlHeader = "<div class=\"h2\"><p style=\"text-align: center;\"><span style=\"color: rgb(0, 0, 128); font-size: 24px;\"><strong><span style=\"text-align: center; text-transform: none; line-height: 43.2px; text-indent: 0px; letter-spacing: normal; font-family: 宋体, Arial, sans-serif; font-style: normal; font-variant: normal; font-weight: bold; word-spacing: 0px; float: none; display: inline !important; white-space: normal; background-color: rgb(255, 255, 255); -webkit-text-stroke-width: 0px;\">"
					+ htmlText(title)
					+ "</span></strong></span></p></div><h4 style=\"text-align: center;\">\t"
					+ htmlText(time) + "</h4><hr/>";
			String htmlFooter = "<div style=\"text-align: left;display: block;font-size: 24px;padding-bottom:10px;\">来源： "
					+ htmlText(source) + "</div>";
			// A non-empty type shows the fetched HTML as is; an empty type wraps it with the
			// escaped title-and-time header and the source footer.
			if (!type.equals("")) {
				htmlContent = httpHelper.fetch(url, "");
			} else {

				htmlContent = htmlHeader
						+ httpHelper.fetch(url, "") + htmlFooter;
			}
			// Sent from the background thread before doInBackground returns, so the page load is
			// queued ahead of the code 4 message that onPostExecute sends later.
			contentHandler.obtainMessage(0).sendToTarget();
			// The Boolean result is always null, and onContentLoaded does not read it.
			return null;
		}

		protected void onContentLoaded(Boolean result) {
			Message msgHandler = stateHandler.obtainMessage();
			msgHandler.what = 4;
			stateHandler.sendMessage(msgHandler);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onContentLoaded(result);
		}
	}
}
