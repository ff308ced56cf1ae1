/*
 * Turns painting on and opens the draw controls panel. The draw tabs are reset before the controls
 * tab is highlighted. The width, opacity and color panels are then slid down, so of these four
 * only the controls panel stays up.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Turns painting on and shows the draw controls panel, hiding the other draw panels.
 */
final public class ShowPaintPanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowPaintPanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(true);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtControls);

        // Only a GONE panel slides up; a VISIBLE one is left in place, so repeated taps do not
        // replay the animation, and an INVISIBLE one stays hidden.
        if (EditTemplateActivity.relDrawControls.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawControls);
        }
        if (EditTemplateActivity.relDrawSeekWidth.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekWidth);
        }
        if (EditTemplateActivity.relDrawSeekOpacity.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekOpacity);
        }
        if (EditTemplateActivity.relDrawColor.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawColor);
        }
    }
}
