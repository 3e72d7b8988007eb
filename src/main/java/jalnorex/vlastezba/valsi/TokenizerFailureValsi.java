package jalnorex.vlastezba.valsi;

/**
 * Sometimes the Tokenizer will see a word that it cannot parse
 * These undefined Tokens will be presented to the Valsi layer as Tokens
 * which when they happen to fail on a valsi level - need to be presented
 * back to the client.  We use this class to handle these cases
 *
 */

public class TokenizerFailureValsi extends Valsi {

	/**
	 * Constructor that takes the valsi / word / text for this representation
	 * @param valsi
	 */
	public TokenizerFailureValsi(String valsi) {
		// Keeps the Valsi defaults: klesi stays NALSANJI and pagbu stays an empty list.
		super(valsi);
	}

}
