package unnamed;

/**
 * A link of a web page as ActionDispatcher.parseUrl reads it.
 */
public final class UrlAction {

    /**
     * The defaults describe a link that asks for nothing, with empty strings rather than null.
     */
    public UrlActionType actionType = UrlActionType.NONE;
    public String actionValue = "";
    /** The link is a web address that the WebView loads itself. */
    public boolean openInWebView;
    /** "reload:NavID|url": the page loads its content again, for this nav id and address if not "". */
    public boolean reload;
    public String navId = "";
    public String url = "";
}
