/*
 * Base for local InAppReviewService implementations, handing null to BinderStub's constructor.
 */
package play.core.internal;

public abstract class InAppReviewServiceStub extends BinderStub implements InAppReviewService {

  public static final int NO_FLAGS = 0;

  protected InAppReviewServiceStub() {
    super(null);
  }
}
