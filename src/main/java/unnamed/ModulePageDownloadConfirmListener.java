package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client2060256.view.ModulePageView;

/**
 * Hands a confirmed download of a module page to the app that opens its address.
 */
final class ModulePageDownloadConfirmListener implements DialogInterface.OnClickListener {

    private final ModulePageDownloadListener owner;
    private final String url;

    ModulePageDownloadConfirmListener(ModulePageDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The url is parsed as given and the system picks the app; startActivity throws if no app
        // handles it.
        ModulePageView.getActivity(owner.modulePageView).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
