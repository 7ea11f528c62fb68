package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.view.WeShopCartView;

/**
 * The Class CartItemHolder. 购物车列表项的视图缓存
 */
public final class CartItemHolder {

	/** The thumbnail. */
	ImageView thumbnail;
	
	/** The title.标题 */
	TextView title;
	
	/** The subtitle.子标题 */
	TextView subtitle;
	
	/** The price. */
	TextView price;
	
	/** The count. */
	TextView count;
	
	/** The subtotal. */
	TextView subtotal;
	
	/** The icon. */
	ImageView icon;
	
	/** The top row. */
	LinearLayout topRow;
	
	/** The bottom row. */
	LinearLayout bottomRow;
	
	/** The badge. */
	TextView badge;
	
	/** The remove. */
	TextView remove;

	/**
	 * The constructor ignores its argument and sets nothing; every view field stays null until the
	 * code that inflates a row fills it.
	 */
	CartItemHolder(WeShopCartView view) {
	}
}
