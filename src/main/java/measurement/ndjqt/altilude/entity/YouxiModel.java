package measurement.ndjqt.altilude.entity;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-persisted record of nine public string fields, score included, so any numeric use needs
 * parsing elsewhere.
 */
public class YouxiModel extends LitePalSupport {
    public String image;
    public String huamian;
    public String biaoqian;
    public String yunyingshang;
    public String score;
    public String renqi;
    public String title;
    public String type;
    public String sysId;
}
