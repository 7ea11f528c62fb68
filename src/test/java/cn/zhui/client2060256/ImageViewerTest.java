/*
 * Tests the picture preview and viewer. A tap on the preview finishes it and starts
 * ImageViewerActivity, whose WebView page embeds the picture's full server URL and whose menu's
 * first entry opens the main activity. A product's picture page is reached through
 * ProductPageTest's helpers, and ContentShowTest.view is used to get the page's view; a tap on one
 * of its pictures previews that picture.
 */
package cn.zhui.client2060256;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.zhui.client2060256.component.LayoutImageView;

public class ImageViewerTest extends AppTest {

    @Test
    public void theViewerOpensFromThePreviewAndItsMenuGoesHome() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "/images/gallery.png");
        ImageViewDialogActivity preview = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
        preview.findViewById(R.id.preview_image).performClick();
        assertTrue(preview.isFinishing());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        WebView webView = viewer.findViewById(R.id.viewer_webview);
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        // The relative SourceID must be turned into a full URL on the local test server's port.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("http://localhost:" + port() + "/images/gallery.png"));

        ListView menu = viewer.findViewById(R.id.viewer_menu);
        menu.getAdapter().getView(0, null, menu).performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePicturePageShowsThePicturesAndATapPreviewsOne() throws Exception {
        BaseActivity product = ProductPageTest.open(200, "ItemId=1", "");
        ProductPageTest.product(product).findViewById(R.id.detail_pictures).performClick();
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        // The picture grid is the first child of the page's view, and the grid's first child is a
        // row of three pictures.
        LayoutImageView grid = (LayoutImageView) ((ViewGroup) ContentShowTest.view(page)).getChildAt(0);
        assertEquals(3, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        // Child 2 is the third picture in the row, and its path is passed on as SourceID.
        assertEquals("/images/orders.png", shadowOf(page).getNextStartedActivity().getStringExtra("SourceID"));
    }
}
