package app.status;

/**
 * One status post, as status.php, status_full.php and status_post.php return it. The feed
 * (WinkStatusActivity), the user page (StatusUserActivity), both grid adapters and the click
 * listeners all use this one class; they read some values under different names, so those
 * values are kept under each name the readers use.
 */
public class StatusItem {
    public final String id;
    /* sendername: "sender" (StatusAdapter), "senderName" (StatusAdapter2), "name" (listeners). */
    public final String sender, senderName, name;
    /* senderCCode: "countryCode" (adapters, app.actions), "code" (app.groupmembers). */
    public final String countryCode, code;
    /* senderphone: "mobile" (app.actions), "phone" (app.groupmembers). */
    public final String mobile, phone;
    /* message: "text" (feed search, ImageLoadListener). */
    public final String message, text;
    public final String date;
    /* image: "imageName" (StatusAdapter2). */
    public final String image, imageName;
    public final String animation;
    public final String profileImage;
    /* views: "viewsCount", loves: "loveCount" (StatusAdapter2). */
    public final int views, viewsCount, loves, loveCount;
    public final String video;

    public StatusItem(String id, String sendername, String senderCCode, String senderphone, String message,
                      String time, String image, String emoji, String myphoto, int views, int loves,
                      int comments, String video) {
        this.id = id;
        this.sender = this.senderName = this.name = sendername;
        this.countryCode = this.code = senderCCode;
        this.mobile = this.phone = senderphone;
        this.message = this.text = message;
        this.date = time;
        this.image = this.imageName = image;
        this.animation = emoji;
        this.profileImage = myphoto;
        this.views = this.viewsCount = views;
        this.loves = this.loveCount = loves;
        this.video = video;
    }
}
