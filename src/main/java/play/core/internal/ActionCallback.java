/*
 * Single-method hook called once some action finishes; no result is passed.
 */
package play.core.internal;

public interface ActionCallback {

  public void onComplete();
}
