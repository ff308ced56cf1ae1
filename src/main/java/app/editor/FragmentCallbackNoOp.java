package app.editor;

/**
 * All three callbacks are empty, so no event gets any reaction.
 */
public final class FragmentCallbackNoOp extends androidx.fragment.app.s_2 {
    public FragmentCallbackNoOp() {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void j() {
    }

    @Override
    public final void k() {
    }
}
