package b3;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled SHA-256 digest used to turn cache keys into file names.
 */
public final class DigestHolder implements FactoryPools.Poolable {

    public final MessageDigest digest;

    private final StateVerifier stateVerifier = StateVerifier.newInstance();

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return stateVerifier;
    }
}
