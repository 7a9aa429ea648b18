package com.ixromex.howtolose.weightquick;

import android.content.Context;
import android.widget.ImageView;

/**
 * One page of the image pager: shows one image of the "imagefolder" assets.
 */
public class TouchImage_Activity extends ImageView {

    /**
     * There is only a code constructor, so this view cannot be inflated from XML.
     */
    public TouchImage_Activity(Context context) {
        super(context);
    }
}
