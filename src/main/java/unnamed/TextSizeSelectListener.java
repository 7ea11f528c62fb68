/*
 * Handles a choice in the text-size dialog: it stores the style, closes the dialog and reloads the
 * content from its first page on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the chosen text size in the "htmlshow" preferences and shows the content in it. */
final class TextSizeSelectListener implements DialogInterface.OnClickListener {

    /**
     * which indexes this array by position, so the dialog must list exactly three choices in
     * small, medium, large order.
     */
    private static final int[] STYLES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
    private final TextSizeMenuListener owner;

    TextSizeSelectListener(TextSizeMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.contentView.context.getSharedPreferences("htmlshow", 0).edit().putInt("txtSize", STYLES[which]).commit();
        owner.contentView.dialog.dismiss();
        owner.contentView.CurrentPage = 1;
        new Thread(owner.contentView.loadContent).start();
    }
}
