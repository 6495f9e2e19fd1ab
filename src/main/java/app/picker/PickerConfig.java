package app.picker;

/**
 * The picker's camera settings: the file name and folder a photo is saved under, its MIME type
 * and format, and the path of the last photo taken.
 */
public final class PickerConfig {
    public String cameraFileName;
    public String cameraOutputDir;
    public String cameraMimeType;
    public String cameraFormat;
    public String cameraPath;
}
