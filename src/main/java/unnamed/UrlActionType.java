package unnamed;

/**
 * What a link in a web page asks for: an action by index, an action group by id, or neither.
 */
public enum UrlActionType {
    /**
     * NONE is the default value of UrlAction.actionType.
     */
    NONE, ACTION, ACTIONGROUP
}
