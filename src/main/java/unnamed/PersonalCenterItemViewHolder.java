/*
 * Holds the views of one personal-center item row so that they are looked up once; the fields are
 * package-private, and the constructor sets none of them and ignores its argument.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.component.LayoutImageView;
import cn.zhui.client2060256.component.RoundImageView;
import cn.zhui.client2060256.view.WeShopPersonalCenterView;

public final class PersonalCenterItemViewHolder
{
  RoundImageView avatar;
  TextView countText;
  ImageView chevronImage;
  LinearLayout row;
  TextView nameText;
  View divider;
  LayoutImageView photo;
  TextView phoneText;
  TextView priceText;
  
  PersonalCenterItemViewHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView) {}
}
