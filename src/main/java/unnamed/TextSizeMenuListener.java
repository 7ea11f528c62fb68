/*
 * Menu handler that shows a single-choice dialog of small, medium and large text sizes. The size
 * saved under txtSize in the htmlshow preferences is preselected, the choice is handled by
 * TextSizeSelectListener, and the dialog is stored on the content view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MenuItem;

import cn.zhui.client2060256.R;
import cn.zhui.client2060256.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener{
	
	final ContentShowView contentView;
	public TextSizeMenuListener(ContentShowView view){
		contentView = view;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		int txtSize = contentView.context.getSharedPreferences("htmlshow", 0).getInt("txtSize", android.R.style.TextAppearance_Small);
		// Starts at 2, so an unrecognised saved value preselects large; with nothing saved the
		// default is small, which maps to 0.
		int checked = 2;
		switch (txtSize) {
		case android.R.style.TextAppearance_Small:
			checked = 0;
			break;
		case android.R.style.TextAppearance_Medium:
			checked=1;
			break;
		case android.R.style.TextAppearance_Large:
			checked=2;
			break;
		}
		contentView.dialog =  new AlertDialog.Builder(contentView.context).setIcon(R.drawable.icon)
		.setTitle(R.string.menu_text_size)
	    .setSingleChoiceItems(new CharSequence[]{contentView.context.getString(R.string.txt_small),contentView.context.getString(R.string.txt_middle),contentView.context.getString(R.string.txt_large)}, checked,new TextSizeSelectListener(this))
		.show();
		return false;
	}
}
