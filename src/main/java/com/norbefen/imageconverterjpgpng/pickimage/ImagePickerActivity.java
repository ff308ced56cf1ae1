/*
 * Hosts the image picker: a tab pager set up by TabPagerAdapter, a horizontal strip of selected
 * images, and an adaptive banner ad. The selection lives in the static selectedImages list, which
 * GalleryFragment and the strip adapter read and change directly. It is cleared on entry and on
 * back. The next button, or a sticker-mode tap in the grid, calls openNextScreen. That method
 * either decodes the first selected file into SharedState and opens the eraser, or opens the
 * converter, and then finishes this activity.
 */
package com.norbefen.imageconverterjpgpng.pickimage;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.AdLoadErrorCallback;
import app.editor.AppUtils;
import app.editor.SharedState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.norbefen.imageconverterjpgpng.EraserActivity;
import com.norbefen.imageconverterjpgpng.ImageConvertorActivity;
import com.norbefen.imageconverterjpgpng.R;

import picker.BackClickListener;
import picker.SelectedPhotosAdapter;
import picker.TabPagerAdapter;
import decoration.SpacingItemDecoration;

import java.util.ArrayList;

public class ImagePickerActivity extends AppCompatActivity {
    /**
     * A static raw list of Uris, so it keeps its contents after openNextScreen finishes the
     * activity. The strip adapter holds this same instance.
     */
    public static ArrayList selectedImages;
    public static int selectedCount;
    public View rootView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RecyclerView selectedRecycler;
    public TextView countText;
    public ImageView nextButton;
    public Animation buttonAnimation;
    public TextView emptyText;
    public final String backSource = "back";
    public final String converterSource = "image_converter";
    /**
     * Set to backSource on back and to converterSource when moving forward.
     */
    public String source = "back";
    public AdView adView;
    public LinearLayout adContainer;
    public View selectedContainer;
    public SelectedPhotosAdapter selectedAdapter;
    public ImageView nextDisabledButton;
    public ImageView deleteSelectedButton;


    public ImagePickerActivity() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.enterScreen(this);
        if (savedInstanceState != null) {
            // The list comes from saved state on re-creation, or else from the launching intent.
            selectedImages = savedInstanceState.getParcelableArrayList("image_uris");
        } else {
            selectedImages = getIntent().getParcelableArrayListExtra("image_uris");
        }
        // Either source may give null, and the clear below would throw on a null list.
        if (selectedImages == null) {selectedImages = new ArrayList<>();}

        setContentView(R.layout.activity_image_picker);

        adContainer = findViewById(R.id.adsmultyViews);
        adView = new AdView(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner needs the screen width in dp. For example, 1080 px at density 2.75
        // gives 392 dp after the int cast.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdLoadErrorCallback());

        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.view_push);


        // Clears whatever was restored, so the picker always opens with nothing selected.
        selectedImages.clear();
        final LinearLayout actionButtons = findViewById(R.id.action_btn_contianer);

        // When stickerMode is set, a single tap in the grid leaves the screen, so the action
        // buttons are hidden.
        if (SharedState.stickerMode) {
            actionButtons.setVisibility(View.GONE);
        } else {
            actionButtons.setVisibility(View.VISIBLE);
        }

