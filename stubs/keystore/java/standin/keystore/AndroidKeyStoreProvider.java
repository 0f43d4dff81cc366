/*
 * Stand-in for Android's "AndroidKeyStore" security provider, for tests and runs under Robolectric.
 *
 * A device keeps the app's keys in its own key store, reached through the security provider named
 * "AndroidKeyStore"; the JVM has no such provider. This one, under the same name, offers what the
 * app asks of it (app/session/EncryptedPreferencesProvider.kt):
 *  - KeyStore "AndroidKeyStore" (load(null), getEntry(alias, null), getCertificate, ...),
 *  - KeyGenerator "AES" initialised with a KeyGenParameterSpec,
 *  - KeyPairGenerator "RSA" initialised with a KeyPairGeneratorSpec (or a KeyGenParameterSpec),
 *  - Cipher "AES/CBC/PKCS7Padding" and "RSA/ECB/PKCS1Padding", the transformations the app uses
 *    with those keys (the JVM's own providers know the first only as AES/CBC/PKCS5Padding).
 * Keys are made by the JVM's JCE algorithms and kept, under their alias, in one in-memory key store
 * of the JVM's own (JCEKS) for the life of the process, as a device keeps them across launches.
 * Unlike a device's, the keys are plain key objects that leave the store.
 *
 * It is not part of the app: tests and the program's start under Robolectric install it with
 * AndroidKeyStoreProvider.install() (java.security.Security.addProvider, replacing an earlier one).
 */
