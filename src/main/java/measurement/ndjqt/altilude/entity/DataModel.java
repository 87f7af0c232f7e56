/*
 * Record with image, title and content strings, persisted through LitePal and serializable.
 */
package measurement.ndjqt.altilude.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport implements Serializable {
    public String image;
    public String title;
    public String content;
}
