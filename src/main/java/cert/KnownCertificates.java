/*
 * Groups the production and test certificate constants into one shared array.
 */
package cert;

final class KnownCertificates {
    static final SignedCertificate[] certificates =
            new SignedCertificate[]{CertificateSources.GOOGLE_PROD, CertificateSources.GOOGLE_TEST};
}
