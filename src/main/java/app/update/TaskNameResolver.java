/*
 * Converter that maps a download task to its own name.
 */
package app.update;

import convert.Converter;
import convert.DownloadTask;

public class TaskNameResolver implements Converter {

    @Override
    public String convert(DownloadTask task) {
        return task.getName();
    }
}
