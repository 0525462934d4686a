/*
 * Declares an empty Dagger subcomponent with no modules, bindings or entry points.
 */
package `in`.zeta.apollo.k.a

import dagger.Subcomponent

@Subcomponent
interface ApolloSubcomponent
