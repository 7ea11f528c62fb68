package unnamed;

/**
 * What a list view tells the adapter of its rows (BaseOrderAdapter); the lists here tell it nothing
 * more than that they are lists.
 */
public class AdapterOptions {
}
