/*
 * Supplies the cells of the menu grid from a list of ActionItem objects. Each cell reuses a tagged
 * MenuItemHolder when it can and is then filled by the item's actionCode. Codes 100, 101, 102 and
 * 105 get fixed icons and labels with home, options, callback or settings listeners. Any other
 * code gets a built-in icon from resolveIconResource or else a remote icon, plus its own title and
 * a MenuExtraClickListener. The listeners reach back through the package-visible menuBar and
 * activity fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.BaseMenuBar;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {

	final BaseMenuBar menuBar;
	private ArrayList items;
	String title;
	private LayoutInflater inflater;
	/**
	 * Read by the click listeners to start activities.
	 */
	Activity activity;
	
    public MenuItemAdapter(BaseMenuBar bar, Activity act, ArrayList list, String menuTitle) {
        super();
        menuBar = bar;
        activity = act;
        items = list;
        title = menuTitle;
        // The inflater is fetched once here and reused for every new cell.
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }
    
    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionItem item = (ActionItem)items.get(position);
        // A null item returns the recycled view unchanged, which may itself be null.
        if (item == null) 
          return convertView;
        
        MenuItemHolder holder;
        View gridView;
        // A recycled view is only reused when its tag is a MenuItemHolder; otherwise a new cell is
        // inflated and tagged, so its icon and label lookups happen only once.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof MenuItemHolder)) {
	    	holder = new MenuItemHolder(this);
			gridView = inflater.inflate(2130903111, null);
			holder.icon = (ImageView)gridView.findViewById(R.id.menu_item_icon);
			holder.label = (TextView)gridView.findViewById(R.id.menu_item_title); 
			gridView.setTag(holder);
		} else {
			holder = (MenuItemHolder)convertView.getTag();
			gridView = convertView;
		}
		
		// Codes are matched by value, so the default branch placed before case 105 does not catch
		// 105.
		switch (item.actionCode) {
	    
	    case 100:
	    	holder.icon.setBackgroundResource(2130837617);
	        holder.label.setText(menuBar.getResources().getString(2131165266));
	        gridView.setOnClickListener(new MenuHomeClickListener(this));
	        break;
	
	    case 101:
	    	holder.icon.setBackgroundResource(2130837619);
	        holder.label.setText(menuBar.getResources().getString(2131165242));
	        gridView.setOnClickListener(new MenuOptionClickListener(this));
	        break;
	
	    case 102:
	    	holder.icon.setBackgroundResource(2130837622);
	        holder.label.setText(menuBar.getResources().getString(2131165241));
	        gridView.setOnClickListener(new MenuCallbackClickListener(this));
	        break;
	
	    default:
	    	int logo = 0;
	    	try { 
	            // Any exception while resolving leaves logo at 0, so the remote icon is tried
	            // instead.
	            logo = resolveIconResource(activity, item.zid, item.actionId, item.title);
	    	}
	    	catch (Exception e) {
	    	}
	        if (logo != 0) {
	        	holder.icon.setBackgroundResource(logo);
	        }
	        else if (!item.iconUrl.equals("")) {
	        	// The icon address is rewritten in place, so a path ending "_32x32.png" becomes
	        	// "_64x64.png"; a later pass over the same item finds nothing to replace.
	        	item.iconUrl = item.iconUrl.replace("32x32", "64x64");
	            BaseMenuBar.getImageLoader(menuBar).loadImageWithBitmap(activity, item.iconUrl, holder.icon, null, 128, 128, null, 0);
	        }
	
	        if (!item.title.equals("")) {
	        	holder.label.setText(item.title);
	        }
	        gridView.setOnClickListener(new MenuExtraClickListener(this, item));
	        break;
	
	    case 105:
	    	holder.icon.setBackgroundResource(2130837625);
	        holder.label.setText(menuBar.getResources().getString(2131165342));
	        gridView.setOnClickListener(new MenuSettingsClickListener(this));
	        break;
	    }
		
		return gridView;
	}
	
    // Picks a built-in icon from the action id and the title; 0 means none
    private int resolveIconResource(Context context, int zid, int id, String itemTitle) {
        // Checks run in order and the first match wins. Ids 401 and 800 ignore the title, and id
        // 500 tests several title fragments before falling back to its own icon. The four
        // title-only checks apply to any id.
        if (id == 401)
            return 2130837612;
        if (zid == 5 && id == 1 && itemTitle.indexOf(context.getString(2131165239)) != -1)
            return 2130837601;
        if (id == 500 && itemTitle.indexOf(context.getString(2131165324)) != -1)
            return 2130837630;
        if (id == 500 && itemTitle.indexOf(context.getString(2131165240)) != -1)
            return 2130837615;
        if (id == 800)
            return 2130837613;
        if (id == 500 && itemTitle.indexOf(context.getString(2131165325)) != -1)
            return 2130837624;
        if (id == 500 && itemTitle.indexOf(context.getString(2131165227)) != -1)
            return 2130837623;
        if (id == 500 && itemTitle.indexOf(context.getString(2131165230)) != -1)
            return 2130837616;
        if ((itemTitle.indexOf(context.getString(2131165231)) != -1) || (itemTitle.indexOf(context.getString(2131165232)) != -1))
            return 2130837610;
        if (itemTitle.indexOf(context.getString(2131165233)) != -1)
            return 2130837620;
        if (itemTitle.indexOf(context.getString(2131165234)) != -1)
            return 2130837632;
        if (itemTitle.indexOf(context.getString(2131165235)) != -1)
            return 2130837631;
        // Example: id 500 with a title matching none of the fragments gets this fallback, while id
        // 2 with such a title returns 0 and the caller falls back to the remote icon.
        if (id == 500)
            return 2130837634;
        else
            return 0;
    }
}
