/*
 * Request with no fields: asking for the current order needs no input.
 */
package app.wallpaper.model;

public class GetCurrentOrderRequest {
}
