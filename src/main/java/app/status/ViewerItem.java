package app.status;

/**
 * One viewer of a status, as status_viewership.php returns it. ViewersAdapter reads the photo as
 * "profilePicture"; the viewer row's chat button (app.wink.listeners.ActionClickListener) reads
 * the viewer as "recipientCode", "recipient" and "recipientName".
 */
public class ViewerItem {
    public final String recipientCode;
    public final String recipient;
    public final String name, recipientName;
    public final String profilePicture;
    public final String time;

    public ViewerItem(String id, String code, String phone, String name, String image, String time) {
        this.recipientCode = code;
        this.recipient = phone;
        this.name = this.recipientName = name;
        this.profilePicture = image;
        this.time = time;
    }
}
