package unnamed;

/** The order that the order list opens: its id and title. */
public final class WeShopOrder {

    /**
     * Both values are fixed when the order is made.
     */
    public final long id;
    public final String title;

    public WeShopOrder(long id, String title) {
        this.id = id;
        this.title = title;
    }
}
