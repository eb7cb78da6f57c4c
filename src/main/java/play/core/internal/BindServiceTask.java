/*
 * Sends a task through a ServiceConnectionManager according to its binding state. With no binder
 * and no bind under way, it queues the task and calls bindService. While bound is set, it only
 * queues the task. Once a binder exists and bound is clear, it runs the task at once.
 */
package play.core.internal;

import android.content.Context;

import tasks.CompletionSource;

public final class BindServiceTask extends ErrorReportingTask {

  public final ServiceConnectionManager connection;
  public final ErrorReportingTask task;

  @Override
  public void execute() {
    ServiceConnectionManager connection = this.connection;
    ErrorReportingTask task = this.task;
    if (connection.binder == null && !connection.bound) {
      connection.logger.log("Initiate binding to the service.");
      // The task is queued before bindService so that a bind failure below also fails this task.
      connection.pendingTasks.add(task);
      ServiceConnectionImpl connectionImpl = new ServiceConnectionImpl(connection);
      connection.serviceConnection = connectionImpl;
      connection.bound = true;
      if (!connection.context.bindService(connection.intent, connectionImpl, Context.BIND_AUTO_CREATE)) {
        connection.logger.log("Failed to bind to the service.");
        connection.bound = false;
        // Each queued task that has a completer gets its own BindingFailedException; tasks without
        // one are dropped when the queue is cleared.
        for (ErrorReportingTask queuedTask : connection.pendingTasks) {
          BindingFailedException ex = new BindingFailedException();
          if (queuedTask.completer != null) {
            queuedTask.completer.setException(ex);
          }
        }
        connection.pendingTasks.clear();
      }
    } else if (connection.bound) {
      connection.logger.log("Waiting to bind to the service.");
      connection.pendingTasks.add(task);
    } else {
      task.run();
    }
  }

  public BindServiceTask(ServiceConnectionManager connection, CompletionSource<?> completer, ErrorReportingTask task) {
    super(completer);
    this.connection = connection;
    this.task = task;
  }
}
