package app.editor;

import android.view.View;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Handles the text tool button tap — collapses all sub-panels and shows the text tools panel.
 */
final public class ShowTextPanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowTextPanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(false);
        activity.resetTextTabs();
        activity.highlightTextTab(activity.textControlsTab);

        // Only GONE triggers slideUp; a panel that is INVISIBLE is not slid up.
        if (EditTemplateActivity.textToolControlsLayout.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.textToolControlsLayout);
        }
        // The remaining text panels slide down so only the tool controls stay open.
        if (EditTemplateActivity.textColorLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.textColorLayout);
        }
        if (EditTemplateActivity.textFontsLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.textFontsLayout);
        }
        if (EditTemplateActivity.textShadowLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.textShadowLayout);
        }
        if (EditTemplateActivity.textShadowColorLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.textShadowColorLayout);
        }
    }
}
