package app.editor;

public final class AdLoadRejectCallback extends d4.c_2 {
    public AdLoadRejectCallback() {
    }

    /**
     * Load failures are ignored here as well; nothing is retried.
     */
    @Override
    public final void b(d4.k_2 error) {
    }
}
