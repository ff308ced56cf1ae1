package app.editor;

import android.app.Activity;
import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.ViewArtActivity;

/**
 * Finishes the editor if it is open and this activity, then calls AppUtils.exitScreen.
 */
final public class CloseActivityClickListener implements View.OnClickListener {
    final public ViewArtActivity activity;

    public CloseActivityClickListener(ViewArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // instance is static, so the editor can be finished from this screen; it is skipped
        // when null.
        Activity editInstance = EditTemplateActivity.instance;
        if (editInstance != null) {
            editInstance.finish();
        }
        activity.finish();
        // finish does not stop this method, so exitScreen still runs with this activity.
        AppUtils.exitScreen(activity);
    }
}
