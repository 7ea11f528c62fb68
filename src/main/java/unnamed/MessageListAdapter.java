/*
 * Shows a conversation's messages in a list: the list passed in is held by reference, so getCount
 * and getItem see its current contents, and getView builds a new vertical row, time above text,
 * for every position.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopMessageHistroyListView;

/** The rows of a conversation (MessageEntry): its time when shown, and the text on its sender's side. */
public final class MessageListAdapter extends BaseAdapter {

    private final BaseActivity activity;
    private final ArrayList messages;

    public MessageListAdapter(WeShopMessageHistroyListView view, BaseActivity activity, ArrayList messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageEntry entry = (MessageEntry) messages.get(position);
        // convertView is ignored, so every call makes new views and a recycled row is never
        // reused.
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView time = new TextView(activity);
        time.setId(R.id.message_time);
        time.setGravity(Gravity.CENTER);
        time.setText(entry.time);
        // An empty time hides the time line; GONE, unlike INVISIBLE, also frees its height.
        time.setVisibility(entry.time.equals("") ? View.GONE : View.VISIBLE);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        row.addView(time, new LinearLayout.LayoutParams(-1, -2));
        TextView content = new TextView(activity);
        content.setId(R.id.message_content);
        content.setText(entry.content);
        content.setTextColor(activity.getResources().getColor(R.color.text));
        // Both text views fill the row's width, so gravity alone puts the user's own messages at
        // the right and the others at the left.
        content.setGravity(entry.mine ? Gravity.RIGHT : Gravity.LEFT);
        row.addView(content, new LinearLayout.LayoutParams(-1, -2));
        return row;
    }
}
