/*
 * Mirrors the script's JSON with nested static classes: the root holds one object per period, and
 * AstrolabeBean nests PalacesBean, which in turn nests its star and decade classes. Every class
 * exposes only getters, except PalacesBean.liunians, which has a setter, so apart from that list
 * the data is read-only once parsed. The period objects share one shape, palace names plus
 * mutagen; DecadalBean and YearlyBean add star lists, and MonthlyBean and DailyBean carry none.
 */
package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ziwei chart as the page assets/ziwei/callJavaScript.html returns it (getHoroscopeData):
 * the natal astrolabe with its twelve palaces, and the decadal, yearly, monthly and daily periods
 * for the chosen date. Parsed with Gson; field names are the script's keys.
 */
public class IztroAll implements Serializable {
    /**
     * Static nested, so any caller can create it without an IztroAll instance, unlike the inner
     * classes in the other beans here.
     */
    public static class AstrolabeBean implements Serializable {
        /**
         * One palace of the natal chart: its index, stem and branch, three tiers of stars, the
         * fields changsheng12, boshi12, jiangqian12 and suiqian12, the decade attached to it, and
         * its ages.
         */
        public static class PalacesBean implements Serializable {
            /**
             * Major stars carry name, brightness and mutagen. Minor stars drop mutagen, and
             * adjective stars keep only the name, so code walking all three lists must not expect
             * the same getters.
             */
            public static class MajorStarsBean implements Serializable {
                private String name;
                private String brightness;
                private String mutagen;

                public String getName() {
                    return name;
                }

                public String getBrightness() {
                    return brightness;
                }

                public String getMutagen() {
                    return mutagen;
                }
            }

            public static class MinorStarsBean implements Serializable {
                private String name;
                private String brightness;

                public String getName() {
                    return name;
                }

                public String getBrightness() {
                    return brightness;
                }
            }

            public static class AdjectiveStarsBean implements Serializable {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Distinct from the top-level DecadalBean: this one is the decade attached to a single
             * palace, with its own range, stem and branch.
             */
            public static class DecadalBeanX implements Serializable {
                /**
                 * Integers as the script sends them; their count is set there, so check the size
                 * before reading them by index.
                 */
                private ArrayList<Integer> range;
                private String heavenlyStem;
                private String earthlyBranch;

                public ArrayList<Integer> getRange() {
                    return range;
                }

                public String getHeavenlyStem() {
                    return heavenlyStem;
                }

                public String getEarthlyBranch() {
                    return earthlyBranch;
                }
            }
            /**
             * An int, so a palace whose JSON lacks index reads 0, which cannot be told apart from
             * a real index of 0.
             */
            private int index;
            private String name;
            private String heavenlyStem;
            private String earthlyBranch;
            /**
             * These lists are null, not empty, when the script omits the key, so check them before
             * iterating.
             */
            private ArrayList<MajorStarsBean> majorStars;
            private ArrayList<MinorStarsBean> minorStars;
            private ArrayList<AdjectiveStarsBean> adjectiveStars;
            private String changsheng12;
            private String boshi12;
            private String jiangqian12;
            private String suiqian12;
            private DecadalBeanX decadal;
            /**
             * Boxed Integers: a JSON null inside the array becomes a null element, and unboxing
             * that element throws a NullPointerException.
             */
            private ArrayList<Integer> ages;

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public String getHeavenlyStem() {
                return heavenlyStem;
            }

            public String getEarthlyBranch() {
                return earthlyBranch;
            }

            public ArrayList<MajorStarsBean> getMajorStars() {
                return majorStars;
            }

            public ArrayList<MinorStarsBean> getMinorStars() {
                return minorStars;
            }

            public ArrayList<AdjectiveStarsBean> getAdjectiveStars() {
                return adjectiveStars;
            }

            public String getChangsheng12() {
                return changsheng12;
            }

            public String getBoshi12() {
                return boshi12;
            }

            public String getJiangqian12() {
                return jiangqian12;
            }

            public String getSuiqian12() {
                return suiqian12;
            }

            public DecadalBeanX getDecadal() {
                return decadal;
            }

