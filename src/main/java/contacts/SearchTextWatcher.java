/*
 * Feeds each edit of the search text to the contact adapter's filter and mirrors the text into the
 * hint view. Only onTextChanged does any work.
 */
package contacts;

import android.text.Editable;
import android.text.TextWatcher;

import biz.qualaro.wink.contacts.ContactActivity;

public class SearchTextWatcher implements TextWatcher{
    public final ContactActivity activity;

    public SearchTextWatcher(ContactActivity a){
        this.activity=a;
    }

    @Override
    public void afterTextChanged(Editable editable){
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        /// filter your list from your input
        activity.showHintsText.setText(cs.toString());
        activity.contactsAdapter.getFilter().filter(cs.toString());
        // This run passes a FilterResultListener, so its match count decides which views the
        // activity shows.
        activity.contactsAdapter.getFilter().filter(cs.toString(), new FilterResultListener(this));
    }
}
