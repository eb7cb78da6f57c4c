package v2;

/** d.b.a_2 (ButterKnife's Utils.findRequiredViewAsType) under the name these *_ViewBinding classes import. */
public final class a_2 extends d.b.a_2 {
    private a_2() {
    }
}
