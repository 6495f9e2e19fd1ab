package z2;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * The state of an image source load that app.calc.Dispatcher's data callbacks read: the load
 * in progress, where its result goes, the key it was started for, and data kept for the disk
 * cache.
 */
public class SourceGenerator {

    public ModelLoader.LoadData<?> loadData;

    public FetcherReadyCallback callback;

    public Key originalKey;

    public Object dataToCache;

    public final DecodeHelper helper = new DecodeHelper();

    /**
     * The settings of the decode the load belongs to.
     */
    public static class DecodeHelper {

        public DiskCacheStrategy diskCacheStrategy;
    }
}
