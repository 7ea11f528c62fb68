/*
 * Shows one nearby shop. `showDetail` inflates the layout into this view, keeps the activity and
 * shop, and looks up the child views. It then sets up the WebView clients, makes the phone number
 * dial on tap, and posts `ShopDetailUpdateRunnable` to the main looper to fill the views. The
 * helper classes reach the fields through the static accessors, which return null until
 * `showDetail` has run.
 */
package cn.zhui.client2060256.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2060256.BaseActivity;
import cn.zhui.client2060256.R;

import unnamed.AroundShop;
import unnamed.AroundWebViewClient;
import unnamed.AroundDownloadStartListener;
import unnamed.JsAlertChromeClient;
import unnamed.PhoneCallClickListener;
import unnamed.ShopDetailUpdateRunnable;

/**
 * One nearby shop: its picture, name, hours, distance, address, phone (a tap dials it), tag and
 * discount, and its web page below.
 */
public class WeShopAroundDetailView extends LinearLayout {

    private BaseActivity activity;
    private AroundShop shop;
    /**
     * Bound to the main looper, so the update runnable always runs on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private TextView nameView;
    private TextView hoursView;
    private TextView distanceView;
    private TextView addressView;
    private TextView phoneView;
    private TextView tagView;
    private TextView discountView;
    private ImageView imageView;
    private WebView webView;

    public WeShopAroundDetailView(Context context) {
        super(context);
    }

    public void showDetail(BaseActivity act, AroundShop shop) {
        activity = act;
        this.shop = shop;
        // Inflating with `this` as the root attaches the layout directly to this `LinearLayout`.
        LayoutInflater.from(act).inflate(R.layout.weshop_around_detail, this);
        nameView = (TextView) findViewById(R.id.around_detail_name);
        hoursView = (TextView) findViewById(R.id.around_detail_hours);
        distanceView = (TextView) findViewById(R.id.around_detail_distance);
        addressView = (TextView) findViewById(R.id.around_detail_address);
        phoneView = (TextView) findViewById(R.id.around_detail_phone);
        tagView = (TextView) findViewById(R.id.around_detail_tag);
        discountView = (TextView) findViewById(R.id.around_detail_discount);
        imageView = (ImageView) findViewById(R.id.around_detail_image);
        webView = (WebView) findViewById(R.id.around_detail_web);
        // Creates the process-wide `CookieSyncManager`, which must exist before
        // `CookieSyncManager.getInstance` is called.
        CookieSyncManager.createInstance(act);
        // Text first: images load once the page has finished (AroundWebViewClient).
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new AroundWebViewClient(this));
        webView.setDownloadListener(new AroundDownloadStartListener(this));
        // The JavaScript alert client wraps a plain `WebChromeClient`.
        webView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
        phoneView.setOnClickListener(new PhoneCallClickListener(this, shop));
        // Because this is posted, the update runs after `showDetail` returns, when every field
        // above has been assigned.
        uiHandler.post(new ShopDetailUpdateRunnable(this));
    }

    /**
     * These static accessors let the helper classes read the shop, the handler and each child
     * view.
     */
    public static BaseActivity getActivity(WeShopAroundDetailView v) {
        return v.activity;
    }

    public static AroundShop getShop(WeShopAroundDetailView v) {
        return v.shop;
    }

    public static Handler getUiHandler(WeShopAroundDetailView v) {
        return v.uiHandler;
    }

    public static TextView getNameView(WeShopAroundDetailView v) {
        return v.nameView;
    }

    public static TextView getHoursView(WeShopAroundDetailView v) {
        return v.hoursView;
    }

    public static TextView getDistanceView(WeShopAroundDetailView v) {
        return v.distanceView;
    }

    public static TextView getAddressView(WeShopAroundDetailView v) {
        return v.addressView;
    }

    public static TextView getPhoneView(WeShopAroundDetailView v) {
        return v.phoneView;
    }

    public static TextView getTagView(WeShopAroundDetailView v) {
        return v.tagView;
    }

    public static TextView getDiscountView(WeShopAroundDetailView v) {
        return v.discountView;
    }

    public static ImageView getImageView(WeShopAroundDetailView v) {
        return v.imageView;
    }

    public static WebView getWebView(WeShopAroundDetailView v) {
        return v.webView;
    }
}
