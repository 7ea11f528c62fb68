/*
 * Handles a click that returns to the app's main activity from a list view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.main;
import cn.zhui.client2060256.view.CListView;

/**
 * 主页加载回调
 *
 */
public final class MainLaunchListener implements View.OnClickListener {
    /**
     * The view.
     */
    private CListView view;

    /**
     * Main launch listener.
     *
     * @param view
     */
    public MainLaunchListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        Intent intent = new Intent(CListView.getActivity(this.view),
                main.class);

        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity, finishing any activities
        // above it and delivering the intent to onNewIntent instead of creating a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        CListView.getActivity(this.view).startActivity(intent);
    }
}
