package app.callbacks;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * The choices of one photo pick (TaggedDispatcher.first in its picking role): how many pictures,
 * single or multiple selection (1 or 2), the grid's column count, and whether the camera tile,
 * the preview, the preview zoom, cropping and the direct return of a single pick are on.
 */
public final class SettingsState {
    public ImageEngine imageEngine;
    public int maxSelectNum = 9;
    public int minSelectNum;
    public int selectionMode = 2;
    public int spanCount = 4;
    public boolean cameraEnabled = true;
    public boolean previewEnabled = true;
    public boolean zoomEnabled = true;
    public boolean enableCrop;
    public boolean singleDirectReturn;
}
