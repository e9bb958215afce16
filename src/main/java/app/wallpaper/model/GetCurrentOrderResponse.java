/*
 * Response holding one CurrentOrder, which is NONE, NEWEST or FAVORITES and is set only in the
 * constructor.
 */
package app.wallpaper.model;

public class GetCurrentOrderResponse {

    public enum CurrentOrder {
        NONE, NEWEST, FAVORITES
    }

    private CurrentOrder currentOrder;

    public GetCurrentOrderResponse(CurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    public CurrentOrder getCurrentOrder() {
        return currentOrder;
    }
}
