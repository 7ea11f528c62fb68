/*
 * Fetches the sub-list for the tapped city entry's id, then shows an alert or opens the next
 * level. When sub-cities exist, it pushes the entry onto the shared path and starts BaseActivity
 * for request 60234 with the response, level + 1 and a copy of the path. It then pops the entry,
 * so this screen's path is as it was before the tap. A failed status shows the server message, and
 * a response without sub-cities shows the city_no_district notice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask implements Runnable {
    private CityItemClickListener listener;
	CityLoadTask(CityItemClickListener listener) {
        this.listener = listener;
	}

	@Override
	public final void run() {
        try
        {
            // This runs on a worker thread: the dialogs below are shown on the UI thread, and the
            // activity start is called from this same thread.
            CityListResponse response = Api.loadCityList(WeShopSelectCityView.getActivity(listener.adapter.cityView), ((CityEntry)listener.adapter.cities.get(listener.position)).id);
            if (!response.status.success)
            {
            	WeShopSelectCityView.getActivity(listener.adapter.cityView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.cityView)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(response.status.message).setNeutralButton(R.string.msg_yes, new CityLoadErrorListener(this)).show());
            } else
            if (response.hasCities)
            {
            	WeShopSelectCityView.getPath(listener.adapter.cityView).add(listener.adapter.cities.get(listener.position));
                Intent intent = new Intent(WeShopSelectCityView.getActivity(listener.adapter.cityView), BaseActivity.class);
                Bundle bundle = new Bundle();
                // Inserting the path at index 0 puts its entries ahead of those the response
                // already holds. They become the leading rows that the next screen's adapter tints
                // and its click listener can treat as back rows.
                response.b.addAll(0, WeShopSelectCityView.getPath(listener.adapter.cityView));
                bundle.putSerializable("cityListInfo", response);
                bundle.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.cityView) + 1);
                // The clone keeps the selection in the bundle even though the next line removes it
                // from this screen's live path.
                bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPath(listener.adapter.cityView).clone());
                WeShopSelectCityView.getPath(listener.adapter.cityView).remove(WeShopSelectCityView.getPath(listener.adapter.cityView).size() - 1);
                intent.putExtras(bundle);
                ActionItem actionItem = new ActionItem();
                actionItem.actionCode = 200005;
                intent.putExtra("ActionItem", actionItem);
                WeShopSelectCityView.getActivity(listener.adapter.cityView).startActivityForResult(intent, 60234);
            } else
            {
            	WeShopSelectCityView.getActivity(listener.adapter.cityView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(listener.adapter.cityView)).setIcon(R.drawable.alert).setTitle(R.string.notice).setMessage(R.string.city_no_district).setNeutralButton(R.string.msg_yes, new CityNoSubcityListener(this)).show());
            }
            // The dialog is dismissed after every branch of the try, including after the alerts
            // are queued.
            WeShopSelectCityView.getLoadingDialog(listener.adapter.cityView).dismiss();
        }
        catch(Exception ex)
        {
            WeShopSelectCityView.getLoadingDialog(listener.adapter.cityView).dismiss();
            ex.printStackTrace();
        }
	}

}
