/*
 * The property is read on every call, so a test can change the address any time before a request
 * is built.
 */
package config;

/**
 * The address of the app's backend, ending in '/'. Tests point the system property backend.url at
 * a local stand-in.
 */
public final class BackendConfig {

    public static String baseUrl() {
        return System.getProperty("backend.url", "https://functions.example/");
    }
}
