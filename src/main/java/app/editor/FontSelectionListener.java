/*
 * Applies a font picked from a recycler list to stickers in the editor's sticker container. The
 * clicked position indexes the activity's fontPaths array. That path is passed to each StickerView
 * child whose border is visible. Cancelling the pick does nothing.
 */
package app.editor;

import android.graphics.Typeface;
import android.view.View;

import app.sticker.StickerView;

import app.helper.RecyclerClickListener;

import com.norbefen.imageconverterjpgpng.EditTemplateActivity;

public final class FontSelectionListener implements RecyclerClickListener.OnItemClickListener
{
    public final EditTemplateActivity activity;

    public FontSelectionListener(EditTemplateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position)
    {
        view.startAnimation(activity.viewPushAnim);

        Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[position]);
        // position must be a valid index into fontPaths; any other value makes the array access
        // throw.
        String selectedFontPath = activity.fontPaths[position];

        int childCount = EditTemplateActivity.relInputSticker.getChildCount();

        for (int i = 0; i < childCount; i++)
        {
            View child = EditTemplateActivity.relInputSticker.getChildAt(i);

            // Children that are not StickerView are skipped. If no sticker has a visible border,
            // the click only plays the animation.
            if (child instanceof StickerView)
            {
                StickerView sticker = (StickerView) child;

                if (sticker.getBorderVisibility())
                {
                    sticker.setTextFont(selectedFontPath);
                }
            }
        }
    }

    @Override
    public final void onItemCancel()
    {
    }
}
