/*
 * Parses the commodity page's JSON text into a Commodity, three Block parts read through
 * DetailPage.object, and a list of ThumbnailItem rows. Commodity and Block follow the same
 * pattern: an action through DetailPage.action, strings through optString, which gives empty text
 * when a key is absent, and a Button only when its key exists. Text that is not valid JSON throws
 * JSONException from the constructor.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The commodity page's data: the commodity, its group, option and extra blocks and thumbnails. */
public final class DetailData {

    public Commodity commodity;
    public Block groupInfo;
    public Block optionInfo;
    public Block extraInfo;
    public ArrayList thumbnails = new ArrayList();

    public DetailData(String content) throws JSONException {
        JSONObject json = new JSONObject(content);
        commodity = new Commodity(DetailPage.object(json, "Commodity"));
        groupInfo = new Block(DetailPage.object(json, "GroupInfo"));
        optionInfo = new Block(DetailPage.object(json, "OptionInfo"));
        extraInfo = new Block(DetailPage.object(json, "ExtraInfo"));
        // A missing Thumbnails array leaves thumbnails empty rather than null.
        JSONArray rows = json.optJSONArray("Thumbnails");
        for (int i = 0; rows != null && i < rows.length(); i++)
            thumbnails.add(new ThumbnailItem(rows.optJSONObject(i)));
    }

    /**
     * The commodity itself: its action, its pictures as an array, its texts and an optional
     * button.
     */
    public static final class Commodity {
        public ActionItem action;
        public String[] pictures;
        public String title, subtitle, summary, strikeThroughText, extraText, remark, note;
        public Button button;

        Commodity(JSONObject json) {
            action = DetailPage.action(json, "Action");
            ArrayList list = DetailPage.strings(json.optJSONArray("Pictures"));
            // toArray fills a new String[] sized to the list, so pictures is empty, not null, when
            // there are no pictures.
            pictures = (String[]) list.toArray(new String[0]);
            title = json.optString("Title");
            subtitle = json.optString("Subtitle");
            summary = json.optString("Summary");
            strikeThroughText = json.optString("StrikeThroughText");
            extraText = json.optString("ExtraText");
            remark = json.optString("Remark");
            note = json.optString("Note");
            // button stays null when the key is absent, so callers must check it before use.
            button = json.has("Button") ? new Button(json.optJSONObject("Button")) : null;
        }
    }

    /** A block of the page with its action: group (title, info, extra), option (button), extra (title, image, icon). */
    public static final class Block {
        public ActionItem action;
        public String title, info, extra, imageUrl, icon;
        public Button button;

        /**
         * Uses the same reading rules as Commodity, so a missing string becomes empty and a
         * missing button null.
         */
        Block(JSONObject json) {
            action = DetailPage.action(json, "Action");
            title = json.optString("Title");
            info = json.optString("Info");
            extra = json.optString("Extra");
            imageUrl = json.optString("ImageUrl");
            icon = json.optString("Icon");
            button = json.has("Button") ? new Button(json.optJSONObject("Button")) : null;
        }
    }

    /** A button: style 0, 1 or 2 picks its background. */
    public static final class Button {
        public boolean visible, disabled;
        public String text;
        public int style;

        /**
         * A missing key leaves each flag false, the text empty and the style 0.
         */
        Button(JSONObject json) {
            visible = json.optBoolean("Visible");
            disabled = json.optBoolean("Disabled");
            text = json.optString("Text");
            style = json.optInt("Style");
        }
    }
}
