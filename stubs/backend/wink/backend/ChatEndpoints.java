/*
 * Stand-in backend (see Backend): the endpoints of the inbox and chat screens. Real state in the
 * tables "messages" (the reply.php form as sent: sendername, recipientname, recipientcode,
 * messagetype, senderphone, sendercode, message, time, recipientphone, code, status, image, emoji,
 * myphoto; plus trash = the e-mail of the first account that put the conversation in its trash)
 * and "blocks" (code, phone = the blocker; blocked_code, blocked_phone). Chat pictures are kept in
 * Backend.files under /app/images/message_pictures/<name>.
 * Kept by the other areas and used by the chat too: get_picture.php, online_status.php,
 * update_points.php (SignInEndpoints), offline_status.php, online_status_check.php, user_gender.php
 * (StatusEndpoints), payment_check.php (SettingsEndpoints, answers from the recorded payments).
 */
package wink.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatEndpoints {
    /** Where the chat loads message pictures from (host aside). */
    static final String MESSAGE_PICTURES = "/app/images/message_pictures/";

    private ChatEndpoints() {
    }

    static void register(Backend backend) {
        // Inbox: the newest message of each conversation the account takes part in, newest first,
        // leaving out the conversations the account has put in its trash.
        backend.on("messages.php", p -> {
            String code = p.get("countryCode");
            String mobile = p.get("mobile");
            Map<String, Map<String, String>> newest = new LinkedHashMap<>();
            for (Map<String, String> m : backend.rows("messages", r -> true)) {
                boolean mine = samePhone(m.get("sendercode"), m.get("senderphone"), code, mobile)
                        || samePhone(m.get("recipientcode"), m.get("recipientphone"), code, mobile);
                if (mine && !String.valueOf(p.get("email")).equalsIgnoreCase(m.get("trash"))) {
                    newest.remove(m.get("code"));
                    newest.put(m.get("code"), m);
                }
            }
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : newest.values()) {
                out.add(0, Backend.row("id", m.get("id"), "sendername", m.get("sendername"),
                        "senderCCode", m.get("sendercode"), "senderphone", m.get("senderphone"),
                        "type", m.get("messagetype"), "recipientname", m.get("recipientname"),
                        "recipientCCode", m.get("recipientcode"), "accountphone", m.get("recipientphone"),
                        "message", m.get("message"), "time", m.get("time"), "code", m.get("code"),
                        "status", m.get("status"), "image", m.get("image"), "emoji", m.get("emoji"),
                        "myphoto", m.get("myphoto")));
            }
            return Backend.result(out);
        });

        // Chat: does the partner have an account; is there already a conversation with them.
        backend.on("existing_user.php", p -> {
            Map<String, String> account = backend.first("accounts",
                    r -> samePhone(r.get("code"), r.get("mobile"), p.get("code"), p.get("mobile")));
            return Backend.result(account == null ? null : Backend.row("id", account.get("id")));
        });
        backend.on("existing_message.php", p -> {
            Map<String, String> m = backend.first("messages", r -> between(r, p.get("code"), p.get("mobile"),
                    p.get("recipientCode"), p.get("recipientMobile")));
            return Backend.result(m == null ? null : Backend.row("code", m.get("code")));
        });
        backend.on("received_messages.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : backend.rows("messages", r -> r.get("code").equals(p.get("code")))) {
                out.add(Backend.row("id", m.get("id"), "message", m.get("message"), "time", m.get("time"),
                        "senderphone", m.get("senderphone"), "code", m.get("code"), "type", m.get("messagetype"),
                        "sendername", m.get("sendername"), "recipientCCode", m.get("recipientcode"),
                        "status", m.get("status"), "image", m.get("image"), "emoji", m.get("emoji"),
                        "myphoto", m.get("myphoto")));
            }
            return Backend.result(out);
        });
        backend.on("reply.php", p -> {
            if (p.get("code") == null || p.get("code").isEmpty() || p.get("message") == null) {
                return "Missing conversation code or message";
            }
            Map<String, String> row = new LinkedHashMap<>(p);
            row.put("trash", "");
            backend.insert("messages", row);
            return "success";
        });
        backend.on("update_status.php", p -> {
            Map<String, String> m = backend.first("messages", r -> r.get("id").equals(p.get("id")));
            if (m == null) {
                return "{\"error\":true,\"error_msg\":\"No message " + p.get("id") + "\"}";
            }
            m.put("status", "Read");
            return "{\"error\":false}";
        });
        backend.on("upload_photo.php", p -> {
            if (SignInEndpoints.byPhone(backend, p) == null) {
                return "No account with this number";
            }
            backend.files.put(MESSAGE_PICTURES + p.get("name"), Base64.getMimeDecoder().decode(p.get("image")));
            return "Image uploaded successfully";
        });

        // Deleting: one chat message by id, or (inbox) a whole conversation once both sides
        // deleted it; the first side only puts it in its trash.
        backend.on("message_delete.php", p -> {
            if (p.containsKey("id")) {
                return backend.delete("messages", r -> r.get("id").equals(p.get("id"))) > 0
                        ? "Message deleted successfully" : "No message " + p.get("id");
            }
            return backend.delete("messages", r -> r.get("code").equals(p.get("code"))) > 0
                    ? "Conversation deleted successfully" : "No conversation " + p.get("code");
        });
        backend.on("message_delete_check.php", p -> {
            Map<String, String> m = backend.first("messages",
                    r -> r.get("code").equals(p.get("code")) && !r.get("trash").isEmpty());
            return Backend.result(m == null ? null : Backend.row("code", m.get("code"), "trash", m.get("trash")));
        });
        backend.on("message_trash.php", p -> {
            List<Map<String, String>> rows = backend.rows("messages", r -> r.get("code").equals(p.get("code")));
            for (Map<String, String> m : rows) {
                m.put("trash", p.get("email"));
            }
            return rows.isEmpty() ? "No conversation " + p.get("code") : "Moved to trash successfully";
        });

        // Blocking: one record per blocker and blocked number; the check looks both ways.
        backend.on("block_check.php", p -> {
            Map<String, String> block = backend.first("blocks",
                    r -> samePhone(r.get("code"), r.get("phone"), p.get("code"), p.get("phone"))
                            && samePhone(r.get("blocked_code"), r.get("blocked_phone"), p.get("blocked_code"), p.get("blocked_phone"))
                            || samePhone(r.get("code"), r.get("phone"), p.get("blocked_code"), p.get("blocked_phone"))
                            && samePhone(r.get("blocked_code"), r.get("blocked_phone"), p.get("code"), p.get("phone")));
            return Backend.result(block == null ? null
                    : Backend.row("id", block.get("id"), "code", block.get("code"), "phone", block.get("phone")));
        });
        backend.on("block_contact.php", p -> {
            backend.insert("blocks", Backend.row("code", p.get("code"), "phone", p.get("phone"),
                    "blocked_code", p.get("blocked_code"), "blocked_phone", p.get("blocked_phone")));
            return "success";
        });
        backend.on("block_delete.php", p -> backend.delete("blocks", r -> r.get("id").equals(p.get("id"))) > 0
                ? "Unblocked successfully" : "No block " + p.get("id"));

        // Group chats: this account's member record and its photo.
        backend.on("group_member_photo.php", p -> {
            Map<String, String> member = backend.first("group_members", r -> r.get("group_id").equals(p.get("id"))
                    && samePhone(r.get("requestee_code"), r.get("requestee_phone"), p.get("code"), p.get("phone")));
            return Backend.result(member == null ? null
                    : Backend.row("id", member.get("id"), "image", String.valueOf(member.getOrDefault("image", ""))));
        });
        backend.on("group_member_update_photo.php", p -> {
            Map<String, String> member = backend.first("group_members", r -> r.get("id").equals(p.get("id")));
            if (member == null) {
                return "No member " + p.get("id");
            }
            member.put("image", p.get("photo"));
            return "Photo updated successfully";
        });
    }

    /** Country codes compare without "+" or spaces. */
    static boolean samePhone(String code, String phone, String otherCode, String otherPhone) {
        return phone != null && phone.equals(otherPhone)
                && digits(code).equals(digits(otherCode));
    }

    private static String digits(String code) {
        return code == null ? "" : code.replaceAll("[^0-9]", "");
    }

    private static boolean between(Map<String, String> m, String code, String mobile, String otherCode, String otherMobile) {
        return samePhone(m.get("sendercode"), m.get("senderphone"), code, mobile)
                && samePhone(m.get("recipientcode"), m.get("recipientphone"), otherCode, otherMobile)
                || samePhone(m.get("sendercode"), m.get("senderphone"), otherCode, otherMobile)
                && samePhone(m.get("recipientcode"), m.get("recipientphone"), code, mobile);
    }
}
