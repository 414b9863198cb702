package ctrip.android.imkit.viewmodel.events;

/**
 * A card tapped in a card message: sent as a card message, or opened.
 */
public class BNBCardMessageClickEvent {
    public boolean isSend;
    public String title;
    public String price;
    public String description;
    public String imageUrl;
    public String jumpUrl;

    public BNBCardMessageClickEvent(boolean isSend, String title, String price, String description, String imageUrl, String jumpUrl) {
        this.isSend = isSend;
        this.title = title;
        this.price = price;
        this.description = description;
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }
}
