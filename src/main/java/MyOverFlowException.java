/**
 * Checked exception GraphCanvas.allCalc throws when a y bound exceeds float range.
 */
public final class MyOverFlowException extends Exception{
	/*
	 * 実数のあふれ（無限大）を表す例外．
	 * GraphCanvas.allCalc()で投げられる．
	 */
}
