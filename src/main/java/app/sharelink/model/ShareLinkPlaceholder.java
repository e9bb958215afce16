/*
 * Declares no fields or methods, so every instance carries no data.
 */
package app.sharelink.model;

public class ShareLinkPlaceholder {

}
