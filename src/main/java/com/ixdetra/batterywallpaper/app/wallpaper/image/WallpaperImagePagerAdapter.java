/*
 * Feeds the image pager a WallpaperImageFragment for each page, with a cover page followed by the
 * wallpaper's images. setWallpaper replaces the whole list and notifies the pager. Each page gets
 * its own fragment carrying a JSON copy of the wallpaper and of its image.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdetra.batterywallpaper.app.data.model.WallpaperImageModel;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

import java.util.ArrayList;
import java.util.List;

public class WallpaperImagePagerAdapter extends FragmentStatePagerAdapter {

    private WallpaperModel wallpaper;
    private List<WallpaperImageModel> images = new ArrayList<>();

    public WallpaperImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The pager shows no pages until setWallpaper has been called, even though images starts
        // out as an empty list.
        return wallpaper == null || images == null ? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is always the cover entry. For example, a wallpaper with three images gives a
        // count of 4, and positions 1 to 3 map to its images in order.
        WallpaperImageModel image = images.get(position);
        return WallpaperImageFragment.newInstance(wallpaper, image);
    }

    public void setWallpaper(WallpaperModel wallpaper) {
        // wallpaper must not be null, because getCoverUrl() is called on it just below.
        this.wallpaper = wallpaper;

        // The cover image always comes first, followed by the wallpaper's own images
        List<WallpaperImageModel> imageList = new ArrayList<>();
        // The cover entry is built here from the cover URL, -1 and a default Range, and is flagged
        // as cover through the last argument, which WallpaperImagePresenter checks with isCover().
        imageList.add(new WallpaperImageModel(-1, new WallpaperImageModel.Range(),
                wallpaper.getCoverUrl(), true));
        imageList.addAll(wallpaper.getImages());

        images = imageList;

        // Without this call the pager would keep its old page count and old fragments.
        notifyDataSetChanged();
    }
}
