/*
 * Feeds wallpaper models into the grid and connects each cell to a WallpaperItemPresenter taken
 * from an injected provider. On bind, the holder becomes the presenter's view and then receives
 * the model. The presenter drives the cell's title, icon, count and cover, and the holder forwards
 * taps back to it. The item list starts null and is created lazily by addItems or clearItems.
 * Every change refreshes the whole grid.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.di.AppComponent;
import com.ixdetra.batterywallpaper.app.di.WallpaperInjector;
import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter. Every bind takes a fresh WallpaperItemPresenter from the injected provider, and
 * onViewRecycled tears it down again.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    /**
     * Used to inflate item layouts and returned by each holder's getActivity for navigation.
     */
    private Activity activity;

    /**
     * Set through setPresenterProvider during injection in the constructor; if it is still null,
     * onBindViewHolder throws NullPointerException.
     */
    private Provider<WallpaperItemPresenter> presenterProvider;

    private List<WallpaperModel> items;

    public WallpaperAdapter(Activity activity, AppComponent appComponent, ActivityHolder activityHolder) {
        this.activity = activity;

        WallpaperInjector.Factory.create(appComponent, activityHolder).injectAdapter(this);
    }

    @Override
    public int getItemCount() {
        // Before any items arrive, the grid reports zero cells instead of failing on the null
        // list.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item layout params from
        // the RecyclerView and leaves attaching the view to it.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_wallpaper_item, parent, false);
        return new WallpaperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        WallpaperModel wallpaper = items.get(position);

        // A new presenter on every bind. The holder keeps it until onViewRecycled clears it.
        WallpaperItemPresenter presenter = presenterProvider.get();
        holder.setPresenter(presenter);

        // attachView must come before bind, because bind's cover loading calls the view without a
        // null check.
        presenter.attachView(holder);
        presenter.bind(wallpaper);
    }

    @Override
    public void onViewRecycled(WallpaperViewHolder holder) {
        super.onViewRecycled(holder);
        // Detach runs before destroy, and then the field is cleared, so later taps on this holder
        // hit the null checks and do nothing.
        holder.getPresenter().detachView();
        holder.getPresenter().destroy();
        holder.setPresenter(null);
    }

    public void setPresenterProvider(Provider<WallpaperItemPresenter> provider) {
        this.presenterProvider = provider;
    }

    public void addItems(List<WallpaperModel> items) {
        // A null list is created here, so a first call works without clearItems. Items are
        // appended, not replaced.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so getActivity can return the adapter's activity; this is the
     * WallpaperItemView that the presenter drives.
     */
    public class WallpaperViewHolder extends RecyclerView.ViewHolder implements WallpaperItemView {
        ImageView coverView;
        ShimmerFrameLayout coverShimmerView;
        TextView titleView;
        ImageView favoriteView;
        TextView favoritesCountView;

        private WallpaperItemPresenter presenter;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, before onBindViewHolder hands the holder to a
            // presenter that calls its setters.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // presenter is null before the first bind and after onViewRecycled clears it.
                    if (presenter == null) {
                        return;
                    }
                    getPresenter().openDetail();
                }
            });
        }

        public WallpaperItemPresenter getPresenter() {
            return presenter;
        }

        public void setPresenter(WallpaperItemPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void setTitle(String title) {
            titleView.setText(title);
        }

        @Override
        public void setFavorite(boolean favorite) {
            // Only the icon drawable switches between filled and outlined here; the count text is
            // set separately.
            if (favorite) {
                favoriteView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_favorite));
            } else {
                favoriteView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_favorite_border));
            }
        }

        @Override
        public void setCover(byte[] cover) {
            // BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which leaves
            // the image empty, just like a null cover.
            if (cover != null) {
                coverView.setImageBitmap(BitmapFactory.decodeByteArray(cover, 0, cover.length));
            } else {
                coverView.setImageDrawable(null);
            }
        }

        @Override
        public void setFavoritesCount(String favoritesCount) {
            favoritesCountView.setText(favoritesCount);
        }

        @Override
        public void setCoverLoading(boolean loading) {
            // Each true call builds and installs a fresh alpha-highlight shimmer of 1500 ms that
            // starts by itself; false only hides it.
            if (loading) {
                coverShimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder().setDuration(1500L)
                        .setAutoStart(true)
                        .build());
            } else {
                coverShimmerView.hideShimmer();
            }
        }

        @Override
        public ImageView getCoverView() {
            return coverView;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        public void onClickFavorite() {
            // Same guard as the item click: with no presenter set, a tap toggles nothing.
            if (presenter == null) {
                return;
            }
            presenter.toggleFavorite();
        }
    }
}
