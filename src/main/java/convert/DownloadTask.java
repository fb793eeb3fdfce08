package convert;

/**
 * One file download: its name and the local file it is saved to.
 */
public class DownloadTask {

    private final String name;
    private final String filePath;

    public DownloadTask(String name, String filePath) {
        this.name = name;
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

}
