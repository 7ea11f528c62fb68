package cn.zhui.client2060256.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The product page's picture strip; it steps one picture on or back. */
public class DetailGallery extends Gallery {

    public DetailGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNext() {
        // Stays on the last picture rather than wrapping; true animates the step.
        if (getSelectedItemPosition() < getCount() - 1)
            setSelection(getSelectedItemPosition() + 1, true);
    }

    public void showPrevious() {
        // Stays on the first picture rather than wrapping.
        if (getSelectedItemPosition() > 0)
            setSelection(getSelectedItemPosition() - 1, true);
    }
}
