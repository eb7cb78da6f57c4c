/*
 * Handles clicks on the contact screen, with the behaviour picked by the mode fixed at
 * construction. Modes 0 and 1 each open another activity as single-top and finish the current one.
 * Any other mode closes the search bar.
 */
package contacts;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import biz.qualaro.wink.DisplayContactActivity;
import biz.qualaro.wink.R;
import biz.qualaro.wink.WinkActivity;
import biz.qualaro.wink.contacts.ContactActivity;

public final class ContactClickListener implements View.OnClickListener{
    public final int mode;
    public final ContactActivity activity;

    public ContactClickListener(ContactActivity a, int m){
        this.activity = a;
        this.mode = m;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.mode) {
        case 0: {
            Intent intent = new Intent(activity, WinkActivity.class);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of the stack
            // instead of creating a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
        case 1: {
            Intent intent = new Intent(activity, DisplayContactActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
            break;
        }
        // On Lollipop and later the search toolbar is handed to revealView, and on older versions
        // the title is shown instead. Both paths then hide searchToolbar.
        default:
            activity.showHintsText.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.revealView(R.id.searchtoolbar, 1, true, false);

            } else {
                activity.titleText.setVisibility(View.VISIBLE);

            }
            activity.searchToolbar.setVisibility(View.GONE);
        }
    }
}
