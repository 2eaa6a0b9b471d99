/*
 * Two checks on the app's own package through PackageManager. isInstalledFromStore asks which
 * installer recorded the package and reports whether a name came back, turning any throwable into
 * false. isDebugSigned parses each signing signature as an X.509 certificate and looks for
 * "Android Debug" in its subject.
 */
package com.elrenor.winback.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.elrenor.winback.utils.lang.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class InstallChecker {
    private static final String TAG = InstallChecker.class.getSimpleName();

    public static boolean isInstalledFromStore(Context context) {
        try {
            // getInstallerPackageName gives null when no installer is recorded, as with packages
            // pushed over adb.
            return StringUtils.isNotEmpty(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Throwable e) {
            Log2.debug(TAG, "Can't find app package name", e);
            return false;
        }
    }

    public static boolean isDebugSigned(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Without GET_SIGNATURES the signatures array is not filled in.
            for (Signature signature : pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                try {
                    InputStream is = new ByteArrayInputStream(signature.toByteArray());
                    X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(is);
                    String subjectString = certificate.getSubjectDN().getName();
                    Log2.info(TAG, "Certificate subject: %s", subjectString.contains("Android Debug"));
                    // The SDK's default debug keystore puts "Android Debug" in its certificate
                    // subject, so the first such certificate decides true.
                    if (subjectString.contains("Android Debug")) {
                        return true;
                    }
                } catch (CertificateException e) {
                    Log2.info("Certificate Exception checking for debug keystore: %s", e.getLocalizedMessage());
                }
            }
            return false;
        } catch (Exception e) {
            Log2.info("General Exception checking for debug keystore: %s", e.getLocalizedMessage());
            return false;
        }
    }
}
