// Stand-in for the cocos2d-android engine (not the real engine): keeps the size of each image
// read from the app's assets; no texture is made, as nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.types.CGSize;

public class CCTextureCache {
    private static CCTextureCache _sharedTextureCache = null;

    private final Map<String, CGSize> sizes = new HashMap<>();

    public static CCTextureCache sharedTextureCache() {
        if (_sharedTextureCache == null) {
            _sharedTextureCache = new CCTextureCache();
        }
        return _sharedTextureCache;
    }

    /** The image's size in pixels. */
    public CGSize addImage(String path) {
        CGSize size = sizes.get(path);
        if (size == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                throw new IllegalArgumentException("no image " + path, e);
            }
            size = CGSize.make(options.outWidth, options.outHeight);
            sizes.put(path, size);
        }
        return size;
    }

    public void removeAllTextures() {
        sizes.clear();
    }
}
