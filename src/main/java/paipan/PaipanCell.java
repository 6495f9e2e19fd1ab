package paipan;

/**
 * One of the nine palace cells of the qimen chart grid, as the result grid shows it: the palace
 * and horse/void backgrounds, the heaven, earth, man and spirit plates, the stems and star, and
 * the gate and star strength texts with the strength switch on and off.
 */
public final class PaipanCell {
    /** Palace (trigram) background drawable. */
    public int gongweiBackground;
    /** Horse / void marker drawable of the palace, 0 when it has none. */
    public int makongBackground;
    public String tianpan;
    public String tianpanGan;
    public String dipanGan;
    public String renpan;
    public String shenpan;
    public String tiangan;
    public String jiuxing;
    public String baMenWangShuaiChecked;
    public String baMenWangShuaiUnchecked;
    public String jiuXingWangShuaiChecked;
    public String jiuXingWangShuaiUnchecked;
}
