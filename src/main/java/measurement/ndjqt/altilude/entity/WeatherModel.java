/*
 * Mutable bean with three int fields and seven string fields, each exposed through a matching
 * getter and setter that stores or returns the value with no checks or conversion.
 */
package measurement.ndjqt.altilude.entity;

public class WeatherModel {
    /**
     * The int fields default to 0 until set, and no range is enforced on them.
     */
    private int bg;
    private int icon;
    private int tomorrowIcon;
    /**
     * The string fields default to null, and the setters store whatever they are passed, including
     * null or empty text, so readers must handle both.
     */
    private String temperature;
    private String from;
    private String to;
    private String time;
    private String title;
    /**
     * The tomorrow fields are set separately from from and to, and nothing here keeps the two
     * pairs consistent with each other.
     */
    private String tomorrowFrom;
    private String tomorrowTo;

    public int getBg() {
        return bg;
    }

    public String getFrom() {
        return from;
    }

    public int getIcon() {
        return icon;
    }

    public String getTomorrowFrom() {
        return tomorrowFrom;
    }

    public String getTomorrowTo() {
        return tomorrowTo;
    }

    public int getTomorrowIcon() {
        return tomorrowIcon;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTomorrowFrom(String tomorrowFrom) {
        this.tomorrowFrom = tomorrowFrom;
    }

    public void setTomorrowTo(String tomorrowTo) {
        this.tomorrowTo = tomorrowTo;
    }

    public void setTomorrowIcon(int tomorrowIcon) {
        this.tomorrowIcon = tomorrowIcon;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
