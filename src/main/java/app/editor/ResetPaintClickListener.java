/*
 * Returns the editor to its idle text state. The selection is cleared first and every tool panel
 * hidden, then the text tools panel is closed and the text tabs go back to the controls tab.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;
import com.norbefen.imageconverterjpgpng.R;

/**
 * Hides any open panels and the text tools panel, resets the text tabs and turns painting off.
 */
final public class ResetPaintClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ResetPaintClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deselectAll();

        EditTemplateActivity.hideAllTools(activity);

        // The add-text button's background is cleared to transparent only when the text tools
        // panel was still visible and is being slid down.
        if (EditTemplateActivity.relTextTools.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relTextTools);
            EditTemplateActivity.addTextLay.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }

        activity.resetTextTabs();
        activity.highlightTextTab(activity.textToolTxtControls);

        activity.drawingView.setIsPaintEnable(false);
    }
}
