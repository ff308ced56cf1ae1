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
        // Unlike the reset and text listeners, this turns painting on.
        activity.drawingView.setIsPaintEnable(true);
        activity.resetDrawTabs();
        activity.highlightDrawTab(activity.drawControlsTab);

        // Only GONE triggers slideUp; a panel that is INVISIBLE is not slid up.
        if (EditTemplateActivity.drawControlsLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.drawControlsLayout);
        }
        // Width, opacity and color panels slide down so only the draw controls stay open.
        if (EditTemplateActivity.drawWidthLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.drawWidthLayout);
        }
        if (EditTemplateActivity.drawOpacityLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.drawOpacityLayout);
        }
        if (EditTemplateActivity.drawColorLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.drawColorLayout);
        }
    }
}
