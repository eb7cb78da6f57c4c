/*
 * Runnable base that calls execute and passes any Exception it throws to the optional completer;
 * without a completer the exception is dropped, and Errors propagate.
 */
package play.core.internal;

import tasks.CompletionSource;

public abstract class ErrorReportingTask implements Runnable {

  public abstract void execute();

  public final CompletionSource<?> completer;

  @Override
  public final void run() {
    try {
      execute();
    } catch (Exception ex) {
      if (completer != null) {
        completer.setException(ex);
      }
    }
  }

  public ErrorReportingTask(CompletionSource<?> completer) {
    this.completer = completer;
  }

  public ErrorReportingTask() {
    completer = null;
  }
}
