/*
 * Hosts the app's four-tab screen and runs start-up chores. Selecting a radio button hides every
 * tab fragment created so far and shows the one for that tab, creating it on first use, all inside
 * one transaction. The static isHomeTabShown flag records whether the home tab is visible, so
 * onKeyDown can tell HomeFragment's own back handling apart from the double-press exit. On
 * creation the activity reads the package version and asks for storage write permission, creating
 * a download folder once it is granted. It also starts a background update check; when the server
 * reports an update, the check hands the download URL to a download service through updateHandler.
 */
package view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import net.ApiUrls;
import net.DataFetcher;
import net.NetworkUtil;

import com.map.view.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import update.DKEDownLoadService;

public class MainTabMenu extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Like the other tab fragment fields, this stays null until its tab is first selected and is
     * then reused by show() instead of being created again.
     */
    private NewsListFragment newsFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It is 0 at start, so
     * the first back press always shows the hint.
     */
    private long lastBackPressTime;

    /**
     * Raw body of the update-check request; only whether it contains the text "true" is used.
     */
    private String updateCheckResponse = "";
    private String updateInfoJson = "";
    /**
     * Filled from the "url" key of the update-info JSON on the worker thread and read by
     * updateHandler on the UI thread; it stays at its previous value if parsing fails.
     */
    private String downloadUrl = "";

    /**
     * Static so other classes can read it. If the package lookup fails, this stays "" and
     * versionCode stays 0.
     */
    public static String versionName = "";
    private int versionCode = 0;

    private boolean updateInProgress = false;
    private DataFetcher httpClient;

    private RadioGroup tabGroup;
    private HomeFragment homeFragment;
    private FilterFragment listFragment;
    private VersionFragment moreFragment;
    /**
     * Holds the current transaction, which is replaced in onCreate and on every tab change. It is
     * usable only until it is committed, so the show and hide helpers must run between
     * beginTransaction and commit.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManagerHelper = getSupportFragmentManager();
    /**
     * Set in onCreate, and used as the context for the permission dialog and the download-service
     * intent.
     */
    public static MainTabMenu instance;
    public static int networkState = 0;

    /**
     * True only while the home tab is the one shown; each show helper sets it.
     */
    public static boolean isHomeTabShown = false;

    /**
     * Not assigned anywhere here, so every request uses code 0, and onRequestPermissionsResult
     * does not look at the code.
     */
    private int permissionRequestCode;

    /**
     * Asks only when the permission is not already granted. The answer arrives later in
     * onRequestPermissionsResult, so nothing here waits for it.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
        }
    }

    /**
     * Creates the folder under the external storage root only while storage is mounted. An
     * existing folder is left as it is, and a false result from mkdirs is not reported.
     */
    private void createDownloadDirectory() {
        String sdStatus = Environment.getExternalStorageState();
        File file;
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathName = sdPath + "/" + "AAAdownload";
        if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
            file = new File(pathName);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Both buttons do the same thing: they request the permission again and then finish this
     * activity.
     */
    private void showPermissionDeniedDialog() {
        new AlertDialog.Builder(instance)
                .setMessage("程序需要赋予访问存储的权限，不开启将无法正常工作！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission();
                        finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestStoragePermission();
                finish();
            }
        }).create().show();

    }

    /**
     * Registering this activity as the listener routes every tab change to onCheckedChanged.
     */
    private void initTabGroup() {
        tabGroup = (RadioGroup) findViewById(R.id.main_radio1);
        tabGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Adds hide operations to the current transaction and skips fragments that have not been
     * created yet.
     */
    private void hideAllFragments() {
        if (homeFragment != null)
            fragmentTransaction.hide(homeFragment);
        if (listFragment != null)
            fragmentTransaction.hide(listFragment);
        if (newsFragment != null)
            fragmentTransaction.hide(newsFragment);
        if (moreFragment != null)
            fragmentTransaction.hide(moreFragment);
    }

    /**
     * The first call creates HomeFragment and adds it to the content container; later calls only
     * show it, so its state survives tab switches.
     */
    private void showHomeFragment() {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.content, homeFragment);
            isHomeTabShown = true;
            Log.e("空空空空空", "空空空空");
        } else {
            fragmentTransaction.show(homeFragment);
            isHomeTabShown = true;
            Log.e("非非非非非", "非非非空");
        }
    }

    private void showListFragment() {
        if (listFragment == null) {
            listFragment = new FilterFragment();
            fragmentTransaction.add(R.id.content, listFragment);
            isHomeTabShown = false;
        } else {
            fragmentTransaction.show(listFragment);
            isHomeTabShown = false;
        }
    }

    private void showNewsFragment() {
        if (newsFragment == null) {
            newsFragment = new NewsListFragment();
            fragmentTransaction.add(R.id.content, newsFragment);
            isHomeTabShown = false;
        } else {
            fragmentTransaction.show(newsFragment);
            isHomeTabShown = false;
        }
    }

    private void showMoreFragment() {
        if (moreFragment == null) {
            moreFragment = new VersionFragment();
            fragmentTransaction.add(R.id.content, moreFragment);
            isHomeTabShown = false;
        } else {
            fragmentTransaction.show(moreFragment);
            isHomeTabShown = false;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts a fresh transaction for each change, because the previous one is already
        // committed. Example: choosing the second button hides the home fragment, then creates and
        // adds FilterFragment on first use, and the commit applies both steps together.
        fragmentTransaction = fragmentManagerHelper.beginTransaction();
        hideAllFragments();
        switch (checkedId) {
            case R.id.radio_button00:
                showHomeFragment();
                Log.e("***页面1111", "1111");
                break;
            case R.id.radio_button11:
                showListFragment();
                Log.e("***页面2222", "2222");
                break;
            case R.id.radio_button22:
                showNewsFragment();
                Log.e("***页面333", "3333");
                break;
            case R.id.radio_button33:
                showMoreFragment();
                Log.e("***页面4444", "4444");
                break;
            // An unknown id leaves every fragment hidden after the commit.
            default:
                break;
        }
        fragmentTransaction.commit();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabs);
        instance = this;

        networkState = NetworkUtil.getNetworkState(MainTabMenu.this);

        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        initTabGroup();
        httpClient = new DataFetcher();

        // Shows the home tab directly rather than through the radio group, so onCheckedChanged
        // does not run for it.
        fragmentTransaction = fragmentManagerHelper.beginTransaction();
        showHomeFragment();
        fragmentTransaction.commit();

        // The update check starts without waiting for the answer to the permission request.
        requestStoragePermission();
        new UpdateCheckTask().execute(new String[0]);
	}

    /**
     * Created on the UI thread, so the service is started there after the worker thread posts
     * message 0; the message contents are not read.
     */
    Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            Intent intent = new Intent(MainTabMenu.instance,
                    DKEDownLoadService.class);
            intent.putExtra("url", downloadUrl);
            startService(intent);
        }
    };

    /**
     * Runs checkForUpdate on a worker thread. The typed helper methods wrap the raw AsyncTask
     * callbacks.
     */
    class UpdateCheckTask extends AsyncTask {
        protected String checkForUpdate(String... param) {
            // Sends the current versionCode as the copy parameter. An answer that contains "true"
            // anywhere is treated as an available update.
            String url = ApiUrls.checkUpdateUrl + "?copy="
                    + versionCode;
            updateCheckResponse = httpClient.fetch(url,
                    "");
            Log.e("是否需要更新：", updateCheckResponse);
            if (updateCheckResponse.contains("true")) {
                String downloadInfoUrl = ApiUrls.updateInfoUrl;
                updateInfoJson = httpClient.fetch(downloadInfoUrl, "");
                // If the info JSON cannot be parsed, downloadUrl keeps its previous value and the
                // download service is still started with it.
                try {
                    JSONObject jsonObject = new JSONObject(updateInfoJson);
                    downloadUrl = jsonObject.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateHandler.sendEmptyMessage(0);
            }
            return "执行完毕";
        }

        /**
         * Only forwards to the base onPostExecute; nothing else happens after the check.
         */
        protected void onUpdateChecked(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return checkForUpdate((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onUpdateChecked((String) result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // This test runs before the key code is checked. While HomeFragment.loadState is 1 and
        // home is shown, any key resets loadState to 0 and the method returns false without
        // exiting.
        if (HomeFragment.loadState == 1 && isHomeTabShown) {
            HomeFragment.loadState = 0;
            Log.e("返回返回", "返回返回");
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("再按一次退出", "再按一次退出");
            // Double-press exit: a press more than 2000 ms after the last hint shows the hint
            // again, and a press within 2000 ms finishes. Example: hint at 10000 ms and next press
            // at 11500 ms gives 1500, so the activity finishes.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(MainTabMenu.this, "再按一次退出", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            handled = true;
        }
        // Returns false for keys other than back outside the home case, leaving those key events
        // unconsumed.
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent can time each session.
        MobclickAgent.onPause(MainTabMenu.this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first result is read, which matches the single permission that was requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createDownloadDirectory();
        } else {
            showPermissionDeniedDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(MainTabMenu.this);
    }

}
