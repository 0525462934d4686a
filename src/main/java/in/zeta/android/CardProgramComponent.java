/*
 * Exposes one accessor that returns the card program subcomponent.
 */
package in.zeta.android;

public interface CardProgramComponent {
    CardProgramSubcomponent cardProgramSubcomponent();
}
