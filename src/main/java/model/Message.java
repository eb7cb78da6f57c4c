/*
 * Holds one inbox row with every value kept as the String read from the reply, so no number or
 * time is parsed here. All fields are final and set once by the fourteen-argument constructor. Its
 * parameters follow the field order, so callers must pass values in exactly that order, because
 * the compiler cannot catch two swapped Strings.
 */
package model;

/**
 * One conversation row of the inbox (messages.php): the newest message of a chat, with its sender
 * and receiver.
 */
public class Message {
    public final String id;
    public final String senderName;
    /** The sender's country code. */
    public final String countryCode;
    public final String senderPhone;
    public final String type;
    public final String recipientName;
    public final String recipientCode;
    public final String recipient;
    public final String message;
    public final String time;
    public final String code;
    public final String status;
    public final String image;
    public final String photo;

    public Message(String id, String senderName, String countryCode, String senderPhone, String type,
                   String recipientName, String recipientCode, String recipient, String message, String time,
                   String code, String status, String image, String photo) {
        this.id = id;
        this.senderName = senderName;
        this.countryCode = countryCode;
        this.senderPhone = senderPhone;
        this.type = type;
        this.recipientName = recipientName;
        this.recipientCode = recipientCode;
        this.recipient = recipient;
        this.message = message;
        this.time = time;
        this.code = code;
        this.status = status;
        this.image = image;
        this.photo = photo;
    }
}
