/*
 * Defines a one-method contract for a migration that runs through migrate().
 */
package `in`.zeta.apollo.migration

interface MigrationStep {
    fun migrate()
}
