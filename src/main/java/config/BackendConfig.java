package config;

/**
 * The address of the app's backend. Tests point the system property backend.url at a local
 * stand-in.
 */
public final class BackendConfig {

    /** Always ends in '/', so a path can be appended directly. */
    public static String baseUrl() {
        String url = System.getProperty("backend.url", "https://functions.example/");
        return url.endsWith("/") ? url : url + "/";
    }
}
