/*
 * Tints a city row while it is pressed. On any other action except a move, it restores the colour
 * CityListAdapter gives that row for the current level. It returns false so the event still
 * reaches the row's CityItemClickListener.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
    private CityListAdapter adapter;
    private int position;
	CityItemTouchListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        // A move leaves the pressed colour showing.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundColor(v.getResources().getColor(R.color.city_pressed));
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
            switch(WeShopSelectCityView.getLevel(adapter.cityView))
            {
            case 1:
                if (position == 0)
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_back_row)));
                else
                    v.setBackgroundColor(-1);
                break;

            case 2:
                if (position == 0)
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_back_row)));
                else if (position == 1)
                    v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.cityView).getString(R.color.city_back_row).replace("#ff", "#7f")));
                else
                    v.setBackgroundColor(-1);
                break;

            default:
                v.setBackgroundColor(-1);
                break;
            }
        return false;
	}

}
