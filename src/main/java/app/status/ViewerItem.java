package app.status;

/**
 * One viewer of a status, as status_viewership.php returns it. ViewersAdapter reads the photo as
 * "profilePicture"; the viewer row's chat button (app.wink.listeners.ActionClickListener) reads
 * the viewer as "recipientCode", "recipient" and "recipientName".
 */
public class ViewerItem {
    public final String id;
    public final String code, recipientCode;
    public final String phone, recipient;
    public final String name, recipientName;
    public final String image, profilePicture;
    public final String time;

    public ViewerItem(String id, String code, String phone, String name, String image, String time) {
        this.id = id;
        this.code = this.recipientCode = code;
        this.phone = this.recipient = phone;
        this.name = this.recipientName = name;
        this.image = this.profilePicture = image;
        this.time = time;
    }
}
