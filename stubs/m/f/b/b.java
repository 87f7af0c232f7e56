// Stand-in for RxHttp's cache modes: network only, or network with the stored answer as fallback.
package m.f.b;

public enum b {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
