/*
 * Plays the activity's push animation on the clicked view and then dismisses the dialog it was
 * built with.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

import com.norbefen.imageconverterjpgpng.ImageConvertorActivity;

public final class AnimatedDismissClickListener implements View.OnClickListener
{
    public final ImageConvertorActivity activity;
    public final Dialog dialog;

    public AnimatedDismissClickListener(ImageConvertorActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        v.startAnimation(activity.pushAnimation);
        dialog.dismiss();
    }
}
