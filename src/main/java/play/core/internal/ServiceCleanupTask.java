/*
 * Cleanup work for a ServiceConnectionManager, meant to be posted to its handler, in two modes.
 * Mode 0 is built from the manager. When a binder is held, it unbinds and clears bound, binder and
 * serviceConnection, and it calls cleanup in every case. Mode 1 is built from the
 * ServiceConnectionImpl that saw the disconnect. It reaches the manager through that object's
 * target, unregisters deathRecipient from the binder and clears binder and bound, so a later
 * BindServiceTask starts a fresh bind.
 */
package play.core.internal;

public final class ServiceCleanupTask extends ErrorReportingTask {

  public final int mode;
  public final Object target;

  @Override
  public void execute() {
    switch (mode) {
      case 0:
        ServiceConnectionManager connection = (ServiceConnectionManager) target;
        if (connection.binder != null) {
          connection.logger.log("Unbind from service.");
          ServiceConnectionManager target = (ServiceConnectionManager) this.target;
          target.context.unbindService(target.serviceConnection);
          target = (ServiceConnectionManager) this.target;
          target.bound = false;
          target.binder = null;
          target.serviceConnection = null;
        }
        ((ServiceConnectionManager) target).cleanup();
        break;
      case 1:
        ServiceConnectionManager manager = (ServiceConnectionManager) ((ServiceConnectionImpl) target).target;
        manager.logger.log("unlinkToDeath");
        manager.binder.asBinder().unlinkToDeath(manager.deathRecipient, 0);
        manager = (ServiceConnectionManager) ((ServiceConnectionImpl) target).target;
        manager.binder = null;
        manager.bound = false;
        break;
    }
  }

  public ServiceCleanupTask(ServiceConnectionManager connection) {
    mode = 0;
    target = connection;
  }

  public ServiceCleanupTask(ServiceConnectionImpl connection) {
    mode = 1;
    target = connection;
  }
}
