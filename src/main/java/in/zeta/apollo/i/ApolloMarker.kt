/*
 * Declares no members, so any type can implement it purely as a tag.
 */
package `in`.zeta.apollo.i

interface ApolloMarker
