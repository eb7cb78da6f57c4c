/*
 * Stand-in backend (see Backend): the endpoints of the start and sign-in screens. Real state in
 * the tables "app_version" (version), "online" (email, status) and "accounts" (id, fname, lname,
 * email, mobile, code, gender, bday, time, verify, verification, language, country, app, photo,
 * points). Profile photos are kept in Backend.files under /app/images/profile_pictures/<name>.
 */
package wink.backend;

import java.util.Base64;
import java.util.Map;

final class SignInEndpoints {
    /** Where the screens load profile photos from (host aside). */
    static final String PICTURES = "/app/images/profile_pictures/";

    private SignInEndpoints() {
    }

    static void register(Backend backend) {
        backend.insert("app_version", Backend.row("version", "123"));

        // Start: the version the store has, and the user's online flag.
        backend.on("update_version.php", p -> Backend.result(backend.first("app_version", r -> true)));
        backend.on("online_status.php", p -> {
            backend.delete("online", r -> r.get("email").equals(p.get("email")));
            backend.insert("online", Backend.row("email", p.get("email"), "status", "online"));
            return "Online status updated successfully";
        });

        // Sign-in: an account by its phone number, or an empty result.
        backend.on("phone_check.php", p -> {
            Map<String, String> account = backend.first("accounts",
                    r -> r.get("mobile").equals(p.get("mobile")) && r.get("code").equals(p.get("countryCode")));
            return Backend.result(account);
        });

        backend.on("register.php", p -> {
            if (backend.first("accounts", r -> r.get("email").equalsIgnoreCase(p.get("email"))) != null) {
                return "{\"error\":true,\"error_msg\":\"User already exists with " + p.get("email") + "\"}";
            }
            Map<String, String> account = backend.insert("accounts", Backend.row(
                    "fname", p.get("fname"), "lname", p.get("lname"), "email", p.get("email"),
                    "mobile", p.get("mobile"), "code", p.get("code"), "gender", p.get("gender"),
                    "bday", p.get("bday"), "time", p.get("time"), "verify", p.get("verify"),
                    "verification", p.get("verification"), "language", p.get("language"),
                    "country", p.get("country"), "app", p.get("app"), "photo", "", "points", "0"));
            return "{\"error\":false,\"user\":" + new org.json.JSONObject(Backend.row(
                    "fname", account.get("fname"), "lname", account.get("lname"), "mobile", account.get("mobile"),
                    "bday", account.get("bday"), "email", account.get("email"), "language", account.get("language"),
                    "country", account.get("country"), "verify", account.get("verify"))) + "}";
        });

        // Verification: the emailed code kept with the account.
        backend.on("verification_exists.php", p -> {
            Map<String, String> account = account(backend, p.get("email"));
            return Backend.result(account == null ? null : Backend.row("verification", account.get("verification")));
        });
        backend.on("update_code.php", p -> {
            Map<String, String> account = account(backend, p.get("email"));
            if (account == null) {
                return "No account with this email";
            }
            account.put("verification", p.get("code"));
            account.put("verify", p.get("status"));
            return "Verification code updated successfully";
        });
        backend.on("email_verification.php", p -> {
            Map<String, String> account = account(backend, p.get("email"));
            boolean right = account != null && !account.get("verification").isEmpty()
                    && account.get("verification").equals(p.get("code"));
            return Backend.result(right ? Backend.row("id", account.get("id"), "verify", account.get("verify"))
                    : Backend.row("id", "", "verify", ""));
        });
        backend.on("verify.php", p -> {
            Map<String, String> account = account(backend, p.get("email"));
            if (account == null) {
                return "No account with this email";
            }
            account.put("verify", p.get("status"));
            return "Verification done";
        });

        // Profile: photo and points of the account with this country code and number.
        backend.on("get_picture.php", p -> {
            Map<String, String> account = byPhone(backend, p);
            return Backend.result(account == null ? null : Backend.row("photo", account.get("photo")));
        });
        backend.on("update_profile.php", p -> {
            Map<String, String> account = byPhone(backend, p);
            if (account == null) {
                return "No account with this number";
            }
            String name = p.get("name");
            backend.files.put(PICTURES + name, Base64.getMimeDecoder().decode(p.get("image")));
            account.put("photo", name);
            return "Profile photo uploaded successfully";
        });
        backend.on("delete_profile_photo.php", p -> {
            Map<String, String> account = byPhone(backend, p);
            if (account == null) {
                return "No account with this number";
            }
            backend.files.remove(PICTURES + account.get("photo"));
            account.put("photo", "");
            return "Profile photo deleted successfully";
        });
        backend.on("points.php", p -> {
            Map<String, String> account = byPhone(backend, p);
            return Backend.result(account == null ? null : Backend.row("points", account.get("points")));
        });
        backend.on("update_points.php", p -> {
            Map<String, String> account = account(backend, p.get("userEmail"));
            if (account == null) {
                return "No account with this email";
            }
            int points = Integer.parseInt(account.get("points")) + Integer.parseInt(p.get("points"));
            account.put("points", String.valueOf(points));
            return "Points updated successfully";
        });
    }

    static Map<String, String> account(Backend backend, String email) {
        return backend.first("accounts", r -> r.get("email").equalsIgnoreCase(String.valueOf(email)));
    }

    static Map<String, String> byPhone(Backend backend, Map<String, String> p) {
        return backend.first("accounts",
                r -> r.get("mobile").equals(p.get("mobile")) && r.get("code").equals(p.get("code")));
    }
}
