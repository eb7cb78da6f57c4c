package model;

/**
 * One group of the signed-in account, as groups.php returns it: id, name, the creator's country
 * code and phone, the creation date and the picture file name.
 */
public class GroupInfo {
    public String id;
    public String name;
    public String code;
    public String phone;
    public String date;
    public String photo;

    public GroupInfo(String id, String name, String code, String phone, String date, String photo) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.phone = phone;
        this.date = date;
        this.photo = photo;
    }
}
