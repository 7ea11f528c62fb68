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
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("http://localhost:" + port() + "/images/gallery.png"));

        ListView menu = viewer.findViewById(R.id.viewer_menu);
        menu.getAdapter().getView(0, null, menu).performClick();
        assertEquals(main.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePicturePageShowsThePicturesAndATapPreviewsOne() throws Exception {
        unnamed.ActionItem item = new unnamed.ActionItem();
        item.actionCode = 200002;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item)
                .putExtra("Pictures", new String[] { "/images/home.png", "/images/news.png", "/images/cart.png", "/images/shops.png" });
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        LayoutImageView grid = (LayoutImageView) ((ViewGroup) ContentShowTest.view(page)).getChildAt(0);
        assertEquals(2, grid.getChildCount());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        assertEquals("/images/shops.png", shadowOf(page).getNextStartedActivity().getStringExtra("SourceID"));
    }
}
