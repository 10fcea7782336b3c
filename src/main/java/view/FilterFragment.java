/*
 * Shows a two-tab list screen with a search box and a slide-out filter menu, and turns the user's
 * choices into extras for SearchListActivity. onViewCreated sets things up in a fixed order:
 * screen metrics, tab views, the ViewPager with its two page fragments, the sliding menu views,
 * and then listeners plus a background load of the industry and province lists. Radio groups and
 * pickers write into string fields (codes and filter fragments), the confirm button copies those
 * fields into a Bundle, and the clear buttons reset them. Picker selections reach the menu labels
 * through Handlers. The static sortOrder is shared through getSortOrder and setSortOrder with any
 * code that reads it.
 */
package view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import c.a.SlidingMenu;
import com.map.view.R;
import net.ApiUrls;
import net.DataFetcher;
import data.ResultParser;
import util.ItemClass;
import viewutil.ViewPagerAdapter;

/**
 * 快速查询界面，带侧滑筛选菜单
 *
 */
public class FilterFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Overwritten by LoadDataTask on its background thread with the raw reply; both lists are
     * parsed from this one string.
     */
    private String responseData = "";//服务器请求数据
    /**
     * Filled by LoadDataTask by appending; each ItemClass gives the picker a display name through
     * getClassname and a code through getCode.
     */
    private List<ItemClass> industries;//用于存放行业数据
    private List<ItemClass> provinces;//用于存放省份数据
    private DataFetcher dataFetcher;   //数据获取辅助类
    private ResultParser dataParser;   //数据解析辅助类
    private TextView chooseText; //打开侧滑菜单
    /**
     * Static and public, so one value is shared by every instance of this fragment; setupViewPager
     * resets it to "desc" each time a view is created.
     */
    public static String sortOrder = "desc";//排序方式
    
    private TextView confirmText;    //侧滑菜单中的确定button
    private TextView clearText;//清除选项

    private TextView provinceText; //省份
    private TextView industryText; //行业
    private ImageView provinceArrow;//箭头指示
    private ImageView industryArrow;
    
    @SuppressLint("HandlerLeak")
	Handler enableHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg){
			chooseText.setClickable(true);
    	}
    };
    
    /**
     * Receives the chosen province name in msg.obj and swaps the arrow for the label, so the row
     * shows text until the clear-all button puts the arrow back.
     */
    Handler provinceHandler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg){
    		provinceArrow.setVisibility(View.GONE);
    		provinceText.setVisibility(View.VISIBLE);
    		provinceText.setText(msg.obj.toString());
    	}
    };
    /**
     * Works the same way as provinceHandler, but for the industry row; msg.obj must be non-null or
     * the toString call fails.
     */
    Handler industryHandler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg){
    		industryArrow.setVisibility(View.GONE);
    		industryText.setVisibility(View.VISIBLE);
    		industryText.setText(msg.obj.toString());
    	}
    }; 
    
    /**
     * Empty means no province has been chosen; it is set from the picked item's code and sent as
     * "diqu" on confirm.
     */
    private String provinceCode = "";
    private String industryCode = "";

    //侧滑选择筛选条件
    private RadioGroup moneyGroup;
    private RadioButton moneyRadio1;
    private RadioButton moneyRadio2;
    private RadioButton moneyRadio3;
    private RadioButton moneyRadio4;
    private RadioGroup levelGroup;
    private RadioButton levelRadio1;
    private RadioButton levelRadio2;
    private RadioButton levelRadio3;
    private RadioGroup stageGroup;
    private RadioButton stageRadio1;
    private RadioButton stageRadio2;
    private RadioButton stageRadio3;
    private RadioButton stageRadio4;
    private RadioButton stageRadio5;
    private TextView clearMoneyText;
    private TextView clearLevelText;
    private TextView clearStageText;
    /**
     * The money field holds a comparison fragment on t.invest_count, while level and stage hold
     * single-digit strings; an empty string means the group has no choice.
     */
    private String moneyFilter = "";
    private String levelFilter = "";
    private String stageFilter = "";

    private SlidingMenu slidingMenu;
    private View menuView;
    private RelativeLayout provinceLayout;
    private RelativeLayout industryLayout;

    private ImageView ascArrow, descArrow;// ("升序","降序")

    /**
     * Horizontal pixel positions for the tab indicator, computed in initScreenMetrics; see the
     * worked example there.
     */
    private int tabIndicatorEnd = 0;
    private int tabIndicatorStart = 0;
    /**
     * Number of tabs; it divides the screen width, so it must stay non-zero.
     */
    private int tabCount = 2;
    /**
     * Index of the page selected last, used by TabPageChangeListener to restyle only the tab being
     * left.
     */
    private int currentTab = 0;

    private ViewPager viewPager;  //用于页面切换
    private TextView tabOneText, tabTwoText;  //上面2个页面切换对应的text
    private LinearLayout tabTwoLayout;  //第二个页签的背景
    private ArrayList<Fragment> pageFragments;
    private Fragment tabOneFragment;
    private Fragment tabTwoFragment;

    private ImageView searchIcon;
    private EditText searchEdit; //editText

    public static String getSortOrder() {
		return sortOrder;
	}

	
