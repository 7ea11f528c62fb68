package cn.zhui.client2060256.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.CityListAdapter;
import unnamed.CityListResponse;
import unnamed.CitySelectResultListener;
import unnamed.ProgressDialog2;

import java.util.ArrayList;

/**
 * One level of the region picker (action 200005): level 0 lists the provinces, level 1 a
 * province's cities and level 2 a city's districts, each level below the rows of the path that led
 * to it. A district picked at level 2 goes back up the levels as the whole path ("preCity").
 */
public class WeShopSelectCityView extends LinearLayout {

    private BaseActivity activity;
    private int level;
    private Dialog dialog;
    /** The path picked above this level (CityEntry); empty at level 0. */
    private ArrayList path = new ArrayList();
    private final ListView listView;

    public WeShopSelectCityView(Context context) {
        super(context);
        listView = new ListView(context);
        addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * A null preCity leaves the path empty, as at level 0.
     */
    public void bind(BaseActivity act, CityListResponse cityListInfo, int level, ArrayList preCity) {
        activity = act;
        this.level = level;
        dialog = ProgressDialog2.create(act);
        // The list is copied, so changes to this level's path leave the caller's list as it was.
        if (preCity != null)
            path = new ArrayList(preCity);
        act.setActionBarTitle(act.getString(R.string.city_pick_title));
        listView.setAdapter(new CityListAdapter(this, act, cityListInfo.b));
        // This replaces whatever callback the activity had, so results now reach this level's
        // listener.
        act.activityResultCallback = new CitySelectResultListener(this);
    }

    public static ListView getListView(WeShopSelectCityView v) {
        return v.listView;
    }

    public static BaseActivity getActivity(WeShopSelectCityView v) {
        return v.activity;
    }

    /** The level: 0 province, 1 city, 2 district. */
    public static int getLevel(WeShopSelectCityView v) {
        return v.level;
    }

    public static Dialog getLoadingDialog(WeShopSelectCityView v) {
        return v.dialog;
    }

    public static ArrayList getPath(WeShopSelectCityView v) {
        return v.path;
    }
}
