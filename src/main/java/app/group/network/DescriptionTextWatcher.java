package app.group.network;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import biz.qualaro.wink.group.GroupDetailsActivity;

/**
 * Watches the group description while the owner edits it: once the text changes in the enabled
 * field, the save button is offered.
 */
public class DescriptionTextWatcher implements TextWatcher {

    public final GroupDetailsActivity activity;

    public DescriptionTextWatcher(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.description.isEnabled()) {
            activity.save.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
