package model;

/**
 * One member of a group, as group_all_members.php returns it: the member row id, the member's
 * name, country code and phone, the membership status and the profile picture file name.
 */
public class MessageRecipient {
    public String id;
    public String name;
    public String countryCode;
    public String phone;
    public String status;
    public String photo;

    public MessageRecipient(String id, String name, String countryCode, String phone, String status, String photo) {
        this.id = id;
        this.name = name;
        this.countryCode = countryCode;
        this.phone = phone;
        this.status = status;
        this.photo = photo;
    }
}
