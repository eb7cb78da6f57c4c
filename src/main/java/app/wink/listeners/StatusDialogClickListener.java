/*
 * Handles taps in the status user screen's dialogs, and caseId picks which dialog is meant: 1 is
 * the report-reason list, 0 deletes the shown status, and any other value submits a report.
 * Choosing a reason only stores it in the activity's reportReason and toasts it. The submit path
 * needs that field to be set, or it toasts a prompt instead of sending. Both network paths queue a
 * request on the shared Volley queue and hand it a StatusResponseListener whose case number (25
 * for report, 27 for delete) decides how the reply is read.
 */
package app.wink.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import biz.qualaro.wink.R;
import biz.qualaro.wink.StatusUserActivity;

import network.VolleySingleton;

public final class StatusDialogClickListener implements DialogInterface.OnClickListener {

    public final int caseId;
    public final StatusUserActivity activity;

    public StatusDialogClickListener(StatusUserActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        switch (caseId) {
            // report reason selection
            case 1:
                // position is the tapped row. Rows 0 to 5 map to the six reason strings; any other
                // position leaves reportReason unchanged and shows no toast.
                switch (position) {
                    // None
                    case 0:
                        activity.reportReason = "None";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                    // Nudity
                    case 1:
                        activity.reportReason = "Nudity";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                    // Inappropriate
                    case 2:
                        activity.reportReason = "Inappropriate";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                    // Disturbing
                    case 3:
                        activity.reportReason = "Disturbing";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                    // Violence
                    case 4:
                        activity.reportReason = "Violence";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                    // Other
                    case 5:
                        activity.reportReason = "Other";
                        Toast.makeText(activity, activity.reportReason, Toast.LENGTH_LONG).show();
                        break;
                }
                break;

            // submit report
            default:
                // reportReason stays null until a row in the reason list is tapped, so submitting
                // before choosing only shows the prompt.
                if (activity.reportReason == null) {
                    Toast.makeText(activity, activity.getString(R.string.select_reason_to_report), Toast.LENGTH_LONG).show();
                } else {
                    // Builds the report request from the status id, the account's country code and
                    // mobile, and the chosen reason. Its reply goes to case 25, which posts a
                    // notification and toasts the outcome.
                    StatusReportRequest request = new StatusReportRequest(activity, 1, "https://www.status-app.example/app/report_post.php",
                            new StatusResponseListener(activity, 25), GeneralCallback.STATUS_LOGGER, activity.statusId, activity.accountCountryCode,
                            activity.accountMobile, activity.reportReason);
                    VolleySingleton.getRequestQueue(activity).add(request);
                }
                break;

            // delete status dialog
            case 0:
                // The loader is shown before the delete. A reply containing success reaches case
                // 27, which dismisses the post dialog and then starts removing the status's
                // comments, then its views, before the list reloads.
                activity.loader.setVisibility(View.VISIBLE);
                StatusIdRequest2 request = new StatusIdRequest2(activity, 1, "https://www.status-app.example/app/status_deleter.php",
                        new StatusResponseListener(activity, 27), ResponseCallback.statusCallback, activity.statusId);
                VolleySingleton.getRequestQueue(activity).add(request);
                break;
        }
    }
}
