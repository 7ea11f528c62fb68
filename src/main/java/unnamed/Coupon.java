package unnamed;

/** The coupon chosen for a shop's group at checkout: couponId -1 is none. */
public final class Coupon {

    public boolean selected;
    /**
     * Defaults to -1, so a new Coupon selects none until it is set.
     */
    public int couponId = -1;
    public int shopId;
}
