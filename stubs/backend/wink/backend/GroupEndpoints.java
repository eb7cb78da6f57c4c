/*
 * Stand-in backend (see Backend): the endpoints of the group screens. Real state in the tables
 * "groups" (id, name, country, code, phone, email, creator, type, description, date, photo; code
 * and phone are the creator's) and "group_members" (id, group_id, group_name, requestor_name,
 * requestor_code, requestor_phone, requestee_name, requestee_code, requestee_phone, status, date,
 * image; image is the member's profile picture as the group chat records it). A member's status
 * is "creator", "approve" (a pending request), "approved", "admin", "blocked", "block" or "left".
 * Group pictures are kept in Backend.files under /app/images/group_pictures/<name>.
 */
package wink.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class GroupEndpoints {
    /** Where the screens load group pictures from (host aside). */
    static final String PICTURES = "/app/images/group_pictures/";

    private GroupEndpoints() {
    }

    static void register(Backend backend) {
        // Create: the newest group id, the group itself, then its members.
        backend.on("group_get.php", p -> {
            Map<String, String> newest = null;
            for (Map<String, String> group : backend.rows("groups", r -> true)) {
                if (newest == null || Long.parseLong(group.get("id")) > Long.parseLong(newest.get("id"))) {
                    newest = group;
                }
            }
            return Backend.result(newest == null ? null : Backend.row("id", newest.get("id")));
        });
        backend.on("group_create.php", p -> {
            if (isEmpty(p.get("name"))) {
                return "A group needs a name";
            }
            if (group(backend, p.get("id")) != null) {
                return "A group with id " + p.get("id") + " exists";
            }
            backend.insert("groups", Backend.row("id", p.get("id"), "name", p.get("name"),
                    "country", p.get("country"), "code", p.get("code"), "phone", p.get("phone"),
                    "email", p.get("email"), "creator", p.get("creator"), "type", p.get("type"),
                    "description", p.get("description"), "date", LocalDate.now().toString(), "photo", ""));
            return "Group created successfully";
        });
        backend.on("group_member.php", p -> {
            if (group(backend, p.get("id")) == null) {
                return "No group with id " + p.get("id");
            }
            if (member(backend, p.get("id"), p.get("requestee_code"), p.get("requestee_phone")) != null) {
                return "Already a member of this group";
            }
            backend.insert("group_members", Backend.row("group_id", p.get("id"), "group_name", p.get("name"),
                    "requestor_name", p.get("requestor_name"), "requestor_code", p.get("requestor_code"),
                    "requestor_phone", p.get("requestor_phone"), "requestee_name", p.get("requestee_name"),
                    "requestee_code", p.get("requestee_code"), "requestee_phone", p.get("requestee_phone"),
                    "status", p.get("status"), "date", LocalDate.now().toString(), "image", ""));
            return "Member added successfully";
        });
        // The member's id, or an empty id when the account is not in the group.
        backend.on("group_member_check.php", p -> {
            Map<String, String> member = member(backend, p.get("id"), p.get("code"), p.get("phone"));
            return Backend.result(Backend.row("id", member == null ? "" : member.get("id")));
        });

        // My groups: those I created or joined, and the requests addressed to me.
        backend.on("groups.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> group : backend.rows("groups", r -> true)) {
                boolean mine = group.get("code").equals(p.get("code")) && group.get("phone").equals(p.get("mobile"));
                Map<String, String> member = member(backend, group.get("id"), p.get("code"), p.get("mobile"));
                boolean joined = member != null && isJoined(member.get("status"));
                if (mine || joined) {
                    out.add(Backend.row("id", group.get("id"), "name", group.get("name"), "type", group.get("type"),
                            "code", group.get("code"), "phone", group.get("phone"), "date", group.get("date"),
                            "photo", group.get("photo")));
                }
            }
            return Backend.result(out);
        });
        backend.on("group_requests.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> member : backend.rows("group_members",
                    r -> r.get("requestee_code").equals(p.get("requestee_code"))
                            && r.get("requestee_phone").equals(p.get("requestee_phone"))
                            && !"creator".equals(r.get("status")))) {
                Map<String, String> group = group(backend, member.get("group_id"));
                if (group != null) {
                    out.add(Backend.row("id", member.get("id"), "group_id", group.get("id"),
                            "group_name", group.get("name"), "type", group.get("type"), "date", member.get("date"),
                            "status", member.get("status"), "image", group.get("photo"),
                            "requestee_code", member.get("requestee_code"), "code", group.get("code")));
                }
            }
            return Backend.result(out);
        });
        // A member opening a private group: their membership, when it is approved.
        backend.on("group_approval.php", p -> {
            Map<String, String> member = member(backend, p.get("id"), p.get("code"), p.get("phone"));
            return Backend.result(member != null && isJoined(member.get("status"))
                    ? Backend.row("id", member.get("id")) : null);
        });
        backend.on("group_delete.php", p -> {
            if (backend.delete("groups", r -> r.get("id").equals(p.get("id"))) == 0) {
                return "No group with id " + p.get("id");
            }
            backend.delete("group_members", r -> r.get("group_id").equals(p.get("id")));
            return "Group deleted successfully";
        });

        // Details: the group, its members, its description and picture, a member's status.
        backend.on("group_details.php", p -> {
            Map<String, String> group = group(backend, p.get("id"));
            return Backend.result(group == null ? null : Backend.row("id", group.get("id"), "code", group.get("code"),
                    "phone", group.get("phone"), "creator", group.get("creator"),
                    "description", group.get("description"), "photo", group.get("photo")));
        });
        backend.on("group_all_members.php", p -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> member : backend.rows("group_members", r -> r.get("group_id").equals(p.get("id")))) {
                out.add(Backend.row("id", member.get("id"), "requestee_name", member.get("requestee_name"),
                        "requestee_code", member.get("requestee_code"), "requestee_phone", member.get("requestee_phone"),
                        "status", member.get("status"), "image", member.getOrDefault("image", "")));
            }
            return Backend.result(out);
        });
        backend.on("group_description_update.php", p -> {
            Map<String, String> group = group(backend, p.get("id"));
            if (group == null) {
                return "No group with id " + p.get("id");
            }
            group.put("description", p.get("desc"));
            return "Description updated successfully";
        });
        backend.on("group_upload.php", p -> {
            Map<String, String> group = group(backend, p.get("id"));
            if (group == null) {
                return "No group with id " + p.get("id");
            }
            String name = p.get("name");
            backend.files.put(PICTURES + name, Base64.getMimeDecoder().decode(p.get("image")));
            group.put("photo", name);
            return "Group picture uploaded successfully";
        });
        // With a status the member's status changes; without one the member is removed.
        backend.on("group_member_update.php", p -> {
            Map<String, String> member = backend.first("group_members", r -> r.get("id").equals(p.get("id")));
            if (member == null) {
                return "No member with id " + p.get("id");
            }
            if (isEmpty(p.get("status"))) {
                backend.delete("group_members", r -> r == member);
                return "Member removed successfully";
            }
            member.put("status", p.get("status"));
            return "Member status updated successfully";
        });
    }

    static Map<String, String> group(Backend backend, String id) {
        return backend.first("groups", r -> r.get("id").equals(id));
    }

    /** The member row of this account in this group, or null. */
    static Map<String, String> member(Backend backend, String groupId, String code, String phone) {
        return backend.first("group_members", r -> r.get("group_id").equals(groupId)
                && r.get("requestee_code").equals(code) && r.get("requestee_phone").equals(phone));
    }

    static boolean isJoined(String status) {
        return "creator".equals(status) || "approved".equals(status) || "admin".equals(status);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
