package app.callbacks;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocket;

import kotlin.text.c_2;

import tls.OpenSslSocketAdapter;
import tls.SocketAdapter;
import tls.SocketAdapterFactory;

/**
 * Builds socket adapters for sockets whose class falls under packagePrefix; in the second
 * constructor the same string also names the MAC and key algorithm.
 */
public final class ConscryptSocketAdapter implements ObjectConstructor, SocketAdapterFactory {
    public final int kind;
    public final String packagePrefix;

    /**
     * The default instance uses kind 4 and the Conscrypt package prefix.
     */
    public ConscryptSocketAdapter() {
        this.kind = 4;
        this.packagePrefix = "com.google.android.gms.org.conscrypt";
    }

    public ConscryptSocketAdapter(String value, int kind) {
        this.kind = kind;
        this.packagePrefix = value;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return c_2.B(sslSocket.getClass().getName(), this.packagePrefix + '.', false);
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        Class<?> clazz = sslSocket.getClass();
        Class<?> originalClazz = clazz;
        // The match is by simple name only, so an OpenSSLSocketImpl from any package qualifies.
        // Reaching a null superclass means Object was passed with no match.
        while (!clazz.getSimpleName().equals("OpenSSLSocketImpl")) {
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClazz);
            }
        }
        return new OpenSslSocketAdapter(clazz);
    }

    @Override
    public Object construct() {
        switch (kind) {
            default:
                throw new JsonIOException(packagePrefix);
        }
    }

    /**
     * Any failure becomes an IllegalStateException, including init rejecting the key. This also
     * wraps the IllegalStateException thrown by newMacInstance a second time.
     */
    public Mac createMac(SecretKey key) {
        try {
            Mac mac = newMacInstance();
            mac.init(key);
            return mac;
        } catch (Exception e) {
            throw new IllegalStateException("could not make hmac hasher in hkdf", e);
        }
    }

    // The stored value doubles as the MAC algorithm name.
    public Mac newMacInstance() {
        String algorithm = this.packagePrefix;
        try {
            return Mac.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // This catch comes before the general one so a missing algorithm keeps its own
            // message.
            throw new IllegalStateException("defined mac algorithm was not found", e);
        } catch (Exception e) {
            throw new IllegalStateException("could not create mac instance in hkdf", e);
        }
    }

    public SecretKeySpec createKeySpec(byte[] keyBytes) {
        // Null or empty key bytes yield null instead of an exception; SecretKeySpec itself rejects
        // an empty key.
        if (keyBytes != null && keyBytes.length > 0) {
            return new SecretKeySpec(keyBytes, packagePrefix);
        }
        return null;
    }
}
