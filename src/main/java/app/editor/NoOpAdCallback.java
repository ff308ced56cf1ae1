package app.editor;

/**
 * All three callbacks are empty, so ad events are ignored.
 */
public final class NoOpAdCallback extends androidx.fragment.app.s_2 {
    public NoOpAdCallback() {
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
