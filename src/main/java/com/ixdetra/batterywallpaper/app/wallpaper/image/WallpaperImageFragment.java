/*
 * Shows one page of the wallpaper image pager. The page shows an image, a shimmer while that image
 * loads, and a caption for the range. newInstance packs the wallpaper and the image into the
 * arguments as JSON. The injected WallpaperImagePresenter reads them back through getWallpaper and
 * getWallpaperImage, downloads the image, and calls showCoverShimmer, showImage and the range
 * setters. Taps on the image go through onClickImage to the presenter for analytics.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.image;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.GsonBuilder;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseFragment;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperImageModel;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.di.WallpaperInjector;
import com.ixdetra.batterywallpaper.app.util.gson.UriSerializer;

public class WallpaperImageFragment extends BaseFragment<WallpaperImagePresenter> implements WallpaperImageView {

    ShimmerFrameLayout coverShimmerView;
    ImageView imageView;

    /**
     * Both models are serialized with a Gson that has UriSerializer registered for Uri fields,
     * because Bundle arguments can hold only simple values. The two argument keys must match the
     * ones read by getWallpaper and getWallpaperImage.
     */
    public static WallpaperImageFragment newInstance(WallpaperModel wallpaper, WallpaperImageModel image) {
        Bundle arguments = new Bundle();
        arguments.putString("com.ixdetra.batterywallpaper.app.wallpaper.detail#ARGS_WALLPAPER",
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(wallpaper));
        arguments.putString("com.ixdetra.batterywallpaper.app.wallpaper.detail#ARGS_WALLPAPER_IMAGE",
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(image));

        WallpaperImageFragment fragment = new WallpaperImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallpaper_image, container, false);
        // ButterKnife.bind finds WallpaperImageFragment_ViewBinding, which fills coverShimmerView
        // and imageView and wires the image click. Those fields are null until this line has run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void showCoverShimmer(boolean show) {
        if (show) {
            // Starts an alpha-highlight shimmer that sweeps every 1500 ms and starts by itself.
            // false only hides the shimmer and keeps the layout in place.
            coverShimmerView.setShimmer(new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder()
                    .setDuration(1500L)
                    .setAutoStart(true)
                    .build());
        } else {
            coverShimmerView.hideShimmer();
        }
    }

    @Override
    public void showImage(byte[] imageData) {
        if (imageData != null) {
            // The whole array is decoded as one bitmap. If the bytes cannot be decoded,
            // BitmapFactory returns null, and the image is cleared just as it is for a null
            // argument.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageData, 0, imageData.length));
        } else {
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate. Keep this order so the injected members exist by the time
        // the superclass method runs.
        WallpaperInjector.Factory.create(getAppComponent(), getActivityHolder()).injectImage(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * getView() is non-null only between onCreateView and onDestroyView, so the presenter must
     * call this and setRangeVisible only within that window.
     */
    @Override
    public void setRangeText(String rangeText) {
        ((TextView) getView().findViewById(R.id.range)).setText(rangeText);
    }

    @Override
    public WallpaperModel getWallpaper() {
        // Each call parses the JSON again with the base class's getGson(), so every call returns a
        // new WallpaperModel instance.
        return getGson().fromJson(
                getArguments().getString("com.ixdetra.batterywallpaper.app.wallpaper.detail#ARGS_WALLPAPER"),
                WallpaperModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setRangeVisible(boolean visible) {
        ((TextView) getView().findViewById(R.id.range)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public WallpaperImageModel getWallpaperImage() {
        // Like getWallpaper, each call builds a new object from the stored JSON, so two calls
        // never return the same instance.
        return getGson().fromJson(
                getArguments().getString("com.ixdetra.batterywallpaper.app.wallpaper.detail#ARGS_WALLPAPER_IMAGE"),
                WallpaperImageModel.class);
    }

    @Override
    public String getCoverLabel() {
        return getString(R.string.wallpaper_value_cover);
    }

    /**
     * The binding's click listener calls this. It only forwards to the presenter, which records
     * the full-size image event.
     */
    public void onClickImage() {
        presenter.trackFullsizeImage();
    }
}
