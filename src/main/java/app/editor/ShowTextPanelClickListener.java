/*
 * Turns painting off and opens the text controls panel. No selection check is made, unlike the
 * fonts and color buttons. The text tabs are reset before the controls tab is highlighted, and the
 * color, fonts, shadow and shadow color panels are slid down.
 */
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
        activity.highlightTextTab(activity.textToolTxtControls);

        // Only a GONE panel slides up; a VISIBLE one is left in place, so repeated taps do not
        // replay the animation, and an INVISIBLE one stays hidden.
        if (EditTemplateActivity.relTextToolControls.getVisibility() == View.GONE) {
            EditTemplateActivity.slideUp(EditTemplateActivity.relTextToolControls);
        }
        if (EditTemplateActivity.relTextColorLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relTextColorLayout);
        }
        if (EditTemplateActivity.relTextFontsLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relTextFontsLayout);
        }
        if (EditTemplateActivity.relTextShadowLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relTextShadowLayout);
        }
        if (EditTemplateActivity.relTextShadowColorLayout.getVisibility() == View.VISIBLE) {
            EditTemplateActivity.slideDown(EditTemplateActivity.relTextShadowColorLayout);
        }
    }
}