            public ArrayList<Integer> getAges() {
                return ages;
            }

            /** Flow years of this palace's decade, filled in by the chart, not by the script. */
            private ArrayList<Integer> liunians;

            public ArrayList<Integer> getLiunians() {
                return liunians;
            }

            /**
             * Stores the caller's list itself, not a copy, so later changes to that list show up
             * here.
             */
            public void setLiunians(ArrayList<Integer> liunians) {
                this.liunians = liunians;
            }
        }
        private String solarDate;
        private String lunarDate;
        private String chineseDate;
        private String time;
        private String timeRange;
        private String sign;
        private String zodiac;
        private String earthlyBranchOfBodyPalace;
        private String earthlyBranchOfSoulPalace;
        private String soul;
        private String body;
        private String fiveElementsClass;
        /**
         * Palace order follows the script's array; the index in each PalacesBean is separate data
         * and is not checked against its position.
         */
        private List<PalacesBean> palaces;

        public String getSolarDate() {
            return solarDate;
        }

        public String getLunarDate() {
            return lunarDate;
        }

        public String getChineseDate() {
            return chineseDate;
        }

        public String getTime() {
            return time;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public String getSign() {
            return sign;
        }

        public String getZodiac() {
            return zodiac;
        }

        public String getEarthlyBranchOfBodyPalace() {
            return earthlyBranchOfBodyPalace;
        }

        public String getEarthlyBranchOfSoulPalace() {
            return earthlyBranchOfSoulPalace;
        }

        public String getSoul() {
            return soul;
        }

        public String getBody() {
            return body;
        }

        public String getFiveElementsClass() {
            return fiveElementsClass;
        }

        public List<PalacesBean> getPalaces() {
            return palaces;
        }
    }

    /**
     * stars is a list of lists of star names; how the outer list lines up with palaceNames is set
     * by the script and not checked here.
     */
    public static class DecadalBean implements Serializable {
        public static class StarsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
        private List<String> palaceNames;
        private List<String> mutagen;
        private List<List<StarsBean>> stars;

        public List<String> getPalaceNames() {
            return palaceNames;
        }

        public List<String> getMutagen() {
            return mutagen;
        }

        public List<List<StarsBean>> getStars() {
            return stars;
        }
    }

    /**
     * Same shape as DecadalBean but with its own star class StarsBeanX, so the two star types
     * cannot be mixed in one list even though both hold only a name.
     */
    public static class YearlyBean implements Serializable {
        public static class StarsBeanX implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
        private List<String> palaceNames;
        private List<String> mutagen;
        private List<List<StarsBeanX>> stars;

        public List<String> getPalaceNames() {
            return palaceNames;
        }

        public List<String> getMutagen() {
            return mutagen;
        }

        public List<List<StarsBeanX>> getStars() {
            return stars;
        }
    }

    /**
     * Monthly and daily periods carry palace names and mutagen only, so there is no stars list to
     * read for them.
     */
    public static class MonthlyBean implements Serializable {
        private List<String> palaceNames;
        private List<String> mutagen;

        public List<String> getPalaceNames() {
            return palaceNames;
        }

        public List<String> getMutagen() {
            return mutagen;
        }
    }

    public static class DailyBean implements Serializable {
        private List<String> palaceNames;
        private List<String> mutagen;

        public List<String> getPalaceNames() {
            return palaceNames;
        }

        public List<String> getMutagen() {
            return mutagen;
        }
    }

    /**
     * Any of these five may be null when the script's JSON lacks that key, so check each one
     * before use.
     */
    private AstrolabeBean astrolabe;
    private DecadalBean decadal;
    private YearlyBean yearly;
    private MonthlyBean monthly;
    private DailyBean daily;

    public AstrolabeBean getAstrolabe() {
        return astrolabe;
    }

    public DecadalBean getDecadal() {
        return decadal;
    }

    public YearlyBean getYearly() {
        return yearly;
    }

    public MonthlyBean getMonthly() {
        return monthly;
    }

    public DailyBean getDaily() {
        return daily;
    }
}