//数据块初始化   
    private void initData() {
        // Both lists are created here, before LoadDataTask starts at the end of this method, so
        // the task always has a list to append to.
        industries = new ArrayList<>();
        provinces = new ArrayList<>();
        dataParser = new ResultParser();
        dataFetcher = new DataFetcher();
        chooseText.setOnClickListener(new View.OnClickListener() { //侧边弹出菜单
			
			@Override
			public void onClick(View v) { 
				slidingMenu.toggle();
			}
		});
      //监听搜索栏点击事件  
        searchIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				String name = null;
	            try {
	                // % and + are escaped first, so the typed text comes back as it was.
	                name = URLDecoder.decode(searchEdit.getText().toString().replace("%", "%25").replace("+", "%2B"),"UTF-8");
	                 
	                // Blank or whitespace-only input starts nothing; otherwise the untrimmed name
	                // is passed under the key "name".
	                if (!name.trim().equals("")) { 
	                    Intent intent = new Intent(getActivity(), SearchListActivity.class);
	                    Bundle bndl = new Bundle();
	                    bndl.putString("name", name);
	                    intent.putExtras(bndl);
	                    getActivity().startActivity(intent);
	                }
	             } 
	            catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}	             
			}
		}); 
        //加载行业与地区
        new LoadDataTask().execute();
    }

    //设置侧滑函数
    private void setupSlidingMenu() {
        // Attaches a menu to the hosting activity and inflates the filter layout into it; the
        // numeric modes are passed to SlidingMenu as they stand.
        slidingMenu = new SlidingMenu(getActivity());
        slidingMenu.setMode(1);
        slidingMenu.setTouchModeAbove(2);
        slidingMenu.setTouchModeBehind(0);
        slidingMenu.setClickable(true);
        slidingMenu.setMenu(R.layout.slidingmenu_mian); //定义侧滑窗口
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.attachToActivity(getActivity(), 1);
        // menuView must exist before bindMenuViews runs, because every filter control is looked up
        // inside it.
        menuView = slidingMenu.getMenu();
        bindMenuViews();//绑定XML参数
    }
    
    private void bindMenuViews() {
    	//绑定侧滑XML文件中的参数
        confirmText = (TextView) menuView.findViewById(R.id.sd_tv_over);
        clearText = (TextView) menuView.findViewById(R.id.sd_tv_clean);
        provinceText = (TextView) menuView.findViewById(R.id.tv_shengfen);
        industryText = (TextView) menuView.findViewById(R.id.tv_hangye);
        provinceArrow  = (ImageView) menuView.findViewById(R.id.iv_jt1);
        industryArrow = (ImageView) menuView.findViewById(R.id.iv_jt2);
        provinceLayout = (RelativeLayout) menuView.findViewById(R.id.sd_diqu);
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

        clearMoneyText = (TextView) menuView.findViewById(R.id.no1);
        clearLevelText = (TextView) menuView.findViewById(R.id.no2);
        clearStageText = (TextView) menuView.findViewById(R.id.no3);

        
        //给绑定项添加监听器
        clearMoneyText.setOnClickListener(this);
        clearLevelText.setOnClickListener(this);
        clearStageText.setOnClickListener(this);
        moneyGroup.setOnCheckedChangeListener(this);
        levelGroup.setOnCheckedChangeListener(this);
        stageGroup.setOnCheckedChangeListener(this);

        confirmText.setOnClickListener(this);
        clearText.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        provinceLayout.setOnClickListener(this);
    }

    /**
     * A type of 0 updates the province code and label, and any other type updates the industry
     * ones. Names are listed in item order, so the dialog position maps straight back through
     * items.get(which). An empty list gives a dialog with no rows.
     */
    private void showPicker(final int type, final List<ItemClass> items) { //AlertDialog 自定义弹出选择框
        List<String> namelist = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            namelist.add(items.get(i).getClassname());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.address_item, R.id.atv, namelist);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) { 
				if (type == 0) {
                    // The code is stored at once, while the label reaches the view through the
                    // handler's queue.
                    provinceCode = items.get(which).getCode();
                    Message msg = provinceHandler.obtainMessage();
                    msg.obj = items.get(which).getClassname();
                    provinceHandler.sendMessage(msg);
                } else {
                    industryCode = items.get(which).getCode();
                    Message msg = industryHandler.obtainMessage();
                    msg.obj = items.get(which).getClassname();
                    industryHandler.sendMessage(msg);
                }
			}
		});
        
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getActivity().getWindow().getAttributes(); // 获取窗口当前的参数值

        // Example: a 1920 by 1080 pixel display gives a dialog 960 pixels high and 864 pixels
        // wide.
        p.height = (int) (d.getHeight() * 0.5);   // 高度设置为屏幕的0.5
        p.width = (int) (d.getWidth() * 0.8);    // 宽度设置为屏幕的0.8

        AlertDialog mDialog = builder.show();
        // The computed sizes are applied to the dialog's own window once it has been shown.
        mDialog.getWindow().setLayout(p.width, p.height);  // 设置生效
    }
    
    private void bindTabViews(View view) {
        tabOneText = (TextView) view.findViewById(R.id.tv_tab_1);
        tabTwoText = (TextView) view.findViewById(R.id.tv_tab_2);
        tabTwoLayout = (LinearLayout) view.findViewById(R.id.lntab2);
        ascArrow = (ImageView) view.findViewById(R.id.ivjts1);
        descArrow = (ImageView) view.findViewById(R.id.ivjts2);

        // Each listener keeps a fixed page index, 0 or 1, matching the order of pageFragments.
        tabOneText.setOnClickListener(new TabClickListener(0));
        tabTwoText.setOnClickListener(new TabClickListener(1));

        //添加图标监听事件
        ascArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the ascending arrow swaps it for the descending one and switches the
				// order to "asc". The order is set before a fresh adapter is built over the same
				// two fragments, and the pager then moves to the second page. The descending
				// handler below mirrors this with "desc".
				ascArrow.setVisibility(View.GONE);
                descArrow.setVisibility(View.VISIBLE);
                Log.e("升序", "向上");
                // Takes the second page's view out of the pager before the adapter is replaced.
                viewPager.removeView(tabTwoFragment.getView());
                setSortOrder("asc");
                viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pageFragments));
                viewPager.setOnPageChangeListener(new TabPageChangeListener());
                viewPager.setCurrentItem(1);
			}
		});
        descArrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			descArrow.setVisibility(View.GONE);
            ascArrow.setVisibility(View.VISIBLE);
            Log.e("降序", "向下");
            viewPager.removeView(tabTwoFragment.getView());
            setSortOrder("desc");
            viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pageFragments));
            viewPager.setOnPageChangeListener(new TabPageChangeListener());
            viewPager.setCurrentItem(1);
			} 
		});
        // initData sets listeners on these three views, so this method has to run before it.
        chooseText = (TextView) view.findViewById(R.id.top_tv_chose);
        searchIcon = (ImageView) view.findViewById(R.id.ivsearch);
        searchEdit = (EditText) view.findViewById(R.id.top_ett);
        TextView myText =(TextView)view.findViewById(R.id.text_notuse);
        // Moves the initial focus to this view.
        myText.requestFocus();
    }

    public static void setSortOrder(String sortOrder2) {
		sortOrder = sortOrder2;
	}
    //设置页签切换
    private void setupViewPager(View view) {
        // Page 0 is the paged list and page 1 is the sorted list; the order of pageFragments fixes
        // these indices for tab clicks, the sort arrows and onPageSelected.
        viewPager = (ViewPager) view.findViewById(R.id.twotab_pager);

        pageFragments = new ArrayList<>();
        //切换成2个独立的piagerFrag
        tabOneFragment = new PagedListFragment();
        tabTwoFragment = new SortedListFragment();
        //设置排序状态
        setSortOrder("desc");
        pageFragments.add(tabOneFragment);
        pageFragments.add(tabTwoFragment);
        //设置适配器
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), pageFragments));
        viewPager.setOnPageChangeListener(new TabPageChangeListener());
        viewPager.setCurrentItem(0);
    }

    private void initScreenMetrics(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Example: with a 1080 pixel width and two tabs, start is 1080/2/2 = 270 and end is 540 +
        // 270 = 810, the centres of the two tabs; integer division drops any remainder.
        tabIndicatorStart = screenW / tabCount / 2;
        tabIndicatorEnd = (screenW / tabCount) + tabIndicatorStart;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.top_tabs, container, false);
    }
    
    //用于创建视图过程中的参数初始化
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: metrics come first for the indicator values, tab views are bound
        // before the pager, and the menu is built before initData, since initData and the handlers
        // use views bound by the earlier steps.
        initScreenMetrics(view);
        bindTabViews(view);
        setupViewPager(view);
        // Runs from the second tab's centre back to the first's.
        TranslateAnimation anim = new TranslateAnimation(tabIndicatorEnd, tabIndicatorStart, 0, 0);  //底部滑动条的平移动画
        anim.setFillAfter(true);
        anim.setDuration(300);
        setupSlidingMenu();
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each group maps its checked button to a filter string. clearCheck reports a checkedId of
        // -1, which matches no branch, so onClick empties the filter strings itself.
        switch (group.getId()) {
            case R.id.rg1:
                if (checkedId == moneyRadio1.getId()) {
                    moneyFilter = "t.invest_count < 10000";
                } else if (checkedId == moneyRadio2.getId()) {
                    moneyFilter = "t.invest_count >= 10000 and t.invest_count < 30000";
                } else if (checkedId == moneyRadio3.getId()) {
                    // Example: the third button means 30000 <= count < 100000; the four ranges
                    // meet end to end with no gap.
                    moneyFilter = "t.invest_count >= 30000 and t.invest_count < 100000";
                } else if (checkedId == moneyRadio4.getId()) {
                    moneyFilter = "t.invest_count >= 100000";
                }
                break;
            case R.id.rg2:
                if (checkedId == levelRadio1.getId()) {
                    levelFilter = "1";
                } else if (checkedId == levelRadio2.getId()) {
                    levelFilter = "2";
                } else if (checkedId == levelRadio3.getId()) {
                    // The third level button maps to "4", not "3"; the value is passed as it is
                    // under "jibie".
                    levelFilter = "4";
                }
                break;
            case R.id.rg3:
                if (checkedId == stageRadio1.getId()) {
                    stageFilter = "1";
                } else if (checkedId == stageRadio2.getId()) {
                    stageFilter = "2";
                } else if (checkedId == stageRadio3.getId()) {
                    stageFilter = "3";
                } else if (checkedId == stageRadio4.getId()) {
                    stageFilter = "4";
                } else if (checkedId == stageRadio5.getId()) {
                    stageFilter = "5";
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The province and industry rows open the picker over the lists loaded by
            // LoadDataTask.
            case R.id.sd_diqu:  //省份直辖市选择
            	showPicker(0, provinces);
                break;
            case R.id.sd_hangye: //行业选择
                showPicker(1, industries); 
                break;
            // Each clear link unchecks only its own group and empties only its own filter.
            case R.id.no1:
                moneyGroup.clearCheck();
                moneyFilter = "";
                break;
            case R.id.no2:
                levelGroup.clearCheck();
                levelFilter = "";
                break;
            case R.id.no3:
                stageGroup.clearCheck();
                stageFilter = "";
                break;
            // Closes the menu and starts SearchListActivity with an empty "name" plus the five
            // current filter values; empty strings stand for filters that are not set. The values
            // are read at this moment, so later changes in the menu do not reach the started
            // activity.
            case R.id.sd_tv_over:
            	slidingMenu.showContent();//点确定时关闭slidmenu
                Intent intent = new Intent(getActivity(), SearchListActivity.class);
                Bundle bndl = new Bundle();
                bndl.putString("name", "");
                bndl.putString("diqu", provinceCode);
                bndl.putString("hangye", industryCode);
                bndl.putString("money", moneyFilter);
                bndl.putString("jibie", levelFilter);
                bndl.putString("jieduan", stageFilter);
                intent.putExtras(bndl);
                getActivity().startActivity(intent);
                break;
            // Returns every filter to its state before any choice: groups unchecked, codes and
            // filter strings empty, and the arrows shown in place of the labels.
            case R.id.sd_tv_clean:
                moneyGroup.clearCheck();
                levelGroup.clearCheck();
                stageGroup.clearCheck();
                provinceCode = "";
                provinceText.setVisibility(View.GONE);
                provinceArrow.setVisibility(View.VISIBLE);
                industryCode = "";
                industryText.setVisibility(View.GONE);
                industryArrow.setVisibility(View.VISIBLE);
                moneyFilter = "";
                levelFilter = "";
                stageFilter = "";
                break;
        }
    }


    /**
     * Runs the fetch and parsing off the UI thread, then handles the result on the UI thread in
     * onPostExecute.
     */
    class LoadDataTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String requestUrl = ApiUrls.itemClassUrl;
            // The second argument passed to fetch is an empty string.
            responseData = dataFetcher.fetch(requestUrl, ""); 

            // Both parses read the same reply, and their items are appended to the existing lists.
            // If a parse throws, whatever was added before it stays and the error is not reported
            // further.
            try {
                List<ItemClass> listcontent = dataParser.parseIndustries(responseData);
                List<ItemClass> listcontent1 = dataParser.parseProvinces(responseData);

                for (int i = 0; i < listcontent.size(); i++) {
                    industries.add(listcontent.get(i));
                }

                for (int j = 0; j < listcontent1.size(); j++) {
                    provinces.add(listcontent1.get(j));
                }

            } 
            catch (Exception e) {
            	e.fillInStackTrace();
            }

            // The returned text is only handed on to super.onPostExecute.
            return "执行完毕";
        }

        @Override
        protected void onPostExecute(String result) {
            // A network state of 0 shows a toast on MainTabMenu.instance and sends no enable
            // message; any other value sends the enable message.
            if (MainTabMenu.networkState == 0) {
                Toast.makeText(MainTabMenu.instance, "请连接网络", Toast.LENGTH_LONG).show();
            } else {
                enableHandler.sendEmptyMessage(0);//使能够点击
            }   
            super.onPostExecute(result);
        }
    }

    /**
     * Binds a fixed page index to a tab label, so a click moves the pager to that page.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabIndex); 
        }
    }
    /**
     * 顶部页签切换监听
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) { 

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { 

        }

        @Override
        public void onPageSelected(int position) {  //页面选中回调函数
            // Position 0 gives the first tab white text on blue and, if the previous page was 1,
            // turns the second tab grey; position 1 mirrors this for the second tab.
            switch (position) {
                case 0: { 
                    if (currentTab == 1) {
                        TranslateAnimation anim = new TranslateAnimation(tabIndicatorEnd, tabIndicatorStart, 0, 0);
                        tabTwoText.setTextColor(Color.BLACK);
                        tabTwoLayout.setBackgroundColor(Color.rgb(229, 229, 229));
                    }
                    tabOneText.setTextColor(Color.WHITE);
                    tabOneText.setBackgroundColor(Color.rgb(102, 157, 248));
                    break;
                }
                case 1:
                    if (currentTab == 0) {
                        TranslateAnimation anim = new TranslateAnimation(tabIndicatorStart, tabIndicatorEnd, 0, 0);
                        tabOneText.setTextColor(Color.BLACK);
                        tabOneText.setBackgroundColor(Color.rgb(229, 229, 229));
                    }
                    tabTwoText.setTextColor(Color.WHITE);
                    tabTwoLayout.setBackgroundColor(Color.rgb(102, 157, 248));
                    break;
            }
            // Updated last, so the next call knows which tab to grey.
            currentTab = position;
        }
    }

}
