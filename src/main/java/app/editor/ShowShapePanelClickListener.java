/*
 * Turns painting on and opens the draw color panel. The draw tabs are reset before the color tab
 * is highlighted. The controls, width and opacity panels are then slid down, so of these four only
 * the color panel stays up.
 */
package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Turns painting on and shows the draw color panel, hiding the other draw panels.
 */
final public class ShowShapePanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowShapePanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(true);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtColor);

        // Only a GONE panel slides up; a VISIBLE one is left in place, so repeated taps do not
        // replay the animation, and an INVISIBLE one stays hidden.
        if (EditTemplateActivity.relDrawColor.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.relDrawColor);
        }
        if (EditTemplateActivity.relDrawControls.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawControls);
        }
        if (EditTemplateActivity.relDrawSeekWidth.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekWidth);
        }
        if (EditTemplateActivity.relDrawSeekOpacity.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawSeekOpacity);
        }
    }
}
