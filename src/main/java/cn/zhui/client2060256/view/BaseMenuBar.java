package cn.zhui.client2060256.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.R;

import unnamed.ImageLoader;
import unnamed.MenuBarClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuItemAdapter;
import unnamed.MenuShowAnimationListener;

import java.util.ArrayList;

/**
 * The slide-out menu bar at the foot of a screen: its button slides a grid of entries up or
 * down. The entries are action items: 100 home, 101 options, 102 the screen's own menu action,
 * 105 refresh, any other code one of the server's actions.
 */
public class BaseMenuBar extends LinearLayout {

    /** What the screen does at the menu's entry 102. */
    public interface MenuListener {
        void onMenuAction();
    }

    private final ImageLoader imageLoader;
    private final MenuListener menuListener;
    private final GridView grid;
    private boolean animating;
    private boolean menuVisible;

    public BaseMenuBar(Activity activity, ImageLoader imageLoader, ArrayList items, MenuListener listener) {
        super(activity);
        this.imageLoader = imageLoader;
        this.menuListener = listener;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.header);
        grid = new GridView(activity);
        // Four entries per row.
        grid.setNumColumns(4);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new MenuItemAdapter(this, activity, items, activity.getString(R.string.menu_more)));
        // Starts hidden, in step with menuVisible being false.
        grid.setVisibility(GONE);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView button = new TextView(activity);
        button.setText(R.string.menu_more);
        button.setTextColor(getResources().getColor(R.color.header_text));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 8, 0, 8);
        button.setOnClickListener(new MenuBarClickListener(this));
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Slides the menu in, or out when it shows; a tap while it slides is ignored. */
    public void toggleMenu() {
        // animating changes only through setAnimating; while it is true, taps do nothing.
        if (animating)
            return;
        Animation slide;
        if (menuVisible) {
            // Slides down by the grid's own height, from its place to below it.
            slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            slide.setAnimationListener(new MenuHideAnimationListener(this));
        } else {
            // Shown before its animation starts, so it has a height to slide up by.
            grid.setVisibility(VISIBLE);
            slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slide.setAnimationListener(new MenuShowAnimationListener(this));
        }
        // 250 ms each way.
        slide.setDuration(250);
        grid.startAnimation(slide);
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    /** The grid of entries. */
    public GridView getGrid() {
        return grid;
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }

    public static MenuListener getMenuListener(BaseMenuBar bar) {
        return bar.menuListener;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setMenuVisible(BaseMenuBar bar, boolean visible) {
        bar.menuVisible = visible;
        // Hidden with GONE, so a closed menu takes no space.
        bar.grid.setVisibility(visible ? VISIBLE : GONE);
    }
}
