package models;

/**
 * One comment of a status, as status_comments_get.php returns it. The comment list of
 * CommentsActivity holds these; the row's remove and chat buttons (app.actions.ActionClickListener
 * kind 0, OpenMessagingClickListener) read the commenter as recipientCode / recipient /
 * recipientName, the status as id and the comment's own row as postId.
 */
public class CommentItem {
    /* The status the comment belongs to (sent as "id" to the chat screen, like the status page). */
    public final String id;
    /* The comment's own row id (status_comment_remove.php removes this row). */
    public final String postId;
    public final String recipientCode, recipient, recipientName;
    public final String comment;
    public final String time;
    /* The name of the commenter this comment answers, or "". */
    public final String replyTo;

    public CommentItem(String commentId, String statusId, String name, String code, String phone, String comment,
                       String time, String replyTo) {
        this.postId = commentId;
        this.id = statusId;
        this.recipientName = name;
        this.recipientCode = code;
        this.recipient = phone;
        this.comment = comment;
        this.time = time;
        this.replyTo = replyTo;
    }
}
