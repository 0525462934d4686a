/*
 * Empty Dagger subcomponent that declares no provision or injection methods.
 */
package `in`.zeta.apollo.apollo_user

import dagger.Subcomponent

@Subcomponent
interface ApolloUserSubcomponent {
}
