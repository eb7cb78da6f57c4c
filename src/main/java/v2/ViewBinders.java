package v2;

/** binding.ViewBinder (ButterKnife's Utils.findRequiredViewAsType) under the name these *_ViewBinding classes import. */
public final class ViewBinders extends binding.ViewBinder {
    private ViewBinders() {
    }
}
