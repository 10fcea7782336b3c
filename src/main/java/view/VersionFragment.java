/*
 * Shows the app's current version, taken from MainTabMenu.versionName, in one text view of the
 * main_four layout.
 */
package view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.map.view.R;

/**
 * 当前版本
 */
public class VersionFragment extends Fragment{

    private TextView versionText;//版本号
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_four, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         versionText= (TextView)view.findViewById(R.id.tvcode);
        // Set once when the view is created, so a later change to versionName appears only after
        // the view is recreated.
        versionText.setText("当前版本："+ MainTabMenu.versionName);
    }

}
