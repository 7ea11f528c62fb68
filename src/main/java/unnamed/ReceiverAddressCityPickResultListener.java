/*
 * Applies the city picker's result to the add-address form. For request 60234 with result 10000,
 * it stores the picked list on the view. It then fills province, city and district, in that order,
 * from the list's first three entries, setting both the visible text and the ids in the receiver
 * info. Any other request or result code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressCityPickResultListener
  implements ActivityResultCallback
{
  private WeShopReceiverAddressAddView view;
  
  public ReceiverAddressCityPickResultListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }
  
  @Override
  public final void onResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 10000))
    {
      // For this result code, data must be non-null; the stored list is replaced even when the
      // extra is missing or empty.
      WeShopReceiverAddressAddView.setSelectedCities(this.view, data.getParcelableArrayListExtra("preCity"));
      if ((WeShopReceiverAddressAddView.getSelectedCities(this.view) != null) && (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 0))
      {
        WeShopReceiverAddressAddView.getProvinceText(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).name);
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId = ((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(0)).id;
        // The nested size checks fill the levels in order: one entry sets only the province, two
        // add the city, and three or more add the district, with entries past the third ignored;
        // levels that are not reached keep their earlier text and ids.
        if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 1)
        {
          WeShopReceiverAddressAddView.getCityText(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).name);
          WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId = ((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(1)).id;
          if (WeShopReceiverAddressAddView.getSelectedCities(this.view).size() > 2)
          {
            WeShopReceiverAddressAddView.getDistrictText(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).name);
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId = ((CityEntry)WeShopReceiverAddressAddView.getSelectedCities(this.view).get(2)).id;
          }
        }
      }
    }
  }
}
