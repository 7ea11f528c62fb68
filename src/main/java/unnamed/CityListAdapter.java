/*
 * Adapter for one level of the city picker list, backed by a list of CityEntry objects that
 * CityItemClickListener and CityLoadTask also read by position. Each bind sets the row label and
 * tints the leading back rows by level. It also attaches fresh touch and click listeners that
 * carry the row's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter
{
	final WeShopSelectCityView cityView;
    /**
     * Replaced by the constructor's list. The listeners and CityLoadTask read the tapped entry
     * from it by position, so it must not be reordered while rows are shown.
     */
    public ArrayList cities = new ArrayList();
    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView cityView, Context context, ArrayList cities)
    {
    	this.cityView = cityView;
        this.cities = cities;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount()
    {
        return cities.size();
    }

    public final Object getItem(int i)
    {
        return cities.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
    	CityEntry cityEntry = (CityEntry)cities.get(i);
    	CityViewHolder cityViewHolder;
        if (cityEntry != null)
        {
            // A recycled view is reused only if its tag is a CityViewHolder; otherwise a new row
            // is inflated and its holder is stored as the tag.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof CityViewHolder))
            {
                cityViewHolder = new CityViewHolder(this, (byte)0);
                view = inflater.inflate(R.layout.city_row, null);
                cityViewHolder.label = (TextView)view.findViewById(R.id.title);
                view.setTag(cityViewHolder);
            }
            else
            {
                cityViewHolder = (CityViewHolder)view.getTag();
            }
            // An empty name leaves the label with its inflated or recycled text.
            if (!cityEntry.name.equals(""))
                cityViewHolder.label.setText(cityEntry.name);
            // Listeners are recreated on every bind so a recycled row reports its new position.
            view.setOnTouchListener(new CityItemTouchListener(this, i));
            
            // The leading rows of a sub-level list lead back to the upper levels and are tinted.
            switch(WeShopSelectCityView.getLevel(cityView))
            {
            case 0:
            default:
                view.setBackgroundResource(R.color.city_row);
                break;

            case 1:
                if (i == 0)
                    view.setBackgroundResource(R.color.city_back_row);
                else
                    view.setBackgroundResource(R.color.city_row);
                break;

            case 2:
                if (i == 0)
                    view.setBackgroundResource(R.color.city_back_row);
                else if (i == 1)
                    view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(cityView).getString(R.color.city_back_row).replace("#ff", "#7f")));
                else
                    view.setBackgroundResource(R.color.city_row);
                break;
                
            }
            view.setOnClickListener(new CityItemClickListener(this, i));
        }
        return view;
    }
}
