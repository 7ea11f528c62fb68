package cn.zhui.client2060256.component;

import android.content.Context;
import android.widget.ImageView;

/** A picture cell of a grid; a square one is as high as the grid makes it wide. */
public class MyGridImageView extends ImageView {

    private final boolean square;

    public MyGridImageView(Context context, boolean square) {
        super(context);
        this.square = square;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A square cell is measured with the width spec as its height, so a width of 120 gives a
        // height of 120.
        super.onMeasure(widthMeasureSpec, square ? widthMeasureSpec : heightMeasureSpec);
    }
}
