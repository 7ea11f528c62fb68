/*
 * Handles a tap on a city picker row. Rows whose position is at or above the current level are
 * choices: at level 0 or 1 a CityLoadTask thread loads the next level, and at level 2 the city is
 * appended to the path and returned as result 10000 in a preCity extra. Lower rows lead back: row
 * 0 finishes the screen, and at level 2 it also sets result 10001 so that CitySelectResultListener
 * on the screen below finishes too.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client2060256.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final int position;
	CityItemClickListener(CityListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
	}

	@Override
	public final void onClick(View v) {
        WeShopSelectCityView.getLoadingDialog(adapter.cityView).show();
        if (position >= WeShopSelectCityView.getLevel(adapter.cityView))
        {
            if (WeShopSelectCityView.getLevel(adapter.cityView) < 2)
            {
                (new Thread(new CityLoadTask(this))).start();
            } else
            {
            	WeShopSelectCityView.getPath(adapter.cityView).add(adapter.cities.get(position));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPath(adapter.cityView));
                intent.putExtras(bundle);
                WeShopSelectCityView.getActivity(adapter.cityView).setResult(10000, intent);
                WeShopSelectCityView.getActivity(adapter.cityView).finish();
            }
        } else
		switch (position)
        {
        case 0:
            if (WeShopSelectCityView.getLevel(adapter.cityView) == 2) {
            	WeShopSelectCityView.getActivity(adapter.cityView).setResult(10001);
            }
            WeShopSelectCityView.getActivity(adapter.cityView).finish();
            break;

        case 1:
        	// Row 1 is below the level only at level 2, and finishing with no result here steps
        	// back one level.
        	WeShopSelectCityView.getActivity(adapter.cityView).finish();
            break;
        }
        WeShopSelectCityView.getLoadingDialog(adapter.cityView).dismiss();
	}

}
