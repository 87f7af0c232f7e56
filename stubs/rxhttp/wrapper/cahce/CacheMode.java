// Stand-in for RxHttp's cache modes (the package name keeps RxHttp's own spelling): network only, or network with the stored answer as fallback.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    ONLY_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
