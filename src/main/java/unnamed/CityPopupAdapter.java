/*
 * Supplies the city-picker popup's rows, one around_city_item row per CityEntry showing the city's
 * name. Rows are recycled with their holder kept in the tag, and the adapter holds the list it was
 * given, so changes to that list show after a data-set refresh.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopAroundView;

import java.util.ArrayList;

/**
 * 本类用于实现适配器
 * Adapter就是一个适配器，就是在AbsListView(GridView listview1)和数据之间建立一个桥梁
 */
public final class CityPopupAdapter extends BaseAdapter {
    /**
     * The category view城市view
     */
    private WeShopAroundView categoryView;
    /**
     * The inflater.填充器
     */
    private LayoutInflater inflater;

    /**
     * The items城市类别
     */
    private ArrayList categories = new ArrayList();

    /**
     * 实例化.
     *
     * @param categoryView the around view
     * @param activity     the activity
     * @param categories   the categories 城市列表
     */
    public CityPopupAdapter(WeShopAroundView categoryView, BaseActivity activity, ArrayList categories) {
        this.categoryView = categoryView;
        // The field keeps the caller's list itself; the empty initial list is replaced.
        this.categories = categories;

        // LAYOUT_INFLATER_SERVICE  为活动获取填充Manger
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    // getView (int position, View convertView, ViewGroup parent)
    // 该函数必须被重载，它为数据集中由position指定的数据项提供视图。
    // 这个视图可以从头创建，也可以直接重用convertView。
    public final View getView(final int position, View view, ViewGroup parent) {
        CityPopupViewHolder viewHolder;

        // Only a row tagged with a CityPopupViewHolder is reused; a null view or any other tag
        // gets a fresh inflation with no parent.
        if ((view != null) && (view.getTag() != null) && (view.getTag() instanceof CityPopupViewHolder)) {
            viewHolder = (CityPopupViewHolder) view.getTag();
        }
        else {
            // 使用Style 填充
            view = this.inflater.inflate(R.layout.around_city_item, null);
            viewHolder = new CityPopupViewHolder(this.categoryView);
            viewHolder.label = (TextView) view.findViewById(R.id.city_title);
            view.setTag(viewHolder);
        }

        CityEntry city = (CityEntry) this.categories.get(position);
        // A null entry leaves the label as the recycled row had it.
        if (city != null) {
            viewHolder.label.setText(city.name);
        }
        return view;

    }
}
