/*
 * Filters the contact list of GroupContactActivity as the search text changes. It mirrors the
 * query into the hint text, then filters contactAdapter, and once filtering finishes it shows
 * either the list with its hint or the empty-result layout.
 */
package app.group.network;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

import biz.qualaro.wink.group.GroupContactActivity;

public class SearchTextWatcher implements TextWatcher {

  public final GroupContactActivity activity;

  public SearchTextWatcher(GroupContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The hint shows the current query as typed.
    activity.showHintsText.setText(s.toString());
    activity.contactAdapter.getFilter().filter(s.toString());
    // Filtering runs in the background, and this listener gets the number of matches when it ends.
    activity.contactAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
      @Override
      public void onFilterComplete(int count) {
        // No matches shows the empty layout in place of the list; for example, typing text no
        // contact contains gives 0.
        if(count == 0){
          activity.showHintsText.setVisibility(View.GONE);
          activity.nothingLayout.setVisibility(View.VISIBLE);
          activity.contactList.setVisibility(View.GONE);
        }else {
          activity.showHintsText.setVisibility(View.VISIBLE);
          activity.nothingLayout.setVisibility(View.GONE);
          activity.contactList.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
