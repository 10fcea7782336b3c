/*
 * Shows the details of one project. onCreate records the network state, binds views, shows the
 * title from the intent along with the loading views, and starts DetailLoadTask. The task fetches
 * the project's JSON by id on a background thread, and parseInfo copies its values into string
 * fields. onPostExecute hides the loading views; if the network state read at start was not 0 it
 * posts to detailHandler, which writes those fields into the text views on the main thread, and
 * otherwise it shows a toast and leaves the views unfilled.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import net.ApiUrls;
import net.DataFetcher;
import net.NetworkUtil;

public class Info_tab extends Activity {

	private Info_tab activity;
	private ImageView backButton;
	private TextView titleView;
	private String response = "";
	private String projectId;
	private String area;
	private String industry;
	private String investAmount;
	private String status;
	private String period;
	private String operateMode;
	private String returnMode;
	private String startTime;
	private String startType;
	private String survey;
	private String contactName;
	private String contactPhone;
	private String projectLevel;
	private String sequence;
	private String title;
	private ProgressDialog progressDialog = null;
	private TextView loadingText;
	private ProgressBar progressBar;
	private LinearLayout loadingLayout;
	private ScrollView scrollView;
	private int networkState = 0;
	private DataFetcher httpHelper;
	private TextView areaView;
	private TextView industryView;
	private TextView investView;
	private TextView stageView;
	private TextView periodView;
	private TextView operateModeView;
	private TextView returnModeView;
	private TextView startTimeView;
	private TextView startTypeView;
	private TextView surveyView;
	private TextView contactView;
	private TextView phoneView;
	private TextView levelView;
	private TextView sequenceView;

	@SuppressLint("HandlerLeak")
	Handler detailHandler = new Handler() {
		@Override
		public void handleMessage(Message msgHandler) {
			area = area == "null" ? "" : area;
			industry = industry == "null" ? "" : industry;
			investAmount = investAmount == "null" ? "" : investAmount;
			status = status == "null" ? "" : status;
			period = period == "null" ? "" : period;
			operateMode = operateMode == "null" ? "" : operateMode;
			returnMode = returnMode == "null" ? "" : returnMode;
			startTime = startTime == "null" ? "" : startTime;
			startType = startType == "null" ? "" : startType;
			survey = survey == "null" ? "" : survey;
			contactName = contactName == "null" ? "" : contactName;
			contactPhone = contactPhone == "null" ? "" : contactPhone;
			projectLevel = projectLevel == "null" ? "" : projectLevel;
			sequence = sequence == "null" ? "" : sequence;
			areaView.setText(area);
			industryView.setText(industry);
			// Investment and period get a fixed unit suffix, and the survey text gets a five-space
			// indent.
			investView.setText(investAmount + "（万元）");
			stageView.setText(status);
			periodView.setText(period + "（年）");
			operateModeView.setText(operateMode);
			returnModeView.setText(returnMode);
			startTimeView.setText(startTime);
			startTypeView.setText(startType);
			surveyView.setText("     " + survey);
			contactView.setText(contactName);
			phoneView.setText(contactPhone);
			levelView.setText(projectLevel);
			sequenceView.setText(sequence);
		}
	};

	@SuppressLint("HandlerLeak")
	Handler stateHandler = new Handler() {
		@Override
		public void handleMessage(Message msgHandler) {
			switch (msgHandler.what) {
			case 3:
				showLoading();
				break;
			case 4:
				hideLoading();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Must run after setContentView in onCreate, because every lookup searches that layout; it
	 * also creates the fetcher that DetailLoadTask uses later.
	 */
	private void initViews() {

		httpHelper = new DataFetcher();
		titleView = (TextView) findViewById(R.id.tab_titt);
		backButton = (ImageView) findViewById(R.id.tab_back);
		areaView = (TextView) findViewById(R.id.tb_diqu);
		industryView = (TextView) findViewById(R.id.tb_hangye);
		investView = (TextView) findViewById(R.id.tb_money);
		stageView = (TextView) findViewById(R.id.tb_jieduan);
		periodView = (TextView) findViewById(R.id.tb_qixian);
		operateModeView = (TextView) findViewById(R.id.tb_way);
		returnModeView = (TextView) findViewById(R.id.tb_jizhi);
		startTimeView = (TextView) findViewById(R.id.tb_time);
		startTypeView = (TextView) findViewById(R.id.tb_type);
		surveyView = (TextView) findViewById(R.id.tb_kaikuang);
		contactView = (TextView) findViewById(R.id.tb_men);
		phoneView = (TextView) findViewById(R.id.tb_phone);
		levelView = (TextView) findViewById(R.id.tb_jibie2);
		sequenceView = (TextView) findViewById(R.id.tb_pici);

		loadingText = (TextView) findViewById(R.id.f_tvjz);
		progressBar = (ProgressBar) findViewById(R.id.f_prgs);
		loadingLayout = (LinearLayout) findViewById(R.id.f_lnp);
		scrollView = (ScrollView) findViewById(R.id.scrl);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});
	}

	/**
	 * Reads area and industry from the top level and every other value from completeInfoMap, a
	 * string that holds a JSON object and is parsed a second time. Area joins provinceValue and
	 * cityValue with nothing between them. getString throws on a missing key, and the catch stops
	 * parsing there, so fields read before the failing key keep their new values and the rest keep
	 * what they held before.
	 */
	private void parseInfo(String json) {
		JSONObject object;
		try {
			object = new JSONObject(json);
			String json2 = object.getString("completeInfoMap");
			JSONObject object2 = new JSONObject(json2);
			area = object.getString("provinceValue") + object.getString("cityValue");
			industry = object.getString("PROJ_INDUSTRY_REQUIRED_NEW");
			investAmount = object2.getString("PROJ_INVEST_COUNT");
			status = object2.getString("PROJ_PROJ_STATE");
			period = object2.getString("PROJ_ESTIMATE_COPER");
			operateMode = object2.getString("PROJ_OPERATE_MODE");
			returnMode = object2.getString("PROJ_RETURN_MODE");
			startTime = object2.getString("PROJ_START_TIME");
			startType = object2.getString("PROJ_START_TYPE");
			survey = object2.getString("PROJ_PROJ_SURVEY");
			contactName = object2.getString("PROJ_LINK_UNAME");
			contactPhone = object2.getString("PROJ_LINK_TEL");
			projectLevel = object2.getString("PROJ_PROJ_LEVEL");
			sequence = object2.getString("PROJ_PROJ_SEQ");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showLoading() {
		scrollView.setVisibility(View.INVISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		scrollView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		loadingText.setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_tabs);
		activity = this;
		// Read only once here and never refreshed, yet it is what onPostExecute checks to decide
		// whether the views get filled.
		networkState = NetworkUtil.getNetworkState(this);
		initViews();
		Bundle extras = this.getIntent().getExtras();
		projectId = extras.getString("id");
		title = extras.getString("tit");
		titleView.setText(title);
		// The loading views are shown before the task starts, so they cover the empty detail
		// fields during the fetch.
		Message msgHandler = stateHandler.obtainMessage();
		msgHandler.what = 3;
		stateHandler.sendMessage(msgHandler);
		new DetailLoadTask().execute();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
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


	class DetailLoadTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// The project id from the intent is appended to the query string unchanged.
			String url = ApiUrls.PROJECT_INFO_URL + "?projId=" + projectId;
			// The raw reply is kept in the response field and parsed on this same background
			// thread.
			response = httpHelper.fetch(url, "");
			try {
				parseInfo(response);
			} catch (Exception e) {
				e.fillInStackTrace();
			}

			return "执行完毕";
		}

		@Override
		protected void onPostExecute(String result) {

			// The loading views are hidden in both branches, so an offline start still ends with
			// the scroll view visible.
			Message msgHandler = stateHandler.obtainMessage();
			msgHandler.what = 4;
			stateHandler.sendMessage(msgHandler);

			if (networkState == 0) {
				Toast.makeText(activity, "请连接网络", Toast.LENGTH_LONG).show();
			} else {
				// Sent after the code 4 message, so both run on the main looper in that order, and
				// the fields are read only after the background work is done.
				detailHandler.obtainMessage(0).sendToTarget();
			}
			super.onPostExecute(result);
		}
	}

}
