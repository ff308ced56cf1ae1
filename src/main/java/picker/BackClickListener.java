/*
 * Turns a click on any view it is set on into a call of the held activity's onBackPressed. The
 * activity is fixed when the listener is built.
 */
package picker;

import android.view.View;

import com.norbefen.imageconverterjpgpng.pickimage.ImagePickerActivity;

/**
 * Leaves the picker as the Back key does.
 */
public class BackClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;

    public BackClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
