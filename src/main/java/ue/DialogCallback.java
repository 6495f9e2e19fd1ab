package ue;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import b3.DigestHolder;

/**
 * Makes the SHA-256 digest holders for the key pool in app.calc.Dispatcher.
 */
public final class DialogCallback implements FactoryPools.Factory<DigestHolder> {

    @Override
    public DigestHolder create() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
