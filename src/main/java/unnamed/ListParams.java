package unnamed;

/** What a list asks the server for: its action's query and the category opened, 0 for all. */
public final class ListParams {

    /**
     * A new instance has an empty query and category 0, so it asks for all categories.
     */
    public String actionParam = "";
    public int categoryId;
}
