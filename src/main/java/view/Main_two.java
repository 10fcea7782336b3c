/*
 * Sets up a screen with two list fragments, a search box and a sliding filter menu whose choices
 * are passed to SearchListActivity. Swiping the ViewPager, picking a tab and checking a top
 * RadioButton all end in TabPagerAdapter, which keeps the tab host, the pager and the radio group
 * on the same position. At startup LoadDataTask fetches one response in the background and parses
 * industry and area lists from it. Those lists feed the selection dialogs in the menu. Filter
 * choices live in plain string fields that the menu's confirm button reads and its reset button
 * clears.
 */
package view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import c.a.SlidingMenu;
import data.ResultParser;
import net.ApiUrls;
import net.DataFetcher;
import net.NetworkUtil;
import util.ItemClass;

/**
 * 第二个界面
 * 
 * 
 */
@SuppressLint("HandlerLeak") public class Main_two extends FragmentActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/** 网络的状态，为0说明没有网络连接 */
	public static int networkState = 0;
	/**
	 * Set to this in onCreate so that anonymous listeners and the inner task can reach the
	 * activity as a Context.
	 */
	private Main_two activity;
	private FragmentTabHost tabHost;
	// ViewPager阅读器
	private ViewPager viewPager;
	// RadioGroup和RadioButton:用于tabHost子项选择
	private RadioGroup tabGroup;
	private RadioButton tabRadio1;
	private RadioButton tabRadio2;
	private TextView chooseTitle;
	private ImageView searchIcon;
	private EditText searchText;

	// 侧边栏sliddingMenu：用于筛选条件的选择
	private SlidingMenu slidingMenu;
	private View menuView;
	private TextView confirmButton;
	private TextView resetButton;
	private TextView areaText;
	private TextView industryText;
	private ImageView areaArrow;
	private ImageView industryArrow;
	private RelativeLayout areaLayout;
	private RelativeLayout industryLayout;
	private RadioButton moneyRadio1;
	private RadioButton moneyRadio2;
	private RadioButton moneyRadio3;
	private RadioButton moneyRadio4;
	private RadioButton levelRadio1;
	private RadioButton levelRadio2;
	private RadioButton levelRadio3;
	private RadioButton stageRadio1;
	private RadioButton stageRadio2;
	private RadioButton stageRadio3;
	private RadioButton stageRadio4;
	private RadioButton stageRadio5;
	private RadioGroup moneyGroup;
	private RadioGroup levelGroup;
	private RadioGroup stageGroup;
	private final Class[] fragmentClasses = { PagedListFragment.class,
			SortedListFragment.class };
	// 选中的地区码值
	private String region = "";
	// 选中的行业码值
	private String industry = "";
	// 投资额度
	private String investment = "";
	// 机构级别
	private String level = "";
	// 阶段
	private String stage = "";

	/**
	 * Raw server response written by LoadDataTask on its background thread and then parsed into
	 * the two lists below.
	 */
	private String loadedData = "";
	private List<ItemClass> industryList;
	private List<ItemClass> areaList;
	// 从服务器获取数据，并解析
	private DataFetcher dataFetcher;
	private ResultParser dataParser;

	/** 保存-按返回键两次退出时候的首次按下时长 ，默认为0 */
	private long lastBackPressTime;

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread;
	 * showResult uses it to make the filter title clickable once loading is done and the network
	 * state was non-zero.
	 */
	@SuppressLint("HandlerLeak") Handler clickableHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			chooseTitle.setClickable(true);
		};
	};

	/**
	 * 地区选择的对话框中选中后，地区获得的处理
	 * */
	Handler areaHandler = new Handler() {
		// Swaps the placeholder arrow for the text view and shows the chosen area name passed in
		// msg.obj; the matching code was already stored in region by the dialog listener.
		public void handleMessage(android.os.Message msg) {
			areaArrow.setVisibility(View.GONE);
			areaText.setVisibility(View.VISIBLE);
			areaText.setText(msg.obj.toString());
		};
	};

	/**
	 * 行业选择的对话框中选中后，行业获得的处理
	 * */
	Handler industryHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			industryArrow.setVisibility(View.GONE);
			industryText.setVisibility(View.VISIBLE);
			industryText.setText(msg.obj.toString());
		};
	};

	/**
	 * 用户点击行业选择或者地区选择的对话框
	 * 
	 * @param type
	 *            如果是0，说明是地区的选择，如果是1，说明是行业的选择
	 * */
	private void showSelectDialog(final int type, final List<ItemClass> items) {
		// 声明一个集合的引用，用于存储items中的名字数据
		List<String> nameList = new ArrayList<String>();
		// 动态添加元素
		for (int i = 0; i < items.size(); i++) {
			// nameList is built in the same order as items, so the dialog's which index maps
			// straight back to the matching ItemClass.
			nameList.add(items.get(i).getClassname());
		}
		// 数组适配项，自定义的样式
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
				R.layout.address_item, R.id.atv, nameList);
		// 将名称放置在dialog中展示
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Message msg;
				// 如果type是0，说明是地区的选择对话框，否则就是行业的选择
				if (type == 0) {
					// type 0 stores the area code in region, while any other value stores an
					// industry code; the display name is passed to the handler separately from the
					// code.
					region = items.get(which).getCode();
					msg = areaHandler.obtainMessage();
					msg.obj = items.get(which).getClassname();
					areaHandler.sendMessage(msg);
				} else {
					industry = items.get(which).getCode();
					msg = industryHandler.obtainMessage();
					msg.obj = items.get(which).getClassname();
					industryHandler.sendMessage(msg);
				}
			}
		});
		// Sizes the dialog to 80% of the display width and 50% of its height, e.g. 1080x1920 gives
		// 864x960; setLayout is applied to the dialog window returned by show().
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.height = (int) (display.getHeight() * 0.5);
		p.width = (int) (display.getWidth() * 0.8);
		builder.show().getWindow().setLayout(p.width, p.height);
	}

	// 初始化tabhost,两个tab项，以及设置以及搜索图标
	private void initTabs() {
		// 申请空间
		industryList = new ArrayList<ItemClass>();
		// Both lists must exist before LoadDataTask starts, because loadData appends to them
		// rather than replacing them.
		areaList = new ArrayList<ItemClass>();
		dataParser = new ResultParser();
		dataFetcher = new DataFetcher();
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// FragmentTabHost needs setup before any tab is added to it.
		tabHost.setup(this, getSupportFragmentManager());

		viewPager = (ViewPager) findViewById(R.id.twotab_pager);
		tabGroup = (RadioGroup) findViewById(R.id.radiogroup);
		chooseTitle = (TextView) findViewById(R.id.top_tv_chose);
		tabRadio1 = (RadioButton) findViewById(R.id.tab_rb_1);
		tabRadio2 = (RadioButton) findViewById(R.id.tab_rb_2);
		searchIcon = (ImageView) findViewById(R.id.ivsearch);
		searchText = (EditText) findViewById(R.id.top_et);

		// Set up tabs
		tabAdapter = new TabPagerAdapter(activity, tabHost, viewPager, tabGroup);
		// Tags and indicators are the index as text ("0", "1"), so onSaveInstanceState and
		// onCreate can save and restore the tab by that tag.
		int length = fragmentClasses.length;
		for (int i = 0; i < length; ++i) {
			TabHost.TabSpec tabSpec = tabHost.newTabSpec("" + i).setIndicator(i + "");
			tabHost.addTab(tabSpec, fragmentClasses[i], null);
			tabAdapter.addTab(
					tabHost.newTabSpec("" + i).setIndicator(i + ""),
					fragmentClasses[i], null);
		}

		// 为上边的选择添加监听器
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching the tab host also fires TabPagerAdapter.onTabChanged, which moves the
				// pager to the same position; the checked button turns blue rgb(70,157,234) and
				// the other turns pale.
				switch (checkedId) {
				// 如果选择第一个选项按钮
				case R.id.tab_rb_1:
					tabHost.setCurrentTab(0);
					tabRadio1.setBackgroundColor(Color.rgb(70, 157, 234));
					tabRadio2.setBackgroundColor(Color.rgb(255, 239, 239));
					break;
				// 如果选择了第二个选项按钮
				case R.id.tab_rb_2:
					tabHost.setCurrentTab(1);
					tabRadio2.setBackgroundColor(Color.rgb(70, 157, 234));
					tabRadio1.setBackgroundColor(Color.rgb(255, 239, 239));
					break;
				}
			}
		});

		// 点击选择按钮时操作slidingMenu
		chooseTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the filter menu when it is closed and closes it when it is open.
				slidingMenu.toggle();
			}
		});
		// 添加搜索按钮的事件监听器
		searchIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// % and + are escaped first, so the typed text comes back as it was.
					String str = URLDecoder.decode(searchText.getText()
							.toString().replace("%", "%25").replace("+", "%2B"), "UTF-8");
					// The decoded text is meant to equal the input, e.g. "a+b%" becomes "a%2Bb%25"
					// and decodes back to "a+b%". Blank or whitespace-only input starts nothing.
					if (!str.trim().equals("")) {
						Intent intent = new Intent(activity,
								SearchListActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("name", str);
						intent.putExtras(bundle);
						activity.startActivity(intent);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		});
		// Started last, after the lists, parser and fetcher have been created.
		new LoadDataTask().execute();
	}

	// 加载列表数据的线程，这个线程启动后直接运行doInBackground
	class LoadDataTask extends AsyncTask<String, Void, String> {

		/**
		 * Runs off the UI thread; the String arguments are passed through to loadData, which does
		 * not use them.
		 */
		protected String doInBackground(String... params) {
			return loadData(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}

		protected String loadData(String... params) {
			String url = ApiUrls.itemClassUrl;

			// A single request to the item-class URL supplies both the industry and the province
			// data.
			loadedData = dataFetcher.fetch(url, "");

			// 解析数据
			try {
				// 加载行业选择的列表数据
				List<ItemClass> tempIndustry = dataParser.parseIndustries(loadedData);
				// 加载地区选择的列表数据
				List<ItemClass> tempArea = dataParser.parseProvinces(loadedData);

				// Both parses finish before either loop runs, so if either parse throws, neither
				// list gets any items and the exception is swallowed. The dialogs then show an
				// empty list.
				for (int i = 0; i < tempIndustry.size(); i++) {
					industryList.add(tempIndustry.get(i));

				}
				for (int i = 0; i < tempArea.size(); i++) {
					areaList.add(tempArea.get(i));
				}
			} catch (Exception e) {
				e.fillInStackTrace();
			}

			// Only a completion marker; showResult decides what to show from networkState, not
			// from this value.
			return "执行完毕";
		}

		protected void showResult(String result) {
			// networkState is the value read once in onCreate; it is not checked again after the
			// fetch.
			if (networkState == 0) {
				Toast.makeText(activity, "请连接网络", Toast.LENGTH_LONG).show();
			} else {
				clickableHandler.sendEmptyMessage(0);
			}
			super.onPostExecute(result);
		}

	}

	// 初始化侧边栏
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(activity);
		// The numeric mode and touch-mode values are passed to SlidingMenu as they are.
		slidingMenu.setMode(1);
		// 设置触摸屏幕的模式
		slidingMenu.setTouchModeAbove(2);

		slidingMenu.setTouchModeBehind(0);

		slidingMenu.setClickable(true);
		slidingMenu.setMenu(R.layout.slidingmenu_mian);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The menu view is taken only after setMenu and attaching, and bindMenuViews relies on
		// menuView being set here.
		slidingMenu.attachToActivity(activity, 1);
		menuView = slidingMenu.getMenu();

		/* sliddingmenu中按钮的绑定和初始化 */
		bindMenuViews();
	}

	/* sliddingmenu中按钮的绑定和初始化 */
	private void bindMenuViews() {
		// Every control is looked up in the menu view, not the activity layout. The activity
		// itself handles the three radio groups and four clickable views through onClick and
		// onCheckedChanged, keyed by view id.
		confirmButton = (TextView) menuView.findViewById(R.id.sd_tv_over);
		resetButton = (TextView) menuView.findViewById(R.id.sd_tv_clean);

		areaText = (TextView) menuView.findViewById(R.id.tv_shengfen);
		industryText = (TextView) menuView.findViewById(R.id.tv_hangye);
		// 地区所对应的图标，占位图片，选择后会隐藏，见areaHandler
		areaArrow = (ImageView) menuView.findViewById(R.id.iv_jt1);
		industryArrow = (ImageView) menuView.findViewById(R.id.iv_jt2);
		// 地区和行业的点击之后会弹出dialog
		areaLayout = (RelativeLayout) menuView.findViewById(R.id.sd_diqu);
		industryLayout = (RelativeLayout) menuView.findViewById(R.id.sd_hangye);

		moneyRadio1 = (RadioButton) menuView.findViewById(R.id.sd_tva1);
		moneyRadio2 = (RadioButton) menuView.findViewById(R.id.sd_tva2);
		moneyRadio3 = (RadioButton) menuView.findViewById(R.id.sd_tva3);
		moneyRadio4 = (RadioButton) menuView.findViewById(R.id.sd_tva4);

		levelRadio1 = (RadioButton) menuView.findViewById(R.id.sd_tvb1);
		levelRadio2 = (RadioButton) menuView.findViewById(R.id.sd_tvb2);
		levelRadio3 = (RadioButton) menuView.findViewById(R.id.sd_tvb3);

		stageRadio1 = (RadioButton) menuView.findViewById(R.id.sd_tvc1);
		stageRadio2 = (RadioButton) menuView.findViewById(R.id.sd_tvc2);
		stageRadio3 = (RadioButton) menuView.findViewById(R.id.sd_tvc3);
		stageRadio4 = (RadioButton) menuView.findViewById(R.id.sd_tvc4);
		stageRadio5 = (RadioButton) menuView.findViewById(R.id.sd_tvc5);

		moneyGroup = (RadioGroup) menuView.findViewById(R.id.rg1);
		levelGroup = (RadioGroup) menuView.findViewById(R.id.rg2);
		stageGroup = (RadioGroup) menuView.findViewById(R.id.rg3);

		moneyGroup.setOnCheckedChangeListener(this);
		levelGroup.setOnCheckedChangeListener(this);
		stageGroup.setOnCheckedChangeListener(this);

		// 为确定按钮和清除按钮注册事件监听器
		confirmButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		// 为行业选择和地区选择注册事件监听器
		industryLayout.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
	}

	/**
	 * 处理侧边栏中按钮的事件，主要的按钮如下: (1)用于清除之前设置的选择 (2)用于提交侧边栏中的选择
	 * (3)弹出地区选择和行业选择的对话框
	 * */
	@Override
	public void onClick(View arg0) {
		Intent intent;
		// Dispatches by view id; ids other than the four menu controls are ignored.
		switch (arg0.getId()) {
		// 确定按钮
		case R.id.sd_tv_over:
			// Closes the menu before leaving. The search gets an empty name plus the five filter
			// fields, and any filter not chosen is sent as an empty string.
			slidingMenu.showContent();
			intent = new Intent(activity, SearchListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("name", "");
			bundle.putString("diqu", region);
			bundle.putString("hangye", industry);
			bundle.putString("money", investment);
			bundle.putString("jibie", level);
			bundle.putString("jieduan", stage);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		// 清除按钮
		case R.id.sd_tv_clean:
			// clearCheck fires onCheckedChanged with an id that matches no button, so nothing is
			// assigned there; the filter fields are therefore reset to empty here explicitly.
			moneyGroup.clearCheck();
			levelGroup.clearCheck();
			stageGroup.clearCheck();
			region = "";
			areaText.setVisibility(View.GONE);
			areaArrow.setVisibility(View.VISIBLE);
			industry = "";
			industryText.setVisibility(View.GONE);
			industryArrow.setVisibility(View.VISIBLE);
			investment = "";
			level = "";
			stage = "";
			break;

		case R.id.sd_diqu:
			// If loading has not finished or failed, the list is empty and the dialog shows no
			// entries.
			showSelectDialog(0, areaList);
			break;

		case R.id.sd_hangye:
			showSelectDialog(1, industryList);
			break;
		}
	}

	private TabPagerAdapter tabAdapter;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each group writes one field. investment holds a condition on t.invest_count covering
		// below 10000, 10000 up to 30000, 30000 up to 100000, and 100000 or more. level codes are
		// 1, 2 and 4. stage codes are 1 to 5.
		switch (group.getId()) {
		case R.id.rg1: // 投资金额区间
			if (checkedId == moneyRadio1.getId()) {
				investment = "t.invest_count < 10000";
			} else if (checkedId == moneyRadio2.getId()) {
				investment = "t.invest_count >= 10000 and t.invest_count < 30000";
			} else if (checkedId == moneyRadio3.getId()) {
				investment = "t.invest_count >= 30000 and t.invest_count < 100000";
			} else if (checkedId == moneyRadio4.getId()) {
				investment = "t.invest_count >= 100000";
			}
			break;

		case R.id.rg2: // 机构级别
			if (checkedId == levelRadio1.getId()) {
				level = "1";
			} else if (checkedId == levelRadio2.getId()) {
				level = "2";
			} else if (checkedId == levelRadio3.getId()) {
				level = "4";
			}
			break;

		case R.id.rg3: // 投资阶段
			if (checkedId == stageRadio1.getId()) {
				stage = "1";
			} else if (checkedId == stageRadio2.getId()) {
				stage = "2";
			} else if (checkedId == stageRadio3.getId()) {
				stage = "3";
			} else if (checkedId == stageRadio4.getId()) {
				stage = "4";
			} else if (checkedId == stageRadio5.getId()) {
				stage = "5";
			}
			break;
		}

	}

	// 初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_two_tab);
		activity = this;
		// Stored in a static field and read later by LoadDataTask.showResult.
		networkState = NetworkUtil.getNetworkState(activity);

		// The sliding menu is built first, so the menu views the handlers and onClick use are
		// already bound when the tabs and the loading task start.
		initSlidingMenu();
		initTabs();

		// Restores the tab by the tag written in onSaveInstanceState.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// lastBackPressTime starts at 0, so the first press always shows the toast. A second
			// press within 2000 ms finishes the activity, e.g. presses at t and t+1500. A press at
			// t+2500 shows the toast again and restarts the window.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(activity, "再按一次退出", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Back and menu key events are consumed here and never reach the default handling.
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 菜单键不做处理
			return true; 
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics library can measure the time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the tag ("0" or "1") that onCreate passes to setCurrentTabByTag.
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	/**
	 * Serves the pager's fragments and links three widgets. A page swipe calls onPageSelected,
	 * which sets the tab host. The tab change calls onTabChanged, which sets the pager item and
	 * checks the radio button at the same index. Calls that repeat the current position leave it
	 * unchanged.
	 */
	public static class TabPagerAdapter extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {
		private final Context context;
		private final TabHost tabHost;
		private final ViewPager viewPager;
		private final RadioGroup tabRadioGroup;
		private final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();

		public TabPagerAdapter(FragmentActivity activity, TabHost tabHost,
				ViewPager pager, RadioGroup tabWidget) {
			// Constructing the adapter makes it the tab host's tab-change listener, the pager's
			// adapter and its page-change listener.
			super(activity.getSupportFragmentManager());
			context = activity;
			this.tabHost = tabHost;
			viewPager = pager;
			tabRadioGroup = tabWidget;
			tabHost.setOnTabChangedListener(this);
			viewPager.setAdapter(this);
			viewPager.setOnPageChangeListener(this);
		}

		@Override
		public Fragment getItem(int position) {
			// Creates a new fragment from the stored class name and args; FragmentPagerAdapter
			// asks for one only when no fragment exists yet for that position.
			TabInfo tabInfo = tabInfos.get(position);
			return Fragment.instantiate(context, tabInfo.fragmentClass
					.getName(), tabInfo.args);
		}

		public void addTab(TabHost.TabSpec tabSpec,
				Class<?> clss, Bundle args) {
			// Tabs get empty placeholder content because the visible content is the pager's
			// fragment.
			tabSpec.setContent(new EmptyTabContentFactory(context));
			String tag = tabSpec.getTag();

			TabInfo info = new TabInfo(tag, clss, args);
			tabInfos.add(info);
			tabHost.addTab(tabSpec);
			// Tells the pager the count changed so the new page can be shown.
			notifyDataSetChanged();
		}

		/* ViewPager滑动监听 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Blocks focus on the tab widget's children while switching tabs, so a swipe does not
			// move focus onto a tab. The earlier focus setting is restored afterwards.
			TabWidget widget = tabHost.getTabWidget();
			int oldFocusability = widget.getDescendantFocusability();
			widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			tabHost.setCurrentTab(position);
			widget.setDescendantFocusability(oldFocusability);
		}

		@Override
		public int getCount() {
			return tabInfos.size();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		/* TabHost监听事件 */
		/*
		 * 点击上方标题tab页和viewpager 的时候，RadioGroup会根据位置进行设定，产生选中效果（执行
		 * onCheckedChanged() 方法）。
		 */
		@Override
		public void onTabChanged(String tabId) {
			int position = tabHost.getCurrentTab();
			viewPager.setCurrentItem(position);
			// Assumes the radio group's children are RadioButtons in the same order as the tabs;
			// checking one fires the group's listener set in initTabs.
			RadioButton radioButton = (RadioButton) tabRadioGroup
					.getChildAt(position);
			radioButton.setChecked(true);
		}

		/**
		 * Holds what getItem needs to build a page: the fragment class and its optional arguments.
		 */
		static final class TabInfo {
			private final Class<?> fragmentClass;
			private final Bundle args;

			TabInfo(String tag, Class<?> clss, Bundle args) {
				this.fragmentClass = clss;
				this.args = args;
			}
		}

		static class EmptyTabContentFactory implements
				TabHost.TabContentFactory {
			private final Context context;

			public EmptyTabContentFactory(Context context) {
				this.context = context;
			}

			@Override
			public View createTabContent(String tag) {
				// A blank view with zero minimum size stands in as tab content.
				View v = new View(context);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}

		}
	}
}
