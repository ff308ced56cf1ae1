package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Click handler that shifts the selected item by +2 along X, using the static
 * EditTemplateActivity.moveSelectedX.
 */
public final class IncreaseZoomClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public IncreaseZoomClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Its result is discarded; the call only throws a NullPointerException if activity is
        // null.
        this.activity.getClass();
        EditTemplateActivity.moveSelectedX(2.0f);
    }
}
