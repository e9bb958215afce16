// Stand-in for MaterialBanner's BannerInterface (com.sergivonavi:materialbanner), which is not served.
package com.sergivonavi.materialbanner;

public interface BannerInterface {

    void dismiss(long delay);

    interface OnClickListener {
        void onClick(BannerInterface banner);
    }
}
