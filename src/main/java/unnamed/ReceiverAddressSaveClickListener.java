/*
 * Validates the add-address form when save is clicked. If the form passes, it copies the inputs
 * into the view's ReceiverInfo and starts ReceiverAddressSaveTask on a new thread. The checks run
 * in a fixed order: region, street, receiver name, mobile, post code. The first check that fails
 * shows a short toast and stops.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.WeShopReceiverAddressAddView;

public final class ReceiverAddressSaveClickListener
  implements View.OnClickListener
{
  final WeShopReceiverAddressAddView view;
  
  public ReceiverAddressSaveClickListener(WeShopReceiverAddressAddView paramWeShopReceiverAddressAddView)
  {
    this.view = paramWeShopReceiverAddressAddView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // All three region ids must be non-zero before any text field is looked at.
    if ((WeShopReceiverAddressAddView.getReceiverInfo(this.view).provinceId == 0L) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).cityId == 0L) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).districtId == 0L))
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_need_region, Toast.LENGTH_SHORT).show();
    }
    else if (WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().length() == 0)
    {
      Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_need_street, Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Each field is copied into ReceiverInfo as soon as its own check passes, so a later failing
      // check leaves the earlier fields already written.
      WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressEdit(this.view).getText().toString();
      if (WeShopReceiverAddressAddView.getReceiverNameEdit(this.view).getText().length() == 0)
      {
        Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_need_receiver, Toast.LENGTH_SHORT).show();
      }
      else
      {
        WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getReceiverNameEdit(this.view).getText().toString();
        if (WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().length() == 0)
        {
          Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_need_mobile, Toast.LENGTH_SHORT).show();
        }
        else
        {
          WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getMobileEdit(this.view).getText().toString();
          if (WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().length() == 0)
          {
            Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.address_need_postcode, Toast.LENGTH_SHORT).show();
          }
          else
          {
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeEdit(this.view).getText().toString();
            // Joins the three region texts and the street with single spaces; for example,
            // province A, city B, district C and street 1 Main St give "A B C 1 Main St".
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).fullAddress = (WeShopReceiverAddressAddView.getProvinceText(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityText(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictText(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.view).address);
            // Here the default flag follows the checkbox, unlike the detail screen's save, which
            // forces it to true.
            WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.isDefaultChecked(this.view);
            // The save task dismisses this dialog on success, on failure and on exception.
            this.view.loadingDialog.show();
            new Thread(new ReceiverAddressSaveTask(this)).start();
          }
        }
      }
    }
  }
}
