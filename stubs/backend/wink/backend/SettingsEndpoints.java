/*
 * Stand-in backend (see Backend): the endpoints of the settings and payment screens. Real state in
 * the table "payments" (accountemail, lesson, level, amount, currency, paymentmethod, duration,
 * status, expire, time, start). The settings photo (get_picture.php) and the points
 * (update_points.php) are SignInEndpoints' ("accounts" table).
 * payment_check.php is the one purchase check: the chat screen (WinkMessagingActivity, keys
 * mobile = the account email, lesson, level) asks it too.
 */
package wink.backend;

import java.util.Map;

final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static void register(Backend backend) {
        // A finished PayPal payment. The payment screen takes a plain-text reply as success and a
        // JSON {"error":true,...} as a refusal.
        backend.on("make_payment.php", p -> {
            String email = p.get("accountemail");
            if (email == null || email.isEmpty() || SignInEndpoints.account(backend, email) == null) {
                return "{\"error\":true,\"error_msg\":\"No account with this email\"}";
            }
            backend.insert("payments", Backend.row(
                    "accountemail", email, "lesson", p.get("lesson"), "level", p.get("level"),
                    "amount", p.get("amount"), "currency", p.get("currency"),
                    "paymentmethod", p.get("paymentmethod"), "duration", p.get("duration"),
                    "status", p.get("status"), "expire", p.get("expire"), "time", p.get("time"),
                    "start", p.get("start")));
            return "Payment recorded successfully";
        });

        // The purchase check: "paid" when a paid payment for this email, product and level is
        // recorded and its expire day (yyyy-MM-dd, as make_payment.php stores it) is not past, else "unpaid".
        backend.on("payment_check.php", p -> {
            Map<String, String> payment = backend.first("payments",
                    r -> r.get("accountemail").equalsIgnoreCase(String.valueOf(p.get("mobile")))
                            && r.get("lesson").equals(p.get("lesson")) && r.get("level").equals(p.get("level"))
                            && "paid".equals(r.get("status"))
                            && r.get("expire") != null
                            && java.time.LocalDate.now().toString().compareTo(r.get("expire")) <= 0);
            return Backend.result(Backend.row("status", payment == null ? "unpaid" : "paid"));
        });
    }
}
