package urls;

/** Picture addresses: a folder URL followed by the picture's file name. */
public final class PictureUrls {
    private PictureUrls() {
    }

    public static String build(String folderUrl, String fileName) {
        return folderUrl + fileName;
    }
}
