/*
 * Reveals a row's delete button and tints the row on long press, the state that
 * DeleteClickListener's inbox branch later undoes by greying the row and hiding the button.
 */
package app.message;

import android.view.View;

import biz.qualaro.wink.R;

/**
 * Handles long clicks on the viewholder
 */
public final class MessageLongClickListener implements View.OnLongClickListener {
  public final MessageAdapter adapter;
  public final MessageAdapter.ViewHolder holder;

  public MessageLongClickListener(MessageAdapter adapter, MessageAdapter.ViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    holder.deleteButton.setVisibility(View.VISIBLE);
    holder.itemLayout.setBackgroundColor(
        adapter.context.getResources().getColor(R.color.lighterTransparent));
    // True consumes the long press, so no ordinary click follows.
    return true;
  }
}
