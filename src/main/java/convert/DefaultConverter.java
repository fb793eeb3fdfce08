/*
 * Default Converter that ignores the task and returns null.
 */
package convert;

public class DefaultConverter implements Converter {

    @Override
    public String convert(DownloadTask task) {
        return null;
    }

}
