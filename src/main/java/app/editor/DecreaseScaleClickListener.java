/*
 * Click handler that shifts the selected item by -2 along Y, using the static
 * EditTemplateActivity.moveSelectedY.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class DecreaseScaleClickListener implements View.OnClickListener {
    public final EditTemplateActivity activity;

    public DecreaseScaleClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Its result is discarded; the call only throws a NullPointerException if activity is
        // null.
        this.activity.getClass();
        EditTemplateActivity.moveSelectedY(-2.0f);
    }
}
