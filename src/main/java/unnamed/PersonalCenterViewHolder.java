/*
 * Holder for the views of a personal-center header and content block; its constructor ignores the
 * view passed in and leaves every field null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder
{
  ImageView arrowImage;
  LinearLayout contentLayout;
  LinearLayout headerLayout;
  ImageView iconImage;
  TextView subtitleText;
  TextView titleText;
  TextView valueText;
  TextView extraText;
  
  PersonalCenterViewHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView) {}
}
