/*
 * Shows a local map page in a WebView and turns each link the page follows into a data request
 * that is rendered as a summary page. A click clears the item list and starts ItemLoadTask with
 * the link's URL. The task fetches the body on a worker thread, parses it into ItemInfo entries
 * appended to items, and then sends renderHandler a message. The handler builds an HTML page with
 * a back link, the district name, the total count and one name/number cell per item, and loads it
 * into the same WebView. The back key walks WebView history before falling back to the
 * double-press exit.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import net.DataFetcher;
import data.ResultParser;

import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import util.ItemInfo;

@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
public class Main_one extends Activity {
    private WebView webView;
    // Holds the last raw body fetched by ItemLoadTask.
    private String pageContent = "";

    private DataFetcher httpClient;
    private ResultParser dataParser;
    // Shared by the UI thread, which clears it before each load, and the worker thread, which
    // appends parsed entries.
    private List<ItemInfo> items;
    private Main_one activity;


@SuppressLint("HandlerLeak")
   Handler renderHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		// Each inserted value is escaped with TextUtils.htmlEncode, so names and numbers
    		// cannot break the markup. The back image comes from an asset URL, and its link calls
    		// history.go(-1) to return to the previous page.
    		String data="<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><style>body {margin:0 auto;font-size:12px;font-family:Verdana, \"宋体\";line-height:1.5;}" +
    				"div,a,ul,li,dl,dd,h1,h2,h3,h4,h5,h6,form,p { padding:0; margin:0;}" +
    				"ul { list-style:none;}img { border:0px;}" +
    									"#container {"+
    										"width: 100%;"+
    										"margin: 0px auto 0px auto;"+
    										"background: #6a798e; "+
    									"}"+

    									"#mainmap {"+
    										"width: 100%;"+

    										"height: 800px;" +

    										"margin: 0px auto 0px auto;"+
    									"}"+

								".rmss { display:block; overflow:hidden;margin-bottom:10px;}"+

								".rmss dl dt.dt1 { background:url(../images/list_tit_bg.png) repeat-x;font-size: 16px;color: #666666;padding-left: 10px;}"+
								".rmss dl dt.dt2 {font-size: 32px;color: #e5e5e5;text-align: center;padding: 4% 10px;border-bottom: 3px solid #469dea;}"+
								".rmss dl span { color:#469dea;}"+

								".rmss dl dd ul {padding: 0px 15px;width: 100%;display: block;overflow: hidden;}"+
								".rmss dl dd ul li {border-bottom: 1px solid #e5e5e5;border-right: 1px solid #e5e5e5;border-left: 1px solid #e5e5e5; color:#fff8f3;float: left;width: 46%;font-size: 32px;padding: 3% 1%;}"+
								".rmss dl dd ul li font { padding-left:10px;}" +
								".youxian {border-right: 1px solid #e5e5e5;margin-left: -1px;}</style></head>" +
									"<body bgcolor=\"#6a798e\">" +
										"<div id=\"container\">"+
							    "<div class=\"rmss\"><dl><dt class=\"dt2\"><a href=\"javascript:window.history.go(-1);\"><img src=\"file:///android_asset/images/back.png\" style=\"width:80px; height:60px;vertical-align: middle;display:block; float:left;\"/></a>"+TextUtils.htmlEncode(String.valueOf(dataParser.districtName))+"项目总数: <span>"+TextUtils.htmlEncode(String.valueOf(dataParser.totalCount))+"</span></dt><dd><ul>";
							    String item="";
							   // Builds one list cell per item, in list order. With no items the
							   // list is empty but the header still shows.
							   for(int ii=0;ii<items.size();ii++){

								   item=item+"<li>"+TextUtils.htmlEncode(String.valueOf(items.get(ii).getName()))+"："+"<span>"+TextUtils.htmlEncode(String.valueOf(items.get(ii).getNum()))+"</span></li>";

								   }
							    String item2="</ul></dd></dl></div></div></body></html>";
							    data=data+item+item2;

    		webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

    		return;
    	}
    };

    // 0 at start, so the first back press with no WebView history always shows the exit hint.
    private long lastBackPressTime;

    // JavaScript, DOM storage and file access are enabled for the asset map page. Wide viewport
    // with overview mode fits the page to the screen, and pinch zoom works with the on-screen zoom
    // controls hidden.
    private void configureWebSettings() {
        final WebSettings webSettings = webView.getSettings();

        webView.requestFocus();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.supportMultipleWindows();
    }
    
    @SuppressLint("JavascriptInterface")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main_one);
        
        activity = this;

        webView = (WebView) findViewById(R.id.webone);
        dataParser = new ResultParser();
        httpClient = new DataFetcher();
        items = new ArrayList<ItemInfo>();
        configureWebSettings();
        Log.e("AAAAAAaa", "AAAAaaaaaa");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            	// Returning true stops the WebView from loading the URL itself. The URL is instead
            	// fetched by ItemLoadTask and its result drawn by renderHandler.
            	if (items.size() != 0)
                    items.clear();
                new ItemLoadTask(url).execute(new String[0]);
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/mapt.html");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks WebView history, including rendered summary pages, and other keys go to
        // the default handler. Back with no history uses the 2000 ms double-press exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        	webView.goBack();
        } else if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
            	activity.finish();
            }
        }
        return true;
    }
    class ItemLoadTask extends AsyncTask {
        private String url;

        /**
         * Each task carries the URL of the link that started it.
         */
        public ItemLoadTask(String url) {
            this.url = url;
        }
        
        protected String loadItems(String... param) {
            pageContent = httpClient.fetch(url, "");
            try {
            	// Any exception thrown while parsing or appending is swallowed. Entries appended
            	// before the failure stay in items, and the page is still rendered.
            	List<ItemInfo> itemsList = dataParser.parseItems(pageContent);  ////////////解析
                for (int s = 0; s < itemsList.size(); s++) {
                    items.add(itemsList.get(s));
                }
            } catch(Exception e) {
            	e.fillInStackTrace();
            }       
            return "执行完毕";
        }

        /**
         * Runs on the UI thread after loadItems returns, so the render message always comes after
         * the fetch.
         */
        protected void onItemsLoaded(String result) {
            renderHandler.sendEmptyMessage(0);
            super.onPostExecute(result);
        }
        
        @Override
        protected Object doInBackground(Object[] params) {
            return loadItems((String[])params);
        }
        
        @Override
        protected void onPostExecute(Object result) {
            onItemsLoaded((String) result);
        }
    } 
    @Override
    protected void onPause() {
    	super.onPause();
    	// Paired with the call in onResume so the analytics agent can time each session.
    	MobclickAgent.onPause(Main_one.this);
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onResume(Main_one.this);
    }
}
