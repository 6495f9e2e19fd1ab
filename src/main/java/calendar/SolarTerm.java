package calendar;

/**
 * The 24 solar terms, declared from 小寒 on, the order of SolarTermCalculator's coefficient rows
 * (the ordinal indexes them).
 */
public enum SolarTerm {
    XIAOHAN, DAHAN, LICHUN, YUSHUI, JINGZHE, CHUNFEN, QINGMING, GUYU, LIXIA, XIAOMAN, MANGZHONG, XIAZHI,
    XIAOSHU, DASHU, LIQIU, CHUSHU, BAILU, QIUFEN, HANLU, SHUANGJIANG, LIDONG, XIAOXUE, DAXUE, DONGZHI
}
