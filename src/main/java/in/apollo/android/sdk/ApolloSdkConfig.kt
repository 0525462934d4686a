package `in`.apollo.android.sdk

/**
 * Equality, hashCode and toString include the private door host, port and TLS flag, so configs
 * differing only there are unequal.
 */
data class ApolloSdkConfig(
        val sdkAuthBaseUrl: String?,
        val apolloUserBaseUrl: String?,
        val appName: String?,
        val sdkVersion: String?,
        private val doorHostName: String?,
        private val doorHostPort: Int,
        val doorTlsHostName: String?,
        val doorTlsHostPort: Int,
        val enableCompression: Boolean,
        private val shouldUseTls: Boolean,
        val prioritizedTemplateCollectionIds: List<String>?,
        val appConfigCollectionId: String?,
        val shopHookCollectionId: String?,
        val shopHookCategoriesCollectionId: String?,
        val themeConfigCollectionId: String?,
        val currencyConfigCollectionId: String?,
        val localCollectionsFileNames: List<String>?,
        val domainSslCertConfig: Map<String, List<String>>?,
        val supportedLocales: List<String>?,
        val themeId: String?,
        val scheme: String?,
        val projectId: String?,
        val packageName: String?,
        val mercuryScopeId: String?,
        val mercuryPlatformId: String?,
        val mercuryScopeName: String?,
        val currency: String?,
        val authId: String?,
)
