/*
 * Mutable holder for one download, filled through setters: DownloadHelper uses filePath as the
 * folder, writes fileName inside it, fetches fileUrl and passes fileType back to its listener
 * callbacks.
 */
package com.common.android.library_common.devDownload;

/**
 * One file to download: where from, and the folder and name to save it under.
 */
public class DLFileInfo {

    private String fileUrl;
    private String filePath;
    private String fileName;
    /**
     * Used only as a label that is reported back; it does not pick a format.
     */
    private String fileType;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
