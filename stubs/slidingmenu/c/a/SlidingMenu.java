/*
 * STAND-IN: a small replacement for the sliding-menu library that FilterFragment and Main_two
 * use under this obfuscated package; the library itself is served by no registry. It keeps only
 * the members they call: the menu inflated by setMenu slides over the activity's content from the
 * right, leaving the behind offset of the content uncovered; toggle() opens or closes it,
 * showContent() closes it, and a tap on the uncovered strip closes it too. Touch modes are
 * accepted and ignored: the menu opens only through toggle().
 */
package c.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    private View menu;
    private int behindOffset;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setTouchModeBehind(int mode) {
    }

    public void setMenu(int layoutRes) {
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        menu.setClickable(true);
        addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
    }

    /** Attaches the menu over the activity's content. */
    public void attachToActivity(Activity activity, int slideStyle) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.leftMargin = behindOffset;
        menu.setLayoutParams(lp);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the menu when it is closed, closes it when it is open. */
    public void toggle() {
        if (getVisibility() == VISIBLE) {
            showContent();
        } else {
            setVisibility(VISIBLE);
            menu.setTranslationX(getWidth());
            menu.animate().translationX(0).setDuration(250);
        }
    }

    public void showContent() {
        setVisibility(GONE);
    }
}
