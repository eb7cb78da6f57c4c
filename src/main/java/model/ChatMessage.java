package model;

/**
 * One message of a chat. type is "MSG_TYPE_SENT" or "MSG_TYPE_RECEIVED"; text is the message as
 * stored on the server (AES hex); animation is the Lottie file of an animated emoji.
 */
public class ChatMessage {
    /** The sender names of the newest sent and received rows of the last loaded chat. */
    public static String sentSenderName;
    public static String receivedSenderName;

    public String type;
    public String id;
    public String recipientCode;
    public String senderPhone;
    public String text;
    public String time;
    public String status;
    public String image;
    public String animation;
    public String profilePicture;

    public ChatMessage(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public ChatMessage(String type, String id, String recipientCode, String senderPhone, String text, String time,
                       String status, String image, String animation, String profilePicture) {
        this.type = type;
        this.id = id;
        this.recipientCode = recipientCode;
        this.senderPhone = senderPhone;
        this.text = text;
        this.time = time;
        this.status = status;
        this.image = image;
        this.animation = animation;
        this.profilePicture = profilePicture;
    }
}