        nextButton = findViewById(R.id.tv_next);
        TextView titleText = findViewById(R.id.tv_selected_title);
        // Shows the cap of 20 that GalleryFragment enforces outside sticker mode.
        titleText.setText("/" + 20 + " Max");
        countText = findViewById(R.id.tv_total_img);
        nextDisabledButton = findViewById(R.id.tv_next_not_select);
        deleteSelectedButton = findViewById(R.id.img_delete_all_selected);
        final ImageView deleteButton = findViewById(R.id.img_delete_all);
        rootView = findViewById(R.id.view_root);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);
        selectedRecycler = findViewById(R.id.rc_selected_photos);
        emptyText = findViewById(R.id.selected_photos_empty);
        selectedContainer = findViewById(R.id.view_selected_photos_container);
        // Sets the strip container's height once, just before its first draw.
        selectedContainer.getViewTreeObserver()
                .addOnPreDrawListener(new SelectedLayoutListener());
        nextDisabledButton.setOnClickListener(new BackClickListener(this));

        setTitle(R.string.toolbar_title);

        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));

        tabLayout.setupWithViewPager(viewPager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedRecycler.setLayoutManager(layoutManager);

        // 5 dp of spacing converted with the system density. At density 3 that is 15 px.
        final int spacingInPixels = (int) (5 * Resources.getSystem().getDisplayMetrics().density);
        selectedRecycler.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        selectedRecycler.setHasFixedSize(true);

        selectedAdapter = new SelectedPhotosAdapter(this);
        // The adapter holds the same list instance, so changes to the list show after
        // notifyDataSetChanged.
        selectedAdapter.images = selectedImages;
        selectedAdapter.notifyDataSetChanged();
        selectedRecycler.setAdapter(selectedAdapter);
        Log.d("getdatacard", "setSelectedPhotoRecyclerView: " + selectedRecycler);

        if (selectedImages.size() >= 1) {
            emptyText.setVisibility(View.INVISIBLE);
        }


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonAnimation);


                if (selectedImages.size() < 0) {
                    return;
                }
                // Marks the exit as a move forward before leaving.
                source = converterSource;


                openNextScreen();
            }
        });


        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonAnimation);


                // Clears the shared list in place, so the strip adapter and the grid both see the
                // empty selection. GalleryFragment.adapter must already exist.
                selectedImages.clear();
                selectedAdapter.images = selectedImages;
                selectedAdapter.notifyDataSetChanged();
                GalleryFragment.adapter.notifyDataSetChanged();
                selectedCount = selectedImages.size();
                countText.setText("" + selectedCount);
                if (selectedImages.size() == 0) {
                    deleteSelectedButton.setVisibility(View.INVISIBLE);
                    nextButton.setVisibility(View.INVISIBLE);
                    emptyText.setVisibility(View.VISIBLE);

                }


            }

        });


    }

    @Override
    public final void onBackPressed() {
        // Marks a back exit and empties the static list, so earlier picks do not remain after
        // leaving.
        source = backSource;
        if (selectedImages != null) {
            selectedImages.clear();
        }

        finish();
        AppUtils.exitScreen(this);


    }

    /**
     * Called from the grid when a selected image is tapped. It removes the Uri by equality and
     * refreshes the strip. When none are left, it hides the delete and next buttons. It then
     * redraws the grid so the check mark goes away, and updates the count.
     */
    public final void removeImage(final Uri uri) {
        selectedImages.remove(uri);
        selectedAdapter.images = selectedImages;
        selectedAdapter.notifyDataSetChanged();
        if (selectedImages.size() == 0) {
            deleteSelectedButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);

        }
        GalleryFragment.adapter.notifyDataSetChanged();
        selectedCount = selectedImages.size();
        countText.setText("" + selectedCount);
    }


    /**
     * In sticker mode only the first selected image is used, so the selection must not be empty.
     * Its Uri string is decoded as a file path into SharedState.croppedBitmap, which is null if
     * decoding fails. openEditorAfterErase is set before the eraser starts.
     */
    public final void openNextScreen() {
        if (SharedState.stickerMode) {
            SharedState.openEditorAfterErase = true;
            SharedState.croppedBitmap = BitmapFactory.decodeFile(String.valueOf(selectedImages.get(0)));
            Log.d("datagetimage", "EraserScreen: " + selectedImages.get(0));
            startActivity(new Intent(this, EraserActivity.class));
            finish();
        } else {

            startActivity(new Intent(this, ImageConvertorActivity.class));
            finish();
        }
    }

    /**
     * Removes itself first so later layout passes do not reset the height. It then sets the
     * container height from a dimension resource and returns true so this draw goes ahead.
     */
    public final class SelectedLayoutListener implements ViewTreeObserver.OnPreDrawListener {
        @Override
        public final boolean onPreDraw() {

            selectedContainer.getViewTreeObserver().removeOnPreDrawListener(this);
            final ViewGroup.LayoutParams layoutParams = selectedContainer.getLayoutParams();
            layoutParams.height = (int) getResources()
                    .getDimension(R.dimen.ted_picker_selected_image_height);
            selectedContainer.setLayoutParams(layoutParams);
            return true;
        }
    }
}
