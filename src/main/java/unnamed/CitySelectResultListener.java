/*
 * Passes a level's outcome down the city picker stack for request 60234. Result 10000 is forwarded
 * with its intent and this screen finishes, so a pick closes each level that uses this listener.
 * Result 10001 finishes this screen without setting a result, closing just one more level.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopSelectCityView;

public final class CitySelectResultListener implements ActivityResultCallback {
	private WeShopSelectCityView cityView;

	public CitySelectResultListener(WeShopSelectCityView cityView) {
        this.cityView = cityView;
	}
	
	@Override
	public final void onResult(int requestCode, int resultCode, Intent intent) {
        if ((requestCode == 60234) && (resultCode == 10000))
        {
            WeShopSelectCityView.getActivity(cityView).setResult(10000, intent);
            WeShopSelectCityView.getActivity(cityView).finish();
        }
        else if ((requestCode == 60234) && (resultCode == 10001))
            WeShopSelectCityView.getActivity(cityView).finish();
	}

}
