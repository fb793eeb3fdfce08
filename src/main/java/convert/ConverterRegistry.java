package convert;

/**
 * Holds the registered {@link ConverterConfig}; its converter turns download tasks into the text
 * written to the logs.
 */
public class ConverterRegistry {

    private static ConverterRegistry instance;

    private ConverterConfig config;

    public static synchronized ConverterRegistry getInstance() {
        if (instance == null) {
            instance = new ConverterRegistry();
        }
        return instance;
    }

    /**
     * A later registration replaces the earlier one.
     */
    public void register(ConverterConfig config) {
        this.config = config;
    }

    /**
     * Uses the registered converter, or {@link DefaultConverter} while none is registered.
     */
    public String convert(DownloadTask task) {
        Converter converter = config == null || config.taskNameResolver == null ? new DefaultConverter()
                : config.taskNameResolver;
        return converter.convert(task);
    }
}
