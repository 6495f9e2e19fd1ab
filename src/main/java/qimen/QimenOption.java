package qimen;

/**
 * The settings a qimen chart is cast with; each option's mark is the value QimenSettings holds.
 */
public enum QimenOption {
    /** Sex of the asker: 1 man. */
    SEX_MAN(1),
    /** The date is a solar date. */
    DATE_TYPE_SOLAR(0),
    /** The month is not a leap month. */
    LEAP_MONTH_NO(0),
    /** The year pillar changes on the day of 立春. */
    YEAR_GAN_ZHI_LI_CHUN_DAY(1),
    /** The month pillar changes at the moment (时刻) the 节 begins. */
    MONTH_GAN_ZHI_SHI_KE(1),
    /** From 23 o'clock the day pillar is the next day's (晚子时算明日). */
    DAY_GAN_ZHI_TOMORROW(1),
    /** The hour pillar of the two-hour period. */
    HOUR_GAN_ZHI(0),
    /** When the duty star sits in the centre palace, the duty gate is 死门. */
    ZHI_SHI_SI_MEN(0);

    private final int mark;

    QimenOption(int mark) {
        this.mark = mark;
    }

    public int getMark() {
        return mark;
    }
}
