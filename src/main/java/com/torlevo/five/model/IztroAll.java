package com.torlevo.five.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IztroAll implements Serializable {
    public class AstrolabeBean implements Serializable {
        public class PalacesBean implements Serializable {
            public class MajorStarsBean implements Serializable {
                private String mutagen;

                public String getMutagen() {
                    return mutagen;
                }
                private String brightness;

                public String getBrightness() {
                    return brightness;
                }
            }

            public class MinorStarsBean implements Serializable {
            }

            public class AdjectiveStarsBean implements Serializable {
            }

            public class DecadalBeanX implements Serializable {
                private ArrayList range;

                public ArrayList getRange() {
                    return range;
                }
            }
            private ArrayList<MajorStarsBean> majorStars;

            public ArrayList<MajorStarsBean> getMajorStars() {
                return majorStars;
            }
            private ArrayList<MinorStarsBean> minorStars;

            public ArrayList<MinorStarsBean> getMinorStars() {
                return minorStars;
            }
            private ArrayList<AdjectiveStarsBean> adjectiveStars;

            public ArrayList<AdjectiveStarsBean> getAdjectiveStars() {
                return adjectiveStars;
            }
            private String name;

            public String getName() {
                return name;
            }
            private String changsheng12;

            public String getChangsheng12() {
                return changsheng12;
            }
            private String boshi12;

            public String getBoshi12() {
                return boshi12;
            }
            private ArrayList<Integer> liunians;

            public ArrayList<Integer> getLiunians() {
                return liunians;
            }

            public void setLiunians(ArrayList<Integer> liunians) {
                this.liunians = liunians;
            }
            private ArrayList ages;

            public ArrayList getAges() {
                return ages;
            }
            private String heavenlyStem;

            public String getHeavenlyStem() {
                return heavenlyStem;
            }
            private String earthlyBranch;

            public String getEarthlyBranch() {
                return earthlyBranch;
            }
            private String jiangqian12;

            public String getJiangqian12() {
                return jiangqian12;
            }
            private String suiqian12;

            public String getSuiqian12() {
                return suiqian12;
            }
            private int index;

            public int getIndex() {
                return index;
            }
        }
        private String fiveElementsClass;

        public String getFiveElementsClass() {
            return fiveElementsClass;
        }
        private String solarDate;

        public String getSolarDate() {
            return solarDate;
        }
        private String lunarDate;

        public String getLunarDate() {
            return lunarDate;
        }
        private String chineseDate;

        public String getChineseDate() {
            return chineseDate;
        }
        private String time;

        public String getTime() {
            return time;
        }
        private String timeRange;

        public String getTimeRange() {
            return timeRange;
        }
        private String earthlyBranchOfBodyPalace;

        public String getEarthlyBranchOfBodyPalace() {
            return earthlyBranchOfBodyPalace;
        }
        private String earthlyBranchOfSoulPalace;

        public String getEarthlyBranchOfSoulPalace() {
            return earthlyBranchOfSoulPalace;
        }
        private String body;

        public String getBody() {
            return body;
        }
        private String soul;

        public String getSoul() {
            return soul;
        }
        private String zodiac;

        public String getZodiac() {
            return zodiac;
        }
        private String sign;

        public String getSign() {
            return sign;
        }
        private List<IztroAll.AstrolabeBean.PalacesBean> palaces;

        public List<IztroAll.AstrolabeBean.PalacesBean> getPalaces() {
            return palaces;
        }
    }

    public class YearlyBean implements Serializable {
        public class StarsBeanX implements Serializable {
        }
    }

    public class DecadalBean implements Serializable {
        public class StarsBean implements Serializable {
        }
    }
    private AstrolabeBean astrolabe;

    public AstrolabeBean getAstrolabe() {
        return astrolabe;
    }
    private String decadal;

    public String getDecadal() {
        return decadal;
    }
    private String yearly;

    public String getYearly() {
        return yearly;
    }
    private String monthly;

    public String getMonthly() {
        return monthly;
    }
    private String daily;

    public String getDaily() {
        return daily;
    }
}
