package model;

/**
 * One group request addressed to the signed-in account, as group_requests.php returns it: the
 * request's own id, the group (its id is the chat recipient, its name the recipient name), the
 * group's type (private or public), the date, the request status, the group picture and the
 * country code of the group's creator (with the group id it keys the group's conversation).
 */
public class GroupRequest {
    public String id;
    public String recipient;
    public String recipientName;
    public String groupType;
    public String date;
    public String status;
    public String photo;
    public String recipientCode;

    public GroupRequest(String id, String groupId, String groupName, String type, String date, String status,
                        String image, String creatorCode) {
        this.id = id;
        this.recipient = groupId;
        this.recipientName = groupName;
        this.groupType = type;
        this.date = date;
        this.status = status;
        this.photo = image;
        this.recipientCode = creatorCode;
    }
}
