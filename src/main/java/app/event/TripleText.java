/*
 * Immutable holder of three strings assigned from constructor arguments and never changed
 * afterwards.
 */
package app.event;

public final class TripleText {
    public final String fourthText;
    public final String secondText;
    public final String thirdText;

    public TripleText(String second, String fourth, String first, String secondText, String thirdText) {
        this.fourthText = second;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
