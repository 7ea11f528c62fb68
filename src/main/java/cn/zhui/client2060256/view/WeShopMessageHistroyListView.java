/*
 * Loads a conversation page by page, newest page first, and puts each older page above the
 * messages already shown. load stores the request, installs the back, click, send and scroll
 * listeners, and starts loadOlder on a thread with the loading flag set. Results are applied on
 * the main-thread handler, where the flag is cleared on every path. startLoading and getLoadTask
 * let other classes start the next page the same way load does.
 */
package cn.zhui.client2060256.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.ActionItem;
import unnamed.Api;
import unnamed.EmptyClickListener;
import unnamed.HistoryScrollListener;
import unnamed.MessageEntry;
import unnamed.MessageHistory;
import unnamed.MessageHistoryBackListener;
import unnamed.MessageHistoryOwner;
import unnamed.MessageListAdapter;

/**
 * A conversation (code 225; param names the other side, e.g. "Uid=2"): the newest 20 messages,
 * older pages as the list reaches its top, and a field to send a message.
 */
public class WeShopMessageHistroyListView extends LinearLayout {

    /** The message field and its send button. */
    public static final class InputBar extends LinearLayout {
        /**
         * edit and send are package-private, so the outer view sets the send button's listener
         * directly.
         */
        final EditText edit;
        final Button send;

        InputBar(Context context) {
            super(context);
            edit = new EditText(context);
            addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            send = new Button(context);
            send.setText(R.string.send);
            addView(send);
        }

        /**
         * Reads the field's current text as a plain string.
         */
        public String getMessage() {
            return edit.getText().toString();
        }

        public void setMessage(String message) {
            edit.setText(message);
        }
    }

    /**
     * Stays null until the first successful page. loadOlder uses that null to tell the first load
     * from later ones.
     */
    public MessageListAdapter adapter;
    private BaseActivity activity;
    private ActionItem request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ListView listView;
    private final InputBar inputView;
    private final ArrayList messages = new ArrayList();
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Time of the newest message, taken only from the first page loaded; setLastTime can change it
     * later.
     */
    private String lastTime;
    /** The last page loaded; page 1 is the newest. */
    private int page;
    /**
     * Starts at 1 until the server reports the real count.
     */
    private int pageCount = 1;
    /**
     * Set before each load thread starts and cleared on the handler afterwards, on both success
     * and failure.
     */
    private boolean loading;
    /**
     * One shared Runnable, so every load, including ones started through getLoadTask, runs
     * loadOlder.
     */
    private final Runnable loadTask = this::loadOlder;

    public WeShopMessageHistroyListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        // Height 0 with weight 1 lets the list take all the space above the input bar.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputView = new InputBar(context);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void load(BaseActivity act, ActionItem item) {
        activity = act;
        request = item;
        act.keyDownListener = new MessageHistoryBackListener(this);
        setOnClickListener(new EmptyClickListener(this));
        inputView.send.setOnClickListener(new MessageHistoryOwner(this));
        // Set before the thread starts, so the scroll listener installed next cannot start a
        // second load meanwhile.
        loading = true;
        listView.setOnScrollListener(new HistoryScrollListener(this));
        new Thread(loadTask).start();
    }

    /** On a thread: the next older page, put above the messages shown. */
    private void loadOlder() {
        try {
            // Asks for the page after the last one loaded, 20 messages per page.
            MessageHistory history = Api.loadMessages(activity, request.actionParam, page + 1, 20);
            handler.post(() -> {
                loading = false;
                if (!history.status.success) {
                    showMessage(this, activity, history.status.message);
                    return;
                }
                // The server's numbers replace the local ones: after page 1 of 3 comes back, the
                // next call asks for page 2.
                page = history.paging.currentPage;
                pageCount = history.paging.pageCount;
                // Checked before the insert, since afterwards the list is no longer empty.
                boolean first = messages.isEmpty();
                // Inserted at index 0, so the older messages go above the ones already shown.
                messages.addAll(0, history.items);
                if (first && !messages.isEmpty())
                    lastTime = ((MessageEntry) messages.get(messages.size() - 1)).time;
                if (adapter == null) {
                    adapter = new MessageListAdapter(this, activity, messages);
                    listView.setAdapter(adapter);
                    // Scrolls to the newest message at the bottom.
                    listView.setSelection(messages.size() - 1);
                } else {
                    adapter.notifyDataSetChanged();
                    // Keeps the row that was on top before in place: 20 inserted rows put it at
                    // index 20.
                    listView.setSelection(history.items.size());
                }
            });
        } catch (Exception e) {
            // Exceptions from the request also clear the flag, so a later scroll can try again,
            // and they show the generic failure text.
            handler.post(() -> {
                loading = false;
                showMessage(this, activity, activity.getString(R.string.RequestFailed));
            });
        }
    }

    /**
     * The dialog's button has no listener, so it only closes the dialog.
     */
    public static void showMessage(WeShopMessageHistroyListView v, BaseActivity act, String message) {
        new AlertDialog.Builder(act).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(message)
                .setPositiveButton(R.string.msg_yes, null).show();
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMessageHistroyListView v) {
        return v.handler;
    }

    public static InputBar getInputView(WeShopMessageHistroyListView v) {
        return v.inputView;
    }

    public static ActionItem getRequest(WeShopMessageHistroyListView v) {
        return v.request;
    }

    public static ArrayList getMessages(WeShopMessageHistroyListView v) {
        return v.messages;
    }

    public static ListView getListView(WeShopMessageHistroyListView v) {
        return v.listView;
    }

    public static String getLastTime(WeShopMessageHistroyListView v) {
        return v.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView v, String time) {
        v.lastTime = time;
    }

    public static DateFormat getDateFormat(WeShopMessageHistroyListView v) {
        return v.dateFormat;
    }

    public static int getPage(WeShopMessageHistroyListView v) {
        return v.page;
    }

    public static int getPageCount(WeShopMessageHistroyListView v) {
        return v.pageCount;
    }

    public static boolean isLoading(WeShopMessageHistroyListView v) {
        return v.loading;
    }

    public static void startLoading(WeShopMessageHistroyListView v) {
        v.loading = true;
    }

    public static Runnable getLoadTask(WeShopMessageHistroyListView v) {
        return v.loadTask;
    }
}
