/*
 * Opens the text shadow color panel for the selected text when its tool tab is clicked. Painting
 * on the drawing view is switched off first. The panels change only when the activity's
 * text-selection check passes; otherwise a short toast asks the user to select text.
 */
package app.editor;

import android.view.View;
import android.widget.Toast;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class AlternateTextToolClickListener implements View.OnClickListener
{
    public final EditTemplateActivity activity;

    public AlternateTextToolClickListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Painting is turned off before the check, so it stays off even when the toast path runs.
        activity.drawingView.setIsPaintEnable(false);

        if (EditTemplateActivity.isSelectedTextWithoutBg(activity))
        {
            activity.resetTextTabs();
            activity.highlightTextTab(activity.textToolShadowColor);

            // The shadow color panel is slid up only while it is GONE, so a repeat click does not
            // replay its animation.
            if (EditTemplateActivity.relTextShadowColorLayout.getVisibility() == View.GONE)
            {
                EditTemplateActivity.slideUp(EditTemplateActivity.relTextShadowColorLayout);
            }

            // Each other text panel checked here is slid down only if visible, which leaves the
            // shadow color panel as the one shown among them.
            if (EditTemplateActivity.relTextToolControls.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextToolControls);
            }

            if (EditTemplateActivity.relTextColorLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextColorLayout);
            }

            if (EditTemplateActivity.relTextFontsLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextFontsLayout);
            }

            if (EditTemplateActivity.relTextShadowLayout.getVisibility() == View.VISIBLE)
            {
                EditTemplateActivity.slideDown(EditTemplateActivity.relTextShadowLayout);
            }
        }
        else
        {
            Toast.makeText(activity, "Please select text only!", Toast.LENGTH_SHORT).show();
        }
    }
}
