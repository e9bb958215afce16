/*
 * Empty response type; its instances hold no fields and carry no data.
 */
package app.wallpaper.model;

public class SetCurrentOrderResponse {
}
