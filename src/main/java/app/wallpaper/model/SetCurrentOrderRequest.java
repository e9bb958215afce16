/*
 * Immutable request carrying one Order value. Order repeats the WallpaperOrder constants but is
 * its own enum type.
 */
package app.wallpaper.model;

public class SetCurrentOrderRequest {

    public enum Order {
        NONE, NEWEST, FAVORITES
    }

    private Order currentOrder;

    public SetCurrentOrderRequest(Order currentOrder) {
        this.currentOrder = currentOrder;
    }

    public Order getCurrentOrder() {
        return currentOrder;
    }
}
