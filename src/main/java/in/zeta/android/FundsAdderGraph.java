package in.zeta.android;

/**
 * Exposes the funds adder subcomponent from the parent component; the Application implements it.
 */
public interface FundsAdderGraph {
    FundsAdderSubcomponent fundsAdderSubcomponent();
}
