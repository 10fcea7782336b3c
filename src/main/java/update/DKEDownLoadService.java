/*
 * Downloads a file from a URL given in the start intent by queueing it with the system
 * DownloadManager. onStartCommand stores the "url" extra in a field before passing the intent to
 * IntentService. IntentService later calls onHandleIntent on its worker thread, where
 * startDownload builds and enqueues the request. The id of the queued download is saved to private
 * preferences. onCreate makes sure a folder exists on external storage before any intent is
 * handled.
 */
package update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 使用DownloadManager
 */
@SuppressLint("NewApi")
public class DKEDownLoadService extends IntentService {
    private String downloadUrl;

    public DKEDownLoadService() {
        super("DKEDownLoadService");
        Log.e("**DKEDownLoadService..", "启动");
    }

    /**
     * 判断下载目录是否存在，不在创建*
     */
    private boolean ensureDownloadDir() {
        // A plain file at this path does not count as the directory, so mkdirs is tried and
        // returns false if it cannot create it.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/AAAdownload");
        boolean bool;
        if (file.exists() && file.isDirectory()) {
            bool = true;
        } else {
            bool = file.mkdirs();
        }
        return bool;

    }

    public void startDownload() {
        DownloadManager manager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);
        Log.e("apk下载路径：",downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "AAAdownload/Map.apk");
        request.setDescription("新版本下载");//通知文字说明
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//通知栏显示可设置无
        request.setMimeType("application/vnd.android.package-archive");//设置mimeType，APK
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // enqueue only queues the request; the system service runs the download after this method
        // returns, and the returned id identifies it.
        long completeId = manager.enqueue(request);

        SharedPreferences sp = getSharedPreferences("DOWNLOAD_COMPLETE", Context.MODE_PRIVATE);
        // commit writes synchronously and replaces any id that an earlier download stored under
        // the same key.
        sp.edit().putLong("COMPLETE", completeId).commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!ensureDownloadDir()) {

            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AAAdownload";
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        startDownload();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before super.onStartCommand queues the intent, so startDownload sees this URL. The
        // intent must carry extras with a "url" string, because getExtras returns null when there
        // are none.
        downloadUrl = intent.getExtras().getString("url");
        return super.onStartCommand(intent, START_STICKY, startId);
    }


}
