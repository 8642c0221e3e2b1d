/*
 * Supplies a set of X509 certificates by taking a PreInstalledCertificatesTrustProvider from its
 * provider and passing it to HttpTlsModule.provideLetsEncryptRootCerts. A null set is turned into
 * an exception.
 */
package com.stripe.jvmcore.httptls.dagger;

import com.stripe.jvmcore.httptls.PreInstalledCertificatesTrustProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.cert.X509Certificate;
import java.util.Set;

import javax.inject.Provider;

public final class HttpTlsModule_ProvideLetsEncryptRootCertsFactory implements Factory<Set<X509Certificate>> {
  private final Provider<PreInstalledCertificatesTrustProvider> providerProvider;

  public HttpTlsModule_ProvideLetsEncryptRootCertsFactory(
      Provider<PreInstalledCertificatesTrustProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public Set<X509Certificate> get() {
    // A fresh trust provider is requested and the module is called again on each get(). This
    // factory keeps no set, so identity across calls depends on the module.
    return provideLetsEncryptRootCerts(providerProvider.get());
  }

  public static HttpTlsModule_ProvideLetsEncryptRootCertsFactory create(
      Provider<PreInstalledCertificatesTrustProvider> providerProvider) {
    return new HttpTlsModule_ProvideLetsEncryptRootCertsFactory(providerProvider);
  }

  public static Set<X509Certificate> provideLetsEncryptRootCerts(
      PreInstalledCertificatesTrustProvider provider) {
    // A null set from the module causes checkNotNullFromProvides to throw NullPointerException. An
    // empty set is returned as is.
    return Preconditions.checkNotNullFromProvides(HttpTlsModule.INSTANCE.provideLetsEncryptRootCerts(provider));
  }
}
