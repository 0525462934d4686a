package `in`.apollo.android.n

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
) {
    /** The door's host and port: the TLS pair when shouldUseTls, else the plain pair. */
    fun getHost(): String? = if (shouldUseTls) doorTlsHostName else doorHostName

    fun getPort(): Int = if (shouldUseTls) doorTlsHostPort else doorHostPort

    /** Whether the door stream is compressed. */
    fun getAuthKey(): Boolean = enableCompression

    /**
     * This config with the server settings of this machine in place, where they are set: the system
     * property zeta.door.address ("host:port") for the door, zeta.http.base for the HTTP base URLs.
     */
    fun withServerSettings(): ApolloSdkConfig {
        val door = System.getProperty("zeta.door.address")?.let { com.google.common.net.HostAndPort.fromString(it) }
        val base = System.getProperty("zeta.http.base")
        return copy(sdkAuthBaseUrl = base ?: sdkAuthBaseUrl, apolloUserBaseUrl = base ?: apolloUserBaseUrl,
                doorHostName = door?.host ?: doorHostName, doorHostPort = door?.port ?: doorHostPort,
                doorTlsHostName = door?.host ?: doorTlsHostName, doorTlsHostPort = door?.port ?: doorTlsHostPort)
    }
}
