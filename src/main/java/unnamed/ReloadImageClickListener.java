/*
 * Menu click listener that starts a new ViewerLoadTask for the viewer's current image URL, which
 * loads the image again on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2060256.ImageViewerActivity;

final class ReloadImageClickListener
          implements View.OnClickListener {
      private ViewerMenuAdapter adapter;

      ReloadImageClickListener(ViewerMenuAdapter adapter) {
          this.adapter = adapter;
      }

      public final void onClick(View view) {
          (new ViewerLoadTask(this.adapter.activity, ImageViewerActivity.getImageUrl(this.adapter.activity))).execute();
      }
  }