package standin.keystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.function.Supplier;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.security.auth.x500.X500Principal;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** Protects the entries inside the JVM key store; callers, as on a device, pass none. */
    private static final KeyStore.PasswordProtection ENTRY_PROTECTION =
            new KeyStore.PasswordProtection("AndroidKeyStore".toCharArray());

    /** The JVM's own in-memory key store that holds every alias for the life of the process. */
    private static final KeyStore STORE = newStore();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Stand-in for Android's key store, on the JVM's in-memory key store");
        putService(new SpiService(this, "KeyStore", "AndroidKeyStore", StoreSpi.class, StoreSpi::new));
        putService(new SpiService(this, "KeyGenerator", "AES", AesKeyGeneratorSpi.class, AesKeyGeneratorSpi::new));
        putService(new SpiService(this, "KeyPairGenerator", "RSA", RsaKeyPairGeneratorSpi.class,
                RsaKeyPairGeneratorSpi::new));
        putService(new SpiService(this, "Cipher", "AES/CBC/PKCS7Padding", DelegatingCipherSpi.class,
                () -> new DelegatingCipherSpi("AES/CBC/PKCS5Padding")));
        putService(new SpiService(this, "Cipher", "RSA/ECB/PKCS1Padding", DelegatingCipherSpi.class,
                () -> new DelegatingCipherSpi("RSA/ECB/PKCS1Padding")));
    }

    /** Installs this provider into the JVM, replacing one installed earlier under the same name. */
    public static synchronized void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    private static KeyStore newStore() {
        try {
            KeyStore store = KeyStore.getInstance("JCEKS");
            store.load(null, null);
            return store;
        } catch (Exception e) {
            throw new IllegalStateException("no in-memory key store on this JVM", e);
        }
    }

    /** A service whose implementation is made here, whatever class loader asks for it. */
    private static final class SpiService extends Provider.Service {
        private final Supplier<Object> factory;

        SpiService(Provider provider, String type, String algorithm, Class<?> implementation,
                   Supplier<Object> factory) {
            super(provider, type, algorithm, implementation.getName(), null, null);
            this.factory = factory;
        }

        @Override
        public Object newInstance(Object constructorParameter) {
            return factory.get();
        }
    }

    /** KeyStore "AndroidKeyStore": every call goes to the JVM key store under the alias. */
    public static final class StoreSpi extends KeyStoreSpi {

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // A device's key store is loaded with no stream; there is nothing to read.
            if (stream != null) {
                throw new IllegalArgumentException("AndroidKeyStore takes no stream");
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidKeyStore cannot be stored");
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam)
                throws NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
            if (!STORE.containsAlias(alias)) {
                return null;
            }
            return STORE.getEntry(alias, STORE.isCertificateEntry(alias) ? null : ENTRY_PROTECTION);
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam)
                throws KeyStoreException {
            STORE.setEntry(alias, entry,
                    entry instanceof KeyStore.TrustedCertificateEntry ? null : ENTRY_PROTECTION);
        }

        @Override
        public Key engineGetKey(String alias, char[] password)
                throws NoSuchAlgorithmException, UnrecoverableKeyException {
            try {
                return STORE.getKey(alias, ENTRY_PROTECTION.getPassword());
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> STORE.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> STORE.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> STORE.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            STORE.setKeyEntry(alias, key, ENTRY_PROTECTION.getPassword(), chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("AndroidKeyStore takes no encoded keys");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            STORE.setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            STORE.deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(STORE::aliases);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> STORE.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(STORE::size);
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> STORE.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> STORE.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> STORE.getCertificateAlias(cert));
        }

        private interface StoreCall<T> {
            T run() throws KeyStoreException;
        }

        private static <T> T call(StoreCall<T> call) {
            try {
                return call.run();
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** KeyGenerator "AES": a JCE AES key, kept in the store under the spec's alias. */
    public static final class AesKeyGeneratorSpi extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("not initialised");
            }
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                int keySize = spec.getKeySize() > 0 ? spec.getKeySize() : 128;
                if (random != null) {
                    generator.init(keySize, random);
                } else {
                    generator.init(keySize);
                }
                SecretKey key = generator.generateKey();
                STORE.setEntry(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key), ENTRY_PROTECTION);
                return key;
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** KeyPairGenerator "RSA": a JCE RSA pair, kept under the alias with a self-made certificate. */
    public static final class RsaKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize = 2048;
        private X500Principal subject;
        private BigInteger serialNumber;
        private Date notBefore;
        private Date notAfter;
        private SecureRandom random;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (params instanceof KeyPairGeneratorSpec) {
                KeyPairGeneratorSpec spec = (KeyPairGeneratorSpec) params;
                set(spec.getKeystoreAlias(), spec.getKeySize(), spec.getSubjectDN(), spec.getSerialNumber(),
                        spec.getStartDate(), spec.getEndDate());
            } else if (params instanceof KeyGenParameterSpec) {
                KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
                set(spec.getKeystoreAlias(), spec.getKeySize(), spec.getCertificateSubject(),
                        spec.getCertificateSerialNumber(), spec.getCertificateNotBefore(),
                        spec.getCertificateNotAfter());
            } else {
                throw new InvalidAlgorithmParameterException(
                        "AndroidKeyStore needs a KeyPairGeneratorSpec or KeyGenParameterSpec");
            }
            this.random = random;
        }

        private void set(String alias, int keySize, X500Principal subject, BigInteger serialNumber,
                         Date notBefore, Date notAfter) {
            this.alias = alias;
            if (keySize > 0) {
                this.keySize = keySize;
            }
            this.subject = subject;
            this.serialNumber = serialNumber;
            this.notBefore = notBefore;
            this.notAfter = notAfter;
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("AndroidKeyStore needs a KeyPairGeneratorSpec");
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("not initialised");
            }
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                if (random != null) {
                    generator.initialize(keySize, random);
                } else {
                    generator.initialize(keySize);
                }
                KeyPair pair = generator.generateKeyPair();
                Certificate certificate = new StandInCertificate(pair.getPublic(), subject, serialNumber,
                        notBefore, notAfter);
                STORE.setEntry(alias, new KeyStore.PrivateKeyEntry(pair.getPrivate(),
                        new Certificate[] {certificate}), ENTRY_PROTECTION);
                return pair;
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The certificate kept beside a generated pair: it carries the public key and the spec's
     * subject, serial number and dates, but is not signed or encoded (a device's is self-signed).
     */
    public static final class StandInCertificate extends Certificate {
        private final PublicKey publicKey;
        public final X500Principal subject;
        public final BigInteger serialNumber;
        public final Date notBefore;
        public final Date notAfter;

        StandInCertificate(PublicKey publicKey, X500Principal subject, BigInteger serialNumber,
                           Date notBefore, Date notAfter) {
            super("X.509");
            this.publicKey = publicKey;
            this.subject = subject;
            this.serialNumber = serialNumber;
            this.notBefore = notBefore;
            this.notAfter = notAfter;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException("stand-in certificates are not signed");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException("stand-in certificates are not signed");
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public String toString() {
            return "StandInCertificate[" + subject + ", serial " + serialNumber + "]";
        }
    }

    /** A Cipher under a device's transformation name, doing its work through the JVM's own. */
    public static final class DelegatingCipherSpi extends CipherSpi {
        private final Cipher cipher;

        DelegatingCipherSpi(String transformation) {
            try {
                this.cipher = Cipher.getInstance(transformation);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
            // The mode is fixed by the transformation.
        }

        @Override
        protected void engineSetPadding(String padding) throws NoSuchPaddingException {
            // The padding is fixed by the transformation.
        }

        @Override
        protected int engineGetBlockSize() {
            return cipher.getBlockSize();
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        @Override
        protected byte[] engineGetIV() {
            return cipher.getIV();
        }

        @Override
        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
            cipher.init(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws InvalidKeyException, InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
            return cipher.update(input, inputOffset, inputLen);
        }

        @Override
        protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException {
            return cipher.update(input, inputOffset, inputLen, output, outputOffset);
        }

        @Override
        protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
                throws IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen);
        }

        @Override
        protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
                throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
            return cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
        }
    }
}
