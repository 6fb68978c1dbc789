/*
 * Lazily computes a subclass's certificate bytes and holds them only weakly, so the garbage
 * collector may reclaim them and the next call recomputes them.
 */
package cert;

import java.lang.ref.WeakReference;

abstract class CachedCertificate extends SignedCertificate {
    private static final WeakReference<byte[]> EMPTY_REFERENCE = new WeakReference<>(null);
    private WeakReference<byte[]> cachedBytes;

    CachedCertificate(byte[] bytes) {
        super(bytes);
        this.cachedBytes = EMPTY_REFERENCE;
    }

    @Override
    final byte[] getCertificateBytes() {
        // The lock makes concurrent callers share one computation instead of each replacing the
        // reference.
        synchronized (this) {
            byte[] bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = this.computeCertificateBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }

            return bytes;
        }
    }

    protected abstract byte[] computeCertificateBytes();
}
