/*
 * Empty event; CameraFragment refreshes its location text whenever it receives one.
 */
package measurement.ndjqt.altilude.entity;

public class UpdateEvent {
    public UpdateEvent() {
    }
}
