/*
 * Carries the connect, read and write timeouts of a service, plus their unit, which the HTTP
 * client applies. Values are set through the nested Builder, and its builder() call freezes them
 * into an immutable object.
 */
package net.ralrivel.aedu.network.http;

import java.util.concurrent.TimeUnit;

/**
 * Timeouts of a service. A timeout of 0 keeps the client's default.
 */
public class AeduHttpServiceParameter {
    private final long connectTimeout;
    private final long readTimeout;
    private final long writeTimeout;
    /**
     * A single unit for all three timeouts.
     */
    private final TimeUnit timeUnit;

    private AeduHttpServiceParameter(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.timeUnit = builder.timeUnit;
    }

    long getConnectTimeout() {
        return connectTimeout;
    }

    long getReadTimeout() {
        return readTimeout;
    }

    long getWriteTimeout() {
        return writeTimeout;
    }

    TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public static class Builder {
        /**
         * Each timeout is zero until set, which leaves the shared client's value in place.
         */
        private long connectTimeout;
        private long readTimeout;
        private long writeTimeout;
        /**
         * Defaults to seconds, so connectTimeout(10) means ten seconds unless timeUnit is also
         * called.
         */
        private TimeUnit timeUnit = TimeUnit.SECONDS;

        public Builder connectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder writeTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        /**
         * Copies the builder's current values, so calling the builder again later does not change
         * a parameter that was already built.
         */
        public AeduHttpServiceParameter builder() {
            return new AeduHttpServiceParameter(this);
        }
    }
}
