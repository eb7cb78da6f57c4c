package model;

/**
 * One notification, as notifications.php returns it. NotificationActivity, NotificationAdapter,
 * NotificationLoader and both row click listeners use this one class. The sender is read as
 * "code"/"phone"/"name" (to open their page or chat) and as "countryCode"/"mobile" (to tell the
 * account's own notifications apart); the read state as "status" and "readStatus".
 */
public class NotificationItem {
    public final String id;
    public final String code, countryCode;
    public final String phone, mobile;
    public final String name;
    /* item_id: the status (or other item) the notification is about. */
    public final String targetId;
    public final String type;
    public final String receiverName;
    public final String message;
    public final String time;
    public final String status, readStatus;
    public final String image;

    public NotificationItem(String id, String senderCode, String senderPhone, String senderName, String itemId,
                            String type, String recipientCode, String recipientPhone, String recipientName,
                            String message, String time, String status, String photo) {
        this.id = id;
        this.code = this.countryCode = senderCode;
        this.phone = this.mobile = senderPhone;
        this.name = senderName;
        this.targetId = itemId;
        this.type = type;
        this.receiverName = recipientName;
        this.message = message;
        this.time = time;
        this.status = this.readStatus = status;
        this.image = photo;
    }
}
