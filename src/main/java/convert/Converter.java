package convert;

/**
 * Turns a DownloadTask into a string; implementations decide what a null result means.
 */
public interface Converter {

    String convert(DownloadTask task);
    
}
