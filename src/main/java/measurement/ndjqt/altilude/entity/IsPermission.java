/*
 * Empty marker event; CameraFragment's subscriber rebuilds its camera view on receipt.
 */
package measurement.ndjqt.altilude.entity;

public class IsPermission {
    public IsPermission() {
    }
}
