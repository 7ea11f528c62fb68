/*
 * Inflates a fixed layout and, in bind, picks the message from buyOk and installs the back-key and
 * button handling. The button runs FinishActionListener and then finishes the activity, in that
 * order, so the listener acts while the activity is still open.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionListener;
import unnamed.FinishActionListener;
import unnamed.FinishBackListener;

/**
 * The end of an order (action 200003): paid or submitted ("buyok"), or left unpaid. Its button
 * and the back key close it with result 1.
 */
public class WeShopFinishView extends LinearLayout {

    private BaseActivity activity;

    public WeShopFinishView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.weshop_finish, this);
    }

    public void bind(BaseActivity act, boolean buyOk, String toUid) {
        activity = act;
        ((TextView) findViewById(R.id.finish_message)).setText(buyOk ? R.string.finish_ok : R.string.finish_unpaid);
        // Replaces the activity's key listener with one bound to this view.
        act.keyDownListener = new FinishBackListener(this);
        ActionListener action = new FinishActionListener(this);
        findViewById(R.id.finish_button).setOnClickListener(v -> {
            action.onAction();
            act.finish();
        });
    }

    public static BaseActivity getActivity(WeShopFinishView v) {
        return v.activity;
    }
}
