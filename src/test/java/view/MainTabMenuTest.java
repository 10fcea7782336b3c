/*
 * Drives the main screens under Robolectric, advancing the main looper by hand so timed and posted
 * work runs at known moments. The tests cover the splash delay and its back-out, switching tabs,
 * the version label, the update check and its download, and each outcome of the storage permission
 * request. Started activities and services are read back from shadows, never really launched.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.map.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import update.DKEDownLoadService;

@RunWith(RobolectricTestRunner.class)
public class MainTabMenuTest {

    @Test
    public void splashOpensMainTabsAfterThreeTicks() {
        ActivityController<Splash_normal> splash = Robolectric.buildActivity(Splash_normal.class).setup();
        // 1400 ms is two spans of 700 ms; nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // A further 700 ms makes three spans, which is when the main screen must be launched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainTabMenu.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashLeftWithBackOpensNothing() {
        ActivityController<Splash_normal> splash = Robolectric.buildActivity(Splash_normal.class).setup();
        splash.get().onBackPressed();
        // Takes the splash through to destroyed before time passes, so any still-pending launch
        // would show up afterwards.
        splash.pause().stop().destroy();
        // Idles past the full three-tick delay to prove the launch never fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tabsShowAndHideFragmentsAndBackTwiceExits() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button11).performClick();
        // Idling lets the fragment transaction queued by the click commit before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = menu.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof HomeFragment);
        assertTrue(tabs.get(0).isHidden());
        assertTrue(tabs.get(1) instanceof FilterFragment);
        assertFalse(tabs.get(1).isHidden());
        menu.findViewById(R.id.radio_button00).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same fragment instances from before are checked, so switching tabs hides and shows
        // them instead of replacing them.
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());

        Screens.backTwiceExits(menu);
    }

    @Test
    public void versionPageShowsManifestVersion() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        menu.findViewById(R.id.radio_button33).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前版本：1.0", ((TextView) menu.findViewById(R.id.tvcode)).getText().toString());
    }

    @Test
    public void newerVersionStartsDownload() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        Intent[] started = new Intent[1];
        // The one-element array carries the result out of the lambda, which cannot assign a local;
        // polling continues until the update check has started a service.
        Screens.waitFor(() -> (started[0] = shadowOf(menu).getNextStartedService()) != null);
        assertEquals(DKEDownLoadService.class.getName(), started[0].getComponent().getClassName());
        String url = "http://www.download.example/pppweb/ppp/download/downloadAPK.do?fileName=China2";
        assertEquals(url, started[0].getStringExtra("url"));

        // Robolectric only records a started service, so the download service is built and run
        // here with the exact intent the activity sent.
        Robolectric.buildService(DKEDownLoadService.class, started[0]).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        // The service stores the enqueued download id under this key once it has handed the
        // request on; the wait ends when the key appears.
        Screens.waitFor(() -> app.getSharedPreferences("DOWNLOAD_COMPLETE", 0).contains("COMPLETE"));
        long id = app.getSharedPreferences("DOWNLOAD_COMPLETE", 0).getLong("COMPLETE", -1);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request proves the download was enqueued once, and the id read back must
        // find it.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("新版本下载", shadowOf(shadowOf(dm).getRequest(id)).getDescription());
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());
    }

    @Test
    public void currentVersionStartsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Raising the installed versionCode before launch makes the update check find the app
        // current.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        // Lets the background check finish so the null below is a real absence, not a race.
        Screens.settle();
        assertNull(shadowOf(menu).getNextStartedService());
    }

    @Test
    public void storagePermissionGrantedMakesDownloadDir() {
        // A mounted state lets the download directory be created under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        // The storage permission is requested as soon as the screen is set up.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE",
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        menu.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AAAdownload").isDirectory());
    }

    @Test
    public void interruptedPermissionRequestAsksAgain() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        // Empty arrays are what the platform passes when a permission request is interrupted; the
        // screen must explain and ask again.
        menu.onRequestPermissionsResult(0, new String[0], new int[0]);
        assertEquals("程序需要赋予访问存储的权限，不开启将无法正常工作！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void storagePermissionDeniedAsksAgainAndFinishes() {
        MainTabMenu menu = Robolectric.buildActivity(MainTabMenu.class).setup().get();
        // The system clears its pending request before it answers.
        ReflectionHelpers.setField(android.app.Activity.class, menu, "mHasCurrentPermissionsRequest", false);
        // With no request pending, the re-request from the dialog's positive button reaches the
        // shadow as a new request rather than being dropped.
        menu.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("程序需要赋予访问存储的权限，不开启将无法正常工作！", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button both asks for the permission again and finishes the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE",
                shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(menu.isFinishing());
    }
}
