package app.notes;

import app.ui2.BaziListener;

public final class FemaleBaziCallback implements BaziListener {
    public FemaleBaziCallback() {

    }
}
