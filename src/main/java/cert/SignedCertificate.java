/*
 * Models a 25-byte certificate whose hash, the array hash of its bytes, is fixed at construction;
 * equality checks that hash first and only then fetches and compares the full bytes, which
 * subclasses supply through getCertificateBytes.
 */
package cert;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.google.android.gms.common.internal.zzz;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzy;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

abstract class SignedCertificate extends zzy {
    @Override
    public final boolean equals(Object other) {
        // Only zzz instances can match; a RemoteException while reading the other object is logged
        // and counts as unequal.
        if (other != null && other instanceof zzz) {
            try {
                zzz certificate = (zzz) other;
                // Differing hashes settle inequality without fetching bytes; equal hashes still
                // need the byte comparison, since distinct arrays can collide.
                if (certificate.zzc() != hash) {
                    return false;
                } else {
                    IObjectWrapper wrapped = certificate.zzd();
                    if (wrapped == null) {
                        return false;
                    } else {
                        byte[] otherBytes = (byte[]) ObjectWrapper.unwrap(wrapped);
                        return Arrays.equals(getCertificateBytes(), otherBytes);
                    }
                }
            } catch (RemoteException e) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            }
        }

        return false;
    }

    protected static byte[] toBytes(String text) {
        try {
            // ISO-8859-1 maps each char below 256 to one byte, so a 25-char string gives the 25
            // bytes the constructor requires.
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    private final int hash;

    protected SignedCertificate(byte[] bytes) {
        boolean hasExpectedLength;
        // Any other length fails checkArgument, so no hash is computed for a wrong-sized array.
        if (bytes.length == 25) {
            hasExpectedLength = true;
        } else {
            hasExpectedLength = false;
        }

        Preconditions.checkArgument(hasExpectedLength);
        this.hash = Arrays.hashCode(bytes);
    }

    @Override
    public final int zzc() {
        return hash;
    }

    @Override
    public final IObjectWrapper zzd() {
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    abstract byte[] getCertificateBytes();
}
