/*
 * Stand-in backend (see Backend): the endpoints of the status screens (feed, a user's status page,
 * comments, video status, notifications). Real state in the tables
 *   "statuses"      (id, sendername, senderCCode, senderphone, identifier, message, time, image, emoji,
 *                    myphoto, views, loves, comments, video, language),
 *   "viewers"       (id, status_id, code, phone, name, image, time),
 *   "loves"         (id, status_id, code, phone, name, image),
 *   "follows"       (id, code, mobile, name, f_code, f_mobile, f_name): code/mobile follows f_code/f_mobile,
 *   "follow_counts" (code, mobile, followers, following),
 *   "reports"       (id, post_id, code, phone, reason),
 *   "comments"      (id, post_id, name, code, phone, comment, time, reply_to, photo),
 *   "notifications" (id, sender_code, sender_phone, sender_name, item_id, type, recipient_code,
 *                    recipient_phone, recipient_name, message, time, status, photo),
 * plus the sign-in tables "accounts" and "online". Uploaded status images are kept in Backend.files
 * under /app/images/status_images/<name> and videos under /app/status_videos/<name>, where the
 * screens load them from.
 */
package wink.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class StatusEndpoints {
    static final String STATUS_IMAGES = "/app/images/status_images/";
    static final String STATUS_VIDEOS = "/app/status_videos/";

    private StatusEndpoints() {
    }

    static void register(Backend backend) {
        registerStatuses(backend);
        registerViewsAndLoves(backend);
        registerFollows(backend);
        registerComments(backend);
        registerNotifications(backend);
        registerPresence(backend);
    }

    // ---- statuses ---------------------------------------------------------------------------

    private static void registerStatuses(Backend backend) {
        backend.on("send_status.php", p -> {
            backend.insert("statuses", Backend.row(
                    "sendername", p.get("name"), "senderCCode", p.get("code"), "senderphone", p.get("phone"),
                    "identifier", p.get("identifier"), "message", p.get("message"),
                    "time", p.get("time") == null ? now() : p.get("time"), "image", orEmpty(p.get("image")),
                    "emoji", orEmpty(p.get("emoji")), "myphoto", orEmpty(p.get("profile")), "views", "0",
                    "loves", "0", "comments", "0", "video", orEmpty(p.get("video")), "language", p.get("language")));
            return "success";
        });
        // The feed: the newest statuses, as many as the category ("limit": 102, 204, 306, ...) asks.
        backend.on("status.php", p -> {
            List<Map<String, String>> rows = newestFirst(backend.rows("statuses", r -> true));
            int limit = Integer.parseInt(p.get("limit"));
            return Backend.result(rows.subList(0, Math.min(limit, rows.size())));
        });
        backend.on("status_new.php", p -> {
            List<Map<String, String>> rows = newestFirst(backend.rows("statuses", r -> true));
            return Backend.result(rows.isEmpty() ? null : Backend.row("id", rows.get(0).get("id")));
        });
        backend.on("my_status.php", p -> {
            List<Map<String, String>> rows = newestFirst(backend.rows("statuses", by(p.get("code"), p.get("phone"))));
            return Backend.result(rows.isEmpty() ? null : rows.get(0));
        });
        backend.on("status_full.php", p ->
                Backend.result(newestFirst(backend.rows("statuses", by(p.get("code"), p.get("phone"))))));
        backend.on("status_post.php", p -> Backend.result(status(backend, p.get("id"))));
        backend.on("status_upload.php", p -> {
            backend.files.put(STATUS_IMAGES + p.get("name"), Base64.getMimeDecoder().decode(p.get("image")));
            return "Image uploaded successfully";
        });
        // A multipart upload with one part "myFile"; the reply names the stored file.
        backend.on("status_upload_video.php", p -> {
            String body = p.get("multipart");
            if (body == null) {
                return "Could not upload: no file";
            }
            int nameAt = body.indexOf("filename=\"");
            int dataAt = body.indexOf("\r\n\r\n");
            int endAt = body.lastIndexOf("\r\n--");
            if (nameAt < 0 || dataAt < 0 || endAt < dataAt) {
                return "Could not upload: bad request";
            }
            String path = body.substring(nameAt + 10, body.indexOf('"', nameAt + 10));
            String name = path.substring(path.lastIndexOf('/') + 1);
            backend.files.put(STATUS_VIDEOS + name,
                    body.substring(dataAt + 4, endAt).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return "Uploaded successfully" + name;
        });
        backend.on("status_deleter.php", p -> backend.delete("statuses", r -> r.get("id").equals(p.get("id"))) > 0
                ? "Status deleted successfully" : "No such status");
        backend.on("status_comment_deleter.php", p -> {
            backend.delete("comments", r -> r.get("post_id").equals(p.get("id")));
            return "Comments deleted successfully";
        });
        backend.on("status_views_deleter.php", p -> {
            backend.delete("viewers", r -> r.get("status_id").equals(p.get("id")));
            backend.delete("loves", r -> r.get("status_id").equals(p.get("id")));
            return "Views deleted successfully";
        });
        backend.on("report_post.php", p -> {
            if (status(backend, p.get("post_id")) == null) {
                return "No such post";
            }
            backend.insert("reports", Backend.row("post_id", p.get("post_id"), "code", p.get("code"),
                    "phone", p.get("phone"), "reason", p.get("reason")));
            return "Post reported successfully";
        });
    }

    // ---- views and loves --------------------------------------------------------------------

    private static void registerViewsAndLoves(Backend backend) {
        backend.on("status_check.php", p -> Backend.result(backend.rows("viewers",
                r -> r.get("status_id").equals(p.get("id")) && r.get("code").equals(p.get("code"))
                        && r.get("phone").equals(p.get("phone")))));
        backend.on("status_viewers.php", p -> {
            backend.insert("viewers", Backend.row("status_id", p.get("id"), "code", p.get("code"),
                    "phone", p.get("phone"), "name", p.get("name"), "image", orEmpty(p.get("image")), "time", now()));
            return "Viewer added successfully";
        });
        backend.on("status_views.php", p -> set(backend, p.get("id"), "views", p.get("views")));
        backend.on("status_viewership.php", p ->
                Backend.result(backend.rows("viewers", r -> r.get("status_id").equals(p.get("id")))));
        backend.on("status_loves.php", p -> Backend.result(backend.rows("loves", love(p))));
        backend.on("status_update_loves.php", p -> {
            if (backend.first("loves", love(p)) == null) {
                backend.insert("loves", Backend.row("status_id", p.get("id"), "code", p.get("code"),
                        "phone", p.get("phone"), "name", p.get("name"), "image", orEmpty(p.get("image"))));
            }
            return "Love added successfully";
        });
        backend.on("status_love_delete.php", p -> backend.delete("loves", love(p)) > 0
                ? "Love deleted successfully" : "No such love");
        // The love count the screen shows after a love or unlove.
        backend.on("status_love_views.php", p -> set(backend, p.get("id"), "loves", p.get("loves")));
    }

    // ---- follows ----------------------------------------------------------------------------

    private static void registerFollows(Backend backend) {
        backend.on("follow.php", p -> {
            if (backend.first("follows", follow(p)) == null) {
                backend.insert("follows", Backend.row("code", p.get("code"), "mobile", p.get("mobile"),
                        "name", p.get("name"), "f_code", p.get("f_code"), "f_mobile", p.get("f_mobile"),
                        "f_name", p.get("f_name")));
            }
            return "Followed successfully";
        });
        backend.on("following_check.php", p -> Backend.result(backend.first("follows", follow(p))));
        backend.on("unfollow.php", p -> backend.delete("follows", r -> r.get("id").equals(p.get("id"))) > 0
                ? "Unfollowed successfully" : "Not following");
        backend.on("follow_add.php", p -> count(backend, p, "followers", 1));
        backend.on("following_add.php", p -> count(backend, p, "following", 1));
        backend.on("unfollow_minus.php", p -> count(backend, p, "followers", -1));
        backend.on("unfollowing_minus.php", p -> count(backend, p, "following", -1));
        backend.on("followers.php", p -> {
            Map<String, String> counts = counts(backend, p.get("code"), p.get("mobile"));
            return Backend.result(Backend.row("followers", counts.get("followers"), "following", counts.get("following")));
        });
    }

    // ---- comments ---------------------------------------------------------------------------

    private static void registerComments(Backend backend) {
        backend.on("status_comments_get.php", p ->
                Backend.result(backend.rows("comments", r -> r.get("post_id").equals(p.get("id")))));
        backend.on("status_add_comment.php", p -> {
            Map<String, String> status = status(backend, p.get("id"));
            if (status == null) {
                return "No such status";
            }
            Map<String, String> account = SignInEndpoints.byPhone(backend, p);
            backend.insert("comments", Backend.row("post_id", p.get("id"), "name", p.get("name"),
                    "code", p.get("code"), "phone", p.get("mobile"), "comment", p.get("comment"), "time", now(),
                    "reply_to", orEmpty(p.get("reply_to")), "photo", account == null ? "" : account.get("photo")));
            status.put("comments", String.valueOf(backend.rows("comments", r -> r.get("post_id").equals(p.get("id"))).size()));
            return "Comment added successfully";
        });
        backend.on("status_comment_remove.php", p -> backend.delete("comments", r -> r.get("id").equals(p.get("id"))) > 0
                ? "Comment removed successfully" : "No such comment");
        // The status's comment count after a removal.
        backend.on("status_comment_removal.php", p -> set(backend, p.get("id"), "comments",
                String.valueOf(backend.rows("comments", r -> r.get("post_id").equals(p.get("id"))).size())));
    }

    // ---- notifications ----------------------------------------------------------------------

    private static void registerNotifications(Backend backend) {
        backend.on("notifications_add.php", p -> {
            backend.insert("notifications", Backend.row("sender_code", p.get("sender_code"),
                    "sender_phone", p.get("sender_phone"), "sender_name", p.get("sender_name"),
                    "item_id", p.get("item_id"), "type", p.get("type"), "recipient_code", p.get("recipient_code"),
                    "recipient_phone", p.get("recipient_phone"), "recipient_name", p.get("recipient_name"),
                    "message", p.get("message"), "time", orEmpty(p.get("time")), "status", p.get("status"),
                    "photo", orEmpty(p.get("photo"))));
            return "Notification added successfully";
        });
        // The account's notifications: those sent to it and those it sent, newest first.
        backend.on("notifications.php", p -> Backend.result(newestFirst(backend.rows("notifications",
                r -> mine(r, p.get("code"), p.get("phone"), "recipient")
                        || mine(r, p.get("code"), p.get("phone"), "sender")))));
        // The newest notification sent to the account.
        backend.on("notification_new.php", p -> {
            List<Map<String, String>> rows = newestFirst(backend.rows("notifications",
                    r -> mine(r, p.get("code"), p.get("phone"), "recipient")));
            return Backend.result(rows.isEmpty() ? null : Backend.row("id", rows.get(0).get("id")));
        });
        backend.on("notification_read.php", p -> {
            Map<String, String> row = backend.first("notifications", r -> r.get("id").equals(p.get("id")));
            if (row == null) {
                return "No such notification";
            }
            row.put("status", "Read");
            return "Notification read successfully";
        });
        backend.on("notification_delete.php", p -> backend.delete("notifications", r -> r.get("id").equals(p.get("id"))) > 0
                ? "Notification deleted successfully" : "No such notification");
        backend.on("notifications_clear.php", p -> {
            backend.delete("notifications", r -> mine(r, p.get("code"), p.get("phone"), "recipient")
                    || mine(r, p.get("code"), p.get("phone"), "sender"));
            return "Notifications cleared successfully";
        });
    }

    // ---- presence, gender and new messages --------------------------------------------------

    private static void registerPresence(Backend backend) {
        backend.on("offline_status.php", p -> {
            backend.delete("online", r -> r.get("email").equals(p.get("email")));
            backend.insert("online", Backend.row("email", String.valueOf(p.get("email")), "status", "offline"));
            return "Offline status updated successfully";
        });
        backend.on("online_status_check.php", p -> {
            Map<String, String> account = SignInEndpoints.byPhone(backend, p);
            Map<String, String> online = account == null ? null
                    : backend.first("online", r -> r.get("email").equalsIgnoreCase(account.get("email")));
            return Backend.result(Backend.row("status", online == null ? "offline" : online.get("status")));
        });
        backend.on("user_gender.php", p -> {
            Map<String, String> account = SignInEndpoints.byPhone(backend, p);
            return Backend.result(account == null ? null : Backend.row("gender", account.get("gender")));
        });
        // Unread chat messages sent to the account (the chat screens keep them in "messages").
        backend.on("new_message.php", p -> Backend.result(backend.first("messages",
                r -> String.valueOf(p.get("code")).equals(r.get("recipientcode"))
                        && String.valueOf(p.get("mobile")).equals(r.get("recipientphone"))
                        && "Unread".equalsIgnoreCase(r.get("status")))));
    }

    // ---- helpers ----------------------------------------------------------------------------

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>(rows);
        out.sort(Collections.reverseOrder((a, b) -> Integer.compare(Integer.parseInt(a.get("id")), Integer.parseInt(b.get("id")))));
        return out;
    }

    private static Predicate<Map<String, String>> by(String code, String phone) {
        return r -> r.get("senderCCode").equals(code) && r.get("senderphone").equals(phone);
    }

    static Map<String, String> status(Backend backend, String id) {
        return backend.first("statuses", r -> r.get("id").equals(id));
    }

    private static String set(Backend backend, String id, String key, String value) {
        Map<String, String> status = status(backend, id);
        if (status == null || value == null) {
            return "No such status";
        }
        Integer.parseInt(value);
        status.put(key, value);
        return "success";
    }

    private static Predicate<Map<String, String>> love(Map<String, String> p) {
        return r -> r.get("status_id").equals(p.get("id")) && r.get("code").equals(p.get("code"))
                && r.get("phone").equals(p.get("phone"));
    }

    private static Predicate<Map<String, String>> follow(Map<String, String> p) {
        return r -> r.get("code").equals(p.get("code")) && r.get("mobile").equals(p.get("mobile"))
                && r.get("f_code").equals(p.get("f_code")) && r.get("f_mobile").equals(p.get("f_mobile"));
    }

    private static synchronized Map<String, String> counts(Backend backend, String code, String mobile) {
        Map<String, String> row = backend.first("follow_counts",
                r -> r.get("code").equals(code) && r.get("mobile").equals(mobile));
        if (row == null) {
            row = backend.insert("follow_counts", Backend.row("code", String.valueOf(code), "mobile",
                    String.valueOf(mobile), "followers", "0", "following", "0"));
        }
        return row;
    }

    private static String count(Backend backend, Map<String, String> p, String key, int by) {
        Map<String, String> row = counts(backend, p.get("code"), p.get("mobile"));
        row.put(key, String.valueOf(Math.max(0, Integer.parseInt(row.get(key)) + by)));
        return "success";
    }

    private static boolean mine(Map<String, String> row, String code, String phone, String side) {
        return String.valueOf(code).equals(row.get(side + "_code")) && String.valueOf(phone).equals(row.get(side + "_phone"));
    }
}
