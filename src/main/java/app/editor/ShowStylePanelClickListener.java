/*
 * Opens the text color panel, but only while the selection passes isSelectedTextWithoutBg;
 * otherwise a toast asks the user to select text. Painting is turned off before the check, so it
 * is off in both cases. On success the text tabs are reset and the color tab highlighted. The
 * controls, fonts, shadow and shadow color panels are then slid down, leaving only the color panel
 * open among them.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

/**
 * Handles the text color/style button tap — shows the color panel if only text is selected.
 */
final public class ShowStylePanelClickListener implements View.OnClickListener {
    final public EditTemplateActivity activity;

    public ShowStylePanelClickListener(EditTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isSelectedTextWithoutBg(activity)) {
            activity.resetTextTabs();
            activity.highlightTextTab(activity.textToolTxtColor);

            // The panel slides up only from GONE; an INVISIBLE panel is left as it is, and one
            // already VISIBLE is not animated again.
            if (EditTemplateActivity.relTextColorLayout.getVisibility() == View.GONE) {
                EditTemplateActivity.slideUp(EditTemplateActivity.relTextColorLayout);
            }
            if (EditTemplateActivity.relTextToolControls.getVisibility() == View.VISIBLE) {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextToolControls);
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
        } else {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
