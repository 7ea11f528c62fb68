/*
 * Menu click listener that returns to the main activity. CLEAR_TOP removes the activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2060256.main;

final class OpenMainClickListener
          implements View.OnClickListener {
      private ViewerMenuAdapter adapter;

      OpenMainClickListener(ViewerMenuAdapter adapter1) {
          this.adapter = adapter1;
      }

      public final void onClick(View view) {
          Intent intent = new Intent(this.adapter.context, main.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          this.adapter.context.startActivity(intent);
           }
  }
