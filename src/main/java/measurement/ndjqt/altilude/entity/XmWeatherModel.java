/*
 * Holds one weather answer as three blocks: current conditions, daily forecasts and hourly
 * forecasts. Gson fills the private fields by reflection, and the getters only read them. A key
 * missing from the JSON leaves its field null, so callers must check each level before reading
 * deeper. Each block declares its own TemperatureModel, and these differ in shape: the current one
 * is a single string, the daily one is a list of from/to pairs, and the hourly one is a list of
 * strings plus pubTime. All values are kept as strings for the caller to parse.
 */
package measurement.ndjqt.altilude.entity;

import java.util.ArrayList;

/**
 * Gson model of the weather answer (wtr-v3/weather/all). Field names are the JSON keys; only the
 * parts HomeFrament reads are kept.
 */
public class XmWeatherModel {
    /**
     * The "current" object; null when the answer has no current block.
     */
    private CurrentModel current;
    /**
     * The "forecastDaily" object, with per-day lists.
     */
    private ForecastDailyModel forecastDaily;
    /**
     * The "forecastHourly" object, with per-hour lists.
     */
    private ForecastHourlyModel forecastHourly;

    public CurrentModel getCurrent() {
        return current;
    }

    public ForecastDailyModel getForecastDaily() {
        return forecastDaily;
    }

    public ForecastHourlyModel getForecastHourly() {
        return forecastHourly;
    }

    /**
     * Present conditions: the temperature and a weather string.
     */
    public static class CurrentModel {
        private TemperatureModel temperature;
        private String weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        /**
         * Current temperature as a single string value, not a number.
         */
        public static class TemperatureModel {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    public static class ForecastDailyModel {
        private TemperatureModel temperature;
        private PrecipitationProbabilityModel precipitationProbability;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public PrecipitationProbabilityModel getPrecipitationProbability() {
            return precipitationProbability;
        }

        /**
         * Daily temperatures as one list entry per day.
         */
        public static class TemperatureModel {
            private ArrayList<ValueModel> value;

            public ArrayList<ValueModel> getValue() {
                return value;
            }

            /**
             * One day's range as two strings, from and to.
             */
            public static class ValueModel {
                private String from;
                private String to;

                public String getFrom() {
                    return from;
                }

                public String getTo() {
                    return to;
                }
            }
        }

        /**
         * Daily precipitation probabilities as a list of strings.
         */
        public static class PrecipitationProbabilityModel {
            private ArrayList<String> value;

            public ArrayList<String> getValue() {
                return value;
            }
        }
    }

    public static class ForecastHourlyModel {
        private TemperatureModel temperature;
        private HourlyWeatherModel weather;

        public TemperatureModel getTemperature() {
            return temperature;
        }

        public HourlyWeatherModel getWeather() {
            return weather;
        }

        /**
         * Hourly temperatures as strings, with the pubTime string sent alongside them.
         */
        public static class TemperatureModel {
            private String pubTime;
            private ArrayList<String> value;

            public String getPubTime() {
                return pubTime;
            }

            public ArrayList<String> getValue() {
                return value;
            }
        }

        /**
         * Hourly weather entries as a list of strings.
         */
        public static class HourlyWeatherModel {
            private ArrayList<String> value;

            public ArrayList<String> getValue() {
                return value;
            }
        }
    }
}
