package convert;

import android.content.Context;

/**
 * Settings for {@link ConverterRegistry}: the log directory, the thread count and the converter
 * that names tasks. Built with {@link Builder}.
 */
public class ConverterConfig {

    final Context context;
    final String directory;
    final int threadCount;
    final Converter taskNameResolver;

    private ConverterConfig(Builder builder) {
        this.context = builder.context;
        this.directory = builder.directory;
        this.threadCount = builder.threadCount;
        this.taskNameResolver = builder.taskNameResolver;
    }

    public static class Builder {

        private final Context context;
        private String directory;
        private int threadCount;
        private Converter taskNameResolver;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public Builder setTaskNameResolver(Converter taskNameResolver) {
            this.taskNameResolver = taskNameResolver;
            return this;
        }

        public ConverterConfig build() {
            return new ConverterConfig(this);
        }
    }
}
