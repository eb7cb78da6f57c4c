package filecache;

/**
 * Types of supported cache files
 */
public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip");

    /**
     * Extension of current file
     */
    public final String extension;

    CacheFileType(String extension) {
        this.extension = extension;
    }

    /**
     * Get string representation of current extension
     *
     * @return String representation of the extension
     */
    @Override
    public String toString() {
        // Returns the extension with its dot, so it can be appended straight to a file name.
        return extension;
    }

}
