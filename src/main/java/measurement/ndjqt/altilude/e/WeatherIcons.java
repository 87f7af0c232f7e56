/*
 * Maps weather code strings to a Chinese description and to an icon resource. Both methods cover
 * the same codes, "0" to "35" plus "53", and fall back to a default for anything else; in
 * getIconRes several codes share one icon.
 */
package measurement.ndjqt.altilude.e;

import measurement.ndjqt.altilude.R;

public class WeatherIcons {

    /**
     * Returns the label for a code, or "未知" for any code not listed. A null code throws
     * NullPointerException, as any Java switch on a null String does.
     */
    public static String getWeatherDesc(String iconStr) {
        String desc = "未知";
        // Matching is exact string equality, so "05" or " 5" fall to the default instead of
        // matching "5".
        switch (iconStr) {
            case "0":
                desc = "晴";
                break;
            case "1":
                desc = "多云";
                break;
            case "2":
                desc = "阴";
                break;
            case "3":
                desc = "阵雨";
                break;
            case "4":
                desc = "雷阵雨";
                break;
            case "5":
                desc = "雷阵雨并伴有冰雹";
                break;
            case "6":
                desc = "雨夹雪";
                break;
            case "7":
                desc = "小雨";
                break;
            case "8":
                desc = "中雨";
                break;
            case "9":
                desc = "大雨";
                break;
            case "10":
                desc = "暴雨";
                break;
            case "11":
                desc = "大暴雨";
                break;
            case "12":
                desc = "特大暴雨";
                break;
            case "13":
                desc = "阵雪";
                break;
            case "14":
                desc = "小雪";
                break;
            case "15":
                desc = "中雪";
                break;
            case "16":
                desc = "大雪";
                break;
            case "17":
                desc = "暴雪";
                break;
            case "18":
                desc = "雾";
                break;
            case "19":
                desc = "冻雨";
                break;
            case "20":
                desc = "沙城暴";
                break;
            case "21":
                desc = "小雨-中雨";
                break;
            case "22":
                desc = "中雨-大雨";
                break;
            case "23":
                desc = "大雨-暴雨";
                break;
            case "24":
                desc = "暴雨-大暴雨";
                break;
            case "25":
                desc = "大暴雨-特大暴雨";
                break;
            case "26":
                desc = "小雪-中雪";
                break;
            case "27":
                desc = "中雪-大雪";
                break;
            case "28":
                desc = "大雪-暴雪";
                break;
            case "29":
                desc = "沉浮";
                break;
            case "30":
                desc = "扬沙";
                break;
            case "31":
                desc = "强沙城暴";
                break;
            case "32":
                desc = "飑";
                break;
            case "33":
                desc = "龙卷风";
                break;
            case "34":
                desc = "若高吹雪";
                break;
            case "35":
                desc = "轻雾";
                break;
            // 53 is the only code outside the 0 to 35 run.
            case "53":
                desc = "霾";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * Returns a mipmap resource id for a code, or ic_weather21 for any code not listed; like
     * getWeatherDesc, it throws NullPointerException on null.
     */
    public static int getIconRes(String iconStr) {
        int icon = R.mipmap.tq_ic6;
        switch (iconStr) {
            case "0":
                icon = R.mipmap.tq_ic1;
                break;
            case "1":
                icon = R.mipmap.tq_ic2;
                break;
            case "2":
                icon = R.mipmap.tq_ic3;
                break;
            case "3":
                icon = R.mipmap.tq_ic4;
                break;
            // Codes 4, 9 to 12 and 23 to 25 share tq_ic5; getWeatherDesc labels them as
            // thunderstorms and heavy-rain grades from 大雨 upward.
            case "4":
            case "9":
            case "10":
            case "11":
            case "12":
            case "23":
            case "24":
            case "25":
                icon = R.mipmap.tq_ic5;
                break;
            // tq_ic6 covers 5, 6, 16, 17, 19 and 28, which getWeatherDesc labels as thunderstorm
            // with hail, sleet, heavy snow, blizzard, freezing rain and heavy snow to blizzard.
            case "5":
            case "6":
            case "16":
            case "17":
            case "19":
            case "28":
                icon = R.mipmap.tq_ic6;
                break;
            // tq_ic7 groups light rain (7) and light to moderate rain (21) with the snow codes 13
            // to 15, 26 and 27.
            case "7":
            case "13":
            case "14":
            case "15":
            case "21":
            case "26":
            case "27":
                icon = R.mipmap.tq_ic7;
                break;
            // Moderate rain (8) and moderate to heavy rain (22) share tq_ic8, while heavier rain
            // goes to tq_ic5 above.
            case "8":
            case "22":
                icon = R.mipmap.tq_ic8;
                break;
            // Fog (18) and light fog (35) share ic_weather14.
            case "18":
            case "35":
                icon = R.mipmap.ic_weather14;
                break;
            // Codes 20 and 31 share ic_weather15 and codes 29 and 30 share ic_weather16, while 32,
            // 33, 34 and 53 each get an icon of their own.
            case "20":
            case "31":
                icon = R.mipmap.ic_weather15;
                break;
            case "29":
            case "30":
                icon = R.mipmap.ic_weather16;
                break;
            case "32":
                icon = R.mipmap.ic_weather17;
                break;
            case "33":
                icon = R.mipmap.ic_weather18;
                break;
            case "34":
                icon = R.mipmap.ic_weather19;
                break;
            case "53":
                icon = R.mipmap.ic_weather20;
                break;
            // Any other code, for example "36" or "99", gets ic_weather21, and getWeatherDesc
            // returns "未知" for the same code.
            default:
                icon = R.mipmap.ic_weather21;
                break;
        }
        return icon;
    }
}
