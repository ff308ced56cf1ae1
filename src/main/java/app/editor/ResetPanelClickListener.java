package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Hides all open panels and the draw tools panel, resets the draw tabs and unselects the pencil and eraser.
 */
final public class ResetPanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ResetPanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deselectAll();

        EditTemplateActivity.hideAllTools(activity);

        // The draw tools panel is slid down only when showing, so a hidden panel is not animated.
        if (EditTemplateActivity.relDrawTools.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relDrawTools);
        }

        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawTxtControls);

        // Neither the pencil nor the eraser icon stays marked as selected after the reset.
        activity.imgDrawPencil.setSelected(false);
        activity.imgDrawEraser.setSelected(false);
    }
}
