// Replacement for the image loader that the app names (no served package): it hands on to
// Picasso, which loads the image from its URL into the view.
package com.image.loader;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
