package `in`.zeta.apollo.auth

/**
 * Marker interface with no members to implement.
 */
interface ApolloMarker
