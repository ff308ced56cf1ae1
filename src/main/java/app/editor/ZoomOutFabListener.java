/*
 * Each click passes -2.0f to the static EditTemplateActivity.moveSelectedX, a horizontal step
 * unlike the vertical ones above.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class ZoomOutFabListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public ZoomOutFabListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getClass();
        EditTemplateActivity.moveSelectedX(-2.0f);
    }
}
