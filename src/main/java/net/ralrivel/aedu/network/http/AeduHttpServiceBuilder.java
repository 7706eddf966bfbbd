package net.ralrivel.aedu.network.http;

import net.ralrivel.aedu.network.http.convertor.AeduHttpStringConvertor;

/**
 * Builds an {@link IAeduHttpService} for one base url:
 * {@code AeduHttpServiceBuilder.create(baseUrl, parameter).converter(AeduHttpStringConvertor.create()).build()}.
 * The base url should end with '/'; the uris given to the service are resolved against it.
 */
public class AeduHttpServiceBuilder {
    private final String mBaseUrl;
    private final AeduHttpServiceParameter mParameter;
    private AeduHttpStringConvertor mConvertor;

    private AeduHttpServiceBuilder(String baseUrl, AeduHttpServiceParameter parameter) {
        this.mBaseUrl = baseUrl;
        this.mParameter = parameter;
    }

    public static AeduHttpServiceBuilder create(String baseUrl) {
        // No parameter: the service uses the shared client and its default timeouts.
        return new AeduHttpServiceBuilder(baseUrl, null);
    }

    public static AeduHttpServiceBuilder create(String baseUrl, AeduHttpServiceParameter parameter) {
        return new AeduHttpServiceBuilder(baseUrl, parameter);
    }

    /**
     * Optional; build falls back to AeduHttpStringConvertor.create() when none is set.
     */
    public AeduHttpServiceBuilder converter(AeduHttpStringConvertor convertor) {
        this.mConvertor = convertor;
        return this;
    }

    /**
     * @throws IllegalArgumentException if the base url is not an http(s) url
     */
    public IAeduHttpService build() {
        AeduHttpStringConvertor convertor = mConvertor != null ? mConvertor : AeduHttpStringConvertor.create();
        // Each build gets a fresh AeduHttpDefaultInterceptor; the base url is parsed here, so a
        // bad one fails at build time.
        return new AeduOkHttpService(mBaseUrl, mParameter, convertor, new AeduHttpDefaultInterceptor());
    }
}
