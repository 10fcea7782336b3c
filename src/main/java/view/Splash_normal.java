/*
 * Shows the splash layout, then opens MainTabMenu and finishes on the third 700 ms tick, roughly
 * 2.1 seconds after onCreate.
 */
package view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.map.view.R;

/**
 * 启动界面
 */
public class Splash_normal  extends Activity {
	/**
	 * Counts tick messages handled so far.
	 */
	private int tickCount;
    private Handler delayHandler;

    @SuppressLint("HandlerLeak")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        delayHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                tickCount ++;
                // Each tick re-posts the next one before the check, giving ticks at 700, 1400 and
                // 2100 ms. On the third, the removeMessages call cancels the tick just posted.
                delayHandler.sendEmptyMessageDelayed(1, 700);
                switch (msg.what){
                    case 1:
                        if(tickCount == 3){
                            Intent intent = new Intent(Splash_normal.this,MainTabMenu.class);
                            startActivity(intent);
                            finish();
                            // 跳转后停止计时
                            delayHandler.removeMessages(1);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        // Posts the first tick; onDestroy removes any pending tick.
        delayHandler.sendEmptyMessageDelayed(1, 700);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开启动界面后不再计时跳转
        delayHandler.removeMessages(1);
    }
}
