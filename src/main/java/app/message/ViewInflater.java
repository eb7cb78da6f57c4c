/*
 * Inflates a layout with the inflater of parent's context, passing root and attachToRoot through;
 * parent supplies only the context.
 */
package app.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
  public static View inflate2(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
    return LayoutInflater.from(parent.getContext())
        .inflate(layoutId,
            root,
            attachToRoot);
  }

}
