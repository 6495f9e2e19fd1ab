/*
 * Immutable holder that groups a task list, a result callback, a content loader and a
 * ContentResolver so they can be passed around as one value.
 */
package data;

import loader.ContentLoader;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class ResolverBundle {
    public final ResolverCallback callback;
    public final ContentLoader loader;
    public final ContentResolver resolver;
    public final ArrayList items;

    public ResolverBundle(ArrayList tasks, ResolverCallback callback, ContentLoader loadListener, ContentResolver cr) {
        this.callback = callback;
        this.loader = loadListener;
        this.resolver = cr;
        this.items = tasks;
    }
}
